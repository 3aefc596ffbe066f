/*
 * Pairs a logout request that takes no arguments with a view setter, setout, that receives a
 * String result.
 */
package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;

public interface SettingContract {

    interface IView extends BaseView {
        /**
         * 设置数据
         * @param result
         */
        void setout(String result);
    }

    interface Presenter extends BasePresenter<IView> {

        /**
         * 退出登录
         */
        void logout();
    }

}
