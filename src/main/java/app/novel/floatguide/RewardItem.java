/*
 * Holds the title and subtitle text of one reward list row.
 */
package app.novel.floatguide;

import app.novel.popup.NewActRewardDialog;

public class RewardItem {
  public RewardItem(NewActRewardDialog view, RewardListScrollListener listener) {
  }

  public String title;
  public String subtitle;
}
