/*
 * Row holder for an ad page inside a plain FrameLayout. It only logs the bind and passes an
 * AdBindTask wrapping itself to the repository's getPiratedChapterExtra, so any filling of the row
 * happens through that task rather than here.
 */
package reader.page.holder;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.reader.misc.ReaderLog;

import text.StringUtils;

import app.reader.repository.ReaderBookRepository;

import tasks.AdBindTask;

import reader.text.view.PageItem;

public class AdViewHolder extends CacheViewHolder<PageItem> {

    public AdViewHolder(ViewGroup parent){
        super(new FrameLayout(parent.getContext()));
        RecyclerView.LayoutParams params=new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(params);

    }

    @Override
    public void bindData(PageItem item, int pos) {
        PageItem data = (PageItem) item;
        ReaderLog.logDebugWithTag("AdViewHolder",StringUtils.builderOf("bind adData").append(data.index).append("-").append(pos).toString());
        ReaderBookRepository.getInstance().getPiratedChapterExtra(new AdBindTask(this));
    }

}
