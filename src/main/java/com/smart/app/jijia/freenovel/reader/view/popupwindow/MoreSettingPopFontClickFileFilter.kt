package com.smart.app.jijia.freenovel.reader.view.popupwindow

import com.smart.app.jijia.freenovel.reader.view.widget.font.FontPatterns
import fonts.FontEntry

/**
 * Keeps only entries whose name matches the font file pattern.
 */
internal object MoreSettingPopFontClickFileFilter : (FontEntry) -> Boolean {
    /**
     * String.matches requires the whole name to fit the pattern, not just contain it; a name with
     * extra text around a match is rejected.
     */
    override fun invoke(entry: FontEntry): Boolean =
        entry.name.matches(FontPatterns.fontRegex)
}
