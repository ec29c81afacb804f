/*
 * Abstract base that joins two menu callback interfaces with View.OnKeyListener and adds no
 * members.
 */
package app.menu;

import android.view.View;

import app.menu.callback.MenuCallback;
import app.menu.callback.MenuEventListener;

public abstract class MenuKeyHandler implements MenuCallback, MenuEventListener, View.OnKeyListener {
}
