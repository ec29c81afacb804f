// Stand-in for the app's upgrade server (the upgrade SDK's version check, HttpUtils.checkVersion),
// under /upgrade/ of StandInServer: the check (/upgrade/checkVersion) is answered from the version
// record it holds (data/upgrade/version.json): that version, as a full package, when its version
// code is above the one the app sends ("vc"), else none (status 1000). The package file that the
// record names is served under /upgrade/files/, from the offset a resumed download asks (Range).
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

final class UpgradeServer implements HttpHandler {

    /** The version record: code, name, release notes, force mode (1: no "later" button), package file. */
    static final class Version {
        int vc;
        String vn;
        String rn;
        int um;
        String file;
    }

    private final Version version;
    private final byte[] file;
    private final Gson gson = new Gson();

    UpgradeServer(File dir) throws IOException {
        version = gson.fromJson(new String(Files.readAllBytes(new File(dir, "version.json").toPath()), StandardCharsets.UTF_8), Version.class);
        file = Files.readAllBytes(new File(dir, version.file).toPath());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/upgrade/checkVersion")) {
            Map<String, String> p = BookServer.params(exchange);
            BookServer.send(exchange, 200, "application/json", gson.toJson(check(p, exchange.getLocalAddress().getPort())).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/upgrade/files/" + version.file)) {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Only the start of the range counts: bytes=100-199 gets byte 100 to the end, where
            // HTTP sends bytes 100 to 199, and a start past the end gets an empty 206, not HTTP's
            // 416.
            int from = range == null ? 0 : Math.min(file.length, Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1")));
            BookServer.send(exchange, from == 0 ? 200 : 206, "application/vnd.android.package-archive", Arrays.copyOfRange(file, from, file.length));
        } else {
            BookServer.send(exchange, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> check(Map<String, String> p, int port) {
        Map<String, Object> answer = new LinkedHashMap<>();
        int sent;
        try {
            sent = Integer.parseInt(p.get("vc"));
        } catch (NumberFormatException e) {
            sent = 0; // an edit build's version string: any version is newer
        }
        if (version.vc <= sent) {
            answer.put("status", 1000);
            return answer;
        }
        Map<String, Object> full = new LinkedHashMap<>();
        full.put("fm", md5(file));
        full.put("fu", "http://127.0.0.1:" + port + "/upgrade/files/" + version.file);
        full.put("fs", file.length);
        full.put("fid", version.vc);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("vc", version.vc);
        data.put("vn", version.vn);
        data.put("rn", version.rn);
        data.put("um", version.um);
        data.put("full", full);
        answer.put("status", 1001);
        answer.put("data", data);
        return answer;
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
