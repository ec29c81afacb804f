/*
 * Stores the night-mode flag in shared preferences under PREFS_NIGHT_MODE and, when asked,
 * notifies the registered listeners. Listeners are keyed by their owner's hashCode, so a second
 * listener for the same owner replaces the first. Two owners with equal hash codes also share one
 * slot. The callback methods forward to setNightMode, register and unregister; attach unregisters
 * its target.
 */
package app.theme.night;

import android.content.SharedPreferences;
import android.util.SparseArray;

import prefs.PrefsManager;

import app.nightmode.NightModeListener;

import app.theme2.NightModeCallback;

public class NightModeManager implements NightModeCallback {
    public SparseArray<NightModeListener> listeners;

    /**
     * apply() writes to disk in the background but updates the in-memory preferences at once, so
     * isNightMode sees the new value right away. If the preferences object is null, the value is
     * not saved, but listeners are still notified.
     */
    public void setNightMode(boolean nightModeEnabled, boolean notifyListeners) {
        SharedPreferences sharedPreferences = PrefsManager.getInstance().mSp;
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean("PREFS_NIGHT_MODE", nightModeEnabled).apply();
        }
        //notifyListener
        if (notifyListeners && listeners != null) {
            // Walks the entries by index: keyAt gives each owner's hash key, and get looks up its
            // listener.
            int count = listeners.size();
            for (int i = 0; i < count; i++) {
                int key = listeners.keyAt(i);
                NightModeListener listener = listeners.get(key);
                if (listener != null) {
                    listener.onNightModeChanged(nightModeEnabled);
                }
            }
        }
    }

    @Override
    public boolean isNightMode() {
        SharedPreferences sharedPreferences = PrefsManager.getInstance().mSp;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("PREFS_NIGHT_MODE", false);
        }
        return false;
    }

    /**
     * The map is created on first registration; before that, both unregister and notification do
     * nothing.
     */
    public void register(Object object, NightModeListener listener) {
        if (listeners == null) {
            listeners = new SparseArray<>();
        }
        int key = object.hashCode();
        listeners.put(key, listener);
    }

    public void unregister(Object object) {
        if (listeners == null) {
            return;
        }
        int key = object.hashCode();
        listeners.remove(key);
    }

    @Override
    public void applyTheme(boolean nightMode, boolean notifyListeners) {
        setNightMode(nightMode, notifyListeners);
    }

    @Override
    public void attachWithObserver(Object target, NightModeListener listener) {
        register(target, listener);
    }

    @Override
    public void attach(Object target) {
        // Removes the listener registered for this target, if any.
        unregister(target);
    }
}
