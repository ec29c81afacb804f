package event;

/** A book's chapter download has finished (NovelDownloadListActivity refreshes on it). */
public class DownloadFinishEvent {
}
