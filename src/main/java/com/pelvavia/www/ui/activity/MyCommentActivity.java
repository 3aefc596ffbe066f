/*
 * Shows the user's own comments as a paged list, with open and delete actions on each row.
 * initView sets up the adapter over mShowItem and its listeners; initData asks the presenter for
 * the current page. setMyCommentData appends each page and decides whether more can load, and
 * scrolling to the end bumps page and calls initData again. Deleting sends the id to the
 * presenter, and setdele removes the matching row when the reply comes.
 */
package com.pelvavia.www.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.MyCommentContract;
import com.pelvavia.www.model.bean.MyCommentBean;
import com.pelvavia.www.presenter.MyCommentPresenter;
import com.pelvavia.www.utils.GlideUtil;
import com.pelvavia.www.utils.MyDividerItemDecoration;
import com.pelvavia.www.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCommentActivity extends BaseMvpActivity<MyCommentPresenter> implements MyCommentContract.IView {

    /**
     * Page number sent to the presenter; it starts at 1 and only load-more increments it, it is
     * never reset here.
     */
    private int page = 1;

    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    private final String TAG = "MyCommentActivity";
    /**
     * Backing list for the adapter; each page is appended, not replaced.
     */
    private List<MyCommentBean> mShowItem = new ArrayList<>();
    private View mEmptyView;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        TextView tv_title = findViewById(R.id.toolbar_title);
        tv_title.setText("我的评论");
        setOnClick(new int[]{R.id.toolbar_back});

        Log.d("mycomment", "initView: ");
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.mContext, LinearLayoutManager.VERTICAL, false));
        // Binds each row: round avatar, nickname, creation time formatted as MM-dd HH:mm into
        // tv_comment, comment text into tv_num, cover image and title. iv_del is registered as a
        // child click so it reaches onItemChildClick below.
        mRecyclerView.setAdapter(mAdapter = new BaseQuickAdapter<MyCommentBean, BaseViewHolder>(R.layout.item_my_comment, mShowItem) {

            @Override
            protected void convert(BaseViewHolder helper, MyCommentBean item) {

                GlideUtil.loadCircleImage(MyCommentActivity.this, item.getHead_img(), (ImageView) helper.getView(R.id.iv));
                helper.setText(R.id.tv_name, item.getNick_name());
                helper.setText(R.id.tv_comment, TimeUtil.getFormatTimeFromTimestamp(item.getCreate_time(), "MM-dd HH:mm"));
                helper.setText(R.id.tv_num, item.getComment());
                GlideUtil.loadImg(MyCommentActivity.this, (ImageView) helper.getView(R.id.iv1), item.getPic());
                helper.setText(R.id.tv_title, item.getTitle());
                helper.addOnClickListener(R.id.iv_del);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Advances before fetching so the next request asks for the following page, e.g.
                // from 1 to 2.
                page++;
                initData();
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                MyCommentBean item = (MyCommentBean) adapter.getItem(position);
                int ctype = item.getCtype();

                Log.d(TAG, "onItemClick: " + ctype);
                // ctype 2 opens the video screen with the item's video, 1 opens the content
                // screen, and any other value does nothing; content_id is turned into a string
                // with + "".
                if (ctype == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("content_id", item.getContent_id() + "");
                    intent.putExtra("push", "0");

                    intent.putExtra("video", item.getVideo());
                    intent.setClass(MyCommentActivity.this, VideoActivity.class);
                    startActivity(intent);
                } else if (ctype == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("content_id", item.getContent_id() + "");
                    intent.putExtra("push", "0");
                    intent.setClass(MyCommentActivity.this, ContentActivity.class);
                    startActivity(intent);
                }
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            private String mId;

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {


            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    case R.id.iv_del:
                        // Only asks the presenter to delete; the row stays in the list until
                        // setdele receives the id.
                        mId = mShowItem.get(position).getId();
                        basePresenter.deleComment(mShowItem.get(position).getId());
                        break;


                }
            }
        });

        MyDividerItemDecoration dividerItemDecoration = new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.shape_line_divider_comment));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        // Built once and inflated with no parent, then attached only when a page comes back empty;
        // its tv1 button is routed to onClick.
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_emp_his,null);
        ImageView iv = mEmptyView.findViewById(R.id.iv);
        GlideUtil.loadImgNormal(this,iv,R.drawable.ic_nocmt);
        TextView tv = mEmptyView.findViewById(R.id.tv);
        TextView tv_go = mEmptyView.findViewById(R.id.tv1);
        tv.setText("您还没有任何评论~");
        tv_go.setOnClickListener(this);



    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv1:
                // tv1 here is the empty view's button; it fires an ACTION_VIEW intent for a fixed
                // custom-scheme URI, handled by whichever activity matches it.
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("huo://pelvavia:8888/main?page=0")));
                break;
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_my_comment;
    }

    @Override
    protected void initData() {
        super.initData();
        Log.d("mycomment", "initData: ");
        // Requests the current page; the result comes back through setMyCommentData.
        basePresenter.getMyComment(page);
    }

    @Override
    public void setMyCommentData(List<MyCommentBean> show) {
        Log.d("PageFragment", "setData: " + show.size());
        // Any empty page, later ones included, sets the empty view, which the adapter shows only
        // while it has no rows.
        if (show.size()==0){
            mAdapter.setEmptyView(mEmptyView);
        }
        mShowItem.addAll(show);
        Log.d("PageFragment", "setData: "+mShowItem.size());
        mAdapter.setNewData(mShowItem);
        // Fewer than 10 items counts as the last page: 7 calls loadMoreEnd and stops further
        // requests, while exactly 10 calls loadMoreComplete, so the next scroll asks for page + 1
        // even if that page turns out empty.
        if (show.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }



    @Override
    public void setdele(String id) {
        // Linear search by id that removes only the first match; an unknown id leaves the list
        // unchanged.
        for (int i = 0; i < mShowItem.size(); i++) {
            if (mShowItem.get(i).getId().equals(id)) {
                mAdapter.remove(i);
                break;
            }
        }
    }
}
