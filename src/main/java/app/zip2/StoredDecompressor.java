/*
 * Copies an entry's bytes straight from the ZipDataStream, one at a time, with no decompression.
 * bytesRead caps the total at entry.compressedSize.
 */
package app.zip2;

import java.io.IOException;

public class StoredDecompressor extends Decompressor {

 public final ZipEntry entry;

 public final ZipDataStream input;

 /**
  * 已读取字节
  */
 public int bytesRead;

 public StoredDecompressor(ZipDataStream input, ZipEntry entry) {
  this.entry = entry;
  this.input = input;
 }

 @Override
 public int read(byte b[], int off, int len) throws IOException {
  int index = 0;
  while (index < len) {
   int current = -1;
   if (bytesRead < entry.compressedSize) {
    ++bytesRead;
    current = input.read();
   }
   if (current == -1) {
    break;
   }
   // A null array counts bytes without storing them; ZipFile.scanForEntry uses this to skip past
   // entry data.
   if (b != null) {
    b[off + index] = (byte) current;
   }
   ++index;
  }
  // Returns -1 when not a single byte could be read, as InputStream requires.
  return index <= 0 ? -1 : index;
 }

 @Override
 public int available() {
  // Uses uncompressedSize; for method 0, ZipFile makes it equal to compressedSize.
  return entry.uncompressedSize - bytesRead;
 }

 @Override
 public int readByte() throws IOException {
  if (bytesRead < entry.compressedSize) {
   ++bytesRead;
   return input.read();
  }
  return -1;
 }

}
