package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.HisBean;

import java.util.List;

public interface PageFragmentContract {

    interface IView extends BaseView {

        /**
         * 设置数据
         *
         * @param result
         */
        void setData(List<HisBean> result);

    }

    interface Presenter extends BasePresenter<IView> {
        /**
         * Order is ctype, page, type, all ints, so a swap still compiles.
         * PageMsgFragmentContract.getData drops ctype.
         */
        void getData(int ctype, int page, int type);

    }

}
