/*
 * Builds small JSON payloads for novel statistics and sends them under event id "420". Most
 * methods fill fields such as from, page, source and type, and sometimes value or a nested ext
 * object. They then append common parameters through the UbcEventReporter from
 * NovelUtils.getManager() and call onEvent only when that reporter's inner manager is non-null;
 * otherwise the event is dropped silently. A JSONException while filling is only logged, and the
 * partly filled object is still sent. reportShelfClick goes through
 * NovelUtils.logEventWithComefrom instead.
 */
package app.novel.tasks;

import android.text.TextUtils;

import app.pay.PayStatistics;
import app.stats.UbcEventReporter;
import novel.stats.NovelUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NovelEventLogger {

	/**
	 * Public mutable static; nothing in this class reads it.
	 */
	public static String feedTopSource = "feednovelna_top";

	/**
	 * Fixed payload, page "h5start" with type "show", that takes no caller input.
	 */
	public static void reportFeedShow() {
		JSONObject jSONObject = new JSONObject();
		try {
			jSONObject.put("page", "h5start");
			jSONObject.put("type", "show");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UbcEventReporter novelUbcManager = NovelUtils.getManager();
		String appendCommonParamsToString = novelUbcManager.appendCommonParamsToString(jSONObject.toString());
		if (novelUbcManager.getManager() != null) {
			// Skipped silently when no underlying manager is available; the same check guards
			// every send below.
			novelUbcManager.getManager().onEvent("420", appendCommonParamsToString);
		}
	}

	/**
	 * Maps the auto-read source code to a tag: "9" gives autostart, "11" or "12" give autospeed,
	 * and "13" gives autospeedvolume. Any other code returns without sending, and a null source
	 * throws NullPointerException in the String switch.
	 */
	public static void reportAutoReadClick(String source) {
		String sourceTag;
		switch (source) {
		case "9":
			sourceTag = "autostart";
			break;
		case "11":
		case "12":
			sourceTag = "autospeed";
			break;
		case "13":
			sourceTag = "autospeedvolume";
			break;
		default:
			return;
		}
		JSONObject jSONObject = new JSONObject();
		try {
			jSONObject.put("from", "novel");
			// value carries PayStatistics.sSourceTag as it stands at call time.
			jSONObject.put("value", PayStatistics.sSourceTag);
			jSONObject.put("page", "reader");
			jSONObject.put("source", sourceTag);
			jSONObject.put("type", "click");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UbcEventReporter novelUbcManager = NovelUtils.getManager();
		String appendCommonParamsToString = novelUbcManager.appendCommonParamsToString(jSONObject.toString());
		if (novelUbcManager.getManager() != null) {
			novelUbcManager.getManager().onEvent("420", appendCommonParamsToString);
		}
	}

	/**
	 * A null or empty from falls back to "novel". Entries 1001 to 1004 pick a fixed tag, and any
	 * other entry keeps "novel_shelf": entry 1003 gives source "novel_top", and entry 0 gives
	 * "novel_shelf".
	 */
	public static void reportHomeShow(String from, int entry) {
		JSONObject jSONObject = new JSONObject();
		if (TextUtils.isEmpty(from)) {
			from = "novel";
		}
		String tag = "novel_shelf";

		try {
			switch (entry) {
			case 1001:
				tag = "novel_boy";
				break;
			case 1002:
				tag = "novel_girl";
				break;
			case 1003:
				tag = "novel_top";
				break;
			case 1004:
				tag = "novel_category";
				break;
			}
			jSONObject.put("from", from);
			jSONObject.put("page", "novel_home");
			jSONObject.put("source", tag);
			jSONObject.put("type", "show");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UbcEventReporter novelUbcManager = NovelUtils.getManager();
		String appendCommonParamsToString = novelUbcManager.appendCommonParamsToString(jSONObject.toString());
		if (novelUbcManager.getManager() != null) {
			novelUbcManager.getManager().onEvent("420", appendCommonParamsToString);
		}
	}

	/**
	 * The caller gives source and type; page is fixed to "coupon_reminder".
	 */
	public static void reportCouponShow(String type, String source) {
		JSONObject jSONObject = new JSONObject();
		try {
			jSONObject.put("source", source);
			jSONObject.put("type", type);
			jSONObject.put("page", "coupon_reminder");
			jSONObject.put("from", "novel");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UbcEventReporter novelUbcManager = NovelUtils.getManager();
		String appendCommonParamsToString = novelUbcManager.appendCommonParamsToString(jSONObject.toString());
		if (novelUbcManager.getManager() != null) {
			novelUbcManager.getManager().onEvent("420", appendCommonParamsToString);
		}
	}

	/**
	 * Field names differ from the parameter names: pageName goes into type, and type goes into
	 * page.
	 */
	public static void reportNewUserTask(String pageName, String type, String source) {
		JSONObject jSONObject = new JSONObject();
		try {
			jSONObject.put("source", source);
			jSONObject.put("type", pageName);
			jSONObject.put("page", type);
			jSONObject.put("from", "novel");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The payload is also logged before it is sent.
		Logger.log("newUserTaskUbc", jSONObject.toString());

		UbcEventReporter novelUbcManager = NovelUtils.getManager();
		String appendCommonParamsToString = novelUbcManager.appendCommonParamsToString(jSONObject.toString());
		if (novelUbcManager.getManager() != null) {
			novelUbcManager.getManager().onEvent("420", appendCommonParamsToString);
		}
	}

	/**
	 * As in reportNewUserTask, pageName fills type and type fills page, while source is always
	 * empty. The ext object always has gid and gains region only when pageName is "add_novel" and
	 * the shared key is non-empty.
	 */
	public static void reportAddNovel(String pageName, String type, String value, String gid) {
		JSONObject jSONObject = new JSONObject();
		try {
			jSONObject.put("source", "");
			jSONObject.put("type", pageName);
			jSONObject.put("page", type);
			jSONObject.put("from", "novel");
			jSONObject.put("value", value);
			JSONObject jSONObject1 = new JSONObject();
			jSONObject1.put("gid", gid);
			if ("add_novel".equals(pageName) && !TextUtils.isEmpty(novel.ui.NovelUtils.sKey)) {
				jSONObject1.put("region", novel.ui.NovelUtils.sKey);
			}
			jSONObject.put("ext", jSONObject1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UbcEventReporter novelUbcManager = NovelUtils.getManager();
		String appendCommonParamsToString = novelUbcManager.appendCommonParamsToString(jSONObject.toString());
		if (novelUbcManager.getManager() != null) {
			novelUbcManager.getManager().onEvent("420", appendCommonParamsToString);
		}
	}

	/**
	 * Reader comment-button click, tagged with the current source tag.
	 */
	public static void reportCommentClick() {
		JSONObject jSONObject = new JSONObject();
		try {
			jSONObject.put("from", "novel");
			jSONObject.put("value", PayStatistics.sSourceTag);
			jSONObject.put("page", "reader");
			jSONObject.put("source", "commentbutton");
			jSONObject.put("type", "click");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UbcEventReporter novelUbcManager = NovelUtils.getManager();
		String appendCommonParamsToString = novelUbcManager.appendCommonParamsToString(jSONObject.toString());
		if (novelUbcManager.getManager() != null) {
			novelUbcManager.getManager().onEvent("420", appendCommonParamsToString);
		}
	}

	/**
	 * pageName is sent as the type under the fixed source "7free_error".
	 */
	public static void reportErrorClick(String pageName) {
		JSONObject jSONObject = new JSONObject();
		try {
			jSONObject.put("from", "novel");
			jSONObject.put("page", "reader");
			jSONObject.put("source", "7free_error");
			jSONObject.put("type", pageName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UbcEventReporter novelUbcManager = NovelUtils.getManager();
		String appendCommonParamsToString = novelUbcManager.appendCommonParamsToString(jSONObject.toString());
		if (novelUbcManager.getManager() != null) {
			novelUbcManager.getManager().onEvent("420", appendCommonParamsToString);
		}
	}

	/**
	 * from comes from PayStatistics.getFrom() instead of a fixed "novel". ext.region is set from
	 * the shared key with no emptiness check, unlike reportAddNovel.
	 */
	public static void reportPageClick(String page, String source) {
		JSONObject jSONObject = new JSONObject();
		try {
			jSONObject.put("from", PayStatistics.getFrom());
			jSONObject.put("page", page);
			jSONObject.put("source", source);
			jSONObject.put("type", "click");
			JSONObject jSONObject1 = new JSONObject();
			jSONObject1.put("region", novel.ui.NovelUtils.sKey);
			jSONObject.put("ext", jSONObject1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UbcEventReporter novelUbcManager = NovelUtils.getManager();
		String appendCommonParamsToString = novelUbcManager.appendCommonParamsToString(jSONObject.toString());
		if (novelUbcManager.getManager() != null) {
			novelUbcManager.getManager().onEvent("420", appendCommonParamsToString);
		}
	}

	/**
	 * Reader tail click, with the same shape as reportCommentClick but source "readertail".
	 */
	public static void reportReaderTailClick() {
		JSONObject jSONObject = new JSONObject();
		try {
			jSONObject.put("from", "novel");
			jSONObject.put("value", PayStatistics.sSourceTag);
			jSONObject.put("page", "reader");
			jSONObject.put("source", "readertail");
			jSONObject.put("type", "click");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UbcEventReporter novelUbcManager = NovelUtils.getManager();
		String appendCommonParamsToString = novelUbcManager.appendCommonParamsToString(jSONObject.toString());
		if (novelUbcManager.getManager() != null) {
			novelUbcManager.getManager().onEvent("420", appendCommonParamsToString);
		}
	}

	/**
	 * Like reportHomeShow, but the caller supplies the tag directly; an empty from still becomes
	 * "novel".
	 */
	public static void reportHomeEntry(String from, String tag) {
		JSONObject jSONObject = new JSONObject();
		boolean isEmpty = TextUtils.isEmpty(from);
		try {
			String fromValue = "novel";
			if (!isEmpty) {
				fromValue = from;
			}
			jSONObject.put("from", fromValue);
			jSONObject.put("page", "novel_home");
			jSONObject.put("source", tag);
			jSONObject.put("type", "show");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UbcEventReporter novelUbcManager = NovelUtils.getManager();
		String appendCommonParamsToString = novelUbcManager.appendCommonParamsToString(jSONObject.toString());
		if (novelUbcManager.getManager() != null) {
			novelUbcManager.getManager().onEvent("420", appendCommonParamsToString);
		}
	}

	/**
	 * source is written only when type is non-empty; pageName becomes the type, and page is fixed
	 * to "shelf".
	 */
	public static void reportShelfEvent(String pageName, String type) {
		JSONObject jSONObject = new JSONObject();
		try {
			if (!TextUtils.isEmpty(type)) {
				jSONObject.put("source", type);
			}
			jSONObject.put("type", pageName);
			jSONObject.put("page", "shelf");
			jSONObject.put("from", "novel");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UbcEventReporter novelUbcManager = NovelUtils.getManager();
		String appendCommonParamsToString = novelUbcManager.appendCommonParamsToString(jSONObject.toString());
		if (novelUbcManager.getManager() != null) {
			novelUbcManager.getManager().onEvent("420", appendCommonParamsToString);
		}
	}

	/**
	 * Uses the same entry-to-tag mapping as reportHomeShow, but the fallback tag is "recommend":
	 * entry 1002 gives "novel_girl", and entry 5 gives "recommend". The event is sent as a
	 * shelf_selected click through logEventWithComefrom, not through onEvent here.
	 */
	public static void reportShelfClick(String from, int entry) {
		if (TextUtils.isEmpty(from)) {
			from = "novel";
		}
		String tag = "recommend";
		switch (entry) {
		case 1001:
			tag = "novel_boy";
			break;
		case 1002:
			tag = "novel_girl";
			break;
		case 1003:
			tag = "novel_top";
			break;
		case 1004:
			tag = "novel_category";
			break;
		}

		NovelUtils.logEventWithComefrom(from, "click", "shelf_selected", tag, null, null, null);
	}

	/**
	 * Events go out as they are logged (see send), so there is nothing held back to send here.
	 */
	public static void flush() {
	}

	/**
	 * A reader menu item was clicked; the item's id becomes the "source".
	 */
	public static void logMenuClick(String itemId) {
		JSONObject jSONObject = new JSONObject();
		try {
			jSONObject.put("from", "novel");
			jSONObject.put("page", "reader");
			jSONObject.put("source", itemId);
			jSONObject.put("type", "click");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		send(jSONObject);
	}

	/**
	 * The reader's interval page was shown; the value is passed on as it is.
	 */
	public static void logIntervalPage(String value) {
		JSONObject jSONObject = new JSONObject();
		try {
			jSONObject.put("from", "novel");
			jSONObject.put("page", "reader");
			jSONObject.put("source", "interval_page");
			jSONObject.put("type", "show");
			jSONObject.put("value", value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		send(jSONObject);
	}

	/**
	 * A plain event of the given type (such as "click") on the given source.
	 */
	public static void logEvent(String type, String source) {
		// Unlike the other payloads, this one has no page field.
		JSONObject jSONObject = new JSONObject();
		try {
			jSONObject.put("from", "novel");
			jSONObject.put("source", source);
			jSONObject.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		send(jSONObject);
	}

	/**
	 * Shared sender for the log methods; the report methods above repeat the same three steps
	 * inline.
	 */
	private static void send(JSONObject jSONObject) {
		UbcEventReporter novelUbcManager = NovelUtils.getManager();
		// Common parameters are appended before the null check, so the string is built even when
		// it is then discarded.
		String appendCommonParamsToString = novelUbcManager.appendCommonParamsToString(jSONObject.toString());
		if (novelUbcManager.getManager() != null) {
			novelUbcManager.getManager().onEvent("420", appendCommonParamsToString);
		}
	}
}
