package account;

/**
 * Created once when NovelUtils is first used; NovelUtils needs no setup beyond its own fields.
 */
final class NovelUtilsInit {
    /**
     * Holds nothing; creating it has no effect beyond the object itself.
     */
    NovelUtilsInit() {
    }
}
