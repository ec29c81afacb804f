package button;

/**
 * One button of the book detail page's bottom bar, as the page's script describes it (btn_content,
 * tip_content, scheme, clicktype, rule_doc and the book fields of extInfo).
 */
public class ButtonInfo {
    /**
     * The button's label, from btn_content.
     */
    public String content;
    public boolean showTip;
    public String scheme;
    public String clickType;
    public String ruleDoc;
    /**
     * The fields from here on describe the book and come from the button's extInfo, not from its
     * own keys.
     */
    public String bookName;
    public String author;
    public String coverImage;
    public boolean inShelf;
    public String lastChapterName;
    public String gid;
    public String cid;
    public boolean lastChapter;
    public String chapter;
    /**
     * An int here, not a flag.
     */
    public int free;
    public String from;
    public String query;
    public String slog;
    public String updateTime;
}
