package page;

/**
 * Extra data handed to a dialog page (app.novel.dialog2.PageController.setExtra).
 */
public class PageExtra {
}
