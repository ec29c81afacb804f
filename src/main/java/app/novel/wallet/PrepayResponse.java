package app.novel.wallet;

import serialization.FieldName;

/**
 * Prepay response; is_login 0 means the user is not logged in.
 */
public class PrepayResponse {

    @FieldName("is_login")
    public int isLogin;
    @FieldName("order")
    public OrderInfo order;
}
