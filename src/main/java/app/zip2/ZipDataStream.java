/*
 * A 1 KiB buffered stream over the ZipFileSource that tracks an absolute position. seek moves
 * forward by skipping. It moves backward through rewind, which reopens the file and skips from the
 * start. The helpers decode little-endian shorts and ints and one-byte-per-char strings.
 */
package app.zip2;

import java.io.IOException;
import java.io.InputStream;


public final class ZipDataStream extends InputStream {

 /**
  * 源文件对象
  */
 public final ZipFileSource source;

 /**
  * 输入流
  */
 public InputStream input;

 /**
  * 缓冲区，1 KiB
  */
 public final byte[] buffer;

 /**
  * 下一个要从{@link #buffer} 读取的偏移量
  */
 public int bufferPos;

 /**
  * 缓冲区中剩余可读取的字节数
  */
 public int bufferCount;

 /**
  * 当前位置
  */
 public int position;

 public ZipDataStream(ZipFileSource source) throws IOException {
  this.source = source;
  this.input = this.source.openInputStream();
  this.buffer = new byte[1024];
  this.bufferPos = 0;
  this.bufferCount = 0;
 }

 /**
  * 重新打开输入流，回退 unreadBytes 个字节。
  */
 public void rewind(int unreadBytes) throws IOException {
  if (unreadBytes <= 0) {
   return;
  }
  input.close();
  input = source.file.getInputStream();
  bufferPos = bufferCount = 0;
  // The target is computed before position is reset. Example: at position 500, rewinding 100
  // reopens the file and then skips 400.
  int position = this.position - unreadBytes;
  this.position = 0;
  skip(position);
 }

 /**
  * 读取一个无符号短标识号，从0到65535 。
  *
  * @return 读取的无符号短代码。
  */
 public int readUnsignedShort() throws IOException {
  int byte1 = read();
  int byte2 = read();
  if (byte2 < 0) {
   throw new ZipException("unexpected end of file at position " + position);
  }
  // Little-endian: the bytes 0x34 then 0x12 give 0x1234.
  return (byte2 << 8) + byte1;
 }

 /**
  * 读取一个整数标识号，从-2147483648到2147483647 使用1234顺序(小端序)。
  *
  * @return 读取的整数标识号。
  */
 public int readInt() throws IOException {
  int byte1 = read();
  int byte2 = read();
  int byte3 = read();
  int byte4 = read();
  if (byte4 < 0) {
   throw new ZipException("unexpected end of file at position " + position);
  }
  // The first byte read is the least significant.
  return (byte4 << 24) + (byte3 << 16) + (byte2 << 8) + byte1;
 }

 @Override
 public int available() throws IOException {
  // Counts the bytes still in the buffer plus what the underlying stream reports.
  return input.available() + bufferCount;
 }

 /**
  * 从文件读取一个字符串，使用{@link #read()}。
  *
  * @param length 读取的字符串的长度
  * @return 读取的字符串。
  */
 public String readString(int length) throws IOException {
  char[] name = new char[length];
  for (int i = 0; i < length; ++i) {
   // Each byte becomes one char with no charset decoding; a -1 at end of file becomes U+FFFF.
   name[i] = (char) read();
  }
  return new String(name);
 }

 /**
  * 设置当前位置。
  *
  * @param position 新位置。
  */
 public void seek(int position) throws IOException {
  int currentPosition = this.position;
  // Equal positions go to rewind(0), which returns at once.
  if (currentPosition < position) {
   skip(position - currentPosition);
  } else {
   rewind(currentPosition - position);
  }
 }

 @Override
 public void close() throws IOException {
  input.close();
  bufferCount = 0;
 }

 @Override
 public int read() throws IOException {
  // The position grows even on the call that returns -1 at end of file.
  ++position;
  if (bufferCount <= 0) {
   bufferPos = 0;
   if ((bufferCount = input.read(buffer)) <= 0) {
    return -1;
   }
  }
  --bufferCount;
  // Masking with 255 turns the byte 0xFF into 255, so -1 still only means end of file.
  return buffer[bufferPos++] & 255;
 }

 @Override
 public int read(byte b[], int off, int len) throws IOException {
  int result = 0;
  // Serves buffered bytes first, then reads the rest straight from the input and bypasses the
  // buffer.
  if (len < bufferCount) {
   result = len;
  } else {
   result = bufferCount;
  }
  if (result > 0) {
   System.arraycopy(buffer, bufferPos, b, off, result);
   len -= result;
   bufferCount -= result;
   bufferPos += result;
   off += result;
  }
  if (len > 0) {
   int readBytes = input.read(b, off, len);
   if (readBytes >= 0) {
    result += readBytes;
   }
  }
  position += result;
  return result <= 0 ? -1 : result;
 }

 @Override
 public long skip(long ln) throws IOException {
  // A skip that fits inside the buffer just moves bufferPos.
  if (bufferCount >= ln) {
   bufferCount -= ln;
   bufferPos += ln;
   position += ln;
   return ln;
  }
  // Drops the buffer, skips the rest on the input, then reads into the buffer to use up anything
  // skip left over. Example: with 100 buffered, skip(1500) asks the input to skip 1400.
  long result = ln - bufferCount;
  bufferCount = 0;
  long additionalSkipped = input.skip(result);
  while ((result -= additionalSkipped) > 0
          && (additionalSkipped = input.read(buffer, 0, (int) result > buffer.length ? buffer.length : (int) result)) > 0)
   ;
  // Moves position by the amount actually skipped, not by the amount requested.
  position += ln - result;
  return ln - result;
 }

}
