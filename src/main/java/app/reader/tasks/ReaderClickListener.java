package app.reader.tasks;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ReaderClickListener implements View.OnClickListener {
    public final RechargeSuccessCallback holder;
    public final String key;

    public ReaderClickListener(RechargeSuccessCallback hld, String chapterID) {
        holder = hld;
        key = chapterID;
    }

    @Override
    public void onClick(View v) {
        LiteReaderView.onActionClick(holder.view, key, holder.payload);
    }
}
