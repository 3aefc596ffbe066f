/*
 * Writes a presenter into a BaseMvpFragment's protected field, which it can reach because it
 * shares the package.
 */
package com.pelvavia.www.base;

public final class BaseMvpFragment_MembersInjector {

    public static <P extends BasePresenter> void injectBasePresenter(BaseMvpFragment<P> instance, P basePresenter) {
        instance.basePresenter = basePresenter;
    }
}
