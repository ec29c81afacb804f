package app.zip2;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Queue;


public final class ZipFile {

 /**
  * 压缩文件里面所有Entry的内容
  */
 public final LinkedHashMap<String, ZipEntry> entries = new ZipEntryMap(this);

 /**
  * 封装zip文件的对象
  */
 public final ZipFileSource source;

 public final Queue<ZipDataStream> readerPool;

 /**
  * 记录是否加载了zip文件的所有Entry
  */
 public boolean loaded;

 /**
  * 用zip源文件构造该对象
  */
 public ZipFile(ZipFileSource source) {
  this.readerPool = new LinkedList<ZipDataStream>();
  this.source = source;
 }

 /**
  * 通过entry的name，到zip文件里面找对应的Entry
  */
 public ZipEntry getEntry(String name) throws IOException {
  // Cached entries are checked first, and once the whole archive has been scanned a miss is final.
  if (!entries.isEmpty()) {
   ZipEntry result = entries.get(name);
   if (result != null) {
    return result;
   }
   if (loaded) {
    throw new ZipException("Entry " + name + " is not found");
   }
  }
  ZipDataStream reader = obtainReader();
  // Scans from the start and caches every local entry it passes, until the name matches or the
  // stream runs out.
  reader.seek(0);
  ZipEntry result;
  try {
   do {
    if (reader.available() <= 0) {
     break;
    }
   } while (!scanForEntry(reader, name));
   result = entries.get(name);
  } finally {
   releaseReader(reader);
  }
  if (result == null) {
   throw new ZipException("Entry " + name + " is not found");
  }
  return result;
 }

 /**
  * 读取一条记录；是名为 name 的本地文件条目时返回 true
  */
 public final boolean scanForEntry(ZipDataStream reader, String name) throws IOException {
  // Reads one record starting at its signature. Only local file headers are cached or can match.
  // An unknown signature consumes just those 4 bytes.
  final ZipEntry entry = new ZipEntry();
  int signature = entry.signature = reader.readInt();

  switch (signature) {

   // Central directory file header
   case 33639248: {

    reader.readInt(); // version made by + version needed to extract, unused

    // general purpose bit flag
    entry.flags = reader.readUnsignedShort();

    // compression method used
    entry.method = reader.readUnsignedShort();

    reader.readUnsignedShort(); // time + date, unused
    reader.readUnsignedShort();

    reader.readInt(); // crc-32 unused

    // compressed size
    entry.compressedSize = reader.readInt();

    // entry uncompressed size
    entry.uncompressedSize = reader.readInt();

    // Stored data has equal sizes, so compressedSize, which bounds StoredDecompressor, is taken
    // from uncompressedSize.
    if (entry.method == 0 && entry.compressedSize != entry.uncompressedSize) {
     entry.compressedSize = entry.uncompressedSize;
    }

    // entry filename length
    entry.nameLength = reader.readUnsignedShort();

    // extra field length
    entry.extraLength = reader.readUnsignedShort();

    // file comment length
    int commentLength = reader.readUnsignedShort();

    // disk number, attributes, local header offset
    reader.skip(12);

    entry.name = reader.readString(entry.nameLength);
    reader.skip(entry.extraLength);
    reader.skip(commentLength);

    break;
   }

   // Local file header
   case 67324752: {

    reader.readUnsignedShort(); // version needed to extract, unused

    // general purpose bit flag
    entry.flags = reader.readUnsignedShort();

    // compression method used
    entry.method = reader.readUnsignedShort();

    reader.readUnsignedShort(); // date + time, unused
    reader.readUnsignedShort();

    reader.readInt(); // crc-32 unused

    // compressed size
    entry.compressedSize = reader.readInt();

    // entry uncompressed size
    entry.uncompressedSize = reader.readInt();

    // in one case that entry is not compressed compressedSize and uncompressedSize
    // must be equal
    if (entry.method == 0 && entry.compressedSize != entry.uncompressedSize) {
     entry.compressedSize = entry.uncompressedSize;
    }

    // entry filename length
    entry.nameLength = reader.readUnsignedShort();

    // extra field length
    entry.extraLength = reader.readUnsignedShort();

    // entry filename string
    entry.name = reader.readString(entry.nameLength);

    // extra field in entry
    reader.skip(entry.extraLength);

    break;
   }

   // End of central directory record
   case 101010256: {

    // Skips the fixed fields after the signature, then the comment whose length is read here.
    reader.skip(16);
    int n = reader.readUnsignedShort();
    reader.skip(n);
    break;
   }

   // Data descriptor
   case 134695760: {

    reader.readInt(); // crc-32 unused

    // compressed size
    entry.compressedSize = reader.readInt();

    // entry uncompressed size
    entry.uncompressedSize = reader.readInt();

    break;
   }

  }
  // After a local header this is the first byte of entry data, and ZipEntryStream seeks here.
  entry.localHeaderOffset = reader.position;
  if (entry.signature != 67324752) {
   return false;
  }

  if (entry.name != null) {
   entries.put(entry.name, entry);
   // The name match ignores case, and the entry is cached under its stored name.
   if (entry.name.equalsIgnoreCase(name)) {
    return true;
   }
  }

  // skip entry data
  if ((entry.flags & 8) != 0) {
   // With this flag the sizes follow the data. The data is therefore decompressed into nothing to
   // find its end, and uncompressedSize is measured.
   Decompressor decompressor = Decompressor.create(reader, entry);
   int len = 0;
   for (int temp; (temp = decompressor.read(null, 0, 2048)) > 0; ) {
    len += temp;
   }
   entry.uncompressedSize = len;
   Decompressor.release(decompressor);
  } else {
   // 压缩文件索引向后挪动—— compressedSize
   reader.skip(entry.compressedSize);
  }
  return false;
 }

 public Collection<ZipEntry> getEntries() {
  try {
   if (!loaded) {
    // loaded is set before scanning, so later calls return the map as it is, even when this scan
    // ended on an IOException.
    loaded = true;
    ZipDataStream reader = obtainReader();
    reader.seek(0);
    entries.clear();
    try {
     while (reader.available() > 0) {
      scanForEntry(reader, null);
     }
    } finally {
     releaseReader(reader);
    }
   }
  } catch (IOException ioe) {
  }
  return entries.values();
 }

 public synchronized ZipDataStream obtainReader() throws IOException {
  // Readers are reused and keep their last position, so callers must seek before reading.
  ZipDataStream reader = readerPool.poll();
  if (reader == null) {
   return new ZipDataStream(source);
  }
  return reader;
 }

 public synchronized void releaseReader(ZipDataStream reader) {
  readerPool.add(reader);
 }

}
