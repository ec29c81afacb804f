/*
 * Splits chapter text into sentences for voice reading and caches them per chapter id in a lazily
 * created singleton. splitSentences must have run for a chapter before findSentenceIndex can find
 * anything in it; until then lookups return 0. Each sentence goes through cleanSentence before it
 * is stored.
 */
package app.voice;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.reader.data.AdDelegateHolder;
import reader.model.Chapter;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import text.StringUtils;

public class VoiceTextParser {
   public static VoiceTextParser instance;
   public HashMap<String, SentenceList> sentenceMap = new HashMap<String, SentenceList>();

   /**
    * Double-checked creation; the field is not volatile.
    */
   public static VoiceTextParser getInstance() {
      if (instance == null) {
         synchronized (VoiceTextParser.class) {
            if (instance == null) {
               instance = new VoiceTextParser();
            }
         }
      }

      return instance;
   }

   /**
    * Returns the sentence's position in the chapter's list. It returns 0 when the id or sentence
    * is empty, or when no list exists for the chapter. When the sentence is absent, it uses the
    * position just before nextSentence: for example, nextSentence at 5 gives 4. If nextSentence is
    * also absent, or sits at position 0, the result stays -1.
    */
   public int findSentenceIndex(String chapterId, String sentence, String nextSentence) {
      if (!TextUtils.isEmpty(chapterId) && !TextUtils.isEmpty(sentence)) {
         if (this.sentenceMap == null) {
            return 0;
         } else {
            SentenceList list = this.sentenceMap.get(chapterId);
            if (list == null) {
               return 0;
            } else {
               int index = list.sentences.indexOf(sentence);
               int result = index;
               if (index < 0) {
                  index = list.sentences.indexOf(nextSentence);
                  if (index > 0) {
                     result = index - 1;
                  }
               }

               return result;
            }
         }
      } else {
         return 0;
      }
   }

   /**
    * Does nothing for a null chapter or empty content. Splitting a chapter id again replaces its
    * earlier list.
    */
   public void splitSentences(Chapter chapter) {
      if (chapter != null && !TextUtils.isEmpty(chapter.content)) {
         if (this.sentenceMap == null) {
            this.sentenceMap = new HashMap<String, SentenceList>();
         }

         HashMap<String, SentenceList> map = this.sentenceMap;
         String id = chapter.chapterId;
         String text = chapter.content;
         ArrayList sentences = new ArrayList();
         text = text.trim();
         char[] chars = text.toCharArray();
         int start = 0;
         int inQuote = 0;

         int i;
         int end;
         // Scanning starts at index 1, so the first character never ends a sentence or opens a
         // quote.
         for(i = 1; i < chars.length; ++i) {
            String piece;
            // A curly opening quote always closes the text before it. A straight quote does so
            // only when that text counts as a complete sentence; otherwise the straight quote
            // stays inside the current piece.
            if (chars[i] == '“' || chars[i] == '"') {
               piece = text.substring(start, i);
               if (chars[i] != '"' || AdDelegateHolder.isCompleteSentence(piece)) {
                  piece = cleanSentence(piece);
                  if (!TextUtils.isEmpty(piece)) {
                     sentences.add(piece);
                  }

                  start = i;
                  inQuote = 1;
               }
            } else if (chars[i] == '”') {
               // The closing quote is kept in the piece, which starts at the opening quote, and
               // the quote is left only when the piece counts as complete; cleanSentence later
               // strips the pair.
               end = i + 1;
               piece = text.substring(start, end);
               if (AdDelegateHolder.isCompleteSentence(piece)) {
                  piece = cleanSentence(piece);
                  if (!TextUtils.isEmpty(piece)) {
                     sentences.add(piece);
                  }

                  start = end;
                  inQuote = 0;
               }
            } else {
               char c = chars[i];
               boolean isBreak;
               if (c != '。' && c != '.' && c != '?' && c != '？' && c != '\n' && c != '\r' && c != '”') {
                  isBreak = false;
               } else {
                  isBreak = true;
               }

               // Terminators end a sentence only outside quotes. The terminator itself is dropped
               // because the next piece starts after it. For example, "A. B" gives raw pieces "A"
               // and " B" before cleaning.
               if (isBreak && inQuote == 0) {
                  piece = text.substring(start, i);
                  piece = cleanSentence(piece);
                  if (!TextUtils.isEmpty(piece)) {
                     sentences.add(piece);
                  }

                  start = i + 1;
               }
            }
         }

         // Whatever follows the last cut becomes the final sentence, so text without any
         // terminator yields one sentence.
         end = text.length();
         text = text.substring(start, end);
         text = cleanSentence(text);
         if (!TextUtils.isEmpty(text)) {
            sentences.add(text);
         }

         map.put(id, new SentenceList(this, sentences));
      }
   }

   /**
    * Returns "" for null or empty input. Otherwise it strips one surrounding pair of curly quotes,
    * removes line breaks, trims trailing punctuation and collapses whitespace.
    */
   public String cleanSentence(String sentence) {
      if (TextUtils.isEmpty(sentence)) {
         return "";
      } else {
         String stripped = sentence;
         if (sentence.startsWith("“") && sentence.endsWith("”")) {
            stripped = sentence.substring(1, sentence.length() - 1);
         }

         stripped = stripped.replace("\n", "").replace("\r", "");
         StringBuffer buffer = new StringBuffer(stripped);
         int i;
         boolean matched;
         // Trailing punctuation is kept when either the SYMBOLS_ONLY or the PAUSE_ENDING pattern
         // finds a match in the text.
         if (buffer.length() > 0 && !VoicePlayManager.SYMBOLS_ONLY.matcher(stripped).find() && !VoicePlayManager.PAUSE_ENDING.matcher(stripped).find()) {
            // drop trailing punctuation, symbols and format characters
            for(i = buffer.length() - 1; i >= 0; --i) {
               int type = Character.getType(buffer.charAt(i));
               // Character types 20 to 30 are the dash, bracket, connector, other-punctuation,
               // symbol and quote categories, and 16 is FORMAT; the first other character stops
               // the trimming.
               if ((type < 20 || type > 30) && type != 16) {
                  matched = false;
               } else {
                  matched = true;
               }

               if (!matched) {
                  break;
               }

               buffer.deleteCharAt(i);
            }
         }

         sentence = buffer.toString();
         List chars = new ArrayList();
         char[] source = sentence.toCharArray();

         // skip leading whitespace and collapse runs of tabs and spaces
         for(i = 0; i < source.length; ++i) {
            if (source[i] != '\t' && source[i] != ' ' && source[i] != '　') {
               chars.add(source[i]);
            } else if (!chars.isEmpty() && (Character)StringUtils.getFromEnd(chars, 1) != '\t' && (Character)StringUtils.getFromEnd(chars, 1) != ' ') {
               chars.add(source[i]);
            }
         }

         i = chars.size();
         if (i > 0) {
            i += -1;
            matched = true;
            if ((Character)chars.get(i) != '\t') {
               // Only a final tab or ASCII space is removed. After collapsing, at most one such
               // character can trail.
               if ((Character)chars.get(i) != ' ' || (Character)chars.get(i) == '　') {
                  matched = false;
               } else {
                  matched = true;
               }
            }

            if (matched) {
               chars.remove(i);
            }
         }

         StringBuffer result = new StringBuffer();
         Iterator iterator = chars.iterator();

         while(iterator.hasNext()) {
            result.append(((Character)iterator.next()).toString());
         }

         return result.toString();
      }
   }
}
