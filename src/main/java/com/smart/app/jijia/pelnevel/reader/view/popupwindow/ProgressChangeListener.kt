/*
 * Turns a margin seek bar's progress into padding on pop.config, choosing the setter by which bar
 * moved, then asks pop to apply the body or tip margins and calls the optional change callback. It
 * acts on every progress change, whether from a drag or from the one-step handlers that set
 * progress, because fromUser is never checked. Touch start and stop do nothing.
 */
package com.smart.app.jijia.pelnevel.reader.view.popupwindow

import android.widget.SeekBar
import com.smart.app.jijia.JJPelneVel.databinding.PopReadAdjustMarginBinding

/**
 * 当前页面边距
 */
class ProgressChangeListener internal constructor(
    private val binding: PopReadAdjustMarginBinding,
    private val pop: ReadAdjustMarginPop
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // 1: body margins, 2: tip margins
        val changeTip = when (seekBar) {
            binding.ztMarginSeekBar -> {
                pop.config.setBodyPaddingTop(progress)
                1
            }

            binding.zlMarginSeekBar -> {
                pop.config.setBodyPaddingLeft(progress)
                1
            }

            binding.zrMarginSeekBar -> {
                pop.config.setBodyPaddingRight(progress)
                1
            }

            binding.zbMarginSeekBar -> {
                pop.config.setBodyPaddingBottom(progress)
                1
            }

            binding.ttMarginSeekBar -> {
                pop.config.setTipPaddingTop(progress)
                2
            }

            binding.tlMarginSeekBar -> {
                pop.config.setTipPaddingLeft(progress)
                2
            }

            binding.trMarginSeekBar -> {
                pop.config.setTipPaddingRight(progress)
                2
            }

            else -> {
                // Any bar not matched above, such as tbMarginSeekBar, ends up here.
                pop.config.setTipPaddingBottom(progress)
                2
            }
        }
        // Config is written before pop is notified, so pop reads the new value; 1 means body
        // margins changed, 2 means tip margins.
        pop.notifyMarginChange(changeTip)
        pop.marginChangeCallback?.onMarginChanged()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
