/*
 * User block of a welfare response, filled by WelfareInfo.fromJson. isSign is derived there from
 * the is_sign string.
 */
package app.novel;

public class UserWelfareData {
    public boolean isSign;// "is_sign"
    public String firstInfoTime;// "firstInfoTime"
    public String firstInfoSuffix;// "firstInfoSuffix"
    public String secondInfo;// "secondInfo"
    public String buttonText;// "button_text"
    public String welfareType;// "welfareType"
    public String welfareCommand;// "welfare_command"

    /**
     * Static accessor that dereferences its argument, so the argument must not be null.
     */
    public static String getWelfareType(UserWelfareData userWelfareData) {
        return userWelfareData.welfareType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || UserWelfareData.class != o.getClass()) return false;
        UserWelfareData that = (UserWelfareData) o;
        // The string fields are compared with String.equals, so this object's strings must be
        // non-null. WelfareInfo.fromJson meets that by using optString, which gives empty strings
        // for absent keys.
        return isSign == that.isSign && firstInfoTime.equals(that.firstInfoTime) && firstInfoSuffix.equals(that.firstInfoSuffix) && secondInfo.equals(that.secondInfo) && buttonText.equals(that.buttonText) && welfareType.equals(that.welfareType) && welfareCommand.equals(that.welfareCommand);
    }
}
