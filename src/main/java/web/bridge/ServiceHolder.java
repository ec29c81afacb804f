/*
 * Holds one public static ActLauncher slot that any code may replace; it starts null.
 */
package web.bridge;

import act.ActLauncher;

public abstract class ServiceHolder {
    public static ActLauncher serviceStore;
}
