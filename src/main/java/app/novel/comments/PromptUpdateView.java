/*
 * Sets up the update-prompt card. initViews stores the container, looks up the count label, the
 * addOneButton and face images, the prompt and write buttons and the title views, prepares the
 * animation and applies colours. The fields are public so that PromptUpdateClickListener,
 * PromptCommentClickListener and PromptAnimationListener can read them. clickCount is shared state
 * that the update click listener increases on each tap that has a valid gid.
 */
package app.novel.comments;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.example.novelaarmerge.R;

public class PromptUpdateView extends BaseCardView {
    public TextView numView;
    public BdBaseImageView addOneButton;
    public BdBaseImageView faceView;
    public TextView promptButton;
    public TextView writeButton;
    public TextView subtitleView;
    public TextView titleView;

    public View container2;

    public Animation animation;
    /**
     * Taps counted for this card instance, starting at 0 and increased by
     * PromptUpdateClickListener.
     */
    public int clickCount = 0;

    public void initViews(ViewGroup container) {
        if(container == null || container.getContext() == null){
            initialized = false;
            return;
        }
        // Assigned before initAnimation, which loads the animation through this container's
        // context.
        this.container = container;

        numView = (TextView) container.findViewById(R.id.prompt_update_num);
        addOneButton = (BdBaseImageView) container.findViewById(R.id.prompt_update_add_one);
        faceView = (BdBaseImageView) container.findViewById(R.id.novel_prompt_update_face);
        promptButton = (TextView) container.findViewById(R.id.last_page_prompt_update_button);
        container2 = container.findViewById(R.id.prompt_update_container);
        writeButton = (TextView) container.findViewById(R.id.write_comment_button);
        subtitleView = (TextView) container.findViewById(R.id.title_sub);
        titleView = (TextView) container.findViewById(R.id.title);


        initAnimation();
        initialized = true;
        Resources resource = this.container.getContext().getResources();
        numView.setTextColor(resource.getColor(R.color.novel_color_999999));
        promptButton.setTextColor(resource.getColor(R.color.novel_color_333333_title));
        promptButton.setBackground(resource.getDrawable(R.drawable.novel_private_prompt_update_bg));
        writeButton.setTextColor(resource.getColor(R.color.novel_color_917b5f));
        writeButton.setBackground(resource.getDrawable(R.drawable.novel_private_write_comment_button_selector));
        subtitleView.setTextColor(resource.getColor(R.color.novel_color_917b5f));
        titleView.setTextColor(resource.getColor(R.color.novel_color_333333_title));
    }



    /**
     * Loads the animation only once and reuses it afterwards. Its listener shows addOneButton
     * while it plays and hides it when it ends.
     */
    public final void initAnimation() {
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(container.getContext(), R.anim.novel_lastpage_prompt_update_anim);
            animation.setAnimationListener(new PromptAnimationListener(this));
        }
    }

    /**
     * Static helper that takes the card explicitly. It uses the card container's context, so
     * initViews must already have stored a container.
     */
    public static void showToast(PromptUpdateView view, int id) {
        app.novel.ui.toast.ToastBuilder.make(view.container.getContext(), id).show(false);
    }

}
