/*
 * Lists twenty view kinds, each declared with a lowercase key string passed to the constructor.
 * The constructor does not store the string, so each constant carries only its name and its
 * ordinal.
 */
package app.novel.ui.type;

public enum NovelViewType {
    IMAGE("image"),
    BUTTON("button"),
    OPEN_BUTTON("openbtn"),
    DOWNLOAD_BUTTON("downloadbtn"),
    CARD("card"),
    AVATAR("avatar"),
    USERNAME("username"),
    CLICK_ME_BTN("clickmebtn"),
    TITTLE("title"),
    SUB_TITLE("sub_title"),
    HOT_AREA("hotarea"),
    ICON("icon"),
    VIDEO("video"),
    LANDING_PAGE("landing_page"),
    DETAIL("detail"),
    PLAYER("player"),
    POPUP("popup"),
    POPUP_OPEN("popup_open"),
    POPUP_CANCEL("popup_cancel"),
    POPUP_GUIDE("popup_guide");
    

    NovelViewType(String str) {
    }
}
