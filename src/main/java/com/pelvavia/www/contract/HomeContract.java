package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.ChannelBean;
import com.pelvavia.www.model.bean.NewTestBean;
import com.pelvavia.www.model.bean.ShareBean;
import com.pelvavia.www.model.bean.TaskBean;

import java.util.List;

public interface HomeContract {

    /**
     * setData, setLoginData and setChannelData all receive a ChannelBean, so the callback called,
     * not the type, tells the view which result it holds.
     */
    interface IView extends BaseView {
        /**
         * 设置数据
         * @param result
         */
        void setData(ChannelBean result);

        void setLoginData(ChannelBean result);
        /**
         * 设置频道
         * @param result
         */
        void setChannelData(ChannelBean result);

        /**
         * 设置视段数据
         * @param shiDuan
         */
        void setShiDuan(List<NewTestBean> shiDuan);


        /**
         * 设置任务
         * @param task
         */
        void setTask(TaskBean task);

        /**
         * 获取分享链接
         * @param shareUrl
         */
        void setShareUrl(ShareBean shareUrl);


        /**
         * 获取邀请码
         * @param result
         */
        void setInvite(String result);
    }

    /**
     * inviteCode takes an int type here, while NewsListContract.inviteCode takes a String.
     */
    interface Presenter extends BasePresenter<IView> {

        /**
         * The isOpenApp flag is the only input.
         */
        void getContentCate(boolean isOpenApp);

        /**
         * ids is passed as one String, not as a list.
         */
        void newChannel(String type,String ids);

        /**
         * 获取视段数据
         */
        void getShiduan();

        /**
         *  获取任务
         * @param task_caid
         */
        void task(String task_caid);


        /**
         * 获取分享链接
         * @param type
         * @param totype
         * @param cid
         */
        void getShare(String type,String totype,String cid);

        /**
         * 获取邀请码
         * @param type
         */
        void inviteCode(int type);
        }

}
