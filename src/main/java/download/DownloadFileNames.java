package download;

/** Book names as names of downloaded files. */
public final class DownloadFileNames {

    private DownloadFileNames() {
    }

    /**
     * The name with the characters a file name can't hold (\ / : * ? " < > |) replaced by '_',
     * trimmed; null stays null.
     */
    public static String toFileName(String bookName) {
        if (bookName == null) {
            return null;
        }
        // e.g. "A/B: C? " becomes "A_B_ C_". The trim comes after the replacement, so only spaces
        // at the ends go.
        return bookName.replaceAll("[\\\\/:*?\"<>|]", "_").trim();
    }
}
