package app.reader.tasks;

import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import app.reader.callback.NovelIdListener;

public class NovelIdCallback2 implements NovelIdListener {
    public final NovelIdCallback holder;

    public NovelIdCallback2(NovelIdCallback hold) {
        holder = hold;
    }

    @Override
    public void onTextCleared(String id) {
        if (!TextUtils.isEmpty(id)) {
            LiteReaderActivity.getReaderModel(holder.activity).setNovelId(id);
            LiteReaderActivity.getBookInfo(holder.activity).novelId = id;
            LiteReaderActivity.onNovelIdChanged(holder.activity);
        }
    }

    @Override
    public void onTextChanged(String text) {

    }
}
