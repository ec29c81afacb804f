package config;

/** Made once when the novel scheme handler (NovelBridgeHandler) is loaded; it holds no state. */
public class NovelConfig {
}
