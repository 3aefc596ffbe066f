package com.pelvavia.www.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.ContentContract;
import com.pelvavia.www.model.bean.AddCommentBean;
import com.pelvavia.www.model.bean.CommentBean;
import com.pelvavia.www.model.bean.ContentBean;
import com.pelvavia.www.model.bean.SelfGuangBean;
import com.pelvavia.www.model.bean.ShareBean;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.presenter.ContentPresenter;

import java.util.List;

/**
 * 实现功能：文章详情
 */
public class ContentActivity extends BaseMvpActivity<ContentPresenter> implements ContentContract.IView {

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
    public void setMoreRecommend(List<ContentBean.RecommendListBean> result) {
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
    public void setNoMore(String msg) {
    }

    @Override
    public void setTask(TaskBean taskBean) {
    }

    @Override
    public void setCollectResult(String setColl) {
    }

    @Override
    public void setShareUrl(ShareBean shareUrl) {
    }

    @Override
    public void setBit(Bitmap bit) {
    }

    @Override
    public void setLocalAd(List<SelfGuangBean> ad) {
    }
}
