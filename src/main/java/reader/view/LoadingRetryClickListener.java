/*
 * Click handler for a page's error view that takes one of two paths depending on the reload
 * button's current label. When the label equals a fixed string, it runs the engine's
 * next_paragraph action, notifies the launcher bridge and stops. Otherwise it shows the loading
 * view, updates the adapter's loading flags, restyles the error view for the theme, reports the
 * click and reloads the page's chapter. It also schedules RetryLoadingRunnable, which refreshes
 * the adapter's UI 5000 ms later.
 */
package reader.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.reader.ReaderManager;
import bridge.AdBridge;
import app.reader.controller.ReaderController;
import app.reader.data.AdDelegateHolder;
import reader.repository.ReaderEngine;
import app.reader.menu.ReaderUtility;
import app.voice.ActionBase;
import reader.text.view.PageItem;

public class LoadingRetryClickListener implements View.OnClickListener {

    public final ShiftPageAdapter owner;

    public final ErrorViewHolder views;
    public final ViewGroup container;
    public final ReaderController reader;
    public final PageItem page;

    public LoadingRetryClickListener(ShiftPageAdapter owner, ErrorViewHolder views, ViewGroup container, ReaderController controller, PageItem page){
        this.owner = owner;
        this.views = views;
        this.container = container;
        this.reader = controller;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // The branch depends on whatever text was last set on the button, not on any stored state.
        if ("前往下章".equals(views.reloadButton.getText().toString())) {
            ReaderEngine engine = ReaderUtility.getReaderController();
            if (engine != null) {
                // The action gets an empty argument array; a missing engine or action is skipped,
                // but the bridge is still notified.
                Object[] args = new Object[0];
                ActionBase action = engine.actionMap.get("next_paragraph");
                if (action != null) {
                    action.execute(args);
                }
            }
            ReaderManager manager = ReaderManager.getInstance(container.getContext());
            AdBridge adBridge = manager.launcher;
            if (adBridge != null) {
                adBridge.notifyReader("NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_NEXT_CLICK", null);
            }
            // Returning here skips the whole reload path, including the delayed refresh and the
            // reload report.
            return;
        }
        views.loadingView.setVisibility(View.VISIBLE);
        // Loading becomes true and loadingShown false, the opposite of what the no-wifi and
        // empty-view handlers set.
        ShiftPageAdapter.setLoading(owner, true);
        views.errorView.setVisibility(View.GONE);
        ShiftPageAdapter.setLoadingShown(owner, false);
        //修改样式
        boolean bDefaultTheme = ReaderUtility.isDefaultDark();
        int imageRes = bDefaultTheme ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
        ((ImageView) views.errorView.findViewById(R.id.empty_icon)).setImageResource(imageRes);
        //修改reload文字颜色
        int checkColor = bDefaultTheme ? R.color.ff999999 : R.color.ff666666;
        ((TextView) views.errorView.findViewById(R.id.empty_btn_reload)).setTextColor(container.getResources().getColor(checkColor));
        int bgID = bDefaultTheme ? R.drawable.bdreader_retry_button_background : R.drawable.bdreader_retry_button_background_night;
        views.errorView.findViewById(R.id.empty_btn_reload).setBackgroundResource(bgID);
        // The refresh click is reported before the chapter reload is requested.
        AdDelegateHolder.reportStat("", "click", "reader_loading", "reader_loading_refresh", "");
        // page must be non-null here; its chapterIndex selects the chapter to reload.
        reader.reloadChapter(page.chapterIndex);
        // The delayed refresh is posted on the clicked view and runs after 5 seconds without
        // checking whether the reload has finished.
        v.postDelayed(new RetryLoadingRunnable(this), 5000);
        // The adapter's reload countdown is stopped after the delayed refresh is scheduled.
        ShiftPageAdapter.stopReloadCountdown(owner);
        // The reload is reported with the "click" source after the countdown is stopped.
        ReaderUtility.reportReload("click");
    }
}
