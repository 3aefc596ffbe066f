package com.pelvavia.www.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.VideoContract;
import com.pelvavia.www.model.bean.AddCommentBean;
import com.pelvavia.www.model.bean.CommentBean;
import com.pelvavia.www.model.bean.ContentBean;
import com.pelvavia.www.model.bean.SelfGuangBean;
import com.pelvavia.www.model.bean.ShareBean;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.presenter.VideoPresenter;

import java.util.List;

/**
 * 实现功能：视频详情
 */
public class VideoActivity extends BaseMvpActivity<VideoPresenter> implements VideoContract.IView {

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
        setOnClick(R.id.toolbar_back);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void setData(ContentBean result) {
    }

    @Override
    public void setCommentData(CommentBean result) {
    }

    @Override
    public void setMoreRecommend(List<ContentBean.RecommendListBean> list) {
    }

    @Override
    public void setCommentResult(AddCommentBean result) {
    }

    @Override
    public void setUpvoteResult(String result) {
    }

    @Override
    public void setcancelUpvoteResult(String result) {
    }

    @Override
    public void setTask(TaskBean result) {
    }

    @Override
    public void setCollectResult(String result) {
    }

    @Override
    public void setShare(ShareBean result) {
    }

    @Override
    public void setLocalAd(List<SelfGuangBean> ad) {
    }
}
