// Stand-in for the app's book server (api.ApiClient, api.BookApi), under /novel/ of StandInServer:
// each request that the app sends, answered as {code, message, data} (code 0: done) from the
// Library's books and the figures this server keeps (a book's clicks and shows, as uploadBookStats
// sends them). Sign-in is a plain guest uid; the uploads are recorded in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BookServer implements HttpHandler {
    /** The ranks of each channel; a rank's id is its channel's gender * 100 + its number (1, 2, 3). */
    private static final String[] RANKS = {"点击榜", "人气榜", "完结榜"};
    /** The plates: 1 guessed from the reader's gender (the shelf's recommendation too), 2 by clicks, 3 finished books. */
    private static final String[] PLATES = {"猜你喜欢", "热门推荐", "完本精选"};
    private static final int[] PLATE_STYLES = {3, 1, 4};
    private static final int[] PLATE_SIZES = {10, 4, 3};

    private final Library library;
    private final Gson gson = new Gson();
    private final Map<String, Integer> clicks = new HashMap<>();
    private final Map<String, Integer> shows = new HashMap<>();
    /** What the app uploaded: the guest uids given out, the reading preference by uid, the active reports. */
    final List<String> guests = new ArrayList<>();
    final Map<String, String> preferences = new HashMap<>();
    final List<String> actives = new ArrayList<>();

    BookServer(Library library) {
        this.library = library;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/novel/".length());
            if (path.startsWith("cover/")) {
                Library.Book book = library.find(path.substring("cover/".length()).replace(".png", ""));
                File cover = book == null ? null : library.file("covers/" + book.bookId + ".png");
                if (cover == null || !cover.isFile()) {
                    send(exchange, 404, "text/plain", "no such cover".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/png", Files.readAllBytes(cover.toPath()));
                }
                return;
            }
            Map<String, String> p = params(exchange);
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/novel/";
            Object data = answer(path, p, base);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("code", data == null ? 1 : 0);
            reply.put("message", data == null ? "not found: " + path + " " + p : "ok");
            reply.put("data", data);
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The data of the answer to one request; null when there is nothing to answer with. */
    private Object answer(String path, Map<String, String> p, String base) throws IOException {
        switch (path) {
            case "getBaseConfig":
                return JsonParser.parseString(new String(Files.readAllBytes(library.file("config.json").toPath()), StandardCharsets.UTF_8));
            case "getRecommendBooks": {
                int plateType = integer(p, "plateType", 0);
                int gender = integer(p, "gender", 0);
                // channel 1 or 2 is that gender's; the recommendation channel (0) follows the reader's
                int channel = plateType == 1 || plateType == 2 ? plateType : gender;
                int batch = integer(p, "count", 0);
                List<Object> plates = new ArrayList<>();
                plates.add(plate(2, window(plateBooks(2, channel), batch, PLATE_SIZES[1]), base));
                plates.add(plate(3, window(plateBooks(3, channel), batch, PLATE_SIZES[2]), base));
                plates.add(plate(1, page(plateBooks(1, gender), 0, PLATE_SIZES[0]), base));
                List<Object> top = new ArrayList<>();
                for (int k = 1; k <= RANKS.length; k++) top.add(rank(channel * 100 + k, 0, 8, base));
                Map<String, Object> city = new LinkedHashMap<>();
                city.put("plate", plates);
                city.put("top", top);
                return city;
            }
            case "getPlateBooks": {
                int plate = integer(p, "plate", 0);
                if (plate < 1 || plate > PLATES.length) return null;
                return plate(plate, page(plateBooks(plate, integer(p, "gender", 0)), integer(p, "page", 0), integer(p, "pageSize", 10)), base);
            }
            case "getRankList": {
                int gender = channel(integer(p, "gender", 0));
                List<Object> ranks = new ArrayList<>();
                for (int k = 1; k <= RANKS.length; k++) {
                    Map<String, Object> rank = new LinkedHashMap<>();
                    rank.put("topId", String.valueOf(gender * 100 + k));
                    rank.put("topName", RANKS[k - 1]);
                    ranks.add(rank);
                }
                return ranks;
            }
            case "getRankBooks":
                return rank(integer(p, "rankId", -1), integer(p, "page", 0), integer(p, "pageSize", 10), base);
            case "searchBooks": {
                String keyword = p.getOrDefault("keyword", "").trim();
                List<Library.Book> found = new ArrayList<>();
                for (Library.Book book : preferred(integer(p, "gender", 0))) {
                    if (!keyword.isEmpty() && (book.bookName.contains(keyword) || book.author.contains(keyword))) found.add(book);
                }
                int from = integer(p, "from", 0);
                return infos(found.subList(Math.min(from, found.size()), Math.min(from + integer(p, "offset", 10), found.size())), base);
            }
            case "getCategoryList": {
                Map<String, Map<String, Object>> classes = new LinkedHashMap<>();
                for (Library.Book book : ofGender(channel(integer(p, "gender", 0)))) {
                    if (classes.containsKey(book.parentClassId)) continue;
                    Map<String, Object> category = new LinkedHashMap<>();
                    category.put("classId", book.parentClassId);
                    category.put("className", book.parentClassName);
                    category.put("cover", base + "cover/" + book.bookId + ".png");
                    classes.put(book.parentClassId, category);
                }
                return new ArrayList<>(classes.values());
            }
            case "getCategoryBooks": {
                String state = p.get("state");
                List<Library.Book> found = new ArrayList<>();
                for (Library.Book book : library.books()) {
                    if (book.parentClassId.equals(p.get("classId")) && (state == null || state.equals(book.status))) found.add(book);
                }
                return infos(page(found, integer(p, "page", 0), integer(p, "pageSize", 10)), base);
            }
            case "getChapterList": {
                Library.Book book = library.find(p.get("bookId"));
                if (book == null) return null;
                List<Object> chapters = new ArrayList<>();
                for (Library.Chapter chapter : library.chapters(book)) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("chapterId", chapter.chapterId);
                    bean.put("chapterName", chapter.title);
                    chapters.add(bean);
                }
                return chapters;
            }
            case "getChapterContent": {
                String text = library.text(p.get("bookId"), p.get("chapterId"));
                if (text == null) return null;
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("content", text);
                content.put("words", String.valueOf(text.replaceAll("\\s", "").length()));
                return content;
            }
            case "login": {
                synchronized (guests) {
                    guests.add("guest" + (guests.size() + 1));
                    Map<String, Object> login = new LinkedHashMap<>();
                    login.put("uid", guests.get(guests.size() - 1));
                    return login;
                }
            }
            case "uploadPreference":
                synchronized (preferences) {
                    preferences.put(p.get("uid"), p.get("gender"));
                }
                return new LinkedHashMap<>();
            case "uploadBookStats": {
                List<Map<String, Object>> stats = gson.fromJson(p.get("stats"), new TypeToken<List<Map<String, Object>>>() {}.getType());
                synchronized (clicks) {
                    for (Map<String, Object> stat : stats) {
                        String bookId = String.valueOf(stat.get("bookId"));
                        clicks.merge(bookId, ((Number) stat.getOrDefault("click", 0)).intValue(), Integer::sum);
                        shows.merge(bookId, ((Number) stat.getOrDefault("show", 0)).intValue(), Integer::sum);
                    }
                }
                return new ArrayList<>();
            }
            case "uploadCustomActive":
            case "uploadCustomActiveNextDay":
            case "uploadSystemActive":
                synchronized (actives) {
                    actives.add(path + " imei=" + p.get("imei") + " oaid=" + p.get("oaid"));
                }
                return new LinkedHashMap<>();
            default:
                // getCert among them: the device-id certificates are issued by others, and the
                // stand-in has none to give
                return null;
        }
    }

    /** 1 or 2 as given; any other gender is both (0). */
    private static int channel(int gender) {
        return gender == 1 || gender == 2 ? gender : 0;
    }

    private List<Library.Book> ofGender(int gender) {
        List<Library.Book> books = new ArrayList<>();
        for (Library.Book book : library.books()) {
            if (gender == 0 || book.gender == gender) books.add(book);
        }
        return books;
    }

    /** All books, those of the gender first. */
    private List<Library.Book> preferred(int gender) {
        List<Library.Book> books = new ArrayList<>(library.books());
        books.sort(Comparator.comparing(book -> book.gender == gender ? 0 : 1));
        return books;
    }

    private List<Library.Book> plateBooks(int plate, int gender) {
        if (plate == 1) return preferred(gender);
        List<Library.Book> books = ofGender(channel(gender));
        if (plate == 3) books.removeIf(book -> !"1".equals(book.status));
        return byFigure(books, clicks);
    }

    private Map<String, Object> plate(int plate, List<Library.Book> books, String base) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("plateId", String.valueOf(plate));
        bean.put("plateName", PLATES[plate - 1]);
        bean.put("plateStyle", PLATE_STYLES[plate - 1]);
        bean.put("books", infos(books, base));
        return bean;
    }

    /** A rank's page of books, most clicked (点击榜, 完结榜) or shown (人气榜) first; null for an unknown rank. */
    private Map<String, Object> rank(int rankId, int page, int pageSize, String base) {
        int gender = rankId / 100, k = rankId % 100;
        if (rankId < 0 || gender > 2 || k < 1 || k > RANKS.length) return null;
        List<Library.Book> books = ofGender(gender);
        if (k == 3) books.removeIf(book -> !"1".equals(book.status));
        Map<String, Object> rank = new LinkedHashMap<>();
        rank.put("topId", String.valueOf(rankId));
        rank.put("topName", RANKS[k - 1]);
        rank.put("books", infos(page(byFigure(books, k == 2 ? shows : clicks), page, pageSize), base));
        return rank;
    }

    private List<Library.Book> byFigure(List<Library.Book> books, Map<String, Integer> figure) {
        List<Library.Book> sorted = new ArrayList<>(books);
        synchronized (clicks) {
            sorted.sort(Comparator.comparing(book -> -figure.getOrDefault(book.bookId, 0)));
        }
        return sorted;
    }

    private static List<Library.Book> page(List<Library.Book> books, int page, int pageSize) {
        int from = Math.min(Math.max(0, page) * pageSize, books.size());
        return books.subList(from, Math.min(from + pageSize, books.size()));
    }

    /** The batch'th group of size books, going round the list: each refresh of the city shows the next. */
    private static List<Library.Book> window(List<Library.Book> books, int batch, int size) {
        List<Library.Book> group = new ArrayList<>();
        for (int i = 0; i < Math.min(size, books.size()); i++) {
            group.add(books.get((Math.max(0, batch) * size + i) % books.size()));
        }
        return group;
    }

    /** Books in the form of the app's BookInfoBean. */
    private List<Object> infos(List<Library.Book> books, String base) {
        List<Object> infos = new ArrayList<>();
        for (Library.Book book : books) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("bookId", book.bookId);
            info.put("bookName", book.bookName);
            info.put("author", book.author);
            info.put("parentClassId", book.parentClassId);
            info.put("parentClassName", book.parentClassName);
            info.put("classId", book.classId);
            info.put("className", book.className);
            info.put("status", book.status);
            info.put("words", library.words(book) + "字");
            info.put("bookDesc", book.bookDesc);
            info.put("cover", base + "cover/" + book.bookId + ".png");
            infos.add(info);
        }
        return infos;
    }

    private static int integer(Map<String, String> p, String name, int otherwise) {
        try {
            return Integer.parseInt(p.get(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The query's parameters, and a POST's form fields. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), p);
        if ("POST".equals(exchange.getRequestMethod())) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            parse(body.toString(StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
