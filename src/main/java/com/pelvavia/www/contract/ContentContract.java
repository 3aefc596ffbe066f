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
     * report passes x and y as boxed Float, so the type admits null. time
     * is a long.
     */
    interface Presenter extends BasePresenter<IView> {

        void getData(String id);

        /**
         * page is an int, while content_id and comment_id stay Strings. The two id kinds are not
         * interchangeable.
         */
        void getCommentData(String content_id, String comment_id, int page);

        /**
         * page is an int here, while content_id is a String, as in every other call.
         */
        void moreRecommend(int page, String content_id);

        /**
         * content_id comes first, then comment_id and comment.
         */
        void getAddComment(String content_id, String comment_id, String comment);

        /**
         * upvote and cancelUpvote take the same pair. Their results arrive on separate callbacks,
         * setUpvoteResult and setcancelUpvoteResult.
         */
        void upvote(String content_id, String comment_id);

        void cancelUpvote(String content_id, String comment_id);

        void noMore(String content_id);

        void task(String ctype, String content_id, String type);

        /**
         * collect and delCollect each take only the content id.
         */
        void collect(String id);

        void delCollect(String id);

        /**
         * Order is type, totype, cid, as in HomeContract.getShare.
         */
        void getShare(String type, String totype, String cid);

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

    }

}
