/*
 * Groups Product entries with related values: cash back, present, coupons, recharge and short bean
 * counts as strings, charge text, ext, guest mode and a login flag.
 */
package app.novel;

import java.util.ArrayList;

public class ProductList {
    public ArrayList<Product> products;

    public int cashBack;

    public String present;

    public String coupons;

    public String rechargeBeans;

    public String shortBeans;

    public String shortBeansText;

    public String chargeText;

    public String ext;

    public boolean guestMode;

    public int isLogin;

    /**
     * Starts products as an empty list, so callers can add to it or iterate over it without a null
     * check unless it is replaced.
     */
    public ProductList() {
        products = new ArrayList<Product>();
    }

    /**
     * Prints products through each Product's toString, then every other field.
     */
    @Override
    public String toString() {
        return "BeanProduct{" +
                "mProducts=" + products +
                ", mCashBack=" + cashBack +
                ", mPresent='" + present + '\'' +
                ", mCoupons='" + coupons + '\'' +
                ", mRechargeBeans='" + rechargeBeans + '\'' +
                ", mShortBeans='" + shortBeans + '\'' +
                ", mShortBeansText='" + shortBeansText + '\'' +
                ", mChargeText='" + chargeText + '\'' +
                ", mExt='" + ext + '\'' +
                ", mGuestMode=" + guestMode +
                ", mIsLogin=" + isLogin +
                '}';
    }
}
