/*
 * Receives message text and passes each message unchanged to the presenter's log method.
 */
package app.novel.browser;

import message.MessageListener;

public class PresenterLogger implements MessageListener {

    public final BaseContainerPresenter mPresenter;

    public PresenterLogger(BaseContainerPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onMessage(String msg) {
        mPresenter.log(msg);
    }
}
