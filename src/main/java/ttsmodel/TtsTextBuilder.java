package ttsmodel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the text the voice side speaks, as the JSON it reads: the id of the text, the index to
 * start at, the sentences and, under "context", the count of their letters.
 */
public class TtsTextBuilder {
    public String id;
    public int sentenceIndex;
    public final List<String> sentences = new ArrayList<>();

    public TtsTextBuilder() {
    }

    /** A builder over the chapter's sentences, in their order. */
    public TtsTextBuilder(TtsChapter chapter) {
        // A null chapter leaves a builder with no id and no sentences, so build() returns null.
        if (chapter == null) {
            return;
        }
        id = chapter.id;
        if (chapter.sentences != null) {
            // Looks sentences up by key 0..size-1, not by iteration order, so they come out in
            // their number order.
            for (int i = 0; i < chapter.sentences.size(); i++) {
                TtsSentence sentence = chapter.sentences.get(i);
                sentences.add(sentence == null || sentence.text == null ? "" : sentence.text);
            }
        }
    }

    /** The JSON text, or null when there is nothing to speak. */
    public String build() {
        if (sentences.isEmpty()) {
            return null;
        }
        // Example: sentences "ab" and "cde" give letterCount 5.
        int letters = 0;
        JSONArray texts = new JSONArray();
        for (String sentence : sentences) {
            texts.put(sentence);
            letters += sentence.length();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", id == null ? "" : id);
            json.put("index", sentenceIndex);
            json.put("text", texts);
            JSONObject context = new JSONObject();
            context.put("letterCount", letters);
            json.put("context", context);
        } catch (JSONException e) {
            // Any JSON failure yields null, the same as having nothing to speak.
            return null;
        }
        return json.toString();
    }
}
