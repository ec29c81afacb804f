package resources;

import android.content.Context;

import app.context.AppContext;

/**
 * The display texts of a reader page, kept in the app's string resources under the name
 * "text_&lt;page&gt;_&lt;item&gt;" (e.g. text_menu_back for forPage("menu").getItem("back")).
 */
public final class TextResources {
    private final String name;

    private TextResources(String name) {
        this.name = name;
    }

    public static TextResources forPage(String page) {
        return new TextResources("text_" + page);
    }

    public TextResources getItem(String key) {
        // Returns a new object and leaves this one unchanged, so one page can give many items.
        return new TextResources(name + "_" + key);
    }

    /** The text of this item; its resource name when the app has no such string. */
    public String getText() {
        Context context = AppContext.getContext();
        // Without a context the resource name comes back as well.
        if (context == null) {
            return name;
        }
        // getIdentifier gives 0 for an unknown name, so the raw name is shown instead of an error.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : name;
    }
}
