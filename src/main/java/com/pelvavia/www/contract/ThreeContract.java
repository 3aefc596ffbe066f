package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.AdacBean;
import com.pelvavia.www.model.bean.IncomeBean;
import com.pelvavia.www.model.bean.QdInfo;
import com.pelvavia.www.model.bean.TaskBean;

import java.util.List;

public interface ThreeContract {

    interface IView extends BaseView {
        /**
         * 设置任务
         * @param result
         */
        void setTask(TaskBean result);

        void setAd(List<AdacBean> result);

        void setIncome(IncomeBean result);

        void setQd(QdInfo qdData);

        void setNewToken(String token);
    }

    interface Presenter extends BasePresenter<IView> {

        /**
         * Same signature as HudongContract.adAc, but results arrive as List<AdacBean>.
         */
        void adAc(String type);

        void task(String taskId);

        /**
         * task(String, long) and task(String, String) differ only in the second type. A String
         * second argument always selects the code overload.
         */
        void task(String taskId, long nowTime);

        void task(String taskId,String code);

        void income(String type);

        void QdInfo();

        void refreshToken();

    }

}
