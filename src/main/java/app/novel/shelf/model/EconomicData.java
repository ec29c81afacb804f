package app.novel.shelf.model;

import java.io.Serializable;

/**
 * The shelf's pay pop-up ("payPopUp" of the shelf reply, see NovelShelfGetTask): texts, up to three
 * book covers and the VIP state, shown once by EconomicTipsDialog.
 */
public class EconomicData implements Serializable {
    /**
     * No serialVersionUID is declared, so changing fields changes the serialized form that older
     * copies were written in.
     */
    public boolean vip;
    /** Whether the pop-up counter is to be reset. */
    public boolean clean;
    public String title;
    public String content;
    public String btnText;
    public int count;
    public String vipCmd;
    public String cover1;
    public String cover2;
    public String cover3;
    /** Set once the pop-up has been shown. */
    public boolean isShown;
}
