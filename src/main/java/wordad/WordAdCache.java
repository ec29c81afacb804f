package wordad;

/**
 * The words of the current book that carry a word ad, and their ads.
 */
public class WordAdCache {
    private static volatile WordAdCache instance;

    public String gid;
    public final java.util.List<String> wordList = new java.util.ArrayList<>();
    public final java.util.List<Object> adList = new java.util.ArrayList<>();

    /** Adds the word to the list; first puts it in front. */
    public void loadWord(String word, boolean first) {
        if (word == null || wordList.contains(word)) {
            return;
        }
        if (first) {
            wordList.add(0, word);
        } else {
            wordList.add(word);
        }
    }

    public static WordAdCache getInstance() {
        if (instance == null) {
            synchronized (WordAdCache.class) {
                if (instance == null) {
                    instance = new WordAdCache();
                }
            }
        }
        return instance;
    }
}
