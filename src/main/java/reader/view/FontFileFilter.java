/*
 * Filename filter that accepts font files by extension: names starting with a dot are rejected,
 * and the rest must end in .ttf or .otf, ignoring case.
 */
package reader.view;

import java.io.File;
import java.io.FilenameFilter;

public final class FontFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        if (name.startsWith(".")) {
            return false;
        }
        String lowerCase = name.toLowerCase();
        // For example, Font.TTF passes, while .font.ttf is rejected by the dot check.
        boolean endsWith = lowerCase.endsWith(".ttf") || lowerCase.endsWith(".otf");
        return endsWith;
    }
}
