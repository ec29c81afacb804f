package tasks;

/** Made once when the novel page bridge (NovelJavaScriptInterface) is loaded; it holds no state. */
public class NovelBootstrap {
}
