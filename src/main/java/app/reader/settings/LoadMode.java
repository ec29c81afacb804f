package app.reader.settings;

/**
 * How a chapter load is dispatched: from the network now, from the offline copy now, or the
 * data of the last page.
 */
public enum LoadMode {
    ONLINEIMMEDIATELY,
    OFFLINEIMMEDIATELY,
    LAST_PAGE_DATA
}
