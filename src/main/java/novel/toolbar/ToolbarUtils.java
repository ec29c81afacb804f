/*
 * Static helpers that keep a toolbar view in each host's ToolbarViewState and drive it from intent
 * extras. initToolbar builds the view and stores it, and the other helpers read it back through
 * getToolbar. While the view is absent, those helpers do nothing to it. applyToolbarIcons turns
 * icons on from a JSON id list, and applyToolbarVisibility shows or hides the whole bar.
 * refreshNewTipIcon turns on one icon that applyToolbarIcons left pending.
 */
package novel.toolbar;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import novel.widget.ToolItem;
import toolbar.ToolBarPresenter;
import vendor.vendor.novel.toolbar.ToolbarView;
import app.activity.lookup.DigitCodeMap;

public abstract class ToolbarUtils {
    /**
     * Maps the string ids read from the intent to the view ids passed to setIconState; a missing
     * key marks an id as unknown.
     */
    public static HashMap<String, Integer> iconIds = new DigitCodeMap();

    /**
     * Every accessor casts the host's state to ToolbarViewState, so a host holding another state
     * type throws ClassCastException.
     */
    public static final ToolbarView getToolbar(ExtraHost host) {
        return host.getState() != null ? ((ToolbarViewState) host.getState()).toolbar : null;
    }

    public static final void setLayoutListener(ExtraHost host, ViewTreeObserver.OnGlobalLayoutListener
            layoutListener) {
        // The state is created lazily; the listener is stored only if getState returns an object
        // after attachState.
        if (host.getState() == null) {
            host.attachState(new ToolbarViewState());
        }
        if (host.getState() != null) {
            ((ToolbarViewState) host.getState()).layoutListener = layoutListener;
        }
    }

    public static final ViewTreeObserver.OnGlobalLayoutListener getLayoutListener(ExtraHost host) {
        return host.getState() != null ? ((ToolbarViewState) host.getState()).layoutListener : null;
    }

