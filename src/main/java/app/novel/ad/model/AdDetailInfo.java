package app.novel.ad.model;

/**
 * Detail of a download ad shown beside its app info: its label.
 */
public class AdDetailInfo {
    /**
     * No constructor sets it; it stays null until assigned.
     */
    public String label;
}
