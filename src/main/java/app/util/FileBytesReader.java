/*
 * Reads a whole file into memory in 1000-byte chunks. It returns the bytes, or null if the file is
 * missing or a read fails; in that case the stack trace is printed.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileBytesReader {

    public static byte[] readBytes(File file) {

        byte bytes[] = null;

        try {

            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];

            int n;

            // Only the n bytes actually read are written, so the last short chunk is not padded.
            // For example, a 2500-byte file is read as 1000, 1000 and 500.
            while ((n = fis.read(b)) != -1) {
                byteArrayOutputStream.write(b, 0, n);
            }

            fis.close();
            byteArrayOutputStream.close();
            bytes = byteArrayOutputStream.toByteArray();

        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e2) {

            e2.printStackTrace();
        }

        return bytes;
    }
}
