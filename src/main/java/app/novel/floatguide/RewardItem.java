package app.novel.floatguide;

import vendor.vendor.core.feature.common.core.AdoptRewardView;

/**
 * Plain title and subtitle holder; the constructor arguments are not stored.
 */
public class RewardItem {
  public RewardItem(AdoptRewardView view, RewardListScrollListener listener) {
  }

  public String title;
  public String subtitle;
}
