/*
 * Takes a View it ignores and lowers zbMarginSeekBar's progress by one; setProgress clamps at the
 * bar's minimum, so extra presses do nothing.
 */
package com.smart.app.jijia.pelnevel.reader.view.popupwindow

import android.view.View
import com.smart.app.jijia.JJPelneVel.databinding.PopReadAdjustMarginBinding

internal class BodyBottomMarginDecreaseClick(
    private val binding: PopReadAdjustMarginBinding
) : Function1<View?, Unit> {
    override operator fun invoke(view: View?) {
        binding.zbMarginSeekBar.progress--
    }
}
