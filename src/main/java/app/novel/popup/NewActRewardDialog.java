/*
 * Builds a reward summary view from a JSON string and finishes the hosting activity when the user
 * is done. The constructor inflates the layout, looks up every view, stores the context and JSON,
 * then calls bindData. bindData fills the title, subtitle, button labels and a list of reward
 * rows, sizes the list, applies colors and reports a show event. Either bottom button reports a
 * click and finishes the activity, and the left one first opens moreUrl in a light browser.
 */
package app.novel.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.novel.floatguide.RewardItem;
import app.novel.floatguide.RewardListAdapter;
import app.novel.floatguide.RewardListScrollListener;
import novel.ui.NovelUtils;
import app.reader.data.AdDelegateHolder;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ViewConstructor")
public class NewActRewardDialog extends FrameLayout implements
		View.OnClickListener {
	public TextView titleView;
	public TextView subtitleView;
	public ListView rewardList;

	public RewardListAdapter adapter;

	public Context context;
	public TextView moreButton;
	public TextView knownButton;
	public View divLine;
	public View divLineVertical;

	public String json;
	public String moreUrl;
	public View gradientTop;
	public View gradientBottom;
	public View rootView;

	/**
	 * An empty or null json finishes the activity at once and skips everything else, so no show
	 * event is reported.
	 */
	public void bindData() {
		if (TextUtils.isEmpty(json)) {
			((Activity) context).finish();
			return;
		}

		List<RewardItem> items = new ArrayList<RewardItem>();
		try {
			JSONObject jso = new JSONObject(json);
			titleView.setText(jso.optString("title"));
			subtitleView.setText(jso.optString("totalRewardsText"));
			moreButton.setText(jso.optString("leftBtnText"));
			knownButton.setText(jso.optString("rightBtnText"));
			// optString gives an empty string for a missing key, so moreUrl is empty rather than
			// absent in that case.
			moreUrl = jso.optString("moreUrl");

			JSONArray arr = jso.optJSONArray("rewards");
			if (arr != null) {
				for (int i = 0; i < arr.length(); i++) {
					JSONObject ao = arr.getJSONObject(i);
					// Each element must be an object with text and subtext. A non-object element
					// throws and jumps to the catch, and the rows parsed so far are kept.
					RewardItem item = new RewardItem(this, null);
					item.title = ao.optString("text");
					item.subtitle = ao.optString("subtext");
					items.add(item);
				}
			}
		} catch (Exception e) {
			((Activity) context).finish();
			// A parse failure finishes the activity but does not return, so the adapter is still
			// built and the show event still reported with whatever rows were collected.
			e.printStackTrace();
		}

		adapter = new RewardListAdapter(this);
		// Cap the list height once there are more than three rewards
		if (items.size() > 3) {
			int height = (int) getResources().getDimension(
					R.dimen.novel_dimens_175dp);
			// The cast requires the list's layout params to be RelativeLayout params. With five
			// rewards, for example, the list is fixed to the novel_dimens_175dp height, while
			// three or fewer keep the layout's own height.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rewardList
					.getLayoutParams();
			params.height = height;
			rewardList.setLayoutParams(params);
		}

		adapter.items = items;
		rewardList.setAdapter(adapter);

		applyTheme();
		NovelUtils.reportNovelEvent("835", "show", "view_rewards", "");
	}

	/**
	 * Sets the backgrounds, text colors, gradient masks and divider colors from resources. Each
	 * view is checked for null and skipped when absent.
	 */
	public void applyTheme() {
		if (rootView != null) {
			rootView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.novel_private_reward_dlg_bg));
		}
		if (titleView != null) {
			titleView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_000000));
		}
		if (moreButton != null) {
			moreButton.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_000000));
		}
		if (knownButton != null) {
			knownButton.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_000000));
		}
		if (subtitleView != null) {
			subtitleView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_ee6420_day));
		}
		if (gradientBottom != null) {
			gradientBottom.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.novel_private_reward_list_gradient_bottom));
		}
		if (gradientTop != null) {
			gradientTop.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.novel_private_reward_list_gradient_top));
		}

		if (divLine != null) {
			divLine.setBackgroundColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_e6e6e6));
		}
		if (divLineVertical != null) {
			divLineVertical.setBackgroundColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_e6e6e6));
		}
	}

	public NewActRewardDialog(Activity context, String json) {
		super(context);

		// This local named rootView is the activity and only serves to get the inflater. The
		// rootView field is set separately, from the inflated layout.
		final Context rootView = context;
		LayoutInflater inflater = (LayoutInflater) rootView
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.novel_new_act_adopt_dlg_layout,
				this, true);
		this.rootView = view.findViewById(R.id.new_act_dlg_root);
		titleView = (TextView) view.findViewById(R.id.new_act_title);
		subtitleView = (TextView) view.findViewById(R.id.new_act_subtitle);
		rewardList = (ListView) view.findViewById(R.id.new_act_reward_list);
		gradientTop = view.findViewById(R.id.new_act_list_gradient_top);
		gradientBottom = view
				.findViewById(R.id.new_act_list_gradient_bottom);
		rewardList.setOverScrollMode(ListView.OVER_SCROLL_NEVER);

		moreButton = (TextView) view
				.findViewById(R.id.new_act_reward_more);
		moreButton.setOnClickListener(this);
		knownButton = (TextView) view
				.findViewById(R.id.new_act_reward_known);
		knownButton.setOnClickListener(this);
		divLine = view.findViewById(R.id.new_act_div_line);
		divLineVertical = view.findViewById(R.id.new_act_div_line_ver);

		rewardList
				.setOnScrollListener(new RewardListScrollListener(this));

		// context and json are assigned before bindData because bindData reads both, including to
		// finish the activity on bad input.
		this.context = context;
		this.json = json;
		bindData();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.new_act_reward_more) {
			// The URL goes through convertPluginString before the light browser opens it, and the
			// converted value replaces moreUrl.
			moreUrl = AdDelegateHolder.convertPluginString(moreUrl);
			account.NovelUtils.openLightBrowser(this.context, moreUrl);
			NovelUtils.reportNovelEvent("835", "click",
					"view_rewards", "view_details");
		} else if (v.getId() == R.id.new_act_reward_known) {
			NovelUtils.reportNovelEvent("835", "click",
					"view_rewards", "close");
		}
		// Any click that reaches here finishes the activity, including the more button after the
		// browser has been opened.
		if (context != null && context instanceof Activity) {
			((Activity) context).finish();
		}
	}


	/**
	 * Static accessors that return the given dialog's masks, adapter and list.
	 */
	public static View getTopMask(NewActRewardDialog dialog) {
		return dialog.gradientTop;
	}

	public static View getBottomMask(NewActRewardDialog dialog) {
		return dialog.gradientBottom;
	}

	public static RewardListAdapter getAdapter(NewActRewardDialog dialog) {
		return dialog.adapter;
	}

	public static ListView getListView(NewActRewardDialog dialog) {
		return dialog.rewardList;
	}
}
