/*
 * Article detail screen: fills DetailActivity's hooks by calling ContentPresenter, with the
 * article-specific arguments fixed here. It also shows the head's "no more" button, which sends
 * noMore for this article; setNoMore then shows the reply and closes. Sharing runs in three steps:
 * getShare fetches a link, setShareUrl keeps it and downloads the article picture, and setBit
 * hands the bitmap to DetailActivity.shareTo.
 */
package com.pelvavia.www.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.pelvavia.www.R;
import com.pelvavia.www.contract.ContentContract;
import com.pelvavia.www.model.bean.ContentBean;
import com.pelvavia.www.model.bean.SelfGuangBean;
import com.pelvavia.www.model.bean.ShareBean;
import com.pelvavia.www.presenter.ContentPresenter;
import com.pelvavia.www.utils.AppUtil;

/**
 * 实现功能：文章详情
 */
public class ContentActivity extends DetailActivity<ContentPresenter> implements ContentContract.IView {

    /**
     * Picture URL of the loaded article, downloaded only once a share link arrives.
     */
    private String mPic;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_content;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // DetailActivity already routes this button to onClick; only this screen makes it visible.
        mHead.findViewById(R.id.tv_no_more).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick first handles the shared buttons; this button is not in DetailActivity's
        // switch.
        if (v.getId() == R.id.tv_no_more) {
            basePresenter.noMore(mId);
        }
    }

    @Override
    protected void getData(String id) {
        basePresenter.getData(id);
    }

    @Override
    protected void getComments(String id, String commentId, int page) {
        basePresenter.getCommentData(id, commentId, page);
    }

    @Override
    protected void addComment(String id, String comment) {
        basePresenter.getAddComment(id, "0", comment);
    }

    @Override
    protected void upvote(String id, String commentId, boolean cancel) {
        if (cancel) {
            basePresenter.cancelUpvote(id, commentId);
        } else {
            basePresenter.upvote(id, commentId);
        }
    }

    @Override
    protected void collect(String id, boolean cancel) {
        if (cancel) {
            basePresenter.delCollect(id);
        } else {
            basePresenter.collect(id);
        }
    }

    @Override
    protected void moreRecommend(int page, String id) {
        basePresenter.moreRecommend(page, id);
    }

    @Override
    protected void task(String id) {
        basePresenter.task("a", id, "1");
    }

    @Override
    protected void share(String id) {
        basePresenter.getShare("1", "1", id);
    }

    @Override
    protected void shareMoney(String id) {
        basePresenter.shareMoney(id);
    }

    @Override
    protected void getLocalAd() {
        basePresenter.getLocalAd();
    }

    @Override
    protected void report(SelfGuangBean ad) {
        // Ad taps here carry no position, so 0 is sent for both coordinates.
        basePresenter.report(ad.getArea(), AppUtil.getIPAddress(this), 0f, 0f, System.currentTimeMillis(), ad.getId(), "self", ad.getTitle());
    }

    @Override
    public void setData(ContentBean result) {
        super.setData(result);
        mPic = result.getPic();
    }

    @Override
    public void setNoMore(String msg) {
        showTipMsg(msg);
        finish();
    }

    @Override
    public void setShareUrl(ShareBean shareUrl) {
        // A status other than "ok" ends the share quietly: nothing is downloaded and no sheet
        // opens.
        if ("ok".equals(shareUrl.getStatus())) {
            mShareUrl = shareUrl.getUrl();
            basePresenter.downloadPic(mPic);
        }
    }

    @Override
    public void setBit(final Bitmap bit) {
        // The bitmap may arrive off the main thread, so the share sheet is started on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareTo(bit);
            }
        });
    }
}
