// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public class TTDislikeDialogAbstract extends android.app.Dialog {
    public TTDislikeDialogAbstract(android.content.Context p0) { super(p0); }
    public TTDislikeDialogAbstract(android.content.Context p0, int p1) { super(p0, p1); }
    public int getLayoutId() { return 0; }
    public android.view.ViewGroup.LayoutParams getLayoutParams() { return null; }
    public int[] getTTDislikeListViewIds() { return null; }
    public void onCreate(android.os.Bundle p0) {  }
    public void startPersonalizePromptActivity() {  }
}
