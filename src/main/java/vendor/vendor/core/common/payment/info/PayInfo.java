package vendor.vendor.core.common.payment.info;

/**
 * The payment state a dialog page (app.novel.dialog2.PageController) is bound to.
 */
public class PayInfo {
}