    /**
     * Reads the 'toolbaricons' JSON extra and takes ids from 'tids', falling back to 'toolids'. A
     * missing or empty extra, a missing or empty array, more than four ids, or malformed JSON
     * hides the default icons; a null intent changes nothing.
     */
    public static final void applyToolbarIcons(ExtraHost host, Intent intent) {
        if (intent == null) return;
        if (intent.hasExtra("toolbaricons")) {
            String s = intent.getStringExtra("toolbaricons");
            if (!TextUtils.isEmpty(s)) {
                try {
                    JSONObject json = new JSONObject(s);
                    JSONArray idArray = json.optJSONArray("tids");
                    if (idArray == null) {
                        idArray = json.optJSONArray("toolids");
                    }
                    JSONArray newArray = new JSONArray();
                    try {
                        if (idArray != null && idArray.length() > 1 && idArray.length() < 4) {
                            String firstNumber = idArray.optString(0);
                            if ("1".equals(firstNumber)) {
                                newArray.put(0, "4");
                                int len = idArray.length();
                                for (int i = 0; i < len; i++) {
                                    newArray.put(idArray.opt(i));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (idArray == null || idArray.length() <= 0) {
                        // set all unworked
                        hideAllIcons(host);
                        return;
                    } else {
                        if (idArray.length() > 4) {
                            hideAllIcons(host);
                            return;
                        }
                        ArrayList<String> availableIds = new ArrayList<String>();
                        for (int i = 0; i < idArray.length(); i++) {
                            String numberId = idArray.getString(i);
                            Integer viewId = iconIds.get(numberId);
                            // One unknown id empties the list, so no icon changes at all; for
                            // example two ids where the second is absent from iconIds leave the
                            // toolbar as it was.
                            if (viewId == null) {
                                // unknown numberId
                                availableIds.clear();
                                break;
                            }
                            availableIds.add(numberId);
                        }
                        if (availableIds.size() > 0 && getToolbar(host) != null) {
                            // Hides the default icons first so that only the listed ids end up on;
                            // availableIds then holds every id in order, so indexing it by array
                            // position stays in range.
                            hideAllIcons(host);
                            for (int i = 0; i < idArray.length(); i++) {
                                String numberId = availableIds.get(i);
                                Integer viewId = iconIds.get(numberId);
                                // View id 18 is switched off and pendingIcon is set instead,
                                // leaving refreshNewTipIcon to turn on the icon mapped from "8"
                                // later.
                                if (viewId.intValue() == 18) {
                                    getToolbar(host).setIconState(viewId.intValue(), false);
                                    if (host.getState() == null) {
                                        host.attachState(new ToolbarViewState());
                                    }
                                    if (host.getState() != null) {
                                        ((ToolbarViewState) host.getState()).pendingIcon = true;
                                    }
                                } else {
                                    getToolbar(host).setIconState(viewId.intValue(), true);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideAllIcons(host);
                }
            } else {
                // set all unworked
                hideAllIcons(host);
            }
        } else {
            // set all unworked
            hideAllIcons(host);
        }
    }

    /**
     * Must run before the other helpers have a toolbar to act on, and the host must be a
     * ToolBarPresenter. Without controller items, the bar gets a single type 1 item.
     */
    public static final void initToolbar(ExtraHost host) {
        final Context context = host.getContext();
        ToolBarPresenter b = (ToolBarPresenter) host;
        final List<ToolItem> items;
        if (b.controller != null && b.controller.getItems() != null) {
            items = b.controller.getItems();
        } else {
            items = new ArrayList<>();
            items.add(new ToolItem(1));
        }
        ToolbarView toolbar = new ToolbarView(context, items, ToolbarView.Mode.NORMAL);
        // 设置回调事件
        toolbar.setItemClickListener(new ToolbarItemClickListener(host));
        if (host.getState() == null) {
            host.attachState(new ToolbarViewState());
        }
        if (host.getState() != null) {
            ((ToolbarViewState) host.getState()).toolbar = toolbar;
        }
    }

    public static final void refreshNewTipIcon(ExtraHost host) {
        // Acts only after applyToolbarIcons set pendingIcon, and only when iconIds has the key "8"
        // and a toolbar exists.
        if (host.getState() != null ? ((ToolbarViewState) host.getState()).pendingIcon : false) {
            Integer viewId = iconIds.get("8");
            if (viewId != null) {
                if (getToolbar(host) != null) {
                    getToolbar(host).setIconState(viewId.intValue(), true);
                } else {
                    getToolbar(host);
                }
            }
        }
    }

    /**
     * The bar stays visible unless the extra is present and not "1". An absent extra counts as
     * "1", while String.valueOf turns a null value into "null", which hides the bar. A null intent
     * changes nothing.
     */
    public static final void applyToolbarVisibility(ExtraHost host, Intent intent) {
        if (intent == null) return;
        String s = "1";
        if (intent.hasExtra("showtoolbar")) {
            s = intent.getStringExtra("showtoolbar");
            s = String.valueOf(s);
        }
        String showTool = s;
        if ("1".equals(showTool)) {
            if (getToolbar(host) != null) {
                getToolbar(host).setVisibility(View.VISIBLE);
                return;
            }
        } else if (getToolbar(host) != null) {
            getToolbar(host).setVisibility(View.GONE);
            return;
        }
        getToolbar(host);
    }

    /**
     * Only these six view ids are turned off; other icons keep their state. Does nothing without a
     * toolbar in the state.
     */
    public static final void hideAllIcons(ExtraHost host) {
        ToolbarView toolBarView = getToolbar(host);
        if (toolBarView == null) return;
        final boolean b2 = false;
        toolBarView.setIconState(8, b2);
        toolBarView.setIconState(9, b2);
        toolBarView.setIconState(7, b2);
        toolBarView.setIconState(10, b2);
        toolBarView.setIconState(13, b2);
        toolBarView.setIconState(23, b2);
        getToolbar(host);
    }
}
