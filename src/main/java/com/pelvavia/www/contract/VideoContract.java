package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.AddCommentBean;
import com.pelvavia.www.model.bean.CommentBean;
import com.pelvavia.www.model.bean.ContentBean;
import com.pelvavia.www.model.bean.SelfGuangBean;
import com.pelvavia.www.model.bean.ShareBean;
import com.pelvavia.www.model.bean.TaskBean;

import java.util.List;

/**
 * Close to ContentContract, but the share result arrives through setShare, and there is no
 * setNoMore or setBit callback.
 */
public interface VideoContract {

    /**
     * setMoreRecommend uses ContentBean.RecommendListBean, the same element type as
     * ContentContract.
     */
    interface IView extends BaseView {
        /**
         * 设置数据
         *
         * @param result
         */
        void setData(ContentBean result);

        /**
         * 设置评论数据
         *
         * @param result
         */
        void setCommentData(CommentBean result);

        /**
         * 设置更多视频数据
         *
         * @param list
         */
        void setMoreRecommend(List<ContentBean.RecommendListBean> list);

        /**
         * 设置评论结果
         *
         * @param result
         */
        void setCommentResult(AddCommentBean result);

        /**
         * 设置点赞结果
         *
         * @param result
         */
        void setUpvoteResult(String result);

        /**
         * 设置取消点赞结果
         *
         * @param result
         */
        void setcancelUpvoteResult(String result);

        /**
         * 设置赏一赏任务
         *
         * @param result
         */
        void setTask(TaskBean result);

        /**
         * 设置收藏结果
         *
         * @param result
         */
        void setCollectResult(String result);


        /**
         * 分享接口
         *
         * @param result
         */
        void setShare(ShareBean result);

        /**
         * 获取本地数据
         *
         * @param ad
         */
        void setLocalAd(List<SelfGuangBean> ad);
    }

    /**
     * In report, x and y are boxed Float, so the type admits null, and time is a long.
     * moreRecommend takes page as an int while every other call takes String ids. getShare takes
     * five Strings in the order ctype, content_id, type, toppic_type, toppic_id, which differs from
     * ContentContract.getShare.
     */
    interface Presenter extends BasePresenter<IView> {

        /**
         * 获取数据
         *
         * @param id
         */
        void getData(String id);

        /**
         * 获取评论数据
         *
         * @param content_id
         * @param comment_id
         * @param page
         */
        void getCommentData(String content_id, String comment_id, int page);

        /**
         * 更多推荐数据
         *
         * @param page
         * @param content_id
         */
        void moreRecommend(int page, String content_id);

        /**
         * 获取评论结果
         *
         * @param content_id
         * @param comment_id
         * @param comment
         */
        void getAddComment(String content_id, String comment_id, String comment);

        /**
         * 点赞
         *
         * @param content_id
         * @param comment_id
         */
        void upvote(String content_id, String comment_id);


        /**
         * 取消点赞
         *
         * @param content_id
         * @param comment_id
         */
        void cancelUpvote(String content_id, String comment_id);

        /**
         * 赏一赏任务
         *
         * @param ctype
         * @param content_id
         * @param type
         */
        void task(String ctype, String content_id, String type);

        /**
         * 收藏
         *
         * @param id
         */
        void collect(String id);

        /**
         * 分享链接
         *
         * @param ctype
         * @param content_id
         * @param type
         * @param toppic_type
         * @param toppic_id
         */
        void getShare(String ctype, String content_id, String type, String toppic_type, String toppic_id);

        /**
         * 获取本地数据
         */
        void getLocalAd();


        /**
         * 举报
         *
         * @param area
         * @param ip
         * @param x
         * @param y
         * @param time
         * @param aid
         * @param adtype
         * @param title
         */
        void report(String area, String ip, Float x, Float y, long time, int aid, String adtype, String title);

        /**
         * 转发赚钱
         *
         * @param id
         */
        void shareMoney(String id);

        /**
         * 取消收藏
         *
         * @param id
         */
        void delCollect(String id);
    }
}
