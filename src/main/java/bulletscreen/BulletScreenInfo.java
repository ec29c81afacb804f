package bulletscreen;

/** The bullet screen of a chapter: input texts, opening, operation and readers' bullets. */
public class BulletScreenInfo {
    /**
     * Every part starts null, so readers check each one before use.
     */
    public BulletInputBtnData inputBtnData;
    public InitData initData;
    public OperateData operateData;
    public UserData userData;
}
