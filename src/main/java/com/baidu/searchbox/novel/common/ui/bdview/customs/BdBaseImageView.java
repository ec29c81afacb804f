/*
 * A plain ImageView under the SDK's own name. Its three constructors pass the context, attributes
 * and default style straight to ImageView and add no behaviour.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The SDK's plain image view.
 */
public class BdBaseImageView extends ImageView {
    public BdBaseImageView(Context context) {
        super(context);
    }

    public BdBaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BdBaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
