package org.geometerplus.zlibrary.text.model;

/**
 * Thrown when a chunk of a model's text cannot be read from its cache file.
 */
public class CachedCharStorageException extends RuntimeException {
    /**
     * Unchecked, so read paths need not declare it.
     */
    public CachedCharStorageException(String message) {
        super(message);
    }
}
