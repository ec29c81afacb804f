package com.smart.app.jijia.freenovel.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

/**
 * Loads a book cover into an image view; a missing or failing cover shows the default cover.
 */
public class CoverImageLoader {
    public static void load(Context context, ImageView view, String coverUrl) {
        // fallback covers a null URL and error covers a failed load; both show the default cover.
        Glide.with(context).load(coverUrl)
                .fallback(R.drawable.img_fengmian).error(R.drawable.img_fengmian).into(view);
    }
}
