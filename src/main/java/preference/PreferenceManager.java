package preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.searchbox.story.widget.setting.PreferenceGroup;

/**
 * Manages a tree of preferences: the shared preferences they are stored in, their ids, the root
 * of the tree, and whether a transaction holds their writes back (then they share one editor).
 */
public class PreferenceManager {
    public final Context context;
    public final String sharedPreferencesName;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    public PreferenceGroup preferenceRoot;
    public OnPreferenceTreeClickListener onPreferenceTreeClickListener;
    public boolean inTransaction;
    public long nextId;

    public PreferenceManager(Context context, String sharedPreferencesName) {
        this.context = context;
        this.sharedPreferencesName = sharedPreferencesName;
    }

    public SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /** Inside a transaction every preference shares one editor. */
    public SharedPreferences.Editor getEditor() {
        if (inTransaction) {
            if (editor == null) {
                editor = getSharedPreferences().edit();
            }
            return editor;
        }
        return getSharedPreferences().edit();
    }

    public synchronized long getNextId() {
        return nextId++;
    }
}
