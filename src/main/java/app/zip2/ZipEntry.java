package app.zip2;

/**
 * One record of a zip archive as the scan reads it: its header fields and where its data starts.
 */
public class ZipEntry {
    public int signature;
    /**
     * Bit 3 (value 8) set means the sizes follow the data rather than standing in this header.
     */
    public int flags;
    public int method;
    public int compressedSize;
    public int uncompressedSize;
    public int nameLength;
    public int extraLength;
    public String name;
    public int localHeaderOffset;
}
