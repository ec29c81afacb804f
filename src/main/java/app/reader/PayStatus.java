package app.reader;

public enum PayStatus {
    /**
     * Reading may continue.
     */
    STATUS_NORMAL, //默认可以继续看书
    STATUS_NOT_LOGIN, //未登陆
    STATUS_NOT_PAY; //未付费

    PayStatus() {
    }
}
