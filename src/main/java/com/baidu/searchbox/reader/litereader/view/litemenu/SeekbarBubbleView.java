/*
 * A FrameLayout holding an inflated bubble that shows a chapter title, a progress percentage, a
 * back button and an indicator image. The constructors load day and night backgrounds and text
 * colors and inflate the layout, and applyDayTheme or applyNightTheme then paints the children
 * from those stored values. Pressing the back button asks each registered listener for its reader,
 * jumps that reader to the stored previous chapter, and then hides the bubble.
 */
package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.example.novelaarmerge.R;

import book.BookModel;
import app.reader.misc.ReaderLog;

import java.util.ArrayList;
import java.util.List;

public class SeekbarBubbleView extends FrameLayout implements View.OnClickListener {
	public ViewGroup rootView;
	public ViewGroup bubbleContainer;
	public TextView chapterText;
	public TextView progressText;
	public View divider;
	public ImageView backButton;
	public ImageView indicatorView;

	/**
	 * Chapter index that the back button jumps to; set it with setPrevChapter before the button
	 * can be pressed.
	 */
	public int prevChapter;
	public int currentChapter;

	/**
	 * Supplies the reader that the back button should move.
	 */
	public interface BubbleListener {
		/** The reader whose chapter the back button reopens. */
		LiteReaderActivity getReader();
	}

	public List<BubbleListener> listeners;

	/**
	 * Moves only the indicator image horizontally inside the bubble.
	 */
	public void setIndicatorX(float f) {
		indicatorView.setX(f);
	}

	@Override
	public void onClick(View view) {
		// Only the back button has this view as its click listener, so other views never reach the
		// jump.
		if (view.equals(backButton)) {
			if (listeners != null) {
				for (BubbleListener listener : listeners) {
					LiteReaderActivity reader = listener.getReader();
					// Every listener's reader jumps to the same previous chapter; with no
					// listeners the bubble is still hidden below.
					LiteReaderActivity.jumpToChapter(reader, getPrevChapter());
					ReaderLog.logDebugWithTag("SeekbarBubbleView",
							"onClick: notify bubble");
				}
			}
			setVisibility(View.GONE);
		}
	}

	public View getIndicator() {
		return indicatorView;
	}

	public int nightTextColor;
	public Drawable nightBubbleBackground;

	public int dayTextColor;

	public Drawable bubbleBackground;

	public Context context;

	public SeekbarBubbleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		listeners = new ArrayList<>();
		loadColors();
		initViews();
	}

	public SeekbarBubbleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		this.context = context;
		listeners = new ArrayList<>();
		loadColors();
		initViews();
	}

	public SeekbarBubbleView(Context context) {
		super(context);
		this.context = context;
		listeners = new ArrayList<>();
		initViews();
		loadColors();
	}

	/**
	 * Both theme methods only read these fields, so this has to run before either of them is
	 * called.
	 */
	public final void loadColors() {
		Resources res = getResources();
		res.getColor(R.color.novel_transparent);
		bubbleBackground = res.getDrawable(R.drawable.na_novel_seekbar_bubble_background);
		dayTextColor = res.getColor(R.color.ffffff);

		nightBubbleBackground = res.getDrawable(R.drawable.na_novel_seekbar_bubble_night_background);
		nightTextColor = res.getColor(R.color.ff050505);
	}

	public final void initViews() {
		// Inflated without attaching, then added by hand at the end, so the bubble layout becomes
		// a child of this FrameLayout.
		rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.na_novel_seekbar_bubble,(ViewGroup)getRootView(), false);
		bubbleContainer = (ViewGroup) rootView.findViewById(R.id.novel_native_bubble_container);
		chapterText = (TextView) rootView.findViewById(R.id.na_novel_seekbar_bubble_chapter);
		progressText = (TextView) rootView.findViewById(R.id.na_novel_seekbar_bubble_progress);
		divider = rootView.findViewById(R.id.na_novel_seekbar_vertical_divider);
		backButton = (ImageView) rootView.findViewById(R.id.na_novel_seekbar_bubble_back);
		indicatorView = (ImageView) rootView.findViewById(R.id.na_novel_seekbar_indicator);
		backButton.setOnClickListener(this);
		addView(rootView);
	}

	public void addBubbleListener(BubbleListener listener) {
		listeners.add(listener);
	}

	/**
	 * Changes the visibility of the bubble layout's children, not of the layout itself or of this
	 * view.
	 */
	public void setViewVisibility(int visibility) {
		for (int i = 0; i < rootView.getChildCount(); i++) {
			rootView.getChildAt(i).setVisibility(visibility);
		}
	}

	public View getView() {
		return rootView;
	}

	@SuppressLint("SetTextI18n")
	public void setProgress(float progress) {
		// Example: 2500 gives 2500*100/10000 = 25.0, shown as "25.0%", so the input is in
		// hundredths of a percent.
		String formattedProgress = progress * 100 / (float) 10000 + "%";
		progressText.setText(formattedProgress);
	}

	public void setText(String text) {
		chapterText.setText(text);
	}

	public void applyDayTheme() {
		bubbleContainer.setBackground(bubbleBackground);
		chapterText.setTextColor(dayTextColor);
		progressText.setTextColor(dayTextColor);
		divider.setBackgroundColor(dayTextColor);
		backButton.setImageResource(R.drawable.na_novel_seekbar_back);
		indicatorView.setImageResource(R.drawable.na_novel_seekbar_indicator);
	}

	public void applyNightTheme() {
		bubbleContainer.setBackground(nightBubbleBackground);
		chapterText.setTextColor(nightTextColor);
		progressText.setTextColor(nightTextColor);
		divider.setBackgroundColor(nightTextColor);
		backButton.setImageResource(R.drawable.na_novel_seekbar_back_night);
		indicatorView.setImageResource(R.drawable.na_novel_seekbar_indicator_night);
	}

	public int getPrevChapter() {
		return prevChapter;
	}

	public void setPrevChapter(int prevChapter) {
		this.prevChapter = prevChapter;
	}

	public int getCurrentChapter() {
		return currentChapter;
	}

	public void setCurrentChapter(int currentChapter) {
		this.currentChapter = currentChapter;
	}



}
