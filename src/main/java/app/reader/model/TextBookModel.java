/*
 * Builds a text model from a plain text file along one path: readParagraphs decodes and splits the
 * file, continueParse takes the next batch of paragraphs up to a chapter boundary, writeModel
 * writes chunk files and tables, and readCache reads them back. Because of this, a freshly parsed
 * model and a cached one are built by the same code. Between batches the object keeps the
 * paragraph list and the index of the next paragraph. A cancelled batch leaves that index
 * unchanged. Every batch writes to the directory of book.getNovelId(), and its model, chapterIndex
 * and chapterCharacter files overwrite those of an earlier batch under the same id.
 */
package app.reader.model;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import app.book.BookDirectory;
import app.book.PlainTextModel;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

/**
 * Opens a plain text file as a text model: one paragraph per non-empty line, a chapter at each
 * line that reads as a chapter title ("第…章" and the like; a text with none is one chapter titled by
 * its first line). The model is cached under the book's id (Paths.cacheDirectory()/id: the
 * character chunks, the paragraph tables and the chapterIndex/chapterCharacter directory files) and
 * read back from there by new TextBookModel(book, false). A whole book can be parsed in batches of
 * analyzeChapterThreshold chapters (continueParse), each batch a model under the book's current id.
 */
public class TextBookModel {
    /**
     * Counted in chars, so a full chunk file holds 32768 UTF-16LE chars, which is 65536 bytes.
     */
    static final int CHUNK_SIZE = 32768;
    static final String CHUNK_EXTENSION = "ncache";
    /**
     * Must match the whole trimmed line, so "第12章 风起" or "Chapter 7 The Road" count as titles,
     * while a marker followed by more than 40 further chars does not.
     */
    static final Pattern CHAPTER_TITLE = Pattern.compile(
            "^(第[0-9０-９零〇一二三四五六七八九十百千万两]+[章节回卷集部篇]|chapter\\s*\\d+|序章|楔子|尾声|番外).{0,40}$",
            Pattern.CASE_INSENSITIVE);

    public final Book book;
    /** The model is complete: read from the cache, or the whole text parsed. */
    public boolean mInit;
    /** Set by the loader to stop a running parse. */
    public volatile boolean mCancel;
    /**
     * A value of 0 or below means no limit, because continueParse checks the threshold only when
     * it is above 0.
     */
    public int analyzeChapterThreshold;
    public ZLTextModel textModel;
    /** The text's paragraphs, read on the first parse, and the next paragraph to parse. */
    public List<String> paragraphs;
    /**
     * The index into paragraphs where the next continueParse call starts.
     */
    public int position;

    /** parse: parse the book's file now (else the model is read from the cache, if there is one). */
    public TextBookModel(Book book, boolean parse) {
        this.book = book;
        if (parse) {
            try {
                // The threshold is still 0 here because it cannot be set before construction, so
                // this call parses the whole text in one batch.
                continueParse(this);
            } catch (IOException e) {
                // Read failures become unchecked, so a caller of the constructor handles no
                // IOException.
                throw new IllegalStateException("cannot read " + book.File, e);
            }
            // An empty file or one with only blank lines yields no paragraphs and a null model,
            // which is rejected here.
            if (textModel == null) {
                throw new IllegalStateException("no text in " + book.File);
            }
        } else {
            // A missing or unreadable cache gives a null model and mInit false rather than an
            // exception.
            textModel = readCache(book.getNovelId());
            mInit = textModel != null;
        }
    }

    public static TextBookModel create(Book book, boolean parse) {
        return new TextBookModel(book, parse);
    }

    public void setAnalyzeChapterThreshold(int threshold) {
        analyzeChapterThreshold = threshold;
    }

    public ZLTextModel getTextModel() {
        return textModel;
    }

    public String getBookName() {
        String name = book.getDisplayName();
        // Falls back to the file name without its extension: "book.txt" gives "book", while ".txt"
        // keeps its leading dot because dot > 0 fails.
        if ((name == null || name.isEmpty()) && book.File != null) {
            name = new File(book.File.getPath()).getName();
            int dot = name.lastIndexOf('.');
            name = dot > 0 ? name.substring(0, dot) : name;
        }
        return name == null ? "" : name;
    }

