/*
 * Empty abstract base type with no state or behavior of its own.
 */
package app.util.weak;

public abstract class CacheBase {}
