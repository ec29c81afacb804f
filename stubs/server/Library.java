// The stand-in server's books (see StandInServer): read from its data folder, books.json for the
// books and books/<bookId>.txt for their chapters, each chapter starting at a line "# <title>".
package server;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Library {

    /** One book as books.json gives it; gender 1 male, 2 female; status "0" being written, "1" finished. */
    public static final class Book {
        public String bookId;
        public String bookName;
        public String author;
        public int gender;
        public String parentClassId;
        public String parentClassName;
        public String classId;
        public String className;
        public String status;
        public String bookDesc;
        /** How many first chapters the SDK's server gives free; unset: its default. */
        public Integer freeChapters;
        transient List<Chapter> chapters;
    }

    public static final class Chapter {
        public final String chapterId;
        public final String title;
        public final String text;

        Chapter(String chapterId, String title, String text) {
            this.chapterId = chapterId;
            this.title = title;
            this.text = text;
        }
    }

    private final File dir;
    private final List<Book> books;

    public Library(File dir) throws IOException {
        this.dir = dir;
        books = Arrays.asList(new Gson().fromJson(read(new File(dir, "books.json")), Book[].class));
        for (Book book : books) {
            book.chapters = parseChapters(book.bookId, read(new File(dir, "books/" + book.bookId + ".txt")));
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static List<Chapter> parseChapters(String bookId, String file) {
        List<Chapter> chapters = new ArrayList<>();
        for (String part : ("\n" + file).split("\n# ")) {
            if (part.trim().isEmpty()) continue;
            int end = part.indexOf('\n');
            String title = end < 0 ? part.trim() : part.substring(0, end).trim();
            String text = end < 0 ? "" : part.substring(end + 1).trim();
            chapters.add(new Chapter(bookId + "-" + (chapters.size() + 1), title, text));
        }
        return chapters;
    }

    /** All books, in the order of books.json. */
    public List<Book> books() {
        return Collections.unmodifiableList(books);
    }

    /** The book with this id; null when there is none. */
    public Book find(String bookId) {
        for (Book book : books) {
            if (book.bookId.equals(bookId)) return book;
        }
        return null;
    }

    /** A book's chapters, in reading order. */
    public List<Chapter> chapters(Book book) {
        return Collections.unmodifiableList(book.chapters);
    }

    /** The text of one chapter of a book; null when the book has no such chapter. */
    public String text(String bookId, String chapterId) {
        Book book = find(bookId);
        if (book == null) return null;
        for (Chapter chapter : book.chapters) {
            if (chapter.chapterId.equals(chapterId)) return chapter.text;
        }
        return null;
    }

    /** The words of a book: the characters of its chapters' texts. */
    public int words(Book book) {
        int words = 0;
        for (Chapter chapter : book.chapters) words += chapter.text.replaceAll("\\s", "").length();
        return words;
    }

    /** A file of the data folder (covers/<bookId>.png: a book's cover; config.json: the app's config). */
    public File file(String name) {
        return new File(dir, name);
    }
}
