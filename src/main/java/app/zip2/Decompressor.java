/*
 * Picks a decompressor from the entry's compression method. Method 0 gives a new
 * StoredDecompressor. Method 8 reuses a pooled DeflatingDecompressor when one is available. Any
 * other method throws ZipException. release puts only DeflatingDecompressors back into the shared
 * pool.
 */
package app.zip2;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;


/**
 * 条目数据解压器，DeflatingDecompressor 实例放入池中复用
 */
public abstract class Decompressor {

 /**
  * Shared by every caller; each access here synchronizes on the pool itself.
  */
 public static Queue<DeflatingDecompressor> pool = new LinkedList<DeflatingDecompressor>();

 public static Decompressor create(ZipDataStream reader, ZipEntry entry)
         throws ZipException {
  switch (entry.method) {
   // stored
   case 0: {
    return new StoredDecompressor(reader, entry);
   }
   // deflated
   case 8: {
    synchronized (pool) {
     if (!pool.isEmpty()) {
      DeflatingDecompressor decompressor = pool.poll();
      // The pooled instance is rebound to the new reader and entry before it is handed out.
      decompressor.reset(reader, entry);
      return decompressor;
     }
    }
    return new DeflatingDecompressor(reader, entry);
   }
   default:
    throw new ZipException("Unsupported method of compression");
  }
 }

 public static void release(Decompressor decompressor) {
  if (decompressor instanceof DeflatingDecompressor) {
   synchronized (pool) {
    pool.add((DeflatingDecompressor) decompressor);
   }
  }
 }

 public abstract int read(byte b[], int off, int len) throws IOException;

 public abstract int available();

 public abstract int readByte() throws IOException;

}
