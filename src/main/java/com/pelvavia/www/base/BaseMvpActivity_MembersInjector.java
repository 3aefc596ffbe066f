/*
 * Writes a presenter into a BaseMvpActivity's protected field, which it can reach because it
 * shares the package.
 */
package com.pelvavia.www.base;

public final class BaseMvpActivity_MembersInjector {

    public static <P extends BasePresenter> void injectBasePresenter(BaseMvpActivity<P> instance, P basePresenter) {
        instance.basePresenter = basePresenter;
    }
}
