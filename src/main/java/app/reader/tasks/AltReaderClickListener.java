package app.reader.tasks;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class AltReaderClickListener implements View.OnClickListener {
    public final RechargeSuccessCallback holder;
    public final String key;

    public AltReaderClickListener(RechargeSuccessCallback hld, String chapterID) {
        holder = hld;
        key = chapterID;
    }

    @Override
    public void onClick(View v) {
        LiteReaderView.onActionClick(holder.view, key, holder.payload);
    }
}
