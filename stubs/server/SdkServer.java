// Stand-in for the reading SDK's server, under /sdk/ of StandInServer: the SDK posts data=<json> to
// <its server setting>/searchbox?action=novel&type=<type> (novel.util.BaseTask), and each answer is
// {"errno":0,"data":{"novel":{"<type>":{"dataset":[...]}}}} (errno 1: nothing to answer with),
// computed from the Library's books and what this server keeps for this device: its shelf, the
// books' comments and its user name. A catalog ("chapter") goes out gzipped, as the SDK reads it.
// A book's chapters after its second (or its books.json freeChapters) are paid; billing stand-in:
// the device has no beans, so every buy answers unpaid. Ads: one plain ad, also the book's page ad
// (commonad) with its 看视频免广告 reward, after each free chapter (freq). The SDK's web pages (its FE
// host) are not served.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

final class SdkServer implements HttpHandler {
    /** How many chapters of a book are free; the ones after them are paid. */
    private static final int FREE_CHAPTERS = 2;
    /** The chapter ad: an ad page after every how many chapters. */
    private static final int AD_FREQ = 1;

    private final Library library;
    private final Gson gson = new Gson();
    /** This device's shelf: a book's record by its gid, as the SDK's cloud sync or shelf sync last sent it. */
    private final Map<String, JsonObject> shelf = new LinkedHashMap<>();
    /** The books' comments by gid, oldest first. */
    private final Map<String, List<Map<String, Object>>> comments = new HashMap<>();
    private int lastCommentId;
    private String userName = "";

