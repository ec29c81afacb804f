/*
 * Reads a UTF-8 string stored at the very end of a file. Counting back from the end, the file
 * holds 8 marker bytes, then a 2-byte little-endian length before them, then that many string
 * bytes before that. The method returns "" when the marker does not match or the length is not
 * positive, and null after any exception. The file is closed in every case.
 */
package io.trailer;

import java.io.DataInput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// 检查包尾数据对应字符串
public class TrailerStringReader {
    /**
     * These are the 8 bytes the file must end with.
     */
    static final byte[] magic = new byte[] { 0x6c, 0x74, 0x6c, 0x6f, 0x76, 0x65, 0x7a, 0x68 };

    public static String readTrailerString(File packageFile) {
        RandomAccessFile packageAccessFile = null;
        try {
            packageAccessFile = new RandomAccessFile(packageFile, "r");
            long tailStartPosition = packageAccessFile.length();

            // 检查包尾是否包含字符串
            byte[] maybeMagic = new byte[magic.length];
            // For a 100-byte file, the marker is read from bytes 92–99, the length from 90–91, and
            // a length of 10 then reads bytes 80–89.
            tailStartPosition -= magic.length;
            packageAccessFile.seek(tailStartPosition);
            packageAccessFile.readFully(maybeMagic);
            if (!hasMagic(maybeMagic)) {
                return "";
            }


            // 读取字符串长度
            tailStartPosition -= 2;
            packageAccessFile.seek(tailStartPosition);
            short tagLen = readLittleEndianShort(packageAccessFile);
            // The length is a signed short, so values above 32767 read as negative and, like zero,
            // give "".
            if (tagLen <= 0) {
                return "";
            }
            tailStartPosition -= tagLen;
            packageAccessFile.seek(tailStartPosition);
            byte[] buff = new byte[tagLen];
            packageAccessFile.readFully(buff);
            return new String(buff, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (packageAccessFile != null) {
                try {
                    packageAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This line is reached only after a caught exception, so the result is null rather than
        // "".
        return null;
    }

    private static boolean hasMagic(byte[] maybeMagic) {
        if (maybeMagic.length != magic.length) {
            return false;
        }
        for (int i = 0; i < magic.length; ++i) {
            if (maybeMagic[i] != magic[i]) {
                return false;
            }
        }
        return true;
    }

    private static short readLittleEndianShort(DataInput input) throws IOException {
        byte[] buff = new byte[2];
        input.readFully(buff);
        // For example, the bytes 0x0A, 0x00 give 10.
        return ByteBuffer.wrap(buff).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }
}
