/*
 * Abstract bridge for the reader menu that a subclass fills in. Constructing one stores it in
 * mInstance, replacing any earlier menu host.
 */
package reader2;

import com.baidu.searchbox.reader.view.ReaderMenu;

public abstract class ReaderMenuHost {
    public static ReaderMenuHost mInstance;

    public abstract void enableOfflineBtn();

    public abstract void finishActivity();

    public abstract int getBrightnessLevel();

    public abstract void showChangeSrcView();

    public abstract void updateReaderMenu(ReaderMenu readerMenu);

    public ReaderMenuHost() {
        mInstance = this;
    }
}
