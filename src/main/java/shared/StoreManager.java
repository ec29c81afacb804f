package shared;

/** The reader's store, made lazily by AdDelegateHolder.getStoreManager(); nothing reads a member
 * of it yet. */
public class StoreManager {
    /**
     * Takes no arguments and sets nothing up.
     */
    public StoreManager() {
    }
}
