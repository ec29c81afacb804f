package app.reader.menu;

import java.util.Map;

/**
 * Hands the reader the host's extra parameters (ReaderUtility.getExtraParams merges them in).
 */
public interface ExtraParamsProvider {
    Map<String, String> getExtraParams();
}
