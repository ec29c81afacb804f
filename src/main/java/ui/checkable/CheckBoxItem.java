/*
 * Marker interface adding nothing to CheckableItem; it only names a type.
 */
package ui.checkable;

public interface CheckBoxItem extends CheckableItem { }
