/*
 * Static helpers for the reader's book data: status codes from chapter responses, chapter lookup
 * in a catalog, source and current-chapter URLs, rewriting of chapter titles, MD5 hashing, cache
 * keys and temp file paths. Several helpers read the current book and catalog from
 * ReaderBookRepository and the current page from the LiteReaderActivity page view, so their
 * results depend on what the reader has open at call time. On missing data most helpers return an
 * empty string, -1, false or null rather than throwing.
 */
package reader.util;

import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import reader.text.model.BookIdentity;
import book.BookModel;
import app.book.ChapterInfo;
import app.book.BookCatalog;
import app.reader.menu.ReaderUtility;
import app.reader.log.LogLevel;
import app.reader.misc.ReaderLog;
import app.reader.repository.ReaderBookRepository;
import reader.model.Chapter;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BookDataUtils {
    /**
     * Each row is a regex followed by the replacement for its matches.
     */
    public static String[][] whitespaceRules = new String[][] {
        {" {3,}\\n", "\n"}// three or more spaces before a line break are dropped
    };

    /**
     * Resolves a status in three steps: -2 for a null response, then a nonzero statusCode field as
     * is, then a non-empty "status_code" string from the JSON body. When none of these yields a
     * code, the result is -2 for empty content and 0 otherwise. A "status_code" that is not
     * numeric throws NumberFormatException, because only JSONException is caught.
     */
    public static int getStatusCode(Chapter response) {
        if (response == null) {
            return -2;
        }
        if (response.statusCode != 0) {
            return response.statusCode;
        }
        String json = response.json;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String val = jsonObject.optString("status_code");
            if (!TextUtils.isEmpty(val)) {
                int ret = Integer.parseInt(val);
                return ret;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(response.content) ? -2 : 0;
    }

    /**
     * With reverse set and a non-empty catalog, returns the last index without looking at
     * chapterId; 5 chapters give 4. Otherwise it returns the first index whose chapterId matches,
     * or -1 for a null catalog, an empty id or no match. With reverse set and an empty catalog,
     * the start value stays -1 and the search runs instead.
     */
    public static int indexOfChapter(BookCatalog directory, String chapterId, boolean reverse) {
        int index = -1;
        if (directory != null) {
            if (reverse) {
                index = directory.chapters.size() - 1;
            }
            if (index < 0 && !TextUtils.isEmpty(chapterId)) {
                for (int idx = 0; idx < directory.chapters.size(); idx++) {
                    ChapterInfo c = directory.getChapter(idx);
                    if (c != null && chapterId.equals(c.chapterId)) {
                        index = idx;
                        break;
                    }
                }
            }
        }
        return index;
    }

    /**
     * Returns the source for the open book. When the page view exists and the book's
     * getPiratedWebsiteReadExp flag is set, that is the chapterId of the chapter under the current
     * page. Otherwise it is the "sourceUrl" field in the first chapter's extraInfo JSON. A missing
     * model, catalog, chapter or extraInfo, or unparsable JSON, gives an empty string.
     */
    public static String getSourceUrl() {
        BookModel model = ReaderBookRepository.getInstance().modelList;
        if (model == null) {
            return "";
        }
        BookCatalog directory =  model.bookDirectory;
        if (directory == null) {
            return "";
        }
        Book book = ReaderBookRepository.getInstance().book;
        LiteReaderActivity activity = ReaderUtility.getLiteReaderActivity();
        LiteReaderView readerView = activity != null ? activity.getPageListView() : null;
        if (readerView != null && book != null && book.getPiratedWebsiteReadExp()) {
            ChapterInfo chapterInfo = directory.getChapter(readerView.getCurrentTextPageChapterIndex());
            if (chapterInfo == null) {
                return "";
            }
            return chapterInfo.chapterId;
        }
        ChapterInfo chapterInfo =  directory.getChapter(0);
        if (chapterInfo == null) {
            return "";
        }
        final String extraInfoStr = chapterInfo.extraInfo;
        if (TextUtils.isEmpty(extraInfoStr)) {
            return "";
        }
        try {
            JSONObject extraInfoObj = new JSONObject(extraInfoStr);
            // optString yields an empty string when the key is absent, so the result is never null
            // here.
            return extraInfoObj.optString("sourceUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Rewrites chapter titles in place. Each title has its first question mark replaced by a
     * space. Then, if the first space-separated token holds the marker character and a numeral in
     * the two digit tables, the title is rebuilt with that numeral as decimal digits. A null or
     * empty list is left alone; an empty entry is logged and kept.
     */
    public static void normalizeChapterTitles(List<String> temp) {
        if (temp != null && temp.size() > 0) {
            int size = temp.size();
            for (int i = 0; i < size; i++) {
                String temp2 = temp.get(i);
                if (TextUtils.isEmpty(temp2)) {
                    ReaderLog.logErrorWithTag("BookDataUtils", "chapter info at " + i + " is empty");
                    continue;
                }
                try {
                    // The pattern escapes the question mark, so it matches that literal character,
                    // not any character.
                    temp2 = temp2.replaceFirst("\\?", " ");
                } catch (Exception e) {
                    e.printStackTrace();
                    ReaderLog.logErrorWithTag("BookDataUtils", "replace ? to space error");
                }
                if (TextUtils.isEmpty(temp2)) {
                    ReaderLog.logInfoWithTag("BookDataUtils", "realChangeChineseToArab: empty chapter");
                } else {
                    // The two digit tables are indexed by value: position n in either table stands
                    // for digit n.
                    String[] susTwoRnge = new String[] {"\u96f6", "\u4e00", "\u4e8c", "\u4e09",
                            "\u56db", "\u4e94", "\u516d", "\u4e03",
                            "\u516b", "\u4e5d"};
                    String[] susThreeRange = new String[] {"\u96f6", "\u58f9", "\u8d30", "\u53c1",
                            "\u8086", "\u4f0d", "\u9646", "\u67d2",
                            "\u634c", "\u7396"};
                    // Unit tables are indexed so that position k multiplies by 10 to the power
                    // k+1: index 0 is 10, index 3 is 10000.
                    String[] thousandRange = new String[] {"\u5341", "\u767e", "\u5343", "\u4e07", "\u4ebf"};
                    String[] thousandSusThreeRange = new String[] {"\u62fe", "\u4f70", "\u4edf", "\u4e07", "\u4ebf"};
                    // Only tokens 0 and 1 are used below; a title with a third space-separated
                    // part loses it when rewritten.
                    String[] temp3 = temp2.split(" ");
                    if (temp3.length < 2) {
                        ReaderLog.logDebugWithTag("BookDataUtils", "temp length < 2");
                    } else if (!TextUtils.isEmpty(temp3[0]) && temp3[0].length() >= 3) {
                        int firstIndex = temp3[0].indexOf("\u7b2c");
                        if (firstIndex != -1) {
                            String realChangeChineseToArab = "";
                            try {
                                // Takes the text between the marker and the last character of the
                                // first token. If the marker is that last character, substring
                                // throws and the string stays empty, which skips the conversion.
                                realChangeChineseToArab = temp3[0].substring(firstIndex + 1, temp3[0].length() - 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (!TextUtils.isEmpty(realChangeChineseToArab)) {
                                realChangeChineseToArab = realChangeChineseToArab.trim();
                                // Splitting on the empty pattern yields one string per character;
                                // the empty check below skips any empty piece.
                                String[] arraySus = realChangeChineseToArab.split("");
                                int finaltotal = 0;
                                int arraySusLen = arraySus.length;
                                // Each pass reads an optional digit at j and then an optional
                                // unit, and adds their product to finaltotal. With digit 3, unit
                                // index 0, digit 5, it gives 3*10=30, then 5 at the end, for 35. A
                                // character that is neither digit nor unit leaves j unchanged and
                                // adds 0.
                                for (int j = 0; j < arraySusLen; j++) {
                                    if (!TextUtils.isEmpty(arraySus[j])) {
                                        int start = j;
                                        boolean unitFound = false;
                                        int cursterOne = 0;
                                        // Besides the digit tables, one more character is accepted
                                        // as the value 2.
                                        for (int number =0; number < 10; number++) {
                                            if (susTwoRnge[number].equals(arraySus[j])
                                                    || susThreeRange[number].equals(arraySus[j])) {
                                                cursterOne = 0 + number;
                                                j++;
                                                break;
                                            } else {
                                                if ("\u4e24".equals(arraySus[j])) {
                                                    cursterOne = 2;
                                                    j++;
                                                    break;
                                                }
                                            }
                                        }
                                        // A digit that ends the string is added as is and the scan
                                        // stops.
                                        if (j >= arraySusLen) {
                                            finaltotal += cursterOne;
                                            break;
                                        }
                                        // A unit multiplies only the digit just before it, not the
                                        // running total, so digit 3 followed by unit index 3 adds
                                        // 30000.
                                        for (int index = 0; index < 5; index++) {
                                            if (thousandRange[index].equals(arraySus[j])
                                                    || thousandSusThreeRange[index].equals(arraySus[j])) {
                                                // A unit with no digit before it at the very start
                                                // counts as one of that unit: unit index 0 then
                                                // digit 2 gives 10+2=12.
                                                if (finaltotal == 0 && cursterOne == 0){
                                                    finaltotal += Math.pow(10,index+1);
                                                }
                                                cursterOne *= Math.pow(10,index+1);
                                                unitFound = true;
                                                break;
                                            } else {
                                                continue;
                                            }
                                        }
                                        // A digit followed by a non-unit character: revisit that character.
                                        if (!unitFound && j > start) {
                                            j--;
                                        }
                                        ReaderLog.logInfoWithTag("BookDataUtils", "number is: " + cursterOne);
                                        finaltotal += cursterOne;
                                    }
                                }
                                // A total of 0 leaves the title as it was after the question mark
                                // step; otherwise the title becomes the marker, the number, a
                                // fixed closing character and a space, followed by token 1.
                                if (finaltotal != 0){
                                    realChangeChineseToArab = "\u7b2c" + finaltotal + "\u7ae0 ";
                                    realChangeChineseToArab += temp3[1];
                                    temp2 = realChangeChineseToArab;
                                }
                            } else {
                                ReaderLog.logDebugWithTag("BookDataUtils", "realChangeString is empty");
                            }
                        }
                    }
                }
                // Written back even when unchanged, so the question mark replacement is kept
                // either way.
                temp.set(i, temp2);
            }
        }
    }

    /**
     * True only when index is the last catalog position; with an empty catalog that position is
     * -1, so index -1 returns true. A missing model or catalog gives false.
     */
    public static boolean isLastChapter(int index) {
        BookModel model = ReaderBookRepository.getInstance().modelList;
        if (model == null) {
            return false;
        }
        BookCatalog directory = model.bookDirectory;
        if (directory == null) {
           return false;
        }
        return index == directory.chapters.size() - 1;
    }

    /**
     * Shares its first branch with getSourceUrl: it returns the current page's chapterId, or an
     * empty string when the model, catalog or chapter is missing. When the page view, the book or
     * its flag is missing, it returns null instead, so callers must handle both empty and null.
     */
    public static String getCurrentChapterUrl() {
        BookModel model = ReaderBookRepository.getInstance().modelList;
        if (model == null) {
            return "";
        }
        BookCatalog directory = model.bookDirectory;
        if (directory == null) {
            return "";
        }
        Book book = ReaderBookRepository.getInstance().book;
        LiteReaderActivity activity = ReaderUtility.getLiteReaderActivity();
        LiteReaderView readerView = activity != null ? activity.getPageListView() : null;
        if (readerView != null && book != null && book.getPiratedWebsiteReadExp()) {
            ChapterInfo chapterInfo = directory.getChapter(readerView.getCurrentTextPageChapterIndex());
            if (chapterInfo == null) {
                return "";
            }
            return chapterInfo.chapterId;
        }
        return null;
    }

    /**
     * md5加密
    */
    public static String md5(String message) {
        String result = null;
        // A null or empty message returns null, not the hash of empty input.
        if(TextUtils.isEmpty(message)) {
            return result;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash depends on it for non-ASCII
            // text.
            final byte[] bytes = message.getBytes();
            md.update(bytes, 0, bytes.length);
            byte[] byteArray = md.digest();
            // Signum 1 keeps the value positive. toString(16) drops leading zeros, so a digest
            // whose first byte is 0x0f gives 31 hex characters instead of 32.
            BigInteger bigInt = new BigInteger(1, byteArray);
            result = bigInt.toString(16);
        } catch (NoSuchAlgorithmException e) {
            if (ReaderLog.enabled) {
                ReaderLog.log(LogLevel.DEBUG, "BookDataUtils", "md5 encode failed!", e);
            }
        }
        return result;
    }

    /**
     * Builds sid, readTypeCode(id) and type joined by underscores, with "_" and the suffix
     * appended only when the suffix is non-empty. A null sid is appended as the text "null".
     */
    public static String buildCacheKey(BookIdentity id, String sid,
            int type, String suffix) {
        StringBuilder prefixBuilder = new StringBuilder().append(sid).append("_");
        prefixBuilder.append(BookModel.readTypeCode(id)).append("_").append(type);
        String prefix = prefixBuilder.toString();
        if (!TextUtils.isEmpty(suffix)) {
            return prefix + "_" + suffix;
        } else {
            return prefix;
        }
    }

    public static void deleteTempFile(String key) {
        String fileName = getTempFilePath(key);
        File file = new File(fileName);
        // The result of delete is not checked, so a failed delete passes silently.
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * The key becomes the file name stem as given, under the configured temp directory: key "abc"
     * maps to dir/abc.txt.
     */
    public static String getTempFilePath (String key) {
        String dir = Paths.TempFilesDirectoryOption().getValue();
        String fileName = dir + File.separator + key + ".txt";
        return fileName;
    }
}
