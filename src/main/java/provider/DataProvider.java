package provider;

/**
 * Hands the browser the data of a page.
 */
public abstract class DataProvider {
    public abstract String getData();
}
