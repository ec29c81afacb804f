/*
 * Shows a share prompt whose image comes from an AdNotification, with a close button and a confirm
 * button. The constructor inflates the layout and wires both buttons. setData must then be called
 * with non-null data before the image can load.
 */
package app.novel.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.novel.reader.AdStats;
import app.notification.AdNotification;
import novel.ui.NovelUtils;

@SuppressLint("ViewConstructor")
public class SevenDayShareView extends FrameLayout implements View.OnClickListener{

	public BdBaseImageView closeButton;
	public AdNotification data;
	public BdBaseImageView confirmButton;
	public Activity activity;

	
	public SevenDayShareView(Activity activity) {
		super(activity);
		this.activity = activity;
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.novel_seven_free_share_layout, this, true);
		closeButton = (BdBaseImageView) findViewById(R.id.novel_share_close);
		closeButton.setOnClickListener(this);
		confirmButton = (BdBaseImageView) findViewById(R.id.novel_share_confirm);
		confirmButton.setOnClickListener(this);
	}
	
	public void setData(AdNotification data) {
		this.data = data;
		NovelContainerImageView image = (NovelContainerImageView) findViewById(R.id.novel_seven_free_share_img);
		image.setImageURI(this.data.iconUrl);
	}
	
	/**
	 * Confirm opens the notification dialog for data and reports share_confirm, and close only
	 * reports share_cancel. Any other view returns without reporting. Neither path dismisses this
	 * view or its activity.
	 */
	@Override
	public void onClick(View v) {
		boolean confirmed = false;
		if(v == confirmButton) {
			AdStats.showAdNotificationDialog(activity, data);
			confirmed = true;
		} else if(v != closeButton) {
			return;
		}
		NovelUtils.reportNovelEvent("835", "click", "7days_adopted_popup", 
				confirmed ? "share_confirm" : "share_cancel");
	}
}
