// Stand-in for the app's servers, which can't be had: one HTTP server on this machine's loopback,
// each part answering under its own path prefix (the book server under /novel/, BookServer; the ad
// platform under /ads/, AdPlatform; the upgrade check under /upgrade/, UpgradeServer).
// Its answers are computed from the data folder stubs/server/data (Library). README: how to start it.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class StandInServer {
    /** The port that the app's settings name (res/values/api_strings.xml). */
    public static final int PORT = 8765;

    private StandInServer() {
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("stand-in server on http://127.0.0.1:" + (args.length > 0 ? args[0] : PORT) + "/");
    }

    /** Starts the server on 127.0.0.1:port with the data folder that ships with it. */
    public static HttpServer start(int port) throws IOException {
        Library library = new Library(new File("stubs/server/data"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/novel/", new BookServer(library));
        server.createContext("/ads/", new AdPlatform());
        server.createContext("/upgrade/", new UpgradeServer(new File("stubs/server/data/upgrade")));
        server.start();
        return server;
    }
}
