package com.smart.app.jijia.pelnevel.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the host app's plain screens (minors mode, reading settings).
 */
public class BaseActivity extends AppCompatActivity {
}
