/*
 * Takes a View it ignores and raises tbMarginSeekBar's progress by one, which
 * ProgressChangeListener stores as the tip's bottom padding.
 */
package com.smart.app.jijia.pelnevel.reader.view.popupwindow

import android.view.View
import com.smart.app.jijia.JJPelneVel.databinding.PopReadAdjustMarginBinding

internal class TipBottomMarginIncreaseClick(
    private val binding: PopReadAdjustMarginBinding
) : Function1<View?, Unit> {

    override operator fun invoke(view: View?) {
        binding.tbMarginSeekBar.progress++
    }
}
