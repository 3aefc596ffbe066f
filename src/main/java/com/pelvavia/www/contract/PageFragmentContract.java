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
         * Order is rows, page, id, all ints, so a swap still compiles.
         * PageMsgFragmentContract.getData drops id.
         */
        void getData(int rows, int page, int id);

    }

}
