package com.qb.zjz.module.base;

/**
 * A presenter holds its view between attach and detach; callers read it as {@code getView()} or
 * {@code view}, and it is null once the view is gone.
 */
public class BasePresenter<V> {
    private V view;

    @SuppressWarnings("unchecked")
    public void attachView(Object view) {
        this.view = (V) view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
