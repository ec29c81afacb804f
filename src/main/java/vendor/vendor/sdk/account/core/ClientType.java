package vendor.vendor.sdk.account.core;

/**
 * Where an account action comes from; value is its name in the action's JSON
 * (app.action.ActionInfo).
 */
public enum ClientType {
    /**
     * The action JSON holds value, not the constant's name.
     */
    NATIVE("native");

    public final String value;

    ClientType(String value) {
        this.value = value;
    }
}