    /**
     * Parses the next analyzeChapterThreshold chapters (all when 0) of the book's file into a model
     * cached under the book's current id; mInit is set once the end of the text is reached.
     */
    public static TextBookModel continueParse(TextBookModel model) throws IOException {
        // The whole file is read into memory once, and later batches reuse the list.
        if (model.paragraphs == null) {
            model.paragraphs = readParagraphs(model.book.File.getInputStream());
            model.position = 0;
        }
        List<String> all = model.paragraphs;
        int start = model.position;
        int end = start;
        int chapters = 0;
        List<Integer> chapterStarts = new ArrayList<>();
        while (end < all.size() && !model.mCancel) {
            // The first paragraph of each batch always starts a chapter, matching or not, so a
            // text without titles becomes one chapter headed by its first line.
            boolean title = end == start || CHAPTER_TITLE.matcher(all.get(end)).matches();
            // Stops before a title once the threshold is reached, so that title begins the next
            // batch. With threshold 2 and titles at 0, 5 and 9, this batch takes paragraphs 0..8,
            // and the next call starts at 9.
            if (title && end > start && model.analyzeChapterThreshold > 0 && chapters >= model.analyzeChapterThreshold) {
                break;
            }
            if (title) {
                // Stored relative to start because the batch's model numbers its own paragraphs
                // from 0.
                chapterStarts.add(end - start);
                chapters++;
            }
            end++;
        }
        // On cancel, position, mInit and textModel stay as they were, so a later call after
        // mCancel is cleared redoes the same batch.
        if (model.mCancel) {
            return model;
        }
        model.position = end;
        model.mInit = end >= all.size();
        // end equals start only when no paragraph was left to take; then the model becomes null.
        model.textModel = end > start
                ? writeModel(model.book.getNovelId(), all.subList(start, end), chapterStarts)
                : null;
        return model;
    }

    static List<String> readParagraphs(InputStream input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            // Reads until read returns 0 or less, and the stream is closed even if reading throws.
            for (int n; (n = input.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            input.close();
        }
        byte[] data = bytes.toByteArray();
        String text;
        try {
            // Strict UTF-8: any malformed byte sequence throws, and the whole file is then decoded
            // as GBK instead.
            text = Charset.forName("UTF-8").newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(data)).toString();
        } catch (CharacterCodingException e) {
            text = new String(data, "GBK");
        }
        // Drops a leading byte order mark so it does not join the first paragraph.
        if (text.startsWith("\uFEFF")) {
            text = text.substring(1);
        }
        List<String> paragraphs = new ArrayList<>();
        // Handles CRLF, CR and LF line endings alike.
        for (String line : text.split("\r\n|\r|\n")) {
            // Java's \s covers only ASCII whitespace here, so the ideographic space U+3000 is
            // trimmed explicitly; lines that end up empty are dropped.
            String trimmed = line.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
            if (!trimmed.isEmpty()) {
                paragraphs.add(trimmed);
            }
        }
        return paragraphs;
    }

    static String cacheDirectory(String id) {
        return Paths.getFileName(Paths.cacheDirectory(), id);
    }

    /**
     * Little-endian: 300 (0x12C) is written as the bytes 0x2C, 0x01, 0x00, 0x00.
     */
    static void putInt(ByteArrayOutputStream out, int value) {
        out.write(value & 255);
        out.write(value >> 8 & 255);
        out.write(value >> 16 & 255);
        out.write(value >> 24 & 255);
    }

    /** Writes the paragraphs as text entries in UTF-16LE chunks and returns the model over them. */
    static PlainTextModel writeModel(String id, List<String> paragraphs, List<Integer> chapterStarts) throws IOException {
        String dirName = cacheDirectory(id);
        File dir = new File(dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dirName);
        }
        ByteArrayOutputStream indices = new ByteArrayOutputStream();
        ByteArrayOutputStream offsets = new ByteArrayOutputStream();
        ByteArrayOutputStream lengths = new ByteArrayOutputStream();
        ByteArrayOutputStream sizes = new ByteArrayOutputStream();
        ByteArrayOutputStream kinds = new ByteArrayOutputStream();
        StringBuilder chunk = new StringBuilder();
        int blocks = 0;
        int textSize = 0;
        for (String paragraph : paragraphs) {
            // Flushes unless there is room for a 3-char entry header plus at least one char, so
            // the index and offset recorded next point where the paragraph's first entry lands.
            if (chunk.length() + 4 > CHUNK_SIZE) {
                writeChunk(dirName, blocks++, chunk);
            }
            putInt(indices, blocks);
            putInt(offsets, chunk.length());
            int entries = 0;
            for (int from = 0; from < paragraph.length(); ) {
                // When no text fits after a header, the chunk is flushed and the loop retries the
                // same position in an empty chunk.
                int room = CHUNK_SIZE - chunk.length() - 3;
                if (room <= 0) {
                    writeChunk(dirName, blocks++, chunk);
                    continue;
                }
                int len = Math.min(room, paragraph.length() - from);
                // Each entry is a marker char 1 and the length split into its low and high 16
                // bits; since len is at most 32765, the high half is 0 here.
                chunk.append((char) 1).append((char) (len & 0xFFFF)).append((char) (len >>> 16));
                chunk.append(paragraph, from, from + len);
                from += len;
                entries++;
            }
            // The sizes table holds a running total, so paragraphs of 5 and 3 chars record 5 and
            // then 8.
            textSize += paragraph.length();
            // More than one entry means the paragraph runs across chunk files.
            putInt(lengths, entries);
            putInt(sizes, textSize);
            kinds.write(0);
        }
        // The last chunk is always written, so blocks counts every chunk file, numbered 0 to
        // blocks - 1.
        writeChunk(dirName, blocks++, chunk);

