package app.reader.prefs;

import option.pref.BooleanOption;

/**
 * The stored settings of what a page shows besides its text: the extra info line and the page
 * info.
 */
public final class TapState {
    /**
     * Shares the "Options" group with PageTurnState, so keys must stay distinct.
     */
    public final BooleanOption showExtraInfo = new BooleanOption("Options", "ShowExtraInfo", true);
    public final BooleanOption showPageInfo = new BooleanOption("Options", "ShowPageInfo", true);
}
