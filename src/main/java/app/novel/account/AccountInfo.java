package app.novel.account;

/**
 * The reader's view of the signed-in account. Its callers only create it before reading the user
 * key, which stays unset: the host has no sign-in.
 */
public class AccountInfo {
}
