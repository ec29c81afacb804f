/*
 * Runs a lookup of the system property named at construction, returning the defaultValue field
 * instead when that property is unset.
 */
package app.config;

import java.security.PrivilegedAction;

public class SystemPropertyAction implements PrivilegedAction<String> {
    private String propertyName;
    private String defaultValue;

    public SystemPropertyAction(String p) {
        this.propertyName = p;
    }

    @Override
    public String run() {
        String val = System.getProperty(this.propertyName);
        return val == null ? this.defaultValue : val;
    }
}
