package act;

/**
 * A service that the host may hand the SDK in web.bridge.ServiceHolder.serviceStore; the SDK only
 * checks whether one is there (novel.app.NovelEnv).
 */
public interface ActLauncher {
}
