package com.smart.app.jijia.freenovel.reader.view.widget.font

/** The names of font files: .ttf or .otf in any case, not hidden. */
object FontPatterns {
    val fontRegex = Regex("(?i)[^.].*\\.(ttf|otf)")
}
