/*
 * Presenter that connects a novel container page to its toolbar and action bar. loadTools parses a
 * {"toolids":[...]} JSON string into the tools list. It then routes entries whose icon type is 7
 * to ToolVisibilityTask and type 10 to ToolContentUpdater, and toJson writes the list back out in
 * the same shape. initActionBar decides whether the toolbar is enabled, using toolId and
 * visibleFlag, before notifying the controller. attachState and transform store objects that
 * getState and getData hand back. release drops host and controller, after which getIntent,
 * getActivity and getContext return null.
 */
package toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import host.AppHost;

import novel.toolbar.ToolbarDelegate;
import novel.toolbar.ToolbarUtils;

import com.baidu.searchbox.ui.BdActionBar;

import app.novel.browser.NovelContainerPresenter;
import container.PageState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import regex.IdPatterns;

import tooldata.ApiResponse;
import tooldata.ToolItemData;

import novel.util.NovelActivityUtils;

import vendor.vendor.novel.toolbar.ToolbarView;

public class ToolBarPresenter implements ToolbarDelegate {

    /**
     * The empty default sends initActionBar down the visibleFlag path.
     */
    public String toolId = "";
    /**
     * Defaults to "0", so the toolbar stays disabled unless this is set to "1" or toolId supplies
     * a numeric style.
     */
    public String visibleFlag = "0";
    /**
     * Holds the entries parsed by the most recent non-empty loadTools call; toJson reads the same
     * list.
     */
    public ArrayList<ApiResponse> tools = new ArrayList<>();
    /**
     * May be null, and release() sets it to null; every use is guarded.
     */
    public PageState controller;
    /**
     * The Intent, the Activity and closing the screen are all reached through host.host.
     */
    public NovelContainerPresenter host;
    public Object primaryExtra;
    public Object secondaryExtra;

    public ToolBarPresenter(NovelContainerPresenter presenter, PageState controller) {
        this.host = presenter;
        this.controller = controller;
    }

    public View findView(View root) {
        return AppHost.createContentView(this, root);
    }

