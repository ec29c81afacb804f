/*
 * Empty class. NightModeUtils.getStatsHolder creates and caches a single instance.
 */
package app.runtime;

public class StatsHolder {
}
