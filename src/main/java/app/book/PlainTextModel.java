/*
 * Holds a text model's paragraph table as parallel byte arrays: one 4-byte little-endian int per
 * paragraph, read by readIntAt, and one kind byte per paragraph. The characters sit in a
 * CachedCharStorage. getParagraph wraps an index in a PlainParagraph or StyledParagraph by kind,
 * and findParagraphByTextLength binary searches the text sizes. search walks paragraphs with one
 * reused ParagraphCursor and stores each match as a TextPosition in marks, which the mark getters
 * query. Chapter lookups go through an optional BookDirectory set from outside.
 */
package app.book;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.image.ImageData;
import app.pattern.SearchPattern;
import app.search.CidUtils;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import text.StringUtils;
import text.WordCursor;

public class PlainTextModel implements ZLTextModel {
   public final String modelId;
   public final String language;
   /**
    * Bounds the per-paragraph lookups. Each int array needs at least 4 × paragraphsNumber bytes,
    * or readIntAt returns 0 for the missing slots.
    */
   public int paragraphsNumber;
   public byte[] startEntryIndices;
   public byte[] startEntryOffsets;
   public byte[] paragraphLengths;
   /**
    * Read as ascending values by the binary search in findParagraphByTextLength.
    */
   public byte[] textSizes;
   public byte[] paragraphKinds;
   public final long historyPosition;
   public final CharStorage storage;
   public final Map<String, ImageData> imageMap;
   /**
    * Null until the first search and after removeAllMarks; each search replaces it with a new
    * list.
    */
   public ArrayList<TextPosition> marks;
   public BookDirectory bookDirectory;

   public PlainTextModel(String id, String language, int paragraphsNumber, long historyPosition, byte[] startEntryIndices, byte[] startEntryOffsets, byte[] paragraphLengths, byte[] textSizes, byte[] paragraphKinds, String dirName, String fileExtension, int blocksNumber, Map<String, ImageData> imageMap) {
      CachedCharStorage storage = new CachedCharStorage(dirName, fileExtension, blocksNumber);
      this.modelId = id;
      this.language = language;
      this.historyPosition = historyPosition;
      this.startEntryIndices = startEntryIndices;
      this.startEntryOffsets = startEntryOffsets;
      this.paragraphLengths = paragraphLengths;
      this.textSizes = textSizes;
      this.paragraphKinds = paragraphKinds;
      this.storage = storage;
      this.imageMap = imageMap;
      this.paragraphsNumber = paragraphsNumber;
   }

   @Override
   public final String getId() {
      return this.modelId;
   }

   @Override
   public final String getLanguage() {
      return this.language;
   }

   @Override
   public final long getHistoryPosition() {
      return this.historyPosition;
   }

   @Override
   public final int getParagraphsNumber() {
      return this.paragraphsNumber;
   }

   /**
    * paragraphKinds is indexed directly, so an index outside it throws
    * ArrayIndexOutOfBoundsException. Kind 0 gives a PlainParagraph; any other kind gives a
    * StyledParagraph carrying that byte.
    */
   @Override
   public final Paragraph getParagraph(int index) {
      byte kind = this.paragraphKinds[index];
      return kind == 0?new PlainParagraph(this, index):new StyledParagraph(kind, this, index);
   }

   public final int getTextSize(int index) {
      return this.readIntAt(this.textSizes, index);
   }

   /**
    * Reads slot index from bytes 4·index to 4·index+3, lowest byte first. Example: bytes 0x10,
    * 0x27, 0, 0 give 16 + (39 << 8) = 10000. A slot past the end of the array logs and returns 0.
    * A negative index passes the check and then throws from the array access.
    */
   public final int readIntAt(byte[] array, int index) {
      int longIndex = index << 2;
      int ret = 0;
      if(longIndex + 3 >= array.length) {
         Log.e("TAG", "out array");
      } else {
         ret = array[longIndex] & 255;
         ret |= (array[longIndex + 1] & 255) << 8;
         ret |= (array[longIndex + 2] & 255) << 16;
         ret |= (array[longIndex + 3] & 255) << 24;
      }

      return ret;
   }

