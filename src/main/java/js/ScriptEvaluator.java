package js;

/**
 * Runs a script in a page (the detail page's web view, for DetailJsBridge).
 */
public interface ScriptEvaluator {
    void evaluateScript(String script);
}
