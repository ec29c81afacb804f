/*
 * Plain holder for one activity block of a welfare response. WelfareInfo.fromJson fills its four
 * strings from the keys noted beside each field, and equals compares all four with Objects.equals.
 */
package app.novel;

import java.util.Objects;

public class ActData {
    public String userText;// "user_text"
    public String userCommand;// "user_command"
    public String userType;// "user_type"
    public String pic;// "pic"

    /**
     * Static accessor that dereferences its argument, so a null ActData throws here;
     * WelfareInfo.getActUserCommand checks for null instead.
     */
    public static String getUserType(ActData actData) {
        return actData.userType;
    }

    public static String getUserCommand(ActData actData) {
        return actData.userCommand;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ActData.class != o.getClass()) return false;
        ActData actData = (ActData) o;
        return Objects.equals(userText, actData.userText) && Objects.equals(userCommand, actData.userCommand) && Objects.equals(userType, actData.userType) && Objects.equals(pic, actData.pic);
    }
}
