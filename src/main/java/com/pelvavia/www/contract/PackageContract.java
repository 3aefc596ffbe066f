package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.IsGzBean;
import com.pelvavia.www.model.bean.PackageBean;

public interface PackageContract {

    interface IView extends BaseView {

        /**
         * 设置数据
         *
         * @param result
         */
        void setData(PackageBean result);

        /**
         * 设置是否关注
         * @param ad
         */
        void setIsGz(IsGzBean ad);

    }

    interface Presenter extends BasePresenter<IView> {
        /**
         * Only page is passed. No page size is sent.
         */
        void getData(int page);

        /**
         * 是否关注
         */
        void isGz();

    }

}
