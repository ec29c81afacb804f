/*
 * Holds a single public token string with no logic.
 */
package app.novel;

public class Token {
    public String token;
}
