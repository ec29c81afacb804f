package org.geometerplus.fbreader.fbreader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the words that the reader marks as hypertext, how many of them a page may show, and the
 * hypertext ad last handed in by the host.
 */
public class HyperLinkTextManager {
    public static final List<String> words = new ArrayList<>();
    /**
     * Stays 0 until the host sets it.
     */
    public static int pageLimit;
    public static String adContent;

    public final Context context;

    public HyperLinkTextManager(Context context) {
        this.context = context;
    }

    /**
     * Only the latest content is kept: each call replaces the earlier ad, and null clears it.
     */
    public static void showHypertextAd(String content) {
        adContent = content;
    }
}
