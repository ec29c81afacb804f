package app.activity;

import android.view.Window;

import androidx.annotation.NonNull;

import app.jsbridge.ActivityHost;
import app.mvp.BaseView;
import app.mvp.Presenter;

public abstract class BasePresenter<T extends BaseView> implements Presenter {

    protected T view;
    /** The activity that the presenter drives; null when none was handed in. */
    public ActivityHost host;

    public BasePresenter() {
    }

    public BasePresenter(ActivityHost host) {
        this.host = host;
    }

    @Override
    public void bind(@NonNull BaseView baseView) {
        // Unchecked cast: a view of the wrong type fails only later, where view is used as T.
        this.view = (T) baseView;
    }

    /** The window of the host's activity. */
    public Window getWindow() {
        return host.getActivity().getWindow();
    }

}
