/*
 * Calls through which a presenter drives a page's view. They set its texts, icon and visibility
 * flags, counts, progress and seek-bar maximum, bind pay info and page extras, and show the read
 * position and the player's state. The same interface also gives access to the host Activity, lets
 * the presenter close the page and attaches a VoicePresenter.
 */
package app.novel.dialog2;

import android.app.Activity;

import page.PageExtra;

import vendor.vendor.core.common.payment.info.PayInfo;

import app.player.state.PlayerState;
import contract.VoicePresenter;

public interface PageController {
    void bindPayInfo(PayInfo payInfo);

    void close();

    Activity getActivity();

    void setButtonText(String text);

    void setCancelable(boolean cancelable);

    void setDescription(String description);

    void setExtra(PageExtra extra);

    /**
     * Turns the numbered flag on or off; the meaning of each flag number is left to the
     * implementation.
     */
    void setFlag(int flag, boolean enabled);

    void setFooter(String footer);

    void setHint(String hint);

    void setHintVisible(boolean visible);

    void setIcon(String icon);

    void setLabel(String label);

    void setMaxCount(int count);

    void setMessage(String message);

    void setPayInfo(PayInfo payInfo);

    void setProgress(int progress);

    void setSubtitle(String subtitle);

    void setSubtitleVisible(boolean visible);

    void setTitle(String title);

    void showMessage(int type, int code, String message);

    void setSeekBarMax(int max);

    void showReadPosition(String text);

    void setPresenter(VoicePresenter presenter);

    /** Shows the player's state at once; animatePlayState moves to it with the button animation. */
    void updatePlayState(PlayerState state);

    void animatePlayState(PlayerState state);
}
