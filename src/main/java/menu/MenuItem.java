package menu;

/**
 * One item of a novel page's toolbar menu, named by its item id.
 */
public class MenuItem {
    public final int id;

    /**
     * Any int is taken; no range is checked here.
     */
    public MenuItem(int id) {
        this.id = id;
    }
}
