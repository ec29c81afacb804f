// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public class TTDislikeDialogAbstract extends android.app.Dialog {
    public TTDislikeDialogAbstract(android.content.Context context) { super(context); }
    public TTDislikeDialogAbstract(android.content.Context context, int theme) { super(context, theme); }
    public int getLayoutId() { return 0; }
    public android.view.ViewGroup.LayoutParams getLayoutParams() { return null; }
    public int[] getTTDislikeListViewIds() { return null; }
    public void onCreate(android.os.Bundle savedInstanceState) {  }
    public void startPersonalizePromptActivity() {  }
}
