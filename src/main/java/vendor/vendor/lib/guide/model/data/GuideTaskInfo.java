package vendor.vendor.lib.guide.model.data;

import java.io.Serializable;

/**
 * A completed new-user task as the guide pop-up shows it; handed to the guide screen as its
 * "extra".
 */
public class GuideTaskInfo implements Serializable {
    /**
     * Fixed so that adding fields keeps older serialized forms readable.
     */
    private static final long serialVersionUID = 1L;

    public String title;
    public String bonusDescription;
    public String bonusImgDay;
    public String bonusImgNight;
    public String nextTaskDescription;
    public String leftBtnDescription;
    public String rightBtnDescription;
    public String leftBtnCmd;
    public String taskType;
}
