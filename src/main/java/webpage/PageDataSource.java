package webpage;

/**
 * A page's data source, read each time the browser asks for the page's data.
 */
public interface PageDataSource {
    /**
     * Nothing is cached here, so each call may return new data.
     */
    String getData();
}
