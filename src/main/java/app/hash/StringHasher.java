/*
 * Turns text into a hash string; implemented with String.hashCode and with MD5.
 */
package app.hash;

public interface StringHasher {

    String hash(String rawText);

}
