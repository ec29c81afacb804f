package com.smart.app.jijia.freenovel.reader.view.popupwindow

import com.smart.app.jijia.freenovel.reader.view.widget.font.FontPatterns
import fonts.FontEntry

/**
 * Keeps only entries whose name matches the font file pattern.
 */
internal object MoreSettingPopFontSelectorFileFilter : (FontEntry) -> Boolean {
    /**
     * Whole-name match, so a partial hit is rejected; keep this filter in step with
     * [MoreSettingPopFontClickFileFilter].
     */
    override fun invoke(entry: FontEntry): Boolean =
        entry.name.matches(FontPatterns.fontRegex)
}
