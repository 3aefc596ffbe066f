/*
 * Keeps baseView and a CompositeDisposable; subclasses pass each request's Disposable to
 * addSubscribe while the view is attached.
 */
package com.pelvavia.www.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view and the requests in flight; detaching the view disposes them, so no
 * answer reaches a screen that is gone.
 */
public class BaseMvpPresenter<V extends BaseView> implements BasePresenter<V> {

    protected V baseView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void attachView(V view) {
        this.baseView = view;
    }

    @Override
    public void detachView() {
        this.baseView = null;
        // clear, unlike dispose, leaves the container usable, so the presenter can be attached
        // again and keep adding requests.
        mCompositeDisposable.clear();
    }
}
