/*
 * Builds the chapter list for a plain-text book file, either from the book's saved catalog or by
 * scanning the text for chapter headings. loadChapters first counts the decoded characters of the
 * whole file. If the saved catalog has more than 100 chapters, it copies those entries and
 * returns. Otherwise it takes the first non-blank line as the first chapter's title, scans the
 * file for headings and closes each chapter where the next heading starts. It then saves the
 * result as the book's catalog and returns it. All offsets are character positions in the decoded
 * text, not byte positions.
 */
package app.novel.reader;

import android.content.Context;
import android.text.TextUtils;

import app.novel.Catalog;
import app.novel.Chapter;
import app.novel.browser2.NovelAppHelper;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 章节解析工具类
 */
public abstract class ChapterParser {

    /** 章节标题正则 */
    public static final Pattern CHAPTER_PATTERN = Pattern.compile(
            "\u7b2c[1234567890\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u5341\u96f6\u767e\u5343\u58f9\u8d30\u53c1\u8086\u4f0d\u9646\u67d2\u634c\u7396\u62fe\u4f70\u4edf]{1,7}([\u7ae0\u5377\u8282\u7bc7\u96c6\u90e8\u8bdd\u56de])\\s{1,10}\\S{0,30}");

    /** 块读取缓冲区 */
    public static final char[] CHAR_BUFFER = new char[4096];

