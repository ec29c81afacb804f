/*
 * Hashes text to the decimal form of String.hashCode, possibly negative.
 */
package app.hash;

public class HashCodeHasher implements StringHasher {

    @Override
    public String hash(String rawText) {
        return String.valueOf(rawText.hashCode());
    }

}
