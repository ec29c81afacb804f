/*
 * Holds the paint, text direction, break strategy and hyphenation frequency that decide how text
 * is measured, and compares two such sets. isSameMeasurement checks only the attributes the
 * running SDK level supports. equals also compares the text direction on newer levels, and
 * hashCode mixes a level-dependent set of paint attributes with the three other fields. An
 * instance can be built from raw values or from a platform PrecomputedText.Params.
 */
package textlayout;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;
import text.StringUtils;

public final class TextLayoutParams {
    /**
     * The paint is compared by its attributes, not by identity, and is stored by reference, so
     * later changes to it alter comparisons and hashes.
     */
    public final TextPaint paint;
    /**
     * equals compares the direction by reference from API 18 on.
     */
    public final TextDirectionHeuristic textDirection;
    /**
     * This and the hyphenation frequency count in isSameMeasurement only from API 23.
     */
    public final int breakStrategy;
    public final int hyphenationFrequency;

    /**
     * Stores the four values as given. The paint must be non-null, because comparison, hashing and
     * toString all read it.
     */
    @SuppressLint("NewApi")
    public TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic,
                            int breakStrategy, int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new PrecomputedText.Params.Builder(textPaint)
                    .setBreakStrategy(breakStrategy)
                    .setHyphenationFrequency(hyphenationFrequency)
                    .setTextDirection(textDirectionHeuristic)
                    .build();
        }
        this.paint = textPaint;
        this.textDirection = textDirectionHeuristic;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * Copies the four values out of platform params, a class added in API 28, so this constructor
     * only runs on such devices.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    /**
     * Returns false at the first attribute that differs and checks newer paint attributes only
     * where the SDK has them. Below API 23, for example, two sets that differ only in break
     * strategy count as the same.
     */
    public boolean isSameMeasurement(TextLayoutParams textLayoutParams) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.breakStrategy != textLayoutParams.breakStrategy) {
                return false;
            }
            if (this.hyphenationFrequency != textLayoutParams.hyphenationFrequency) {
                return false;
            }
        }
        // Floats are compared with !=, so even a small gap such as 14.0 against 14.001 counts as
        // different.
        if (paint.getTextSize() != textLayoutParams.paint.getTextSize()) {
            return false;
        }
        if (this.paint.getTextScaleX() != textLayoutParams.paint.getTextScaleX()) {
            return false;
        }
        if (paint.getTextSkewX() != textLayoutParams.paint.getTextSkewX()) {
            return false;
        }
        // Letter spacing and font feature settings join the check from API 21; TextUtils.equals
        // treats two null settings as equal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (this.paint.getLetterSpacing() != textLayoutParams.paint.getLetterSpacing()) {
                return false;
            }
            if (!TextUtils.equals(this.paint.getFontFeatureSettings(),
                    textLayoutParams.paint.getFontFeatureSettings())) {
                return false;
            }
        }
        if (this.paint.getFlags() != textLayoutParams.paint.getFlags()) {
            return false;
        }
        // From API 24 the whole locale list is compared, on API 17 to 23 only the single locale,
        // and below that locales are ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!this.paint.getTextLocales().equals(textLayoutParams.paint.getTextLocales())) {
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && !this.paint.getTextLocale().equals(textLayoutParams.paint.getTextLocale())) {
            return false;
        }
        // Typefaces match when both are null, or when equals says they match.
        if (this.paint.getTypeface() == null) {
            if (textLayoutParams.paint.getTypeface() != null) {
                return false;
            }
        } else if (!this.paint.getTypeface().equals(textLayoutParams.paint.getTypeface())) {
            return false;
        }
        return true;
    }

    public TextDirectionHeuristic getTextDirection() {
        return this.textDirection;
    }

    public int getBreakStrategy() {
        return this.breakStrategy;
    }

    public int getHyphenationFrequency() {
        return this.hyphenationFrequency;
    }

    /**
     * Two sets are equal when their measurement matches and, from API 18, they share the same
     * direction instance. Below API 18 the direction is ignored.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams textLayoutParams = (TextLayoutParams) object;
        if (!isSameMeasurement(textLayoutParams)) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
                || this.textDirection == textLayoutParams.textDirection;
    }

    @Override
    public int hashCode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return ObjectsCompat.hash(this.paint.getTextSize(), this.paint.getTextScaleX(), this.paint.getTextSkewX(),
                    this.paint.getLetterSpacing(),
                    this.paint.getFlags(), this.paint.getTextLocales(),
                    this.paint.getTypeface(), this.paint.isElegantTextHeight(),
                    this.textDirection, this.breakStrategy,
                    this.hyphenationFrequency);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return ObjectsCompat.hash(this.paint.getTextSize(), this.paint.getTextScaleX(), this.paint.getTextSkewX(),
                    this.paint.getLetterSpacing(),
                    this.paint.getFlags(), this.paint.getTextLocale(),
                    this.paint.getTypeface(), this.paint.isElegantTextHeight(),
                    this.textDirection, this.breakStrategy,
                    this.hyphenationFrequency);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return ObjectsCompat.hash(this.paint.getTextSize(), this.paint.getTextScaleX(), this.paint.getTextSkewX(),
                    this.paint.getFlags(), this.paint.getTextLocale(),
                    this.paint.getTypeface(), this.textDirection,
                    this.breakStrategy, this.hyphenationFrequency);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return ObjectsCompat.hash(this.paint.getTextSize(), this.paint.getTextScaleX(), this.paint.getTextSkewX(),
                    this.paint.getFlags(), this.paint.getTextLocale(),
                    this.paint.getTypeface(), this.textDirection,
                    this.breakStrategy, this.hyphenationFrequency);
        } else {
            return ObjectsCompat.hash(this.paint.getTextSize(), this.paint.getTextScaleX(), this.paint.getTextSkewX(),
                    this.paint.getFlags(), this.paint.getTypeface(),
                    this.textDirection, this.breakStrategy, this.hyphenationFrequency);
        }
    }

    @Override
    public String toString() {
        // Builds a brace-wrapped, comma-separated list of the attributes the running SDK offers,
        // for example {textSize=42.0, textScaleX=1.0, ...}.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append(StringUtils.newBuilder("textSize=").append(paint.getTextSize()).toString());
        stringBuilder.append(", textScaleX=" + paint.getTextScaleX());
        stringBuilder.append(", textSkewX=" + paint.getTextSkewX());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            stringBuilder.append(StringUtils.newBuilder(", letterSpacing=").append(paint.getLetterSpacing()).toString());
            stringBuilder.append(", elegantTextHeight=" + paint.isElegantTextHeight());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stringBuilder.append(StringUtils.newBuilder(", textLocale=").append(paint.getTextLocales()).toString());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            stringBuilder.append(StringUtils.newBuilder(", textLocale=").append(paint.getTextLocale()).toString());
        }
        stringBuilder.append(StringUtils.newBuilder(", typeface=").append(paint.getTypeface()).toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Font variation settings are shown from API 26, although they play no part in equals
            // or hashCode.
            stringBuilder.append(StringUtils.newBuilder(", variationSettings=").append(paint.getFontVariationSettings()).toString());
        }
        stringBuilder.append(StringUtils.newBuilder(", textDir=").append(textDirection).toString());
        stringBuilder.append(", breakStrategy=" + breakStrategy);
        stringBuilder.append(", hyphenationFrequency=" + hyphenationFrequency);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
