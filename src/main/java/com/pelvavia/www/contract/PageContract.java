/*
 * Pairs a delete request taking an int type with a view setter that receives the outcome as a
 * String.
 */
package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;

public interface PageContract {

    interface IView extends BaseView {

        /**
         * 设置数据
         *
         * @param msg
         */
        void setDele(String msg);

    }

    interface Presenter extends BasePresenter<IView> {
        void dele(int type);

    }

}
