/*
 * Adds a file extension to the named FileType. toString renders the name only, for example
 * "SimpleFileType [plain text]" for the registry's text type.
 */
package filetype;

import java.util.List;

import format.ReaderFormat;

import text.StringUtils;

public class SimpleFileType extends FileType {
    public final String extension;

    public SimpleFileType(String name, String ext, List<ReaderFormat> formats) {
        super(name);
        this.extension = ext;
    }

    @Override
    public String toString() {
        return StringUtils.appendAndBuild(StringUtils.newBuilder("SimpleFileType ["), this.name, "]");
    }
}
