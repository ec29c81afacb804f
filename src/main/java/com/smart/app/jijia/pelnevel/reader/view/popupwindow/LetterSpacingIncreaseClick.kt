/*
 * Takes a View it ignores and raises fMarginSeekBar's progress by one; setProgress clamps at the
 * maximum, and only a change fires listeners.
 */
package com.smart.app.jijia.pelnevel.reader.view.popupwindow

import android.view.View
import com.smart.app.jijia.JJPelneVel.databinding.PopReadAdjustMarginBinding

internal class LetterSpacingIncreaseClick(
    private val binding: PopReadAdjustMarginBinding
) : Function1<View?, Unit> {

    override operator fun invoke(view: View?) {
        binding.fMarginSeekBar.progress++
    }
}
