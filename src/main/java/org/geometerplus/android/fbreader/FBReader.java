package org.geometerplus.android.fbreader;

import app.reader.BaseReaderActivity;

/**
 * The full reading screen, started by ReaderManager.launchFbReader / openBookInFbReader.
 * Still to be written from its callers: the static accessors e, f, g, i, j, l, a(FBReader, ...),
 * the layout getters ba, ca, ea, fa, la, ha, n, the state queries da, va, ya, ua, Aa, ra, sa,
 * ja, ka, U, V, za, isNightMode, and the commands Ca, Da, Ea, Fa, Ga, Ja, Ka, Ma, Na, Pa, Ra,
 * T, W, X, oa, pa, qa, h, j(boolean), m(int), a(Runnable), a(Runnable, long), updateTitle.
 */
public class FBReader extends BaseReaderActivity {
}
