/*
 * Loads text chunks kept as numbered UTF-16LE files named prefix + index + suffix and holds each
 * loaded chunk only through a weak reference. When the collector drops a chunk, the next readChunk
 * reads it from disk again. The list is filled with one empty reference per chunk at construction,
 * which fixes size() and the index range. Read failures surface as CachedCharStorageException.
 */
package app.book;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

import text.StringUtils;

public final class CachedCharStorage implements CharStorage {
    public final ArrayList<WeakReference<char[]>> storage = new ArrayList();
    public final String prefix;
    public final String suffix;

    public CachedCharStorage(String directoryName, String fileExtension, int chunksNumber) {
        this.prefix = directoryName + "/";
        this.suffix = "." + fileExtension;
        // nCopies shares one empty WeakReference across all slots; readChunk replaces a slot with
        // set and never changes the shared reference.
        this.storage.addAll(Collections.nCopies(chunksNumber, new WeakReference<char[]>(null)));
    }

    public int size() {
        return this.storage.size();
    }

    public char[] readChunk(int index) {
        // An index at or past the chunk count is reported as a read error naming the file that
        // index would have.
        if (index >= this.size()) {
            throw new CachedCharStorageException(StringUtils.newBuilder("Error during reading ").append(chunkPath(index)).toString());
        }
        char[] chunk = (char[])((WeakReference)this.storage.get(index)).get();
        if (chunk == null) {
            try {
                File file = new File(chunkPath(index));
                int length = (int)file.length();
                if (length < 0) {
                    throw new CachedCharStorageException("Error during reading " + chunkPath(index));
                }
                // The file length is in bytes and UTF-16LE uses two bytes per char, e.g. 2048
                // bytes give 1024 chars.
                length /= 2;
                chunk = new char[length];
                InputStreamReader reader = new InputStreamReader(new FileInputStream(file), "UTF-16LE");
                if (reader.read(chunk) != length) {
                    reader.close();
                    throw new CachedCharStorageException("Error during reading " + chunkPath(index));
                }
                reader.close();
            } catch (IOException e) {
                throw new CachedCharStorageException(StringUtils.newBuilder("Error during reading ").append(chunkPath(index)).toString());
            }
            // The returned strong reference keeps the chunk alive while the caller uses it; only
            // the cached slot is weak.
            this.storage.set(index, new WeakReference(chunk));
        }
        return chunk;
    }

    public String chunkPath(int index) {
        return this.prefix + index + this.suffix;
    }
}
