/*
 * Takes the result of a word list fetch and hands it to parseWordList; on error it stores the word
 * itself as the request_word_data option, the same fallback parseWordList uses for an empty list.
 */
package ad.hypertext;

import android.text.TextUtils;

import app.novel.browser2.NovelAppHelper;
import app.reader.ReaderManager;
import novel.util.ResultCallback;

public class WordDataCallback implements ResultCallback {

    public final HypertextAdManager owner;
    public final String word;

    public WordDataCallback(HypertextAdManager owner, String word) {
        this.owner = owner;
        this.word = word;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a String, or the cast throws ClassCastException.
        String wordList = (String) result;
        owner.parseWordList(wordList, word);
    }

    @Override
    public void onError() {
        if (!TextUtils.isEmpty(word)) {
            ReaderManager.getInstance(NovelAppHelper.getContext()).setOption("request_word_data", word);
        }
    }
}
