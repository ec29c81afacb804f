/*
 * Gives each paragraph a kind byte; PlainTextModel treats kind 0 as plain.
 */
package app.book;

public interface Paragraph {
   byte getKind();
}