   /**
    * Returns the paragraph whose text size equals offset, else the first whose size exceeds it,
    * clamped to the last paragraph. Example: sizes 10, 25, 40 and offset 30 end with low 2, so
    * binarySearch gives -3 and -(-3) - 1 = 2. Offset 50 gives 3, clamped to 2.
    */
   @Override
   public final int findParagraphByTextLength(int offset) {
      int index = this.binarySearch(this.textSizes, this.paragraphsNumber, (long)offset, false);
      return index < 0?Math.min(-index - 1, this.paragraphsNumber - 1):index;
   }

   /**
    * Binary search over the first length ints of array. An exact hit returns its slot. Otherwise
    * findExactMatch true returns the last slot below value (0 if none), and false returns
    * -(insertion point) - 1.
    */
   public final int binarySearch(byte[] array, int length, long value, boolean findExactMatch) {
      int low = 0;
      int high = length - 1;

      while(low <= high) {
         // + binds tighter than >>>, so this is (low + high) >>> 1; the unsigned shift keeps the
         // midpoint non-negative even if the sum overflows.
         int mid = low + high >>> 1;
         long midVal = (long)this.readIntAt(array, mid);
         if(midVal > value) {
            high = mid - 1;
         } else {
            if(midVal >= value) {
               return mid;
            }

            low = mid + 1;
         }
      }

      return findExactMatch?(high >= 0?high:0):-low - 1;
   }

   /**
    * Counts and records each occurrence of text from startIndex up to endIndex, both clamped to
    * paragraphsNumber, and replaces any earlier marks. The first paragraph is scanned before the
    * end check, so startIndex equal to endIndex still scans one paragraph. Only cursor entries of
    * type 1 are searched, and offset sums their lengths across the paragraph.
    */
   @Override
   public final int search(String text, int startIndex, int endIndex, boolean ignoreCase) {
      SearchPattern pattern = new SearchPattern(text, ignoreCase);
      this.marks = new ArrayList();
      int count = 0;
      startIndex = Math.min(startIndex, this.paragraphsNumber);
      endIndex = Math.min(endIndex, this.paragraphsNumber);
      ParagraphCursor cursor = new ParagraphCursor(this, startIndex);

      while(true) {
         int offset = 0;

         while(cursor.index < cursor.length) {
            cursor.next();
            if(cursor.type == 1) {
               int len = cursor.textLength;
               char[] data = cursor.textData;
               int position = cursor.textOffset;

               for(int index = CidUtils.indexOf(data, position, len, pattern, 0); index != -1; ) {
                  this.marks.add(new TextPosition(startIndex, offset + index, pattern.chars.length));
                  ++count;
                  ++index;
                  index = CidUtils.indexOf(data, position, len, pattern, index);
               }

               offset += len;
            }
         }

         ++startIndex;
         if(startIndex >= endIndex) {
            return count;
         }

         // Reuses the cursor for the next paragraph: it resets the position and reloads length,
         // start entry index and start offset from the per-paragraph arrays.
         cursor.index = 0;
         cursor.length = cursor.model.readIntAt(cursor.model.paragraphLengths, startIndex);
         cursor.dataIndex = cursor.model.readIntAt(cursor.model.startEntryIndices, startIndex);
         cursor.dataOffset = cursor.model.readIntAt(cursor.model.startEntryOffsets, startIndex);
      }
   }

   @Override
   public final void removeAllMarks() {
      this.marks = null;
   }

   @Override
   public final TextPosition getFirstMark() {
      return this.marks != null && !this.marks.isEmpty()?this.marks.get(0):null;
   }

   @Override
   public final TextPosition getLastMark() {
      return this.marks != null && !this.marks.isEmpty()?this.marks.get(this.marks.size() - 1):null;
   }

