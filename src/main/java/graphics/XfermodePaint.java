/*
 * Paint subclass whose constructors can attach a PorterDuffXfermode for the given blend mode. It
 * also overrides setTextLocales.
 */
package graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public class XfermodePaint extends Paint {
    public XfermodePaint() {
    }

    public XfermodePaint(int flags) {
        super(flags);
    }

    public XfermodePaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        // The flags are applied by super before the transfer mode is set.
        setXfermode(new PorterDuffXfermode(mode));
    }

    public XfermodePaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setTextLocales(LocaleList locales) {

    }
}
