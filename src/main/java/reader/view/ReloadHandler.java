/*
 * Runs a once-per-second countdown on the empty reload page. Each message 1 writes
 * ReaderUtility.adCounter into the readerTitle template on the reload button, then reposts itself
 * and decrements the counter. At 0 it reloads the chapter of the current page and removes the
 * empty layout.
 */
package reader.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;

import reader2.ReaderHost;

import app.reader.menu.ReaderUtility;

import app.reader.controller.ReaderController;
import reader.text.view.PageItem;

public class ReloadHandler extends Handler {
    /**
     * A weak reference lets the adapter be collected, and messages arriving after that are
     * dropped.
     */
    public WeakReference<ShiftPageAdapter> holderRef;

    public ReloadHandler(ShiftPageAdapter holder) {
        holderRef = new WeakReference<>(holder);
    }

    @Override
    public void handleMessage(Message msg) {
        if (holderRef == null) {
            return;
        }

        //获取弱引用holder
        ShiftPageAdapter holder = holderRef.get();
        if (holder == null) {
            return;
        }
        //处理本地定义的msg
        if (msg.what != 1) {
            super.handleMessage(msg);
            return;
        }

        //如果存在布局,则显示倒计时和补充刷新语
        //显示倒计时字样
        if (ShiftPageAdapter.getEmptyLayout(holder) != null) {
            TextView limit = (TextView) ShiftPageAdapter.getEmptyLayout(holder).findViewById(R.id.empty_btn_reload);
            //获取站位刷新字体
            String refreshText = ReaderUtility.readerTitle;
            if (!TextUtils.isEmpty(refreshText) && refreshText.contains("%s")) {
                //计数大于0则显示倒计时
                int counter = ReaderUtility.adCounter > 0 ? ReaderUtility.adCounter : 0;
                String Counter = String.format(refreshText, counter);
                refreshText = Counter;
            }
            limit.setText(refreshText);
        }

        int downTimes = ReaderUtility.adCounter;

        //清空上次发送的handler,重新倒计时
        ShiftPageAdapter.getHandler(holder).removeMessages(1);
        if (downTimes > 0) {
            ShiftPageAdapter.getHandler(holder).sendEmptyMessageDelayed(1, 1000);
            ReaderUtility.adCounter = downTimes - 1;
        } else {
            //开始下载
            ReaderController readerController = (ReaderController) ReaderHost.current;
            PageItem pageItem = holder.getItem(ShiftPageAdapter.getCurrentPosition(holder));//空白页对应的章节
            if (readerController != null && pageItem != null) {
                //空白页刷新后重新下载
                readerController.reloadChapter(pageItem.chapterIndex);
            }
            //让空白页消失
            ShiftPageAdapter.setEmptyLayout(holder,null);
            holder.notifyUiRefresh();
            // Setting the counter to 0 also clears a negative value.
            ReaderUtility.adCounter = 0;
        }
    }
}
