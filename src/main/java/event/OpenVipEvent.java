package event;

/** The user has opened a VIP membership (NovelDownloadListActivity reloads the book's download data on it). */
public class OpenVipEvent {
}
