/*
 * An InputStream for one entry. It borrows a ZipDataStream from the ZipFile's pool and seeks to
 * the entry's localHeaderOffset. It then reads through a Decompressor made for that entry. close,
 * or finalize if close was never called, returns both the reader and the decompressor to their
 * pools once.
 */
package app.zip2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * 用于从源文件中读取指定文件的数据
 */
public class ZipEntryStream extends InputStream {

 /**
  * 该条目使用的decompressor
  */
 public final Decompressor decompressor;

 /**
  * zip文件对象
  */
 public final ZipFile zipFile;

 /**
  * 从zip文件对象借用的读取流
  */
 public final ZipDataStream reader;

 // 流是否已经关闭了
 public boolean closed;

 /**
  * 用zipFile对象 和 指定的entry的元数据构造此对象
  */
 public ZipEntryStream(ZipFile zipFile, ZipEntry entry) throws IOException {
  this.zipFile = zipFile;
  this.reader = zipFile.obtainReader();
  // ZipFile.scanForEntry sets localHeaderOffset to the position just after the local header, which
  // is where the entry data starts.
  reader.seek(entry.localHeaderOffset);
  this.decompressor = Decompressor.create(reader, entry);
 }

 @Override
 public int available() {
  return decompressor.available();
 }

 @Override
 public void close() {
  // The flag stops a second release, which would put the same reader and decompressor into the
  // pools twice.
  if (!closed) {
   closed = true;
   zipFile.releaseReader(reader);
   Decompressor.release(decompressor);
  }
 }

 @Override
 public void finalize() throws Throwable {
  try {
   // Releases the resources if the stream was never closed.
   if (!closed) {
    closed = true;
    zipFile.releaseReader(reader);
    Decompressor.release(decompressor);
   }
  } finally {
   super.finalize();
  }
 }

 @Override
 public int read() throws IOException {
  return decompressor.readByte();
 }

 @Override
 public int read(byte b[], int off, int len) throws IOException {
  Objects.requireNonNull(b);
  // These checks keep off and len within the array before they reach the decompressor; len 0
  // returns 0 without reading.
  if (off < 0 || off > b.length || len < 0 ||
          off + len > b.length || off + len < 0) {
   throw new IndexOutOfBoundsException();
  } else if (len == 0) {
   return 0;
  }
  return decompressor.read(b, off, len);
 }

}
