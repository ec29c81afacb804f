/*
 * Keeps one book's chapter directory in memory and moves it to and from cache files. Chapters are
 * ChapterInfo objects in the chapters list. The synchronized append, add and replace methods build
 * them from catalog items or fetched Chapter objects. saveToPbFile writes the whole catalog as a
 * protobuf ItemList. loadFromPbFile parses that file into a temporary BookCatalog and moves its
 * contents in with copyFrom. loadFromFile reads a separate length-prefixed character format
 * through the readChars, readString, readInt, readLong and readReadType helpers, and both file
 * names come from a petId and the read type's numeric code.
 */
package app.book;

import book.BookModel;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import reader.model.CatalogItem;
import reader.model.Chapter;
import app.chapter.ChapterAuth;
import reader.text.model.BookIdentity;
import app.messages.ItemList;
import proto.ProtoParser;
import app.reader.data.AdDelegateHolder;
import app.reader.menu.ReaderUtility;
import app.reader.misc.ReaderLog;
import org.geometerplus.fbreader.Paths;
import text.StringUtils;

/**
 * Public fields are read and written without locking; only the methods marked synchronized hold
 * the instance lock, and getChapter and copyFrom are not among them.
 */
public class BookCatalog {
   public int formatVersion = 1;
   public String bookId = null;
   public String novelName = null;
   public ArrayList<ChapterInfo> chapters = new ArrayList();
   public BookIdentity readType = null;
   public String extraInfo = null;
   public boolean isLoaded = false;
   public boolean isFromCache = false;
   public boolean isFinished = false;
   public List<ChapterList> chapterList;
   /** Set when a catalog update came without payload: the directory must be loaded again. */
   public boolean needsReload;
   /** 2 once the group catalog (chapterList) has been replaced. */
   public int state;

   /**
    * Returns the entry at index when index is in range and that slot is non-null. Otherwise it
    * returns the first entry whose extraInfo is "fakeCatalogItemForTrans", or null when there is
    * none or the list is null or empty. Example: with 3 entries, getChapter(5) skips the direct
    * lookup and returns the marked entry if one exists.
    */
   public ChapterInfo getChapter(int index) {
      ChapterInfo ret = null;
      if(this.chapters != null && this.chapters.size() > 0) {
         if(index < this.chapters.size() && index >= 0) {
            ret = this.chapters.get(index);
         }

         // Reached both for an out-of-range index and for an in-range slot holding null.
         if(ret == null) {
            for(int i = 0; i < this.chapters.size(); ++i) {
               ChapterInfo ci = this.chapters.get(i);
               if(ci != null && "fakeCatalogItemForTrans".equals(ci.extraInfo)) {
                  ret = ci;
                  break;
               }
            }
         }
      }

      return ret;
   }

   /**
    * Adds a chapter built from a catalog item to the end of the list, or nothing when either
    * argument is null. The content offset is passed as -1, and the item's range, version and flags
    * are set on the new entry after construction.
    */
   public synchronized void appendItem(CatalogItem catalogItem, BookIdentity type) {
      if(catalogItem != null && type != null) {
         ChapterInfo info = new ChapterInfo(catalogItem.chapterId, catalogItem.title, catalogItem.extraInfo, catalogItem.version, -1L, type, catalogItem.chapterIndex);
         info.contentRange = catalogItem.range;
         info.version = catalogItem.version;
         info.flags = catalogItem.flags;
         this.chapters.add(info);
      }
   }

   /**
    * With isPlaceholder true the entry is built from the flag alone and the item's fields are
    * ignored, but item and type must still be non-null for anything to be added. In either branch
    * type is only checked, not passed to ChapterInfo; sourceType is passed as its decimal string.
    */
   public synchronized void appendItemOrPlaceholder(CatalogItem catalogItem, BookIdentity type, boolean isPlaceholder) {
      if(catalogItem != null && type != null) {
         ChapterInfo info;
         if(isPlaceholder) {
            info = new ChapterInfo(isPlaceholder);
         } else {
            info = new ChapterInfo(catalogItem.chapterId, catalogItem.title, catalogItem.sourceInfo, catalogItem.version, catalogItem.extraInfo, catalogItem.sourceIndex, String.valueOf(catalogItem.sourceType), catalogItem.sourceFlag);
            info.contentRange = catalogItem.range;
            info.version = catalogItem.version;
         }

         this.chapters.add(info);
      }
   }

