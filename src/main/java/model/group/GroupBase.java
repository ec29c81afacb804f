package model.group;

/**
 * Base of the expandable groups; it adds nothing of its own.
 */
public abstract class GroupBase {
}
