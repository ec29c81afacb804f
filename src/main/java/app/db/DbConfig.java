/*
 * Holds one mutable static database version number, which starts at 1.
 */
package app.db;

public abstract class DbConfig {
    public static int version = 1;
}