    SdkServer(Library library) {
        this.library = library;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = BookServer.params(exchange);
        String type = String.valueOf(p.get("type"));
        if (!exchange.getRequestURI().getPath().equals("/sdk/searchbox") || !"novel".equals(p.get("action"))) {
            BookServer.send(exchange, 404, "text/plain", "not served: the SDK's pages".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject d = p.containsKey("data") && !p.get("data").isEmpty()
                ? JsonParser.parseString(p.get("data")).getAsJsonObject() : new JsonObject();
        Map<String, Object> novel = new LinkedHashMap<>();
        Object node;
        synchronized (this) {
            node = answer(type, d, novel, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/sdk/");
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errno", node == null ? 1 : 0);
        reply.put("timestamp", System.currentTimeMillis() / 1000);
        if (node != null) {
            novel.put(type, node);
            reply.put("data", Collections.singletonMap("novel", novel));
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        BookServer.send(exchange, 200, "application/json; charset=utf-8", type.equals("chapter") ? gzip(body) : body);
    }

    /** The node under data.novel.<type>; more nodes may go into novel. Null when there is nothing to answer with. */
    private Object answer(String type, JsonObject d, Map<String, Object> novel, String base) {
        Library.Book book = library.find(string(d, "gid"));
        switch (type) {
            case "chapter":
            case "offline":
                return book == null ? null : dataset(catalog(book));
            case "content": {
                int n = chapterNumber(book, string(d, "cid"));
                if (n < 1) return null;
                Library.Chapter chapter = library.chapters(book).get(n - 1);
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("title", chapter.title);
                content.put("ctsrc", book.bookId);
                if (n <= free(book)) {
                    content.put("content", chapter.text);
                    content.put("status_code", 100);
                    content.put("freq", AD_FREQ);
                } else {
                    // unpaid: no text, and what buying it takes (the pay panel's buy_info)
                    Map<String, Object> buyInfo = new LinkedHashMap<>();
                    buyInfo.put("buy_type", "chapter");
                    buyInfo.put("price_tip", "本章 ");
                    buyInfo.put("total_price", buyDetail(book, Collections.singletonList(n)).get("price").getAsInt());
                    buyInfo.put("balance_status", 0);
                    content.put("status_code", 101);
                    content.put("buy_info", buyInfo);
                }
                if ("1".equals(string(d, "dir"))) novel.put("chapter", dataset(catalog(book)));
                return dataset(content);
            }
            case "comment":
                return comment(book, d);
            case "shelfget": {
                List<Object> books = new ArrayList<>();
                for (JsonObject record : shelf.values()) books.add(shelfBook(record, base));
                Map<String, Object> node = dataset(books);
                node.put("totalCount", String.valueOf(books.size()));
                node.put("synctime", String.valueOf(System.currentTimeMillis() / 1000));
                return node;
            }
            case "shelfcloudsync": {
                JsonArray infos = d.has("infos") ? d.getAsJsonArray("infos") : new JsonArray();
                for (JsonElement info : infos) {
                    JsonObject record = info.getAsJsonObject();
                    if ("del".equals(string(record, "operate_status"))) {
                        shelf.remove(string(record, "gid"));
                    } else {
                        shelf.put(string(record, "gid"), record);
                    }
                }
                return dataset(Collections.emptyList());
            }
            case "syncshelf": {
                // a signed-out device's whole shelf: each book with its type (2: taken off) and the
                // chapter it was read to; kept as this device's shelf, which is answered in full
                if (d.has("delall")) shelf.clear();
                JsonObject sent = d.has("progress") ? d.getAsJsonObject("progress") : new JsonObject();
                for (String gid : sent.keySet()) {
                    JsonArray typeAndChapter = sent.getAsJsonArray(gid);
                    if (typeAndChapter.get(0).getAsInt() == 2) {
                        shelf.remove(gid);
                    } else {
                        JsonObject record = shelf.computeIfAbsent(gid, k -> new JsonObject());
                        record.addProperty("gid", gid);
                        record.addProperty("last_read_chapter_index", typeAndChapter.get(1).getAsString());
                    }
                }
                List<Object> books = new ArrayList<>();
                for (String gid : shelf.keySet()) books.add(syncedBook(gid, base));
                return dataset(books);
            }
            case "redirect": {
                if (book == null) return null;
                Map<String, Object> redirect = new LinkedHashMap<>();
                redirect.put("type", "detail");
                redirect.put("gid", book.bookId);
                return dataset(redirect);
            }
            case "username": {
                String name = string(d, "uname").trim();
                if (!name.isEmpty()) userName = name;
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("name", userName);
                user.put("errcode", name.isEmpty() ? 1 : 0);
                return dataset(user);
            }
            case "buy": {
                if (book == null) return null;
                List<Integer> chapters = new ArrayList<>();
                for (String cid : string(d, "cid").split("\\|")) {
                    int n = cid.equals(book.bookId) ? 0 : chapterNumber(book, book.bookId + "|" + cid);
                    if (n > 0) chapters.add(n);
                }
                JsonObject detail = buyDetail(book, chapters);
                int price = detail.get("price").getAsInt();
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("status", "0");   // not bought
                data.put("gid", book.bookId);
                data.put("cid", string(d, "cid"));
                data.put("chapter_detail", detail.toString());
                data.put("bean_balance", 0);   // the device's beans: none
                data.put("charge_beans", 0);
                data.put("need_pay_text", price > 0 ? "需支付" + price + "书豆" : "");
                data.put("remain_chapter_count", chapters.size());
                data.put("max_pay_chapter_count", library.chapters(book).size() - free(book));
                return Collections.singletonMap("data", data);
            }
            case "rewardad":
            case "eva":
                return dataset(Collections.singletonMap("ad_info", Collections.singletonList(
                        Collections.singletonMap("info", gson.toJson(plainAd(base))))));
            case "evareward":
                return dataset(Collections.emptyList());
            case "commonad": {
                // the book's page ad (ad_type_new 2: an ad feed) and the reward its line offers: 15 minutes without ads
                Map<String, Object> reward = new LinkedHashMap<>();
                reward.put("type", "time");
                reward.put("value", "900");
                reward.put("url", "看视频免广告");
                Map<String, Object> slot = new LinkedHashMap<>();
                slot.put("adInfo", Collections.singletonList(plainAd(base)));
                slot.put("reward_info", reward);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("ad_type_new", 2);
                answer.put("afd", Collections.singletonMap("ad", Collections.singletonList(slot)));
                return dataset(answer);
            }
            default:
                return null;
        }
    }

    /** A book's catalogue as the SDK's Catalog reads it: each chapter's source, title, cid (gid|number) and whether it is free. */
    private Map<String, Object> catalog(Library.Book book) {
        List<Object> items = new ArrayList<>();
        List<Library.Chapter> chapters = library.chapters(book);
        for (int i = 0; i < chapters.size(); i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("ctsrc", book.bookId);
            item.put("title", chapters.get(i).title);
            item.put("cid", book.bookId + "|" + (i + 1));
            item.put("free", i < free(book) ? "1" : "0");
            items.add(item);
        }
        Map<String, Object> catalog = new LinkedHashMap<>();
        catalog.put("items", items);
        catalog.put("cpsrc", book.bookId);
        catalog.put("free", chapters.size() <= free(book) ? "1" : "0");
        catalog.put("isUpdateAll", 1);
        return catalog;
    }

    /** How many of the book's first chapters are free. */
    private static int free(Library.Book book) {
        return book.freeChapters != null ? book.freeChapters : FREE_CHAPTERS;
    }

    /** The number (from 1) of the book's chapter with this cid (gid|number); 0 when it has none. */
    private int chapterNumber(Library.Book book, String cid) {
        if (book == null || !cid.startsWith(book.bookId + "|")) return 0;
        try {
            int n = Integer.parseInt(cid.substring(book.bookId.length() + 1));
            return n >= 1 && n <= library.chapters(book).size() ? n : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** What buying these chapters takes, unpaid: a paid chapter costs a bean for each ten of its characters. */
    private JsonObject buyDetail(Library.Book book, List<Integer> chapters) {
        JsonArray rows = new JsonArray();
        int price = 0;
        for (int n : chapters) {
            Library.Chapter chapter = library.chapters(book).get(n - 1);
            int cost = n <= free(book) ? 0 : (chapter.text.length() + 9) / 10;
            price += cost;
            JsonObject row = new JsonObject();
            row.addProperty("chapter", chapter.title);
            row.addProperty("status", cost > 0 ? 1 : 0);
            row.addProperty("need_pay_charge_beans", cost);
            row.addProperty("chapter_info", 1);
            row.addProperty("affordable", cost > 0 ? 0 : 1);
            row.addProperty("short_of_beans", cost);
            rows.add(row);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("status", price > 0 ? 1 : 0);
        detail.addProperty("price", price);
        detail.addProperty("bean_count", 0);
        detail.addProperty("need_pay_charge_beans", price);
        detail.addProperty("chapter_info", chapters.size());
        detail.addProperty("affordable", price > 0 ? 0 : 1);
        detail.addProperty("short_of_beans", price);
        detail.add("detail", rows);
        return detail;
    }

    /** subType 0: a page of a book's comments, newest first; 1: a new comment, stored; 4: a comment's like. */
    private Object comment(Library.Book book, JsonObject d) {
        if (book == null) return null;
        List<Map<String, Object>> list = comments.computeIfAbsent(book.bookId, k -> new ArrayList<>());
        switch (string(d, "subType")) {
            case "1": {
                String content = string(d, "content").trim();
                if (content.isEmpty()) return null;
                Map<String, Object> comment = new LinkedHashMap<>();
                comment.put("uname", string(d, "uname").isEmpty() ? userName : string(d, "uname"));
                comment.put("content", content);
                comment.put("up_count", 0);
                comment.put("commentid", String.valueOf(++lastCommentId));
                comment.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
                list.add(comment);
                return dataset(Collections.singletonMap("commentid", comment.get("commentid")));
            }
            case "4":
                for (Map<String, Object> comment : list) {
                    if (comment.get("commentid").equals(string(d, "commentid"))) {
                        comment.put("up_count", (Integer) comment.get("up_count") + 1);
                    }
                }
                return dataset(Collections.emptyList());
            default: {
                int count = integer(d, "count", 20);
                int page = integer(d, "pagenum", 1);
                List<Map<String, Object>> newest = new ArrayList<>(list);
                Collections.reverse(newest);
                int from = Math.min(Math.max(page - 1, 0) * count, newest.size());
                Map<String, Object> node = new LinkedHashMap<>();
                node.put("totalnum", list.size());
                node.put("rec", newest.subList(from, Math.min(from + count, newest.size())));
                return dataset(node);
            }
        }
    }

    /** A shelf record in the form the SDK's shelf request reads, with the book's own fields from the Library. */
    private Map<String, Object> shelfBook(JsonObject record, String base) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String key : record.keySet()) {
            if (!record.get(key).isJsonNull()) item.put(key, record.get(key).getAsString());
        }
        Library.Book book = library.find(string(record, "gid"));
        if (book != null) {
            item.put("author", book.author);
            putBook(item, book, base, "bookname", "book_new_chapter_name", "cover_url");
        }
        return item;
    }

    /** A book of the shelf as the SDK's shelf sync reads it (NovelUtils.parseBookInfoWithCache), from the Library. */
    private Map<String, Object> syncedBook(String gid, String base) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("gid", gid);
        Library.Book book = library.find(gid);
        if (book != null) putBook(item, book, base, "name", "lastchaptitle", "coverImage");
        return item;
    }

    /** The book's name, state, chapters and cover, under the names that the answer's reader in the SDK gives the three that differ. */
    private void putBook(Map<String, Object> item, Library.Book book, String base, String nameKey, String lastTitleKey, String coverKey) {
        List<Library.Chapter> chapters = library.chapters(book);
        item.put(nameKey, book.bookName);
        item.put("status", book.status);
        item.put("chapter_count", String.valueOf(chapters.size()));
        item.put("last_chapter_index", String.valueOf(chapters.size()));
        item.put(lastTitleKey, chapters.get(chapters.size() - 1).title);
        item.put(coverKey, base.replace("/sdk/", "/novel/") + "cover/" + book.bookId + ".png");
    }

    /** The one plain ad: a title and words, a short video and its landing page, both on this server. */
    private static Map<String, Object> plainAd(String base) {
        Map<String, Object> common = new LinkedHashMap<>();
        common.put("title", "书城好书");
        common.put("desc", "看完视频，免费读下一章");
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("url", base + "ad/video.mp4");
        video.put("duration", "15");
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("duration", 15);
        extra.put("source", "standin");
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("ad_common", common);
        content.put("video", video);
        content.put("video_extra", extra);
        Map<String, Object> material = new LinkedHashMap<>();
        material.put("lp_real_url", base + "ad/page");
        material.put("content", content);
        material.put("title", common.get("title"));   // as the page ad's feed reads it
        material.put("videoInfo", Collections.singletonMap("videoUrl", video.get("url")));
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("id", "standin-1");
        ad.put("extra", Collections.emptyList());
        ad.put("material", Collections.singletonList(Collections.singletonMap("info", Collections.singletonList(material))));
        return ad;
    }

    private static Map<String, Object> dataset(Object items) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("dataset", items instanceof List ? items : Collections.singletonList(items));
        return node;
    }

    private static String string(JsonObject d, String name) {
        return d.has(name) && !d.get(name).isJsonNull() ? d.get(name).getAsString() : "";
    }

    private static int integer(JsonObject d, String name, int otherwise) {
        try {
            return Integer.parseInt(string(d, name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The body gzipped, without a Content-Encoding: the SDK gunzips a catalogue itself (NovelTaskCallback). */
    private static byte[] gzip(byte[] body) throws IOException {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
            out.write(body);
        }
        return zipped.toByteArray();
    }
}
