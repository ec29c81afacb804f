package preference;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.searchbox.story.widget.setting.Preference;
import com.baidu.searchbox.story.widget.setting.PreferenceGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the preferences of a group, groups flattened into their children; it watches them so a
 * changed preference is shown again.
 */
public class PreferenceAdapter extends BaseAdapter implements Preference.ChangeObserver {
    public final PreferenceGroup group;
    public final List<Preference> items = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable notifyRunnable = this::notifyDataSetChanged;

    public PreferenceAdapter(PreferenceGroup group) {
        this.group = group;
        sync();
    }

    public final void sync() {
        items.clear();
        flatten(group);
    }

    private void flatten(PreferenceGroup parent) {
        for (int i = 0; i < parent.getPreferenceCount(); i++) {
            Preference preference = parent.getPreference(i);
            items.add(preference);
            preference.setChangeObserver(this);
            if (preference instanceof PreferenceGroup) {
                flatten((PreferenceGroup) preference);
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Preference getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return items.get(position).isSelectable();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).getView(convertView, parent);
    }
}
