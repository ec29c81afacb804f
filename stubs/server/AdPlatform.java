// Stand-in for the app's ad platform (the ad layer's AdConfigService and LogUploadService), under
// /ads/ of StandInServer, plain: the config request (/ads/spot) is answered for the ad slots that the
// app asks (its own and those that the book server's config.json names), each served by the first ad
// SDK in the request's "sdks" that has a stand-in in stubs/ for the slot's kind; the statistics
// uploads (/ads/log) are taken and kept in memory.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AdPlatform implements HttpHandler {
    /** The app's slots and their kind, the config's "t" (AdConfigData: 1 splash, 2 interstitial, 3 feed, 6 banner, 10 reward). */
    private static final Map<String, Integer> SLOTS = new LinkedHashMap<>();
    /** The ad SDK stand-ins that show a kind, in order of preference: the partner's name and its "t". */
    private static final Map<Integer, String[][]> SHOWN_BY = new LinkedHashMap<>();

    static {
        SLOTS.put("A934", 1);  // the splash
        SLOTS.put("B964", 2);  // the main screen's interstitial
        SLOTS.put("B965", 2);  // the reader's interstitial
        SLOTS.put("E966", 3);  // the book city's list
        SLOTS.put("E967", 3);  // a book city plate (config.json)
        SLOTS.put("E968", 3);  // the shelf's plate (config.json)
        SLOTS.put("E935", 3);  // the reader's in-chapter ad
        SLOTS.put("F936", 6);  // the reader's bottom banner
        SLOTS.put("J955", 10); // the reader's reward videos
        SLOTS.put("J956", 10);
        SLOTS.put("J957", 10);
        SHOWN_BY.put(1, new String[][] {{"TC", "1"}, {"SM", "1"}});
        SHOWN_BY.put(2, new String[][] {{"SM", "7"}});
        SHOWN_BY.put(3, new String[][] {{"TC", "2"}, {"JJ", "1"}});
        SHOWN_BY.put(6, new String[][] {{"TC", "4"}});
        SHOWN_BY.put(10, new String[][] {{"SM", "6"}});
    }

    /** The statistics uploads taken: each one's query and body. */
    final List<String> uploads = new ArrayList<>();
    private final Gson gson = new Gson();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/ads/spot")) {
            byte[] config = gson.toJson(config(BookServer.params(exchange))).getBytes(StandardCharsets.UTF_8);
            BookServer.send(exchange, 200, "application/json", config);
        } else if (path.equals("/ads/log") && "POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (uploads) {
                uploads.add(exchange.getRequestURI().getRawQuery() + " " + body);
            }
            BookServer.send(exchange, 200, "application/json", "{\"code\":0}".getBytes(StandardCharsets.UTF_8));
        } else {
            BookServer.send(exchange, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Each slot with the first stand-in of its kind that the app lists; a slot with none is left out. */
    private Map<String, Object> config(Map<String, String> p) {
        List<String> sdks = Arrays.asList(p.getOrDefault("sdks", "").split(","));
        List<Object> data = new ArrayList<>();
        for (Map.Entry<String, Integer> slot : SLOTS.entrySet()) {
            for (String[] sdk : SHOWN_BY.get(slot.getValue())) {
                if (sdks.contains(sdk[0])) {
                    Map<String, Object> source = new LinkedHashMap<>();
                    source.put("i", sdk[0]);
                    source.put("t", Integer.parseInt(sdk[1]));
                    source.put("ai", p.getOrDefault("aid", ""));
                    source.put("si", slot.getKey() + "-" + sdk[0]);
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("i", slot.getKey());
                    entry.put("t", slot.getValue());
                    entry.put("sourceArr", List.of(source));
                    data.add(entry);
                    break;
                }
            }
        }
        Map<String, Object> conf = new LinkedHashMap<>();
        conf.put("ri", 15 * 60 * 1000); // the app asks again after 15 minutes
        conf.put("li", 15 * 60 * 1000);
        conf.put("lm", 5);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", data);
        answer.put("conf", conf);
        return answer;
    }
}
