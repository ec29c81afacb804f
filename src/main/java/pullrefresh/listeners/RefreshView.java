/*
 * Empty marker type whose type parameter is bound to a View subtype.
 */
package pullrefresh.listeners;

import android.view.View;

public interface RefreshView<T extends View> {

}
