/*
 * Holds the ordered sentences of one chapter, which VoiceTextParser stores under its chapter id.
 */
package app.voice;

import java.util.ArrayList;

public class SentenceList {
   public ArrayList<String> sentences;

   public SentenceList(VoiceTextParser parser, ArrayList sentences) {
      this.sentences = sentences;
   }
}
