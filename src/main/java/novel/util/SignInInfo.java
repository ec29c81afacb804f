/*
 * Carries no data; TaskResponse creates one only when the link's sign-in parses.
 */
package novel.util;

public final class SignInInfo {
}
