/*
 * Parses the welfare section of a response into up to three blocks (activity, book and user) plus
 * a hasShelfSquare number. fromJson returns null when the input is null, the welfare key is absent
 * or any step throws. A block that is missing, JSON null or not an object only leaves its field
 * null. equals compares the number and the three blocks through their own equals.
 */
package app.novel;

import android.text.TextUtils;

import java.util.Objects;

import org.json.JSONObject;

public class WelfareInfo {
    public ActData actData;
    public BookWelfareData bookData;
    public UserWelfareData userData;
    public int hasShelfSquare;

    public static WelfareInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            if (json.has("welfare")) {
                // getJSONObject throws when welfare is JSON null or not an object, and the catch
                // below turns that into a null result.
                JSONObject welfareJsonObject = json.getJSONObject("welfare");
                if (welfareJsonObject == null) {
                    return null;
                }
                WelfareInfo welfareInfo = new WelfareInfo();
                if (welfareJsonObject.has("actData")) {
                    // has is also true for an explicit JSON null, so isNull is checked as well.
                    // optJSONObject then gives null for a non-object value such as a string, which
                    // leaves actData unset.
                    if (!welfareJsonObject.isNull("actData")) {
                        JSONObject actDataJsonObject = welfareJsonObject.optJSONObject("actData");
                        if (actDataJsonObject != null) {
                            ActData actData = new ActData();
                            // optString gives an empty string for a missing key, so these strings
                            // are never null, even for an empty object.
                            actData.userText = actDataJsonObject.optString("user_text");
                            actData.userCommand = actDataJsonObject.optString("user_command");
                            actData.userType = actDataJsonObject.optString("user_type");
                            actData.pic = actDataJsonObject.optString("pic");
                            welfareInfo.actData = actData;
                        }
                    }
                }
                if (welfareJsonObject.has("bookData")) {
                    if (!welfareJsonObject.isNull("bookData")) {
                        JSONObject bookDataJsonObject = welfareJsonObject.optJSONObject("bookData");
                        if (bookDataJsonObject != null) {
                            BookWelfareData bookWelfareData = new BookWelfareData();
                            bookWelfareData.userText = bookDataJsonObject.optString("user_text");
                            bookWelfareData.userCommand = bookDataJsonObject.optString("user_command");
                            bookWelfareData.userType = bookDataJsonObject.optString("user_type");
                            bookWelfareData.title = bookDataJsonObject.optString("title");
                            bookWelfareData.bookId = bookDataJsonObject.optString("book_id");
                            bookWelfareData.coverImage = bookDataJsonObject.optString("coverImage");
                            welfareInfo.bookData = bookWelfareData;
                        }
                    }
                }
                if (welfareJsonObject.has("userRelatedData")) {
                    if (!welfareJsonObject.isNull("userRelatedData")) {
                        JSONObject userRelatedDataJsonObject = welfareJsonObject.optJSONObject("userRelatedData");
                        if (userRelatedDataJsonObject != null) {
                            UserWelfareData userWelfareData = new UserWelfareData();
                            // The value is read as text, so 1 and "1" behave the same. A missing
                            // or empty value gives false and "0" gives false, while any other
                            // text, including "true" and even "false", gives true.
                            String isSignStr = userRelatedDataJsonObject.optString("is_sign");
                            boolean isSign = false;
                            if (!TextUtils.isEmpty(isSignStr)) {
                                if (!isSignStr.equalsIgnoreCase("0")) {
                                    isSign = true;
                                }
                            }
                            userWelfareData.isSign = isSign;
                            userWelfareData.firstInfoTime = userRelatedDataJsonObject.optString("firstInfoTime");
                            userWelfareData.firstInfoSuffix = userRelatedDataJsonObject.optString("firstInfoSuffix");
                            userWelfareData.secondInfo = userRelatedDataJsonObject.optString("secondInfo");
                            userWelfareData.buttonText = userRelatedDataJsonObject.optString("button_text");
                            userWelfareData.welfareType = userRelatedDataJsonObject.optString("welfareType");
                            userWelfareData.welfareCommand = userRelatedDataJsonObject.optString("welfare_command");
                            welfareInfo.userData = userWelfareData;
                        }
                    }
                }
                // optInt gives 0 when hasShelfSquare is missing or cannot be read as a number.
                welfareInfo.hasShelfSquare = welfareJsonObject.optInt("hasShelfSquare");
                return welfareInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when the input has no welfare key.
        return null;
    }

    /**
     * Returns an empty string when no activity block was parsed.
     */
    public String getActUserCommand() {
        return actData != null ? actData.userCommand : "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || WelfareInfo.class != o.getClass()) return false;
        WelfareInfo that = (WelfareInfo) o;
        // Blocks are compared with Objects.equals, so two null blocks match. A non-null userData
        // reaches UserWelfareData.equals, which needs its strings to be non-null.
        return hasShelfSquare == that.hasShelfSquare && Objects.equals(actData, that.actData) && Objects.equals(bookData, that.bookData) && Objects.equals(userData, that.userData);
    }
}
