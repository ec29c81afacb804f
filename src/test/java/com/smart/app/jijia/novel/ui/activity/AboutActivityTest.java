/*
 * Builds AboutActivity and checks that its only text shows the app's label, a line break and 1.0.
 */
package com.smart.app.jijia.novel.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** About (the "mine" tab's about row): shows the app's name and version. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsNameAndVersion() {
        Activity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).setup().get();
        // The first child of the content view must be the TextView, or this cast throws.
        TextView text = (TextView) ((android.view.ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        // The label is read from the application info, so the expected text follows whatever name
        // the app carries.
        String label = about.getApplicationInfo().loadLabel(about.getPackageManager()).toString();
        assertEquals(label + "\n1.0", text.getText().toString());
    }
}
