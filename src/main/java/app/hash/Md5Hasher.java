/*
 * Hashes text to its MD5 digest, written in base 36.
 */
package app.hash;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.novel.tasks.Logger;

public class Md5Hasher implements StringHasher {

    @Override
    public String hash(String rawText) {
        byte[] bytes = rawText.getBytes();
        byte[] arr = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            arr = md.digest();
        } catch (NoSuchAlgorithmException e) {
            Logger.error(e);
        }
        // The digest bytes are read as a signed number, so abs drops the sign and the result never
        // begins with a minus.
        BigInteger bigInteger = new BigInteger(arr).abs();
        return bigInteger.toString(36);
    }

}