    /**
     * 加载书籍章节列表
     *
     * @param bookInfoMd5 书籍标识，用作章节键的前缀
     * @param cachedFilePath 书籍文本文件路径
     * @param bookId 书籍ID
     */
    public static ChapterList loadChapters(String bookInfoMd5, String cachedFilePath, String bookId) {
        // Null comes back without touching the shared selection when the path is empty, the file
        // is missing, or the file has zero bytes.
        if (TextUtils.isEmpty(cachedFilePath))
            return null;

        File cachedFile = new File(cachedFilePath);
        if (!cachedFile.exists() || cachedFile.length() == 0) {
            return null;
        }

        // The returned list is the shared selection held by NovelDownloadManager, so each call clears
        // and refills the same object any other holder already sees.
        NovelDownloadManager downloadManager = NovelDownloadManager.getInstance();
        if (downloadManager.selection == null) {
            downloadManager.selection = new ChapterList();
        }
        ChapterList chapters = downloadManager.selection;

        if (chapters == null) {
            return null;
        }

        // 计算总长度
        int totalLength = 0;
        String encoding = NovelDownloadManager.getInstance().detectCharset(NovelAppHelper.getContext(), cachedFilePath);
        File file = new File(cachedFilePath);
        if (file.exists()) {
            FileInputStream fis = null;
            BufferedInputStream bufferedInputStream = null;
            BufferedReader r = null;
            try {
                fis = new FileInputStream(file);
                bufferedInputStream = new BufferedInputStream(fis);
                if (file.length() > 0) {
                    String countEncoding = NovelDownloadManager.getInstance().detectCharset(NovelAppHelper.getContext(), cachedFilePath);
                    r = new BufferedReader(new InputStreamReader(bufferedInputStream, countEncoding));
                    // totalLength is found by draining the decoded reader, so it counts
                    // characters. For example, text that decodes to 10000 chars is read as 4096,
                    // 4096 and 1808, giving 10000.
                    int n;
                    char[] buf = new char[4096];
                    while ((n = r.read(buf)) != -1) {
                        totalLength += n;
                    }
                }
            } catch (Exception e) {
                // With totalLength 0, every heading found after position 0 fails the range check
                // in the scan below, so no chapter past the first is added.
                novel.stats.NovelUtils.printStackIfDebug(e);
                // 读取失败时总长度按0处理
                totalLength = 0;
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }

                    if (bufferedInputStream != null) {
                        bufferedInputStream.close();
                    }

                    if (r != null) {
                        r.close();
                    }
                } catch (Exception e) {
                    novel.stats.NovelUtils.printStackIfDebug(e);
                }

            }
        }

        // The shared list is emptied before refilling, so entries from an earlier call do not
        // remain.
        if(chapters.getChapterCount() > 0) {
            if (chapters.chapters != null)
                chapters.chapters.clear();
        }
        Catalog catalog = account.NovelUtils.loadCatalog(bookId);
        // A saved catalog with more than 100 chapters is used as it is and the file is not
        // scanned. With 100 or fewer, the headings are parsed again. Keys use the catalog
        // position, so a null entry at position 3 leaves key _3 unused and the next entry gets _4.
        if(catalog != null && catalog.getChapters() != null && catalog.getChapters().size() > 100){
            int totalChapters = catalog.getChapters().size();
            for (int i = 0; i < totalChapters; i++) {
                Chapter chapterItem = catalog.getChapters().get(i);
                if (null == chapterItem) {
                    continue;
                }
                ChapterEntry chapter = new ChapterEntry();
                chapter.key = bookInfoMd5 + "_" + i;
                chapterItem.getCid();
                chapter.title = chapterItem.getTitle();
                chapter.offset = chapterItem.getStartOffset();
                chapter.setEndOffset(chapterItem.getEndOffset());
                chapters.addChapter(chapter);
            }
            return chapters;
        }

        // 读取第一行非空文本作为首章标题
        String chapterTitle = "";
        String tempText = "";

        Context context = NovelAppHelper.getContext();
        File firstFile = new File(cachedFilePath);
        if (firstFile.exists()) {
            FileInputStream fis = null;
            BufferedInputStream bufferedInputStream1 = null;
            BufferedReader r = null;

            try {
                fis = new FileInputStream(firstFile);
                bufferedInputStream1 = new BufferedInputStream(fis);
                if (firstFile.length() > 0) {
                    String lineEncoding = NovelDownloadManager.getInstance().detectCharset(context, cachedFilePath);
                    r = new BufferedReader(new InputStreamReader(bufferedInputStream1, lineEncoding));
                    while ((tempText = r.readLine()) != null) {
                        // 去除全角空格
                        tempText = tempText.replaceAll("\u3000", "").trim();
                        if (!TextUtils.isEmpty(tempText)) {
                            chapterTitle = tempText;
                            break;
                        }
                    }
                    // 没有非空行时标题为 null
                    if (tempText == null) {
                        chapterTitle = null;
                    }
                }
            } catch (RuntimeException e) {
                // A runtime failure makes the first title null. Any other exception, such as an
                // unsupported charset name from InputStreamReader, leaves it as the empty string.
                novel.stats.NovelUtils.printStackIfDebug(e);
                chapterTitle = null;
            } catch (Exception e) {
                novel.stats.NovelUtils.printStackIfDebug(e);
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }

                    if (bufferedInputStream1 != null) {
                        bufferedInputStream1.close();
                    }

                    if (r != null) {
                        r.close();
                    }
                } catch (Exception e) {
                    novel.stats.NovelUtils.printStackIfDebug(e);
                }

            }
        }

        // If the first line contains a heading, only the matched heading text becomes the title
        // and any text before it is dropped. A line with no heading is used whole. This lets the
        // scan below meet the same heading text, see that it equals this title and update the
        // first entry instead of adding a second one.
        if (!TextUtils.isEmpty(chapterTitle)) {
            Matcher titleMatcher = CHAPTER_PATTERN.matcher(chapterTitle);
            if (titleMatcher.find()) {
                String matchTitle = titleMatcher.group();
                if (matchTitle.charAt(0) == '\u7b2c') {
                    chapterTitle = matchTitle;
                }
            }
        }

        // 创建第一章
        ChapterEntry chapter = new ChapterEntry();
        chapter.key = bookInfoMd5 + "_0";
        chapter.index = 0;
        chapter.offset = 0;
        chapter.title = chapterTitle;
        chapters.addChapter(chapter);

        // 解析更多章节
        BufferedReader reader = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(cachedFile);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(fis);
            reader = new BufferedReader(new InputStreamReader(bufferedInputStream, encoding));

            // chapterId starts at 1 because index 0 is taken by the first-line chapter created
            // above.
            int pos = 0;
            int length = 0;
            int chapterId = 1;
            // Matching runs on each 4096-char block joined with the unmatched tail of the previous
            // block, so a heading that crosses a block boundary is still found; pos is the file
            // position of the start of tempText.
            String carry = "";
            while ((length = reader.read(CHAR_BUFFER)) != -1) {
                tempText = carry + new String(CHAR_BUFFER, 0, length);
                Matcher m = CHAPTER_PATTERN.matcher(tempText);
                int lastEnd = 0;
                // lastEnd records where the last match in this block ended, so the carried tail
                // starts after it and no heading is matched twice.
                while (m.find()) {
                    lastEnd = m.end();
                    // 当前匹配的标题
                    String title = m.group();

                    // Each heading found closes the current chapter at the heading's start before
                    // the range check, so a heading beyond totalLength still moves the previous
                    // chapter's end even though it creates no entry.
                    if(title.charAt(0) != '\u7b2c')
                        continue;
                    // 标题在缓冲区的位置加上pos才是它在文件中的位置
                    int offset = pos + m.start();

                    // 上一章的结束位置
                    chapter.setEndOffset(offset);
                    // 位置超出文件总长度时跳过
                    if (offset > totalLength)
                        continue;

                    // 匹配到新的章节, 则生成章节对象
                    boolean created = false;
                    // 匹配到的标题和上一章的标题如果相同, 则复用对象
                    if (!title.equals(chapter.title)) {
                        chapter = new ChapterEntry();
                        created = true;
                    }

                    // 设置章节数据; a reused first chapter keeps its key _0 and index 0, so no two
                    // chapters share a key
                    if (created) {
                        chapter.key = bookInfoMd5 + "_" + chapterId;
                        chapter.index = chapterId;
                    }
                    // The whitespace part of the pattern can span a line break, so a matched
                    // heading may run onto the next line. The title keeps only the text before the
                    // first CRLF pair.
                    if(title.contains("\r\n")){
                        int index = title.indexOf("\r\n");
                        title = title.substring(0, index);
                    }
                    chapter.title = title;
                    // 章节内容起始位置为标题位置加上标题长度
                    if(!TextUtils.isEmpty(title)) {
                        // For example, a 6-char heading starting at file position 4057 gives the
                        // previous chapter the end 4057 and this chapter the offset 4063, the
                        // first char after the heading.
                        offset += title.length();
                    }
                    chapter.offset = offset;

                    // Only a newly created entry advances chapterId, so keys and indexes run
                    // consecutively from _1 with no gaps.
                    if (created) {
                        chapters.addChapter(chapter);
                        // 章节编号自增
                        chapterId++;
                    }
                }
                // A heading is at most 49 chars (1 + 7 + 1 + 10 + 30 in the pattern), so only the
                // last 49 chars after the last match can hold the start of an unmatched heading.
                int keep = Math.max(lastEnd, tempText.length() - 49);
                // For example, a full 4096-char block with no match keeps 4096 - 49 = 4047, so the
                // last 49 chars carry over and pos becomes 4047. A match at m.start() 10 in the
                // next joined text is then at file position 4057. If a match ends at 4080, keep is
                // 4080 and only 16 chars carry.
                carry = tempText.substring(keep);
                pos += keep;
            }

            // 最后一章的结束位置为文件末尾, 索引从0开始,
            // 所以文件结尾的偏移就是总长度-1.
            chapter.setEndOffset(totalLength - 1);

            // The saved catalog lets a later call for a book with more than 100 chapters take the
            // catalog path instead of rescanning.
            Catalog bookInfo = NovelDownloadManager.getInstance().buildBookInfo(bookId, chapters);
            account.NovelUtils.saveCatalogWithLock(bookInfo, bookId);
            try {
                reader.close();
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return chapters;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }

                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
