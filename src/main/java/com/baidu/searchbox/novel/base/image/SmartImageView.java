/*
 * Image view with two loading paths. setImageUrl hands the address straight to Glide. setImage and
 * setImageLocalUrl wrap a source in an ImageLoadRunnable and run it on a thread pool that every
 * instance shares. The view holds at most one such task and marks it cancelled when a new load
 * starts or the view leaves the window.
 */
package com.baidu.searchbox.novel.base.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import novel.image.ImageLoadRunnable;
import novel.image.ImageLoadTask;
import novel.image.ImageSource;
import novel.image.ImageViewHandler;

public class SmartImageView extends ImageView {
    /**
     * Shared by every SmartImageView. Because the LinkedBlockingQueue is unbounded, extra work
     * waits in the queue once three threads are busy instead of growing the pool toward five. The
     * 2000 ms keep-alive applies only to threads above the core three.
     */
    public static ExecutorService threadPool = new ThreadPoolExecutor(3, 5, 2000L,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    public ImageLoadRunnable currentTask;

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImage(final ImageSource source) {
        loadImage(source, null, null);
    }

    public void setImageUrl(String str) {
        // Glide keeps its memory and disk caches on by default.
        Glide.with(getContext()).load(str).into(this);
    }

    public void setImageLocalUrl(String picPath) {
        setImage(new ImageLoadTask(picPath));
    }

    /**
     * The onFail resource, if given, is drawn at once, before loading starts. onBefore is only
     * passed to the ImageViewHandler, which receives the result of the background task.
     */
    public void loadImage(ImageSource source, Integer onBefore, Integer onFail) {
        if (onFail != null) {
            setImageResource(onFail);
        }

        // Marks both the old runnable and its source cancelled before replacing them, so only the
        // newest request is held by this view.
        if (currentTask != null) {
            currentTask.cancelled = true;
            currentTask.source.setCancelled(true);
            currentTask = null;
        }

        currentTask = new ImageLoadRunnable(getContext(), source);
        currentTask.handler = new ImageViewHandler(this, onBefore);
        threadPool.execute(currentTask);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (currentTask != null) {
            currentTask.cancelled = true;
            currentTask.source.setCancelled(true);
            currentTask = null;
        }
    }
}
