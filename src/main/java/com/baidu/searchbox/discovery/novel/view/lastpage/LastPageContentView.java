/*
 * Builds the closing page of a reader as two side-by-side zones. init parses pageJson into
 * LastPageData, and only when parsing succeeds does it inflate the layout, create the header,
 * comment and recommendation holders, and bind the parsed data into them. It also prepares a slide
 * animation, which the left zone's click listener starts. initViews must run before any binding,
 * because it creates the holders and gives them the book id and this.context. this.context is
 * assigned only by setReaderContext, which also forwards it to any holders already created.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import app.novel.comments.CommentCardView;
import app.novel.comments.CommentSection;
import app.novel.comments.ContentHideListener;
import app.novel.comments.LastPageData;
import app.novel.comments.PromptCommentClickListener;
import app.novel.comments.PromptHeader;
import app.novel.comments.PromptUpdateClickListener;
import app.novel.comments.PromptUpdateView;
import app.novel.comments.RecommendGroupViewHolder;

import novel.ui.NovelUtils;
import app.novel.util.ScreenUtils;

import com.example.novelaarmerge.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 尾页视图
 **/
public class LastPageContentView extends LinearLayout {
    public Context context;

    public String pageJson;
    public LastPageData pageData;
    public View rootView;
    public TranslateAnimation slideAnimation;

    public CommentCardView commentHolder;
    public PromptUpdateView headerHolder;
    public RecommendGroupViewHolder recommendHolder;
    public String bookId;

    public LastPageContentView(Context context) {
        super(context);
        init();
    }

    public LastPageContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressLint("NewApi")
    public LastPageContentView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        setOrientation(LinearLayout.HORIZONTAL);

        boolean parsedSuccess = false;
        // A null or empty pageJson leaves parsedSuccess false, so the view is left with no
        // children. A JSONException is printed and has the same effect.
        if(!TextUtils.isEmpty(pageJson)) {
            pageData = new LastPageData();
            try {
                JSONObject json = new JSONObject(pageJson);
                parsedSuccess = pageData.parse(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if(parsedSuccess) {
            // Clears earlier children so a repeated init does not stack a second inflated layout.
            removeAllViews();
            initViews();

            // header: title, optional subtitle and controls depending on the status
            PromptUpdateView header = headerHolder;
            LastPageData data = pageData;
            // The header is filled only when its holder's canBind accepts the parsed data.
            if (header.canBind(data) && data instanceof LastPageData) {
                PromptHeader promptHeader = data.header;
                CommentSection comment = data.getComment();
                header.titleView.setText(promptHeader.title);
                if (TextUtils.isEmpty(promptHeader.getSubtitle())) {
                    header.subtitleView.setVisibility(View.GONE);
                } else {
                    header.subtitleView.setVisibility(View.VISIBLE);
                    header.subtitleView.setText(promptHeader.getSubtitle());
                }
                // Status "1" hides the second container and the write button and shows the count.
                // Status "2" shows the write button. Any other status keeps the inflated
                // visibility.
                if (TextUtils.equals(promptHeader.getStatus(), "1")) {
                    header.container2.setVisibility(View.GONE);
                    header.writeButton.setVisibility(View.GONE);
                    header.numView.setText(promptHeader.num);
                } else if (TextUtils.equals(promptHeader.getStatus(), "2")) {
                    header.container2.setVisibility(View.GONE);
                    header.writeButton.setVisibility(View.VISIBLE);
                }
                // The click listeners are attached whatever the status, so a later visibility
                // change still finds them wired.
                header.writeButton.setOnClickListener(new PromptCommentClickListener(header, comment));
                header.promptButton.setOnClickListener(new PromptUpdateClickListener(header));
            }

            recommendHolder.bindRecommend(pageData.recommend);
            commentHolder.bindData(pageData.getComment());

            // Moves the view from its place to one full own-width to the right, with no vertical
            // change. It runs for 350 ms, and ContentHideListener receives this view.
            slideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f
            );
            slideAnimation.setDuration(350);
            slideAnimation.setAnimationListener(new ContentHideListener(this));
        }
    }

    public final void initViews(){

        int orientation = getResources().getConfiguration().orientation;
        boolean portrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        // Inflated with attachToRoot true, so the layout's children are added to this view and the
        // returned root is this view itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.novel_lastpage_layout, this, true);

        View leftZone = rootView.findViewById(R.id.left_zone);
        View rightZone = rootView.findViewById(R.id.right_zone);

        leftZone.setOnClickListener(zoneClickListener);

        if(portrait){
            int screenWidth = ScreenUtils.getScreenWidth();
            // In portrait the right zone has a fixed width and the left zone takes the rest of the
            // screen width. Example: a screen of 1080 px and a dimension of 300 px give a left
            // zone of 780 px.
            int leftWidth = screenWidth - (int)getResources().getDimension(R.dimen.novel_lastpage_right_zone_width);
            ViewGroup.LayoutParams leftParams = new LayoutParams(leftWidth, LayoutParams.MATCH_PARENT);
            leftZone.setLayoutParams(leftParams);
            ViewGroup.LayoutParams rightParams = new LayoutParams((int)getResources().getDimension(R.dimen.novel_lastpage_right_zone_width), LayoutParams.MATCH_PARENT);
            rightZone.setLayoutParams(rightParams);
        }else{
            // In landscape both widths are 0, and the weights 3 and 2 split the width 60% to 40%.
            LayoutParams leftParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            leftParams.weight = 3;
            leftZone.setLayoutParams(leftParams);
            LayoutParams rightParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            rightParams.weight = 2;
            rightZone.setLayoutParams(rightParams);
        }



        ViewGroup commentsGroup = (ViewGroup)findViewById(R.id.novel_lastpage_comments);
        // Each holder is created over its sub-layout, then given the book id and context. These
        // come from the fields as they are at this moment.
        commentHolder = new CommentCardView();
        commentHolder.initViews(commentsGroup);
        commentHolder.gid = bookId;
        commentHolder.context = context;
        ViewGroup headerLayout = (ViewGroup)findViewById(R.id.novel_lastpage_header);
        headerHolder = new PromptUpdateView();
        headerHolder.initViews(headerLayout);
        headerHolder.gid = bookId;
        headerHolder.context = context;

        ViewGroup recommendGroup = (ViewGroup)findViewById(R.id.novel_lastpage_recomments);
        recommendHolder = new RecommendGroupViewHolder();
        recommendHolder.bindView(recommendGroup);
        recommendHolder.gid = bookId;
        recommendHolder.context = context;

        rightZone.setBackgroundColor(NovelUtils.getResourceColor(R.color.novel_color_ffffff));

    }

    /**
     * 设置上下文
     * @param context 上下文
     * **/
    public void setReaderContext(Context context) {
        // Holders that have not been created yet are skipped; holders created later read
        // this.context in initViews.
        this.context = context;
        if (headerHolder != null){
            headerHolder.context = context;
        }

        if (commentHolder != null){
            commentHolder.context = context;
        }

        if (recommendHolder != null){
            recommendHolder.context = context;
        }
    }

    public static TranslateAnimation getSlideAnimation(LastPageContentView view) {
        return view.slideAnimation;
    }

    /**
     * Java runs field initialisers before the constructor body calls init, so this listener
     * already exists when initViews attaches it.
     */
    public View.OnClickListener zoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the left zone starts the slide.
            if(v.getId() == R.id.left_zone){
                startAnimation(slideAnimation);
            }
        }
    };
}
