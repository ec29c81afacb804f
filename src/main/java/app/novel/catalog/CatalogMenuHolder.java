/*
 * Lazily created process-wide holder for the catalog menu view; each createMenuView call builds a
 * new view on the app context and replaces the one held before.
 */
package app.novel.catalog;

import app.novel.browser2.NovelAppHelper;
import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogMenuView;

public class CatalogMenuHolder {
    public CatalogMenuView menuView;

    public static CatalogMenuHolder instance = null;

    public static CatalogMenuHolder getInstance() {
        if (instance == null) {
            instance = new CatalogMenuHolder();
        }

        return instance;
    }

    public CatalogMenuView createMenuView() {
        menuView = new CatalogMenuView(NovelAppHelper.getContext());
        return menuView;
    }

}
