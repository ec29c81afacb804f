/*
 * Shows an error page in the list by wrapping a ReaderErrorPageView that fills the row. bindData
 * picks the background bit from the reader's default dark setting. It maps the page's error type
 * to an error bit: unshelved becomes chapter, title filter stays title filter, and anything else
 * becomes network. It then reloads the view and attaches an ErrorRetryTask for this holder, item
 * and position as the retry listener.
 */
package reader.page.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import app.reader.menu.ReaderUtility;

import app.reader.tasks.ErrorPageRetryHandler;

import tasks.ErrorRetryTask;

import app.reader.data.AdDelegateHolder;

import reader.page.error.ReaderErrorPageView;

import reader.text.view.PageErrorType;
import reader.text.view.PageItem;

/**
 * 错误页
 */
public class ErrorViewHolder extends CacheViewHolder<PageItem> {

    public ErrorPageRetryHandler retryHandler;

    public ErrorViewHolder(View view, boolean enableJump){
        // The passed view only supplies a context. enableJump is fixed for this holder's error
        // page.
        super(new ReaderErrorPageView(view.getContext(),enableJump));
        RecyclerView.LayoutParams params=new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        itemView.setLayoutParams(params);

    }

    @Override
    public void bindData(PageItem item, int pos) {
        PageItem data = (PageItem) item;
        ReaderErrorPageView errorPageView=(ReaderErrorPageView) itemView;
        int state=ReaderErrorPageView.BACKGROUND_LIGHT;

        if(ReaderUtility.isDefaultDark()){
            state=ReaderErrorPageView.BACKGROUND_DARK;
        }

        // The chapter and network cases report a click event at bind time. The title-filter case
        // instead notifies the reader activity when one is available.
        if(data.errorType== PageErrorType.UNSHELVE){
            AdDelegateHolder.reportClick("chapterlost", "chapterlost");
            errorPageView.reload(state | ReaderErrorPageView.ERROR_CHAPTER);
        }
        else if(data.errorType== PageErrorType.CHAPTER_TITLE_HAS_FILTER){
            errorPageView.reload(state | ReaderErrorPageView.ERROR_CHAPTER_TITLE_HAS_FILTER);
            LiteReaderActivity readerActivity=ReaderUtility.getLiteReaderActivity();
            if (readerActivity!=null) {
                readerActivity.onChapterTitleFiltered();
            }
        }else{
            AdDelegateHolder.reportClick("networklost", "networklost");
            errorPageView.reload(state  | ReaderErrorPageView.ERROR_NETWORK);
        }

        // Set on every bind, so the listener always carries the latest item and position.
        errorPageView.setOnErrorRetryListener(new ErrorRetryTask(this,data,pos));

    }

    /**
     * Returns the holder's retry handler field, which may be null.
     */
    public static ErrorPageRetryHandler getRetryHandler(ErrorViewHolder errorViewHolder) {
        return errorViewHolder.retryHandler;
    }
}
