package reader.font;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Groups the font files that FontFileCache found by family. A family's entry holds its regular,
 * bold, italic and bold italic files in that order (null where the family has none). The family
 * and style come from the file name, e.g. "Serif-BoldItalic.ttf" is family "Serif", bold italic.
 */
public class FontFamilyGrouper {
    public static final int REGULAR = 0;
    public static final int BOLD = 1;
    public static final int ITALIC = 2;
    public static final int BOLD_ITALIC = 3;

    /** Never null; a null set gives an empty map. */
    public Map<String, File[]> group(Set<File> files) {
        Map<String, File[]> families = new HashMap<>();
        if (files == null) {
            return families;
        }
        for (File file : files) {
            if (file == null) {
                continue;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            // dot > 0 keeps a name that starts with a dot, such as ".hidden", whole.
            if (dot > 0) {
                name = name.substring(0, dot);
            }
            // Locale.ROOT keeps the style match the same on every device locale, e.g. under
            // Turkish casing rules.
            String lower = name.toLowerCase(Locale.ROOT);
            boolean bold = lower.contains("bold");
            boolean italic = lower.contains("italic") || lower.contains("oblique");
            int style = bold && italic ? BOLD_ITALIC : bold ? BOLD : italic ? ITALIC : REGULAR;
            String family = name;
            // The last '-' or '_' splits family from style: "Noto_Sans-Bold" is family
            // "Noto_Sans".
            int dash = Math.max(name.lastIndexOf('-'), name.lastIndexOf('_'));
            // A name without a style word keeps its whole name as family: "Serif-Light" stays
            // "Serif-Light", but "Serif-Regular" becomes "Serif".
            if (dash > 0 && (bold || italic || lower.endsWith("regular"))) {
                family = name.substring(0, dash);
            }
            File[] entry = families.get(family);
            if (entry == null) {
                entry = new File[4];
                families.put(family, entry);
            }
            // The first file seen for a style wins; with an unordered set, which of two duplicates
            // wins is not fixed.
            if (entry[style] == null) {
                entry[style] = file;
            }
        }
        return families;
    }
}
