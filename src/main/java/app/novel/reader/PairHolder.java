/*
 * Takes two ints in its constructor and keeps neither; instances hold no state.
 */
package app.novel.reader;

public class PairHolder {
    public PairHolder(int first, int second) {

    }
}
