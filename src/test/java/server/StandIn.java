package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;

/**
 * The stand-in server (stubs/server) for tests: started once, on the port that the app's settings
 * name, and left running for the tests after. Tests that go through it call start() first.
 */
public final class StandIn {
    private static HttpServer server;

    private StandIn() {
    }

    /** Starts the stand-in unless it runs already (started here before, or by the README's command). */
    public static synchronized void start() {
        // Started here before: nothing to do.
        if (server != null) return;
        try {
            server = StandInServer.start(StandInServer.PORT);
        } catch (BindException e) {
            // the port is taken: the stand-in runs already
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The device offline: stops the stand-in started here; the next start() starts it again. */
    public static synchronized void stop() {
        // stop(0) stops without waiting for exchanges under way.
        if (server != null) server.stop(0);
        server = null;
    }
}
