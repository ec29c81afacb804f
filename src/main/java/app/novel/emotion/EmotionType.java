/*
 * Defines a single emotion type constant with an empty constructor.
 */
package app.novel.emotion;

public enum EmotionType {
    EMOTION_CLASSIC_TYPE;
    

    EmotionType() {
    }
}
