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
     * In report, lati and longti are boxed Float, so the type admits null, and load is a long.
     * moreRecommend takes id as an int while every other call takes String ids. getShare takes
     * five Strings in the order type, uid, i, title, url, which differs from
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
         * @param id
         * @param video_url
         * @param i
         */
        void getCommentData(String id, String video_url, int i);

        /**
         * 更多推荐数据
         *
         * @param id
         * @param content_cate
         */
        void moreRecommend(int id, String content_cate);

        /**
         * 获取评论结果
         *
         * @param id
         * @param s
         * @param video_url
         */
        void getAddComment(String id, String s, String video_url);

        /**
         * 点赞
         *
         * @param s
         * @param video_url
         */
        void upvote(String s, String video_url);


        /**
         * 取消点赞
         *
         * @param s
         * @param video_url
         */
        void cancelUpvote(String s, String video_url);

        /**
         * 赏一赏任务
         *
         * @param content_id
         * @param browse_type
         * @param content_id1
         */
        void task(String content_id, String browse_type, String content_id1);

        /**
         * 收藏
         *
         * @param id
         */
        void collect(String id);

        /**
         * 分享链接
         *
         * @param type
         * @param uid
         * @param i
         * @param title
         * @param url
         */
        void getShare(String type, String uid, String i, String title, String url);

        /**
         * 获取本地数据
         */
        void getLocalAd();


        /**
         * 举报
         *
         * @param id
         * @param name
         * @param lati
         * @param longti
         * @param load
         * @param reportPic
         * @param s
         * @param fanliStr
         */
        void report(String id, String name, Float lati, Float longti, long load, int reportPic, String s, String fanliStr);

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
