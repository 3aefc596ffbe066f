/*
 * Callbacks that a presenter's requests rely on, implemented by both BaseMvpActivity and
 * BaseMvpFragment.
 */
package com.pelvavia.www.base;

import android.content.Context;

/**
 * What every screen does for a presenter's request: MySubscriber shows and hides the loader,
 * shows the tips, and sends the user to login when the token is refused.
 */
public interface BaseView {

    void showLoading();

    void showWxLoading();

    void hideLoading();

    void showTipMsg(String msg);

    void goLogin(Context context);
}
