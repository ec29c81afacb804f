/*
 * Order object carried in PrepayResponse.order and passed on to submitWithSession; it has no
 * fields.
 */
package app.novel.wallet;

public class OrderInfo {
}
