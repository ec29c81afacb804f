/*
 * Counts taps on the update-prompt button in PromptUpdateView.clickCount and reacts by tap number.
 * The first tap sends a PromptUpdateTask for the gid, plays the addOneButton animation and
 * increases the displayed count. Later taps only show stronger toasts and change the face image.
 */
package app.novel.comments;

import android.view.View;
import android.widget.TextView;

import com.example.novelaarmerge.R;
import app.novel.task.PromptUpdateTask;

/**
 * 响应提示更新按钮
 *
 */
public class PromptUpdateClickListener implements View.OnClickListener {


    public final PromptUpdateView view;

    public PromptUpdateClickListener(PromptUpdateView view) {
        this.view = view;

    }

    @Override
    public void onClick(View clickedView) {
        // Taps without a positive gid are ignored and not counted.
        long mGid = view.getGroupId();
        if(0 == mGid){
            return;
        }
        view.clickCount = view.clickCount + 1;
        // clickCount is not reset here, so taps 1 to 5 give: task sent, tip2, tip2, tip3, tip3.
        if (view.clickCount == 1) {
            if (view.addOneButton != null && view.animation != null) {
                view.addOneButton.startAnimation(view.animation);
                view.showToast(view, R.string.novel_prompt_normal_num);
            }
            new PromptUpdateTask(mGid).executeAsync();
            if (view.numView != null) {//本地同步增加数字
                TextView ppn = view.numView;
                try {
                    // An empty or non-numeric label makes parseInt throw. The exception is printed
                    // and the label is left unchanged.
                    int tmpNum = Integer.parseInt(ppn.getText().toString());
                    ppn.setText(String.valueOf(tmpNum+1));
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
            }
        } else if (view.clickCount == 2 || view.clickCount == 3) {
            view.showToast(view, R.string.novel_prompt_over_num);
            view.faceView.setImageResource(R.drawable.novel_follow_face_tip2);
        } else {
            view.showToast(view, R.string.novel_prompt_serious_over_num);
            view.faceView.setImageResource(R.drawable.novel_follow_face_tip3);
        }
    }

}
