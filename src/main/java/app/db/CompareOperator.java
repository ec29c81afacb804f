package app.db;

/**
 * The comparison of a SqlCondition; SqlCondition picks the SQL by ordinal, so the order here is
 * the order of its cases.
 */
public enum CompareOperator {
    /**
     * Add values only at the end, because inserting one shifts the ordinals SqlCondition switches
     * on.
     */
    EQUAL,
    NOT_EQUAL,
    GREATER,
    GREATER_OR_EQUAL,
    LESS,
    LESS_OR_EQUAL,
    BETWEEN,
    NOT_BETWEEN,
    IN,
    NOT_IN,
    LIKE,
    NOT_LIKE,
    IS_NULL,
    IS_NOT_NULL
}
