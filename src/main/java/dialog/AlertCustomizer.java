/*
 * Callback that receives a BoxAlertDialog together with the AlertViewHolder of its views.
 */
package dialog;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;

public interface AlertCustomizer {
    void onCustomize(BoxAlertDialog dialog, AlertViewHolder holder);
}
