package app.activity;

import androidx.annotation.NonNull;

import app.mvp.BaseView;
import app.mvp.Presenter;

public abstract class BasePresenter<T extends BaseView> implements Presenter {

    protected T view;

    @Override
    public void bind(@NonNull BaseView baseView) {
        // Unchecked cast: a view of the wrong type fails only later, where view is used as T.
        this.view = (T) baseView;
    }

}
