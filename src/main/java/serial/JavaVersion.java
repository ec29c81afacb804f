/*
 * Computes the running Java major version once, at class load, from the java.version property, and
 * falls back to 6 when no number can be read.
 */
package serial;

public abstract class JavaVersion {
    public static final int VERSION;

    static {
        String javaVersion = System.getProperty("java.version");
        int version = -1;
        try {
            // The string is split on dots and underscores. A value starting 1.N takes N as the
            // major version, because the legacy leading 1 is skipped; a value starting M.N takes
            // M.
            String[] parts = javaVersion.split("[._]");
            int major = Integer.parseInt(parts[0]);
            if (major == 1 && parts.length > 1) {
                major = Integer.parseInt(parts[1]);
            }
            version = major;
        } catch (NumberFormatException ignored) {
            // ignore
        }
        // The fallback reads only the leading digits, so a first part carrying a suffix, such as
        // 9-ea, which the split parse rejects, still yields 9.
        if (version == -1) {
            try {
                StringBuilder major = new StringBuilder();
                for (int i = 0; i < javaVersion.length(); i++) {
                    char ch = javaVersion.charAt(i);
                    if (Character.isDigit(ch)) {
                        major.append(ch);
                    } else {
                        break;
                    }
                }
                // When there is no leading digit the builder stays empty, its parse throws, and
                // version stays -1.
                version = Integer.parseInt(major.toString());
            } catch (NumberFormatException ignored) {
                // ignore
            }
        }
        VERSION = (version == -1 ? 6 : version);
    }
}
