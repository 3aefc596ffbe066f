/*
 * Video detail screen built on DetailActivity. It plays the "video" extra URL in a VideoView with
 * the standard media controls. Each hook DetailActivity calls (data, comments, upvotes,
 * collection, recommendations, task, share, ads) is forwarded to VideoPresenter with fixed
 * video-specific arguments. setShare keeps the returned share URL in DetailActivity's mShareUrl
 * and calls shareTo.
 */
package com.pelvavia.www.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.pelvavia.www.R;
import com.pelvavia.www.contract.VideoContract;
import com.pelvavia.www.model.bean.SelfGuangBean;
import com.pelvavia.www.model.bean.ShareBean;
import com.pelvavia.www.presenter.VideoPresenter;
import com.pelvavia.www.utils.AppUtil;

/**
 * 实现功能：视频详情
 */
public class VideoActivity extends DetailActivity<VideoPresenter> implements VideoContract.IView {

    private VideoView mVideoView;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_video;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mVideoView = findViewById(R.id.video_view);
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video")));
        // start may come before the video is prepared; VideoView then begins playback once
        // preparation finishes.
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses when the page leaves the foreground, and nothing here resumes it.
        mVideoView.pause();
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
        // cancel selects the undo request instead of the upvote.
        if (cancel) {
            basePresenter.cancelUpvote(id, commentId);
        } else {
            basePresenter.upvote(id, commentId);
        }
    }

    @Override
    protected void collect(String id, boolean cancel) {
        // cancel selects removing the collection instead of adding it.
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
        basePresenter.task("v", id, "1");
    }

    @Override
    protected void share(String id) {
        basePresenter.getShare("v", id, "2", "1", id);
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
        // Sends the ad's area, the device IP, two zero floats, the current time in milliseconds,
        // and the ad's id and title, tagged with the source "self".
        basePresenter.report(ad.getArea(), AppUtil.getIPAddress(this), 0f, 0f, System.currentTimeMillis(), ad.getId(), "self", ad.getTitle());
    }

    @Override
    public void setShare(ShareBean result) {
        // Any status other than "ok" leaves the share unstarted.
        if ("ok".equals(result.getStatus())) {
            mShareUrl = result.getUrl();
            // mShareUrl must be set before shareTo, which is why the URL is stored first.
            shareTo(null);
        }
    }
}
