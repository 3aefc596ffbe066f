/*
 * The attach and detach pair that both base screen classes call on their presenter.
 */
package com.pelvavia.www.base;

public interface BasePresenter<V extends BaseView> {

    void attachView(V view);

    void detachView();
}
