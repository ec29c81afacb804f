package shared;

/** The reader's registry, made lazily by AdDelegateHolder.getRegistryManager(); nothing reads a
 * member of it yet. */
public class RegistryManager {
    /**
     * Takes no arguments and sets nothing up.
     */
    public RegistryManager() {
    }
}
