package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.MyTiBean;

import java.util.List;

public interface PageTiFragmentContract {

    interface IView extends BaseView {

        /**
         * 设置数据
         *
         * @param result
         */
        void setData(List<MyTiBean> result);

    }

    interface Presenter extends BasePresenter<IView> {
        /**
         * ctype is a String and comes before page. There is no type argument here.
         */
        void getData(String ctype, int page);

    }

}
