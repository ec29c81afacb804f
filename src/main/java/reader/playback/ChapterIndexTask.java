/*
 * Tells the reader to start at the given chapter, sending the index as a string. It then asks the
 * controller to go to the position, which only happens when the reader shows the same book.
 */
package reader.playback;

import novel.voice.ReaderMessageSender;

public class ChapterIndexTask implements Runnable {
    private final int chapterIndex;
    public ChapterIndexTask(PlaybackController controller, int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }
    @Override
    public void run() {
        ReaderMessageSender.getInstance().sendMessage("READER_MSG_START_CHAPTER_INDEX", String.valueOf(chapterIndex));
        PlaybackController.getInstance().gotoPosition();
    }
}
