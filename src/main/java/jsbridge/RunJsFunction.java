/*
 * Runnable that builds a javascript: URL calling the named function with the given argument text
 * and passes it to the host to evaluate.
 */
package jsbridge;

import text.StringUtils;

public class RunJsFunction implements Runnable {
    public final BaseJavaScriptInterface host;
    public final String function;
    public final String args;

    public RunJsFunction(BaseJavaScriptInterface host, String function, String args) {
        this.host = host;
        this.function = function;
        this.args = args;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The builder starts with javascript:, the function name and an opening parenthesis; wrap
        // joins it with args and the closing text.
        String js = StringUtils.wrap(StringUtils.newBuilder("javascript:").append(this.function).append("("), this.args, ");");
        this.host.evaluateJs(js);
    }
}
