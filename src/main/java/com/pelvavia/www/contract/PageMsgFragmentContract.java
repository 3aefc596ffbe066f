package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.MyMsgBean;

import java.util.List;

public interface PageMsgFragmentContract {

    interface IView extends BaseView {

        /**
         * 设置数据
         *
         * @param result
         */
        void setData(List<MyMsgBean> result);

    }

    interface Presenter extends BasePresenter<IView> {
        /**
         * type comes before page, unlike in PageFragmentContract.getData, and there is no ctype.
         */
        void getData(int type, int page);

    }

}
