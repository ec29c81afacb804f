/*
 * Interface extending Menu that adds no members of its own.
 */
package menu.compat;

import android.view.Menu;

public interface MenuCompat extends Menu {

}
