/*
 * Carries the text and link fields of one bonus entry so it can be passed between Android
 * components as a Parcelable. writeToParcel flattens the nine strings in a fixed order, the shared
 * BonusInfoCreator builds instances back from a parcel, and each setter only assigns its public
 * field.
 */
package app.novel.popup;

import android.os.Parcel;
import android.os.Parcelable;

import app.novel.floatguide.BonusInfoCreator;

public class BonusInfo implements Parcelable {
	public String name;
	public String imageUrl;
	public String shareUrl;
	public String shareText;
	public String subtitle;
	public String rewardText;
	public String jumpUrl;
	public String tag;
	public String extra;

	@Override
	public int describeContents() {
		return 0;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setRewardText(String rewardText) {
		this.rewardText = rewardText;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * Writes every field as a nullable string in declaration order. Whatever reads the parcel must
	 * take them in exactly this sequence, so adding or reordering a field means changing both
	 * sides.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(imageUrl);
		dest.writeString(shareUrl);
		dest.writeString(shareText);
		dest.writeString(subtitle);
		dest.writeString(rewardText);
		dest.writeString(jumpUrl);
		dest.writeString(tag);
		dest.writeString(extra);
	}

	public static final Creator<BonusInfo> CREATOR = new BonusInfoCreator();
}
