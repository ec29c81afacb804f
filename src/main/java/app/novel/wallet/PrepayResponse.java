package app.novel.wallet;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped prepay reply: the is_login flag and the order.
 */
public class PrepayResponse {

    @SerializedName("is_login")
    public int isLogin;
    @SerializedName("order")
    public OrderInfo order;
}
