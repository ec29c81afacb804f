/*
 * Keeps a process-wide registry of file types in a TreeMap, so keys come back in sorted order. The
 * constructor seeds it with one plain-text type under its lower-cased name.
 */
package filetype;

import java.util.TreeMap;

import format.ReaderFormat;

public class FileTypeRegistry {
   /**
    * Shared registry created when the class loads; each further constructor call builds a separate
    * map with the same seed entry.
    */
   public static final FileTypeRegistry INSTANCE = new FileTypeRegistry();
   public final TreeMap<String, FileType> types = new TreeMap();

   public FileTypeRegistry() {
      SimpleFileType textType = new SimpleFileType("plain text", "txt", ReaderFormat.textFormats);
      // The key is the lower-cased name, so this entry is stored as "plain text".
      this.types.put(textType.name.toLowerCase(), textType);
   }
}