   /**
    * Scans all marks without relying on their order and returns the greatest one below mark.
    * Returns null when none is below it or when marks or the argument is null.
    */
   @Override
   public final TextPosition getPreviousMark(TextPosition mark) {
      TextPosition previous = null;
      if(mark != null && this.marks != null) {
         Iterator<TextPosition> iterator = this.marks.iterator();

         while(true) {
            TextPosition m;
            do {
               if(!iterator.hasNext()) {
                  return previous;
               }

               m = iterator.next();
            } while(m.compareTo(mark) >= 0 || previous != null && previous.compareTo(m) >= 0);

            previous = m;
         }
      } else {
         return previous;
      }
   }

   /**
    * Returns the smallest mark not less than the argument, so a mark equal to it qualifies.
    * Returns null when none does or when marks or the argument is null.
    */
   @Override
   public final TextPosition getNextMark(TextPosition mark) {
      TextPosition next = null;
      if(mark != null && this.marks != null) {
         Iterator<TextPosition> iterator = this.marks.iterator();

         while(true) {
            TextPosition m;
            do {
               if(!iterator.hasNext()) {
                  return next;
               }

               m = iterator.next();
            } while(m.compareTo(mark) < 0 || next != null && next.compareTo(m) <= 0);

            next = m;
         }
      } else {
         return next;
      }
   }

   /**
    * Returns the marks list itself, not a copy, so callers' changes reach the model; gives an
    * immutable empty list when marks is null.
    */
   @Override
   public final List getMarks() {
      List result = this.marks;
      return result == null?Collections.emptyList():result;
   }

   @Override
   public BookDirectory getBookDirectory() {
      return this.bookDirectory;
   }

   @Override
   public void setBookDirectory(BookDirectory directory) {
      this.bookDirectory = directory;
   }

   /**
    * Maps the paragraph to a directory position and returns that entry's text. Without a directory
    * it returns an empty string, as getCurrentChapterIndex returns 0.
    */
   @Override
   public final String getCurrentChapter(int paragraphIndex) {
      if(this.bookDirectory != null) {
         int pos = this.bookDirectory.findParagraphIndex(paragraphIndex);
         return this.bookDirectory.getText(pos);
      } else {
         return "";
      }
   }

   @Override
   public final int getCurrentChapterIndex(int paragrapIndex) {
      return this.bookDirectory != null?this.bookDirectory.findParagraphIndex(paragrapIndex):0;
   }

   /**
    * Clamps index into 0 to paragraphsNumber - 1 before reading, so -5 reads slot 0 and an index
    * past the end reads the last slot. With no paragraphs it reads slot 0.
    */
   @Override
   public final int getTextLength(int index) {
      index = Math.max(Math.min(index, this.paragraphsNumber - 1), 0);
      return this.getTextSize(index);
   }

   /**
    * Prints every byte array in full, so the output grows with the paragraph count.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(StringUtils.newBuilder("ZLTextPlainModel [myId=").append(this.modelId));
      builder.append(", myLanguage=" + this.language);
      builder.append(", myStartEntryIndices=" + Arrays.toString(this.startEntryIndices));
      builder.append(", myStartEntryOffsets=" + Arrays.toString(this.startEntryOffsets));
      builder.append(", myParagraphLengths=" + Arrays.toString(this.paragraphLengths));
      builder.append(", myTextSizes=" + Arrays.toString(this.textSizes));
      builder.append(", myParagraphKinds=" + Arrays.toString(this.paragraphKinds));
      builder.append(", myParagraphsNumber=" + this.paragraphsNumber);
      builder.append(", myStorage=" + this.storage);
      builder.append(", myImageMap=" + this.imageMap);
      builder.append(", myMarks=");
      return StringUtils.appendObjectAndBuild(builder, this.marks, "]");
   }

   @Override
   public WordCursor getPosition(Book book) {
      return null;
   }

   /**
    * wordIndex and charIndex are zeroed first; setPosition then receives the element and char
    * indices passed in.
    */
   public WordCursor createPageInfo(int paragraphIndex, int elementIndex, int charIndex) {
      WordCursor info = new WordCursor();
      info.paragraph = text.Paragraph.of(this, paragraphIndex);
      info.wordIndex = 0;
      info.charIndex = 0;
      info.setPosition(elementIndex, charIndex);
      return info;
   }
}
