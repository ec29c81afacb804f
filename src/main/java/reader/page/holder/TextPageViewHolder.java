/*
 * Row holder for a text page. The constructor inflates the content layout and caches its
 * TextPageView, and bindData hands each PageItem to that view and logs the position and page
 * index.
 */
package reader.page.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.searchbox.reader.litereader.view.TextPageView;
import com.example.novelaarmerge.R;

import app.reader.misc.ReaderLog;

import reader.text.view.PageItem;

public class TextPageViewHolder extends CacheViewHolder<PageItem> {

    public TextPageView textPageView;

    @Override
    public void bindData(PageItem item, int index) {
        PageItem data = (PageItem) item;
        // Relies on the constructor having found textPageView. A null item fails here.
        textPageView.setTextPage(data);
        ReaderLog.logDebugWithTag("TextPageViewHolder" ,"bindData: pos:"+index+"-ZLTextPage:"+data.index);

    }

    public TextPageViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_itemview_content,parent,false));

        // Looked up once through the base cache, right after inflation.
        textPageView=getView(R.id.textPageView);

    }
}
