package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;

public interface TSizeContract {

    interface IView extends BaseView {
        /**
         * 设置数据
         * @param result
         */
        void setData(String result);
    }

    interface Presenter extends BasePresenter<IView> {

        /**
         * url is a String and fontsize an int. The view gets back a String.
         */
        void editSize(String url,int fontsize);
    }

}
