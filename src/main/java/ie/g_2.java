package ie;

/** Extension registry handed through parsing; the lite messages here define no extensions. */
public class g_2 {
    private static final g_2 EMPTY = new proto.ExtensionOptions();

    public static g_2 a() {
        return EMPTY;
    }
}