   /**
    * Appends only when chapterName and type are non-null; chapterId and extraInfo may be null.
    * Once those checks pass, contentOffset is unboxed, so a null offset throws
    * NullPointerException.
    */
   public synchronized void addChapter(String chapterId, String chapterName, String extraInfo, Long contentOffset, BookIdentity type) {
      if(chapterName != null && type != null) {
         ChapterInfo info = new ChapterInfo(chapterId, chapterName, extraInfo, contentOffset.longValue(), type);
         this.chapters.add(info);
      }
   }

   /**
    * Same rules as addChapter, with altNames and the chapter's own index also handed to
    * ChapterInfo.
    */
   public synchronized void addChapterWithIndex(String chapterId, String chapterName, String extraInfo, String altNames, int chapterIndex, Long contentOffset, BookIdentity type) {
      if(chapterName != null && type != null) {
         ChapterInfo info = new ChapterInfo(chapterId, chapterName, extraInfo, altNames, contentOffset.longValue(), type, chapterIndex);
         this.chapters.add(info);
      }
   }

   /**
    * Swaps the entry at index for one built as in appendItem, keeping its position by removing and
    * re-inserting at the same index. An out-of-range index or any null argument leaves the list
    * unchanged.
    */
   public synchronized void replaceChapterAt(int index, CatalogItem catalogItem, BookIdentity type) {
      if(catalogItem != null && type != null && this.chapters != null) {
         if(index >= 0 && index < this.chapters.size()) {
            // Removal comes before construction, so if building the new entry throws, the
            // exception is printed and the list stays one entry shorter.
            try {
               this.chapters.remove(index);
               ChapterInfo info = new ChapterInfo(catalogItem.chapterId, catalogItem.title, catalogItem.extraInfo, catalogItem.version, -1L, type, catalogItem.chapterIndex);
               info.contentRange = catalogItem.range;
               info.version = catalogItem.version;
               info.flags = catalogItem.flags;
               this.chapters.add(index, info);
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      }
   }

   /**
    * Replaces the entry at index with one built from a fetched Chapter. Nothing changes when index
    * is out of range, the slot is null, or chapterId or type is null. After those checks info and
    * contentOffset are dereferenced, so both must be non-null.
    */
   public synchronized void replaceChapterInfoAt(int index, Chapter info, String chapterId, String extraInfo, Long contentOffset, BookIdentity type, int chapterIndex, String altNames) {
      if(this.chapters != null) {
         if(index >= 0 && index < this.chapters.size()) {
            ChapterInfo ci = this.chapters.get(index);
            if(ci == null) {
               return;
            }

            if(chapterId != null && type != null) {
               // The new entry's id comes from info.chapterId; the chapterId parameter fills the
               // slot that replaceChapterKeepName fills with the chapter name.
               ChapterInfo newci = new ChapterInfo(info.chapterId, chapterId, extraInfo, altNames, contentOffset.longValue(), type, chapterIndex, info.sourceInfo, info.sourceIndex, info.sourceType);
               // remove returns the old entry, so mergeChapterInfo receives the new entry, the
               // fetched chapter and the entry being replaced. The list is one shorter until the
               // add below restores the index.
               ReaderUtility.mergeChapterInfo(newci, info, this.chapters.remove(index));
               if(info.auth != null) {
                  // A new ChapterAuth is built from the four auth fields, so newci does not hold
                  // info.auth itself.
                  newci.dataSource = new ChapterAuth(info.auth.keyId, info.auth.keyValue, info.auth.scheme, info.auth.expiry);
               }
               // The fetched chapter's neighbour ids address the pirated chapters around it.
               newci.nextChapterId = info.nextChapterId;
               newci.prevChapterId = info.previousChapterId;
               // Its text and source url tell whether it can be shown offline or from its source.
               newci.localContent = info.content;
               newci.remoteUrl = info.sourceUrl;

               this.chapters.add(index, newci);
            }
         }

      }
   }

   /**
    * Works like replaceChapterInfoAt but keeps the existing entry's name when it is non-empty.
    * Example: an entry named "Prologue" stays "Prologue" whatever chapterId holds. An entry with
    * an empty name takes chapterId as its name, and if that is null too nothing is replaced.
    */
   public synchronized void replaceChapterKeepName(int index, Chapter info, String chapterId, String extraInfo, Long contentOffset, BookIdentity type, int chapterIndex, String altNames) {
      if(this.chapters != null) {
         if(index >= 0 && index < this.chapters.size()) {
            ChapterInfo ci = this.chapters.get(index);
            if(ci == null) {
               return;
            }

            String name;
            if(!TextUtils.isEmpty(ci.chapterName)) {
               name = ci.chapterName;
            } else {
               name = chapterId;
            }

            if(name != null && type != null) {
               ChapterInfo newci = new ChapterInfo(info.chapterId, name, extraInfo, altNames, contentOffset.longValue(), type, chapterIndex, info.sourceInfo, info.sourceIndex, info.sourceType);
               ReaderUtility.mergeChapterInfo(newci, info, this.chapters.remove(index));
               if(info.auth != null) {
                  newci.dataSource = new ChapterAuth(info.auth.keyId, info.auth.keyValue, info.auth.scheme, info.auth.expiry);
               }
               // The fetched chapter's neighbour ids address the pirated chapters around it.
               newci.nextChapterId = info.nextChapterId;
               newci.prevChapterId = info.previousChapterId;
               // Its text and source url tell whether it can be shown offline or from its source.
               newci.localContent = info.content;
               newci.remoteUrl = info.sourceUrl;

               this.chapters.add(index, newci);
            }
         }

      }
   }

   /**
    * Converts the catalog with AdDelegateHolder.toBookProto and writes it as one byte array to the
    * getCacheFilePath path, replacing any existing file. Returns false for an empty path, a null
    * conversion result, or anything thrown while converting or writing. Returns true only after
    * the bytes are written and flushed.
    */
   public synchronized boolean saveToPbFile(String petId, BookIdentity type) {
      String fileName = getCacheFilePath(petId, type);
      if(TextUtils.isEmpty(fileName)) {
         return false;
      } else {
         FileOutputStream outputStream = null;
         ItemList proto = null;
         File file = new File(fileName);
         boolean ret = false;

         try {
            proto = AdDelegateHolder.toBookProto(this);
            if(proto != null) {
               outputStream = new FileOutputStream(file);
               outputStream.write(proto.toByteArray());
               outputStream.flush();
               ret = true;
               return ret;
            } else {
               return false;
            }
         } catch (IOException e) {
            return false;
         } catch (Throwable e) {
            return false;
         } finally {
            if(outputStream != null) {
               try {
                  outputStream.close();
               } catch (IOException e) {
                  return ret;
               } catch (OutOfMemoryError e) {
                  Log.e("ZLTextModelList", e.getMessage());
               }
            }

         }
      }
   }

   /**
    * Reads the file written by saveToPbFile, turns the parsed ItemList into a temporary
    * BookCatalog and copies it in, so copyFrom's checks decide the result. A missing file or an
    * IOException returns false without touching this catalog; other exceptions are not caught
    * here.
    */
   public synchronized boolean loadFromPbFile(String petId, BookIdentity type) {
      ReaderLog.logErrorWithTag("extraWarning", "extraInfo used in ZLTextModelListDirectory.loadFromPbFile()");
      String fileName = getCacheFilePath(petId, type);
      if(TextUtils.isEmpty(fileName)) {
         return false;
      } else {
         FileInputStream inputStream = null;
         File file = new File(fileName);
         if(!file.exists()) {
            return false;
         } else {
            try {
               inputStream = new FileInputStream(file);
               ItemList list = (ItemList)((ProtoParser)ItemList.PARSER).parseFrom(inputStream);
               BookCatalog model = AdDelegateHolder.toBookModel(list);
               boolean ret = this.copyFrom(model);
               return ret;
            } catch (IOException e) {
               return false;
            } finally {
               if(inputStream != null) {
                  try {
                     inputStream.close();
                  } catch (IOException e) {
                     ;
                  }
               }

            }
         }
      }
   }

   /**
    * Reads the older character-based cache file, whose name lacks the "_pb" part passed in
    * getCacheFilePath. Fields come in this order: bookId, novelName, read type, extraInfo, a
    * 4-char loaded flag, an 8-char long, a 4-char chapter count, then per chapter its name, read
    * type, id, extra info and 8-char offset.
    */
   public synchronized boolean loadFromFile(String petId, BookIdentity type) {
      ReaderLog.logErrorWithTag("extraWarning", "extraInfo used in ZLTextModelListDirectory.loadFromFile()");
      String fileName = null;
      if(!TextUtils.isEmpty(petId) && type != null) {
         int typeId = BookModel.readTypeCode(type);
         fileName = Paths.cacheDirectory() + File.separator + petId + "_" + typeId + ".mldinfo";
      }

      if(TextUtils.isEmpty(fileName)) {
         return false;
      } else {
         File file = new File(fileName);
         if(!file.exists()) {
            return false;
         } else {
            InputStreamReader reader = null;

            try {
               // Numbers are read as chars from the decoded UTF-8 stream, not as raw bytes, so
               // each 4-char or 8-char field must decode to exactly that many chars.
               reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
               this.bookId = this.readString(reader);
               this.novelName = this.readString(reader);
               this.readType = this.readReadType(reader);
               this.extraInfo = this.readString(reader);
               // stored flag: 0 means true, 1 means false
               int flag = AdDelegateHolder.bytesToInt(this.readChars(reader, 4));
               if(flag == 0) {
                  this.isLoaded = true;
               } else if(flag == 1) {
                  this.isLoaded = false;
               } else {
                  // UnsupportedEncodingException is an IOException, so this reaches the catch
                  // below and returns false. bookId, novelName, readType and extraInfo keep the
                  // values already read.
                  throw new UnsupportedEncodingException("decode directory bool value falied!");
               }
               // Read only to move past it; the value is discarded.
               this.readLong(reader);
               int count = this.readInt(reader);

               // A count of zero or less reads no chapters. Each chapter carries its own read
               // type, which overwrites the type parameter. Chapters are appended to whatever the
               // list already holds, and addChapter drops any whose stored name reads back as
               // null. Name is stored before id, while addChapter takes id first.
               while(count > 0) {
                  String name = this.readString(reader);
                  type = this.readReadType(reader);
                  String id = this.readString(reader);
                  String extra = this.readString(reader);
                  long number = this.readLong(reader);
                  this.addChapter(id, name, extra, Long.valueOf(number), type);
                  --count;
               }

               return true;
            } catch (IOException e) {
               return false;
            } finally {
               if(reader != null) {
                  try {
                     reader.close();
                  } catch (IOException e) {
                     ;
                  }
               }

            }
         }
      }
   }

   /**
    * Builds a one-line debug dump: the id, the name, each chapter's fields with its content range
    * when present, and read types as numeric codes. Null chapters print as "null".
    */
   @Override
   public String toString() {
      StringBuilder result = new StringBuilder();
      result.append(StringUtils.newBuilder("{Id:").append(this.bookId));
      result.append(",NovelName:" + this.novelName);
      result.append(",ChapterInfo:[");

      for(int i = 0; i < this.chapters.size(); ++i) {
         if(i > 0) {
            result.append(",");
         }

         ChapterInfo ci = this.chapters.get(i);
         String text = "null";
         if(ci != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringUtils.newBuilder("{ChapterId:").append(ci.chapterId));
            sb.append(",ChapterName:" + ci.chapterName);
            sb.append(",ExtraInfo:" + ci.extraInfo);
            if(ci.contentRange != null) {
               sb.append(StringUtils.newBuilder(",mCid:").append(ci.contentRange.cid));
               sb.append(",mContentStartOffset:" + ci.contentRange.startOffset);
               sb.append(",mContentEndOffset:" + ci.contentRange.endOffset);
               sb.append(",mDataPath:" + ci.contentRange.getDataPath());
               sb.append(",mUrl:" + ci.contentRange.getUrl());
               sb.append(",mEncrypt:" + ci.contentRange.encrypt);
            }

            if(ci.readType != null) {
               sb.append(",ReadType:" + BookModel.readTypeCode(ci.readType));
            } else {
               sb.append(",ReadType:null");
            }

            sb.append("}");
            text = sb.toString();
         }

         result.append(text);
      }

      result.append("]");
      if(this.readType != null) {
         result.append(",ReadType:" + BookModel.readTypeCode(this.readType));
      } else {
         result.append(",ReadType:null");
      }

      result.append("}");
      return result.toString();
   }

   /**
    * A null model, an empty bookId or a missing read type returns false and leaves this catalog
    * unchanged. Otherwise it takes the id, name, read type and loaded flag, and refills the
    * chapter list with the model's ChapterInfo objects themselves, so both catalogs then share
    * those entries. extraInfo and the other flags are not copied.
    */
   public final boolean copyFrom(BookCatalog model) {
      if(model == null) {
         return false;
      } else if(TextUtils.isEmpty(model.bookId)) {
         return false;
      } else if(model.readType == null) {
         return false;
      } else {
         this.bookId = model.bookId;
         this.novelName = model.novelName;
         this.readType = model.readType;
         this.isLoaded = model.isLoaded;
         this.chapters.clear();

         // Entries are read through getChapter, so a null slot in the model becomes the model's
         // fallback entry when it has one and is dropped otherwise.
         for(int i = 0; i < model.chapters.size(); ++i) {
            ChapterInfo ci = model.getChapter(i);
            if(ci != null) {
               this.chapters.add(ci);
            }
         }

         return true;
      }
   }

   /**
    * Returns null for a null reader or a non-positive len, and throws for len over 1024. A single
    * read call must return exactly len chars; a short read or end of stream throws rather than
    * retrying.
    */
   public final char[] readChars(InputStreamReader r, int len) throws IOException {
      if(r != null && len > 0) {
         if(len > 1024) {
            throw new UnsupportedEncodingException("decode directory char array failed!");
         } else {
            char[] ret = new char[len];
            if(r.read(ret) != len) {
               throw new UnsupportedEncodingException("decode directory char array failed!");
            } else {
               return ret;
            }
         }
      } else {
         return null;
      }
   }

   /**
    * Reads a 4-char length, then that many chars. Lengths over 1024 throw. Zero or negative
    * lengths return null without reading further, so an empty string stored with length 0 reads
    * back as null.
    */
   public final String readString(InputStreamReader r) throws IOException {
      if(r == null) {
         return null;
      } else {
         int strSize = this.readInt(r);
         if(strSize > 1024) {
            throw new UnsupportedEncodingException("decode directory string value failed!");
         } else {
            String ret = null;
            if(strSize > 0) {
               char[] buf = this.readChars(r, strSize);
               if(buf != null) {
                  ret = new String(buf);
               }
            }

            return ret;
         }
      }
   }

   /**
    * Turns exactly four chars into an int with AdDelegateHolder.bytesToInt. readChars gives null
    * only for a null reader, which is reported as a decode failure.
    */
   public final int readInt(InputStreamReader r) throws IOException {
      char[] buf = this.readChars(r, 4);
      if(buf == null) {
         throw new UnsupportedEncodingException("decode directory int value failed!");
      } else {
         return AdDelegateHolder.bytesToInt(buf);
      }
   }

   // Little-endian value packed into eight chars
   public final long readLong(InputStreamReader r) throws IOException {
      // readChars returns exactly 8 chars or throws, so buf[0] supplies the lowest byte. Example:
      // chars 1 and 2 at positions 0 and 1, zeros after, give 1 + (2 << 8) = 513.
      char[] buf = this.readChars(r, 8);
      if(buf == null) {
         throw new UnsupportedEncodingException("decode directory long value failed!");
      } else if(buf.length < 8) {
         return 0L;
      } else {
         long b1 = (long)buf[0] & 255L;
         long b2 = ((long)buf[1] & 255L) << 8;
         long b3 = ((long)buf[2] & 255L) << 16;
         long b4 = ((long)buf[3] & '\uffff') << 24;
         long b5 = ((long)buf[4] & 255L) << 32;
         long b6 = ((long)buf[5] & '\uffff') << 40;
         long b7 = ((long)buf[6] & 255L) << 48;
         long b8 = ((long)buf[7] & '\uffff') << 56;
         return b1 + b2 + b3 + b4 + b5 + b6 + b7 + b8;
      }
   }

   /**
    * Negative codes are rejected; any other value goes to BookModel.fromStoredCode.
    */
   public final BookIdentity readReadType(InputStreamReader r) throws IOException {
      if(r == null) {
         return null;
      } else {
         int type = this.readInt(r);
         if(type < 0) {
            throw new UnsupportedEncodingException("decode directory read type failed!");
         } else {
            return BookModel.fromStoredCode(type);
         }
      }
   }

   /**
    * A default catalog keeps the field initialisers: an empty chapter list, formatVersion 1 and
    * every boolean false.
    */
   public BookCatalog() {
      this.updateStatusToNone();
   }

   /**
    * Sets the identity fields and starts a fresh chapter list; isReadOnline is stored as isLoaded.
    */
   public BookCatalog(String bookId, String novelName, long historyPosition, BookIdentity readType, String extraInfo, boolean isReadOnline) {
      this.bookId = bookId;
      this.novelName = novelName;
      this.resetChapters();
      this.readType = readType;
      this.extraInfo = extraInfo;
      this.isLoaded = isReadOnline;
      this.updateStatusToNone();
   }

   private void updateStatusToNone() {
      this.isFromCache = false;
      this.isFinished = false;
   }

   private void resetChapters() {
      this.chapters = new ArrayList();
   }

   /**
    * Returns null when petId is empty or type is null, which the load and save methods turn into
    * false. Otherwise it joins the cache directory, petId and the read type's numeric code with
    * "_", then hands the builder to StringUtils.appendAndBuild with "_pb" and ".mldinfo".
    */
   public static String getCacheFilePath(String petId, BookIdentity type) {
      if(!TextUtils.isEmpty(petId) && type != null) {
         int typeId = BookModel.readTypeCode(type);
         StringBuilder builder = (new StringBuilder()).append(Paths.cacheDirectory()).append(File.separator).append(petId).append("_").append(typeId);
         return StringUtils.appendAndBuild(builder, "_pb", ".mldinfo");
      } else {
         return null;
      }
   }
}
