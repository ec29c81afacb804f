/*
 * Row holder for the loading or failed-load strip, whose layout holds a progress icon, an error
 * icon and a message. On each bind it looks the three views up through the base cache, reads the
 * default dark setting, and calls one of four show methods chosen by the page's error-type
 * ordinal. Each show method chooses which icon is visible, sets a drawable and a message, and uses
 * dark text in light mode or white text in night mode.
 */
package reader.page.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.reader.menu.ReaderUtility;

import reader.text.view.PageItem;

public class LoadingViewHolder extends CacheViewHolder<PageItem> {

    public Context context;

    public ImageView progressIcon;

    public ImageView errorIcon;

    public TextView messageView;

    public boolean nightMode=false;

    public LoadingViewHolder(ViewGroup parent){
        // Inflated with the parent for layout params but not attached, since the list adds the row
        // itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_loading_up_layout, parent, false));
        context=parent.getContext();
    }

    @Override
    public void bindData(PageItem data, int pos) {
        // Lookups go through getView, so only the first bind searches the view hierarchy.
        progressIcon=getView(R.id.bdreader_loading_icon);
        messageView=getView(R.id.bdreader_loading_message);
        errorIcon=getView(R.id.bdreader_loading_error_icon);

        nightMode= ReaderUtility.isDefaultDark();

        // loading and error page types, matched by their ordinals
        switch (data.errorType.ordinal()){
            // Ordinals 16 and 17 show the spinner, passing down as true and then false. Ordinals
            // 18 and 19 show the error icon, passing down as true and then false. Any other
            // ordinal leaves the views as the previous bind set them.
            case 16:
                if(!nightMode)
                    showLightLoading(true);
                else{
                    showNightLoading(true);
                }
                break;
            case 17:
                if(!nightMode)
                    showLightLoading(false);
                else{
                    showNightLoading(false);
                }
                break;
            case 18:
                if(!nightMode)
                    showLightError(true);
                else{
                    showNightError(true);
                }
                break;
            case 19:
                if(!nightMode)
                    showLightError(false);
                else{
                    showNightError(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the spinner with a freshly loaded animation and hides the error icon, so a holder
     * reused after an error shows only the loading state.
     */
    public final void showLightLoading(boolean down){
        progressIcon.setVisibility(View.VISIBLE);
        progressIcon.setImageDrawable(resources.getDrawable(R.drawable.bdreader_loading_light));
        Animation progressAnim = AnimationUtils.loadAnimation(context, R.anim.bdreader_animation_lite_reader_loading_progress);
        progressIcon.setAnimation(progressAnim);
        errorIcon.setVisibility(View.GONE);
        messageView.setText(resources.getString(R.string.bdreader_image_loading));
        messageView.setTextColor(resources.getColor(R.color.FF1F1F1F));
    }

    /**
     * Night counterpart of showLightLoading, with the night spinner drawable and white text.
     */
    public final void showNightLoading(boolean down){
        progressIcon.setVisibility(View.VISIBLE);
        progressIcon.setImageDrawable(resources.getDrawable(R.drawable.bdreader_loading_night));
        Animation progressAnim = AnimationUtils.loadAnimation(context, R.anim.bdreader_animation_lite_reader_loading_progress);
        progressIcon.setAnimation(progressAnim);
        errorIcon.setVisibility(View.GONE);
        messageView.setText(resources.getString(R.string.bdreader_image_loading));
        messageView.setTextColor(resources.getColor(R.color.ffffff));
    }

    /**
     * Hides the spinner and shows the error icon. The down flag picks the message: ordinal 18
     * passes true and gets novel_loading_error_down, while 19 gets novel_loading_error_up.
     */
    public final void showLightError(boolean down){
        progressIcon.setVisibility(View.GONE);
        errorIcon.setVisibility(View.VISIBLE);
        errorIcon.setImageDrawable(resources.getDrawable(R.drawable.bdreader_loadingx_light));
        messageView.setText(resources.getString(down?R.string.novel_loading_error_down:R.string.novel_loading_error_up));
        messageView.setTextColor(resources.getColor(R.color.FF1F1F1F));
    }
    /**
     * Night counterpart of showLightError, with the night error drawable and white text.
     */
    public final void showNightError(boolean down){
        progressIcon.setVisibility(View.GONE);
        errorIcon.setVisibility(View.VISIBLE);
        errorIcon.setImageDrawable(resources.getDrawable(R.drawable.bdreader_loadingx_night));
        messageView.setText(resources.getString(down?R.string.novel_loading_error_down:R.string.novel_loading_error_up));
        messageView.setTextColor(resources.getColor(R.color.ffffff));
    }

}