    public void onVisible(boolean visible) {
        // AppHost is informed before the toolbar state is refreshed.
        AppHost.onVisibilityChanged(this);
        ToolbarUtils.getToolbar(this).updateState();
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Only the menu key is handled, by the action bar. Every other key returns false so it can
        // be handled elsewhere.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return AppHost.getActionBar(this).handleMenuKey();
        }
        return false;
    }

    public void loadTools(String jsonData) {
        // Null or empty input returns before the clear, so the previous tools are kept.
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }
        if (this.tools != null) {
            this.tools.clear();
        }
        try {
            // A parse error, or an element that is not an object, throws into the catch below.
            // Entries added before the failure stay in tools, and the dispatch loop still runs
            // over them.
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONArray toolids = jsonObject.optJSONArray("toolids");
            if (toolids != null && toolids.length() > 0) {
                for (int i = 0; i < toolids.length(); i++) {
                    JSONObject toolid = toolids.getJSONObject(i);
                    if (toolid != null) {
                        // For input {"toolids":[{...},{...}]}, tools ends with two ApiResponse
                        // entries, in array order.
                        tools.add(ApiResponse.fromJson(toolid));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dispatch needs a toolbar view. Without one, the tools are parsed and stored but no UI
        // task is run.
        if (tools != null && !tools.isEmpty() && ToolbarUtils.getToolbar(this) != null) {
            for (int index = 0; index < tools.size(); index++) {
                ApiResponse toolItem = tools.get(index);
                if (toolItem != null && toolItem.data != null) {
                    // This local holds the entry's id and shadows the presenter's toolId field.
                    String toolId = toolItem.id;
                    // unknown tool ids map to -1 and are skipped
                    int typeId = -1;
                    // Ids missing from ToolbarUtils.iconIds keep typeId at -1 and fall through to
                    // the default case.
                    if (ToolbarUtils.iconIds.get(toolId) != null) {
                        typeId = ToolbarUtils.iconIds.get(toolId);
                    }
                    switch (typeId) {
                        case 7:
                            String num = toolItem.data.num;
                            // Type 7 passes data.num as the badge text to ToolVisibilityTask,
                            // which AppHost runs on the UI thread.
                            AppHost.runOnUiThread(new ToolVisibilityTask(this, num, toolItem));
                            break;
                        case 10:
                            // Type 10 is queued on the toolbar view itself with post.
                            ToolbarUtils.getToolbar(this).post(new ToolContentUpdater(this, toolItem));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    public View getCustomView() {
        return null;
    }

    public void refresh() {
        ToolbarUtils.refreshNewTipIcon(this);
    }

    public String toJson() {
        // Produces the same {"toolids":[...]} shape that loadTools reads. An empty or null tools
        // list gives {"toolids":[]}.
        JSONArray toolArray = new JSONArray();
        ArrayList<ApiResponse> tools = this.tools;
        if (tools != null) {
            Iterator<ApiResponse> it = tools.iterator();
            while (it.hasNext()) {
                ApiResponse tool = it.next();
                JSONObject toolJson = null;
                // A null entry skips the object build, so put receives null for that position.
                if (tool != null) {
                    toolJson = new JSONObject();
                    try {
                        // org.json's put removes the key when the value is null, so null fields do
                        // not appear in the output.
                        toolJson.put("id", tool.id);
                        toolJson.put("visible", tool.visible);
                        toolJson.put("enable", tool.enable);
                        toolJson.put("eventName", tool.eventName);
                        toolJson.put("animate", tool.animate);
                        JSONObject dataJson = new JSONObject();
                        ToolItemData data = tool.data;
                        // A tool without data still gets an empty "data" object.
                        if (data != null) {
                            dataJson.put("num", data.num);
                            dataJson.put("topic_id", tool.data.topicId);
                            dataJson.put("parent_id", tool.data.parentId);
                            dataJson.put("content", tool.data.content);
                            dataJson.put("content_color", tool.data.contentColor);
                            dataJson.put("image_url", tool.data.imageUrl);
                            dataJson.put("comment_conf", tool.data.commentConf);
                            dataJson.put("source", tool.data.source);
                        }
                        toolJson.put("data", dataJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                toolArray.put(toolJson);
            }
        }
        JSONObject result = new JSONObject();
        try {
            result.put("toolids", toolArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    public void onDetach() {
    }

    /**
     * Starts with the toolbar disabled and then decides from toolId: a numeric style enables
     * it when bit 1 is set, otherwise visibleFlag must equal "1".
     */
    public void initActionBar() {
        // The toolbar starts disabled. A numeric toolId that fails to parse therefore leaves it
        // disabled, and the style is not applied.
        AppHost.setToolbarEnabled(this, false);
        AppHost.getActionBar(this).setTitle(null);
        AppHost.getActionBar(this).setRightMenuVisibility(View.VISIBLE);
        AppHost.getActionBar(this).setRightMenuClickListner(new MenuClickListener(this));

        if (!TextUtils.isEmpty(this.toolId)) {
            String style = this.toolId;
            if (Pattern.matches(IdPatterns.NUMERIC, style)) {
                try {
                    // A string that IdPatterns.NUMERIC accepts but that exceeds the int range
                    // makes parseInt throw. That exception is caught below.
                    int parseInt = Integer.parseInt(this.toolId);
                    AppHost.setToolbarEnabled(this, NovelActivityUtils.isBitSet(parseInt, 1));
                    AppHost.getActionBar(this).setToolbarStyle(parseInt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AppHost.setToolbarEnabled(this, "1".equals(this.visibleFlag));
            }
        } else {
            AppHost.setToolbarEnabled(this, "1".equals(this.visibleFlag));
        }

        // The controller is notified only after the enabled state has been decided.
        if (this.controller != null) {
            this.controller.onActionBarReady();
        }
        // Both calls read the host's Intent; after release() they receive null.
        ToolbarUtils.applyToolbarIcons(this, getIntent());
        ToolbarUtils.applyToolbarVisibility(this, getIntent());
    }

    public final Intent getIntent() {
        if (host != null) {
            // The host's own host supplies the Intent; null is returned once host is cleared.
            return host.host.getIntent();
        }
        return null;
    }

    public final Activity getActivity() {
        if (host != null) {
            return host.host.getActivity();
        }
        return null;
    }

    public final void closeHost() {
        // Does nothing after release() has cleared host.
        if (host != null) {
            host.host.finishActivity();
        }
    }

    public void release() {
        // The global layout listener is removed only when both the toolbar and its view tree
        // observer exist.
        if (ToolbarUtils.getToolbar(this) != null && ToolbarUtils.getToolbar(this).getViewTreeObserver() != null) {
            ToolbarUtils.getToolbar(this).getViewTreeObserver().removeOnGlobalLayoutListener(ToolbarUtils.getLayoutListener(this));
        } else if (ToolbarUtils.getToolbar(this) != null) {
            ToolbarUtils.getToolbar(this).getViewTreeObserver();
        }
        // Clearing host and controller makes getIntent, getActivity and getContext return null. It
        // also turns MenuClickListener clicks into no-ops and stops initActionBar from calling
        // onActionBarReady.
        host = null;
        controller = null;
    }

    @Override
    public Object attachState(Object obj) {
        // Stores the object for getState and returns it unchanged.
        this.primaryExtra = obj;
        return obj;
    }

    @Override
    public Object transform(Object obj) {
        // Stores the object for getData and returns it unchanged.
        this.secondaryExtra = obj;
        return obj;
    }

    @Override
    public Context getContext() {
        // Returns null after release().
        return getActivity();
    }

    public BdActionBar getActionBar() {
        return AppHost.getActionBar(this);
    }

    @Override
    public Object getState() {
        return this.primaryExtra;
    }

    @Override
    public Object getData() {
        return this.secondaryExtra;
    }

    public ToolbarView getToolHandler() {
        return ToolbarUtils.getToolbar(this);
    }
}
