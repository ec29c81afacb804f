/*
 * Shows the app's label and version name, centred in a text view built in code with no layout
 * file. The version is read from the package manager for the app's own package; if it cannot be
 * had, an empty version is shown.
 */
package com.smart.app.jijia.novel.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.smart.app.jijia.pelnevel.ui.activity.BaseActivity;

/**
 * 关于: the app's name and version.
 */
public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version = "";
        try {
            // versionName can be null, and the text line below turns that into an empty string.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Own package: always found.
        }
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        // The label and version are put on two lines, the version on the second.
        text.setText(getApplicationInfo().loadLabel(getPackageManager()) + "\n" + (version == null ? "" : version));
        setContentView(text);
    }
}
