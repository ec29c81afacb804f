/*
 * Handles a toolbar item tap in three steps. It logs a UBC event chosen by the item type, then
 * lets the controller consume the click. Otherwise it closes the host for type 1 items unless the
 * controller is sticky. The return value tells the caller whether the tap was handled.
 */
package novel.toolbar;

import android.text.TextUtils;
import android.view.View;

import com.baidu.ubc.UBCManager;

import java.util.HashMap;

import novel.widget.ItemClickListener;
import novel.widget.ToolItem;
import host.AppHost;
import toolbar.ToolBarPresenter;

public final class ToolbarItemClickListener implements ItemClickListener {
    public final ExtraHost owner;

    public ToolbarItemClickListener(ExtraHost host) {
        this.owner = host;
    }

    @Override
    public boolean onItemClick(View v, ToolItem data) {
        // The owner must be a ToolBarPresenter; its controller may be null, and every use below
        // checks it.
        ToolBarPresenter b = (ToolBarPresenter) owner;
        String action = null;
        if (b.controller != null && !TextUtils.isEmpty(b.controller.getStatKey())) {
            action = b.controller.getStatKey();
        }
        HashMap<String, String> params = null;
        if (b.controller != null && b.controller.getItemParams(data) != null) {
            params = b.controller.getItemParams(data);
        }
        if (data != null) {
            HashMap<String, String> b1 = new HashMap<>();
            // 'from' is null when there is no stat key; controller params are merged after it, so
            // a 'from' in params replaces it.
            b1.put("from", action);
            if (params != null) {
                b1.putAll(params);
            }
            UBCManager ubcManager = (UBCManager) AppHost.getService(UBCManager.SERVICE_REFERENCE);
            // Types 1 and 12 also set 'type', overriding any 'type' from params; types 10 and 22
            // log the same event, and unlisted types log nothing.
            switch (data.type) {
                case 1:
                    b1.put("type", "toolbar");
                    ubcManager.onEvent("206", b1);
                    break;
                case 2:
                    ubcManager.onEvent("204", b1);
                    break;
                case 5:
                    ubcManager.onEvent("207", b1);
                    break;
                case 6:
                    ubcManager.onEvent("260", b1);
                    break;
                case 7:
                    ubcManager.onEvent("220", b1);
                    break;
                case 9:
                    ubcManager.onEvent("219", b1);
                    break;
                case 10:
                    ubcManager.onEvent("221", b1);
                    break;
                case 11:
                    ubcManager.onEvent("208", b1);
                    break;
                case 12:
                    b1.put("type", "forward_btn_clk");
                    ubcManager.onEvent("497", b1);
                    break;
                case 16:
                    ubcManager.onEvent("205", b1);
                    break;
                case 22:
                    ubcManager.onEvent("221", b1);
                    break;
            }
        }
        if (b.controller != null && b.controller.onItemHandled(v, data)) {
            return true;
        }
        // A type 1 item counts as handled even when a sticky controller keeps the host open.
        if (data.type == 1) {
            if (b.controller != null && !b.controller.isSticky()) {
                b.closeHost();
            }
            return true;
        }
        return false;
    }

}
