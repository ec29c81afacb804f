/*
 * Adapts the reward items of a NewActRewardDialog to list rows, filling each row's title and
 * subtitle.
 */
package app.novel.floatguide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.List;

import app.novel.popup.NewActRewardDialog;

public class RewardListAdapter extends BaseAdapter {
  /**
   * May be null; getCount then reports 0 rows.
   */
  public List<RewardItem> items;
  public final NewActRewardDialog owner;

  public RewardListAdapter(NewActRewardDialog owner) {
    this.owner = owner;
  }

  @Override
  public int getCount() {
    return items != null ? items.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Rows are inflated from the owner's context only when no recycled view is passed in.
    if (convertView == null) {
      convertView = LayoutInflater.from(owner.getContext()).inflate(R.layout.novel_new_act_adopt_dlg_item, parent, false);
    }
    // Text and colours are set only when items exist, so a recycled view keeps its old text
    // otherwise.
    if (items != null && items.size() > 0) {
      ((TextView) convertView.findViewById(R.id.reward_item_title)).setText(items.get(position).title);
      ((TextView) convertView.findViewById(R.id.reward_item_title)).setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.download_item_title_color));

      ((TextView) convertView.findViewById(R.id.reward_item_subtitle)).setText(items.get(position).subtitle);
      ((TextView) convertView.findViewById(R.id.reward_item_subtitle)).setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_999999_shelf));
    }

    // The background is set on every call, including recycled rows, so each row shows the reward
    // item background.
    convertView.setBackgroundDrawable(owner.getResources().getDrawable(
            R.drawable.novel_private_reward_item_bg
    ));
    return convertView;
  }
}
