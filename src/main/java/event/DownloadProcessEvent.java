package event;

/** Progress of a book's chapter download. */
public class DownloadProcessEvent {
}
