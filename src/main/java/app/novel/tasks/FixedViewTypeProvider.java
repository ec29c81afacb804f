package app.novel.tasks;

/**
 * The shelf row that holds the shared (union) ad container: put first in the shelf list while the
 * adapter has an ad container; its view type (count) 3 makes the adapter show that container.
 */
public class FixedViewTypeProvider extends AbstractNovelTask {
    public static final int VIEW_TYPE_AD_CONTAINER = 3;

    public FixedViewTypeProvider() {
        // Here count serves as the view type, so it has to stay 3 for the adapter to show the
        // container.
        count = VIEW_TYPE_AD_CONTAINER;
    }
}
