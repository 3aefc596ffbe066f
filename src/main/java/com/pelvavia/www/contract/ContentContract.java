package com.pelvavia.www.contract;

import android.graphics.Bitmap;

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
 * Close to VideoContract, but here the share result goes to setShareUrl, a downloaded image to
 * setBit, and end of comments to setNoMore.
 */
public interface ContentContract {

    interface IView extends BaseView {
        /**
         * 设置数据
         *
         * @param result
         */
        void setData(ContentBean result);

        /**
         * 评论数据
         *
         * @param result
         */
        void setCommentData(CommentBean result);

        /**
         * 更多推荐数据
         *
         * @param result
         */
        void setMoreRecommend(List<ContentBean.RecommendListBean> result);

        /**
         * 评论结果
         *
         * @param result
         */
        void setCommentResult(AddCommentBean result);

        /**
         * 点赞结果
         *
         * @param result
         */
        void setUpvoteResult(String result);

        /**
         * 取消点赞
         *
         * @param result
         */
        void setcancelUpvoteResult(String result);

        /**
         * 没有更多评论了
         *
         * @param msg
         */
        void setNoMore(String msg);

        /**
         * 赏一赏任务
         *
         * @param taskBean
         */
        void setTask(TaskBean taskBean);

        /**
         * 收藏结果
         *
         * @param setColl
         */
        void setCollectResult(String setColl);

        /**
         * 分享链接
         *
         * @param shareUrl
         */
        void setShareUrl(ShareBean shareUrl);

        /**
         * 下载结果
         *
         * @param bit
         */
        void setBit(Bitmap bit);

        /**
         * 获取本地数据
         */
        void setLocalAd(List<SelfGuangBean> ad);
    }

    /**
     * report passes latitude and longitude as boxed Float, so the type admits null. time_consuming
     * is a long.
     */
    interface Presenter extends BasePresenter<IView> {

        void getData(String id);

        /**
         * commentId is an int, while postId stays a String. The two id kinds are not
         * interchangeable.
         */
        void getCommentData(String postId, String mediaType, int commentId);

        /**
         * postId is an int here, unlike the String postId of every other call, so callers convert
         * it first.
         */
        void moreRecommend(int postId, String mediaType);

        /**
         * content comes first, then postId and mediaType.
         */
        void getAddComment(String content, String postId, String mediaType);

        /**
         * upvote and cancelUpvote take the same pair. Their results arrive on separate callbacks,
         * setUpvoteResult and setcancelUpvoteResult.
         */
        void upvote(String postId, String mediaType);

        void cancelUpvote(String postId, String mediaType);

        void noMore(String msg);

        void task(String postId, String taskType, String shareType);

        /**
         * collect and delCollect each take only the content id.
         */
        void collect(String id);

        void delCollect(String id);

        /**
         * Order is id, type, u. HomeContract.getShare takes id, url, u instead.
         */
        void getShare(String id, String type, String u);

        /**
         * imgUrl is a String. The image comes back as a Bitmap through setBit.
         */
        void downloadPic(String imgUrl);

        /**
         * 获取本地数据
         */
        void getLocalAd();

        /**
         * 举报
         *
         * @param reportId
         * @param reportType
         * @param report_lat
         * @param report_lng
         * @param time_consuming
         * @param reportPic
         * @param report_msg
         * @param report_remark
         */
        void report(String reportId, String reportType, Float report_lat, Float report_lng, long time_consuming, int reportPic, String report_msg, String report_remark);

        /**
         * 转发赚钱
         *
         * @param id
         */
        void shareMoney(String id);

    }

}
