package vendor.vendor.sdk.account.core;

/**
 * The kind of account action that the SDK asks the host for; value is its name in the action's
 * JSON (app.action.ActionInfo).
 */
public enum LoginType {
    /**
     * The action JSON holds value, not the constant's name.
     */
    LOGIN("login");

    public final String value;

    LoginType(String value) {
        this.value = value;
    }
}
