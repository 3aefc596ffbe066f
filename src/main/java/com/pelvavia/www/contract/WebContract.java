package com.pelvavia.www.contract;

import android.graphics.Bitmap;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.IncomeBean;
import com.pelvavia.www.model.bean.IsGzBean;
import com.pelvavia.www.model.bean.ShareBean;
import com.pelvavia.www.model.bean.TaskBean;

public interface WebContract {

    interface IView extends BaseView {
        /**
         * 设置收入情况
         *
         * @param result
         */
        void setData(IncomeBean result);

        /**
         * 刷新token
         */
        void setNewToken(String bean);

        /**
         * 设置任务状态
         */
        void setTask(TaskBean taskBean);

        /**
         * 设置下载的图片
         *
         * @param result
         */
        void setBit(Bitmap result);

        /**
         * 设置是否关注
         *
         * @param ad
         */
        void setIsGz(IsGzBean ad);

        /**
         * 设置提现
         * @param result
         */
        void setTixian(String result);

        /**
         * 设置分享链接
         * @param result
         */
        void setShareUrl(ShareBean result);
    }

    /**
     * tixina takes aid, money, account_type. getShare takes type and toType but no cid, unlike
     * the other getShare calls.
     */
    interface Presenter extends BasePresenter<IView> {

        /**
         * 收入情况
         */
        void income(String type);

        /**
         * Same call as WebBridgeContract.refeshToken, but here the token arrives through
         * setNewToken.
         */
        void refeshToken();

        /**
         * taskId comes first, as in taskCode below.
         */
        void task(String taskId, String req);

        /**
         * url is required here, while IncomeContract.download takes no argument.
         */
        void download(String url);

        /**
         * 邀请码提交
         * @param taskId
         * @param code
         */
        void taskCode(String taskId, String code);

        /**
         * 是否关注
         */
        void isGz();

        /**
         * 提现
         * @param aid
         * @param money
         * @param account_type
         */
        void tixina(String aid, String money, String account_type);

        /**
         * 获取分享链接
         * @param type
         * @param toType
         */
        void getShare(String type, String toType);
    }

}
