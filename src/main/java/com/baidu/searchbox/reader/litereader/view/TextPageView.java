/*
 * Draws one PageItem through TextRenderEngine and sizes itself to the full page width and to the
 * chapter height from ReaderUtility, adding 200 px when the page ends the book's last chapter.
 * Page width and height come from the screen size and the ZLibrary orientation option: portrait
 * takes the longer side as height and the shorter as width, and any other value swaps them.
 * layoutMode caches ReaderUtility.getBackgroundColor so setTextPage can skip relayout when neither
 * the page object nor that value has changed.
 */
package com.baidu.searchbox.reader.litereader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.reader.misc.ReaderLog;

import app.reader.menu.ReaderUtility;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.render.TextRenderEngine;

import reader.text.view.PageItem;

import reader.util.BookDataUtils;

import layout.PageLayoutResult;

import app.novel.util.ScreenUtils;

public class TextPageView extends View {

    public PageItem textPage;
    public int layoutMode;

    public TextPageView(Context context) {
        super(context, null, 0);
        // Seeded at construction so the first setTextPage compares against the current value.
        layoutMode = ReaderUtility.getBackgroundColor(context);

    }

    public TextPageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        layoutMode = ReaderUtility.getBackgroundColor(context);

    }

    public TextPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutMode = ReaderUtility.getBackgroundColor(context);

    }

    /**
     * Built on every draw, so the page size follows the current orientation option and screen
     * size.
     */
    public static PageLayoutResult createPage(Canvas canvas, Context context) {
        // The page spans the full page width and height.
        return new PageLayoutResult(canvas, getPageWidth(context), getPageHeight(context));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ReaderLog.logDebugWithTag("TextPageView", "onDraw");
        // The result is only logged; nothing else is drawn when rendering fails.
        boolean renderSuccess = TextRenderEngine.getInstance()
                .hasRenderablePage(createPage(canvas, getContext()), textPage);
        if (renderSuccess) {
            ReaderLog.logDebugWithTag("TextPageView", "onDraw success");
        } else {
            ReaderLog.logErrorWithTag("TextPageView", "onDraw error");

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int extraHeight = 0;
        if (null != this.textPage) {
            ReaderLog.logDebugWithTag("TextPageView", "isEndPageInChapter:"
                    + this.textPage.isEndPageInChapter() + "-isEndChapter:" + BookDataUtils.isLastChapter(this.textPage.chapterIndex));
        }
        // Both conditions are needed: a chapter height of 3000 on the last page of the last
        // chapter measures 3200, while the last page of any other chapter stays 3000.
        if (null != this.textPage && this.textPage.isEndPageInChapter() && BookDataUtils.isLastChapter(this.textPage.chapterIndex)) {
            extraHeight = 200;
        }
        // The width spec from the parent is ignored; width is always the page width.
        setMeasuredDimension(getPageWidth(getContext()), ReaderUtility.getTotalChapterHeight(textPage) + extraHeight);
    }

    public static int getPageHeight(Context context) {
        ZLibrary zlLibrary = ZLibrary.Instance();
        // Without a ZLibrary instance the page is treated as portrait.
        final String o = (zlLibrary != null) ?
                zlLibrary.getOrientationOption().getValue() :
                "portrait";

        final int w = ScreenUtils.getScreenWidth();
        final int h = ScreenUtils.getScreenHeight();
        // On a 1080x2340 screen, portrait gives a height of 2340 and any other orientation value
        // gives 1080.
        return o.equals("portrait") ?
                Math.max(w, h) :
                Math.min(w, h);
    }

    public static int getPageWidth(Context context) {
        ZLibrary zlLibrary = ZLibrary.Instance();
        final String o = (zlLibrary != null) ?
                zlLibrary.getOrientationOption().getValue() :
                "portrait";

        final int w = ScreenUtils.getScreenWidth();
        final int h = ScreenUtils.getScreenHeight();
        // For the same 1080x2340 screen, portrait gives a width of 1080 and any other orientation
        // value gives 2340.
        return o.equals("portrait") ?
                Math.min(w, h) :
                Math.max(w, h);
    }


    public void setTextPage(PageItem textPage) {
        String msg;
        // The page is compared by identity, so a different PageItem object with the same content
        // still triggers a relayout.
        if (this.textPage == textPage
                && layoutMode == ReaderUtility.getBackgroundColor(getContext())) {
            msg = "match the same textPage no need to draw";
        } else {
            this.textPage = textPage;
            layoutMode = ReaderUtility.getBackgroundColor(getContext());
            // Remeasuring makes onMeasure pick up the new page's chapter height and end-of-book
            // padding.
            requestLayout();
            msg = "setTextPage";
        }
        ReaderLog.logDebugWithTag("TextPageView", msg);
    }

}