        ByteArrayOutputStream chapterParagraphs = new ByteArrayOutputStream();
        ByteArrayOutputStream titleOffsets = new ByteArrayOutputStream();
        StringBuilder titles = new StringBuilder();
        // Titles are joined with no separator, so each title runs from its offset to the next
        // title's offset, or to the end for the last one.
        for (int start : chapterStarts) {
            putInt(chapterParagraphs, start);
            putInt(titleOffsets, titles.length());
            titles.append(paragraphs.get(start));
        }

        // Layout: the paragraph count, the chunk count, then the five tables each prefixed by its
        // byte length, in the order readCache reads them.
        DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, "model")));
        try {
            out.writeInt(paragraphs.size());
            out.writeInt(blocks);
            for (ByteArrayOutputStream table : new ByteArrayOutputStream[]{indices, offsets, lengths, sizes, kinds}) {
                out.writeInt(table.size());
                table.writeTo(out);
            }
        } finally {
            out.close();
        }
        out = new DataOutputStream(new FileOutputStream(new File(dir, "chapterIndex")));
        try {
            for (ByteArrayOutputStream table : new ByteArrayOutputStream[]{chapterParagraphs, titleOffsets}) {
                out.writeInt(table.size());
                table.writeTo(out);
            }
        } finally {
            out.close();
        }
        // The titles are written as UTF-16LE so that their offsets, counted in chars, still hold
        // when readCache decodes them with the same charset.
        Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, "chapterCharacter")), "UTF-16LE");
        try {
            writer.write(titles.toString());
        } finally {
            writer.close();
        }
        // The model is returned by reading the files back, so it is the same model a later cache
        // read would give.
        return readCache(id);
    }

    static void writeChunk(String dirName, int index, StringBuilder chunk) throws IOException {
        // Files are named by index in the book's directory, for example 0.ncache and 1.ncache.
        Writer writer = new OutputStreamWriter(new FileOutputStream(dirName + "/" + index + "." + CHUNK_EXTENSION), "UTF-16LE");
        try {
            writer.write(chunk.toString());
        } finally {
            writer.close();
        }
        // Emptied here so the caller's builder starts the next chunk from offset 0.
        chunk.setLength(0);
    }

    static byte[] readTable(DataInputStream in) throws IOException {
        // The length prefix is read with readInt, the big-endian form that writeInt wrote.
        byte[] table = new byte[in.readInt()];
        in.readFully(table);
        return table;
    }

    /** The model cached under the id, or null when there is none (or it is unreadable). */
    static PlainTextModel readCache(String id) {
        if (id == null) {
            return null;
        }
        String dirName = cacheDirectory(id);
        File modelFile = new File(dirName, "model");
        File indexFile = new File(dirName, "chapterIndex");
        File titleFile = new File(dirName, "chapterCharacter");
        // If any one of the three files is missing, the cache counts as absent.
        if (!modelFile.exists() || !indexFile.exists() || !titleFile.exists()) {
            return null;
        }
        try {
            PlainTextModel model;
            DataInputStream in = new DataInputStream(new FileInputStream(modelFile));
            try {
                int paragraphs = in.readInt();
                int blocks = in.readInt();
                // Java evaluates arguments left to right, so the five readTable calls consume the
                // tables in the order writeModel wrote them.
                model = new PlainTextModel(id, "zh", paragraphs, 0L, readTable(in), readTable(in), readTable(in),
                        readTable(in), readTable(in), dirName, CHUNK_EXTENSION, blocks, new HashMap<>());
            } finally {
                in.close();
            }
            byte[] chapterParagraphs;
            byte[] titleOffsets;
            in = new DataInputStream(new FileInputStream(indexFile));
            try {
                chapterParagraphs = readTable(in);
                titleOffsets = readTable(in);
            } finally {
                in.close();
            }
            byte[] titleBytes = new byte[(int) titleFile.length()];
            in = new DataInputStream(new FileInputStream(titleFile));
            try {
                in.readFully(titleBytes);
            } finally {
                in.close();
            }
            // The whole title file is decoded, and titles.length, in chars, is the extent that the
            // title offsets index into.
            char[] titles = new String(titleBytes, "UTF-16LE").toCharArray();
            model.bookDirectory = new BookDirectory(id, "", chapterParagraphs, titleOffsets, titles, titles.length);
            return model;
        } catch (IOException e) {
            return null;
        }
    }
}
