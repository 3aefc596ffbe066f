/*
 * The detail screen is one RecyclerView of comments whose header view holds the title, author,
 * body, recommendations, ad and buttons. initView builds that header and both lists. initData then
 * requests the detail, the first comment page and the local ad through the abstract hooks. Replies
 * come back through the public set methods, which change the lists in place and call
 * notifyDataSetChanged. Upvote and collect replies carry no target, so mUpvotePos and mCollected
 * hold what they apply to. A logged-in detail load schedules mRead, and onDestroy cancels it.
 */
package com.pelvavia.www.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvavia.www.MainActivity;
import com.pelvavia.www.R;
import com.pelvavia.www.adapter.MultiDelegateAdapter1;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.model.bean.AddCommentBean;
import com.pelvavia.www.model.bean.CommentBean;
import com.pelvavia.www.model.bean.ContentBean;
import com.pelvavia.www.model.bean.SelfGuangBean;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.utils.GlideUtil;
import com.pelvavia.www.utils.SPUtils;
import com.pelvavia.www.utils.ShareUtil;
import com.pelvavia.www.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * What the article and video screens share: the detail with its recommendations and ad, the
 * comments paged by comment id, upvotes, collecting, sharing and the rewards. Each screen passes
 * the calls to its own presenter.
 */
public abstract class DetailActivity<P extends BasePresenter> extends BaseMvpActivity<P> {

    /** Reading this long earns the reading reward. */
    static final long READ_MILLIS = 30000;

    /**
     * Id from the "content_id" extra, sent with every hook call.
     */
    protected String mId;
    protected String mTitle;
    /**
     * Set by the subclass when a share link arrives, and read by shareTo.
     */
    protected String mShareUrl;
    /**
     * Collected state as last known: taken from the detail, then flipped by each collect reply.
     */
    private boolean mCollected;
    /**
     * Recommendation page, raised before each tv_more request.
     */
    private int mPage = 1;
    private int mCommentPage = 1;
    /**
     * Comment whose upvote request is pending. A second tap before the reply replaces it, and the
     * reply is applied to whichever comment it names.
     */
    private int mUpvotePos;
    /**
     * Backing lists of the two adapters: changed in place and never replaced, so the adapters keep
     * seeing them.
     */
    private final List<CommentBean.ListBean> mComments = new ArrayList<>();
    private final List<ContentBean.RecommendListBean> mRecommends = new ArrayList<>();
    private BaseQuickAdapter<CommentBean.ListBean, BaseViewHolder> mAdapter;
    private MultiDelegateAdapter1 mRecommendAdapter;
    protected View mHead;
    /**
     * Created on the main thread with the activity, so mRead runs there.
     */
    private final Handler mHandler = new Handler();
    private EditText mEd;
    private TextView mTvCollect;
    /**
     * Claims the reading reward for this content; posted by setData and removed in onDestroy.
     */
    private final Runnable mRead = new Runnable() {
        @Override
        public void run() {
            task(mId);
        }
    };

    protected abstract void getData(String id);

    protected abstract void getComments(String id, String commentId, int page);

    protected abstract void addComment(String id, String comment);

    protected abstract void upvote(String id, String commentId, boolean cancel);

    protected abstract void collect(String id, boolean cancel);

    protected abstract void moreRecommend(int page, String id);

    protected abstract void task(String id);

    protected abstract void share(String id);

    protected abstract void shareMoney(String id);

    protected abstract void getLocalAd();

    protected abstract void report(SelfGuangBean ad);

    @Override
    protected void initView() {
        super.initView();
        mId = getIntent().getStringExtra("content_id");
        setOnClick(R.id.toolbar_back, R.id.tv_send, R.id.tv_collect, R.id.tv_share);
        mEd = findViewById(R.id.ed_comment);
        mTvCollect = findViewById(R.id.tv_collect);
        // The head is inflated with no parent, so its buttons get this activity as their listener
        // here, and onClick handles them along with the toolbar ones.
        mHead = View.inflate(this, R.layout.layout_detail_head, null);
        mHead.findViewById(R.id.tv_more).setOnClickListener(this);
        mHead.findViewById(R.id.tv_no_more).setOnClickListener(this);
        RecyclerView ryRecommend = mHead.findViewById(R.id.ry_recommend);
        ryRecommend.setLayoutManager(new LinearLayoutManager(this));
        ryRecommend.setAdapter(mRecommendAdapter = new MultiDelegateAdapter1(mRecommends));
        mRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ContentBean.RecommendListBean item = mRecommends.get(position);
                // Recommendations without a video open as articles and the rest as videos; push
                // "0" keeps finish from starting MainActivity.
                Intent intent = new Intent(DetailActivity.this, item.getVideo() == null ? ContentActivity.class : VideoActivity.class);
                intent.putExtra("content_id", item.getId() + "");
                intent.putExtra("push", "0");
                intent.putExtra("video", item.getVideo());
                startActivity(intent);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter = new BaseQuickAdapter<CommentBean.ListBean, BaseViewHolder>(R.layout.item_comment, mComments) {
            @Override
            protected void convert(BaseViewHolder helper, CommentBean.ListBean item) {
                GlideUtil.loadCircleImage(DetailActivity.this, item.getHead_img(), (ImageView) helper.getView(R.id.iv));
                helper.setText(R.id.tv_name, item.getNick_name())
                        .setText(R.id.tv_comment, item.getComment())
                        .setText(R.id.tv_time, TimeUtil.getFormatTimeFromTimestamp(item.getCreate_time(), "MM-dd HH:mm"))
                        .setText(R.id.tv_upvote, "赞 " + item.getUpvote());
                ((TextView) helper.getView(R.id.tv_upvote)).setTextColor(item.isIs_upvote() ? 0xFFE53935 : 0xFF999999);
                // Sends tv_upvote taps to the item-child listener below.
                helper.addOnClickListener(R.id.tv_upvote);
            }
        });
        mAdapter.setHeaderView(mHead);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mUpvotePos = position;
                CommentBean.ListBean item = mComments.get(position);
                // The current state is the cancel flag: an upvoted comment sends a cancel, any
                // other sends an upvote.
                upvote(mId, item.getId(), item.isIs_upvote());
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mCommentPage++;
                // Comments page by the last shown comment's id as well as by page number, e.g.
                // after comment "57" on page 1, the next request is page 2 from "57".
                getComments(mId, mComments.get(mComments.size() - 1).getId(), mCommentPage);
            }
        }, recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        getData(mId);
        // The first page is requested with "0" in place of a comment id.
        getComments(mId, "0", mCommentPage);
        getLocalAd();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_send:
                // The text is trimmed first, so a comment of only spaces is rejected.
                String comment = mEd.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    showTipMsg("评论内容不能为空");
                    return;
                }
                addComment(mId, comment);
                break;
            case R.id.tv_collect:
                // The current state picks the request again: a collected item sends the cancel.
                collect(mId, mCollected);
                break;
            case R.id.tv_share:
                share(mId);
                break;
            case R.id.tv_more:
                // The page is raised before the request, and an empty reply leaves it raised.
                mPage++;
                moreRecommend(mPage, mId);
                break;
        }
    }

    /** Opened from a push, the screen leads to the main screen when it closes. */
    @Override
    public void finish() {
        // Only the exact "1" counts; a missing extra or "0" just closes the screen.
        if ("1".equals(getIntent().getStringExtra("push"))) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Drops a reward call that is still waiting, so task is not called for a screen that is
        // already gone.
        mHandler.removeCallbacks(mRead);
        super.onDestroy();
    }

    public void setData(ContentBean result) {
        mTitle = result.getTitle();
        ((TextView) mHead.findViewById(R.id.tv_title)).setText(mTitle);
        ((TextView) mHead.findViewById(R.id.tv_author)).setText(result.getNick_name() + "  " + result.getPack_view() + "阅读");
        ((TextView) mHead.findViewById(R.id.tv_content)).setText(result.getContent());
        // The size chosen in TextSizeActivity (1, 2 or 3), which the server keeps for the user.
        int size = "3".equals(result.getFontsize()) ? 22 : "2".equals(result.getFontsize()) ? 18 : 16;
        ((TextView) mHead.findViewById(R.id.tv_content)).setTextSize(size);
        mCollected = result.isIs_collect();
        showCollected();
        mRecommends.clear();
        // Replaces the recommendations with the detail's own list; tv_more appends after them.
        mRecommends.addAll(result.getRecommend_list());
        mRecommendAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty((String) SPUtils.get(this, "token", ""))) {
            // Only a logged-in user (one with a saved token) earns it: task(mId) runs READ_MILLIS,
            // 30 s, after the detail arrives, unless the screen is destroyed first.
            mHandler.postDelayed(mRead, READ_MILLIS);
        }
    }

    public void setCommentData(CommentBean result) {
        // Page 1 replaces the list: this covers the first load and the reload after posting a
        // comment.
        if (mCommentPage == 1) {
            mComments.clear();
        }
        mComments.addAll(result.getList());
        mAdapter.notifyDataSetChanged();
        // Pages hold 10 comments: fewer, e.g. 4, ends loading, while 10 lets the next scroll ask
        // for another page.
        if (result.getList().size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    public void setMoreRecommend(List<ContentBean.RecommendListBean> list) {
        // An empty page only shows the tip, and mPage stays raised.
        if (list.isEmpty()) {
            showTipMsg("没有更多推荐了");
        }
        mRecommends.addAll(list);
        mRecommendAdapter.notifyDataSetChanged();
    }

    public void setCommentResult(AddCommentBean result) {
        showTipMsg("评论成功");
        mEd.setText("");
        // The new comment shows once the list is reloaded from page 1; it is not inserted locally.
        mCommentPage = 1;
        getComments(mId, "0", mCommentPage);
    }

    public void setUpvoteResult(String result) {
        // The reply names no comment, so the one tapped last is marked upvoted and its count is
        // raised by one locally, e.g. 5 becomes 6.
        CommentBean.ListBean item = mComments.get(mUpvotePos);
        item.setIs_upvote(true);
        item.setUpvote(item.getUpvote() + 1);
        mAdapter.notifyDataSetChanged();
    }

    public void setcancelUpvoteResult(String result) {
        // An upvote in reverse: unmarked and lowered by one, e.g. 6 back to 5.
        CommentBean.ListBean item = mComments.get(mUpvotePos);
        item.setIs_upvote(false);
        item.setUpvote(item.getUpvote() - 1);
        mAdapter.notifyDataSetChanged();
    }

    public void setTask(TaskBean result) {
        // Any status but "ok" shows the server's message instead of the coins; a coin of 10 shows
        // "+10金币".
        if ("ok".equals(result.getStatus())) {
            showTipMsg("+" + result.getCoin() + "金币");
        } else {
            showTipMsg(result.getMsg());
        }
    }

    public void setCollectResult(String result) {
        showTipMsg(result);
        // Flipped only when a reply arrives, so the label and the next request follow the server's
        // answer.
        mCollected = !mCollected;
        showCollected();
    }

    public void setLocalAd(List<SelfGuangBean> ad) {
        // With no ad, the ad area is left as the layout has it.
        if (ad.isEmpty()) {
            return;
        }
        // Only the first ad, with its first image, is shown.
        final SelfGuangBean bean = ad.get(0);
        View llAd = mHead.findViewById(R.id.ll_ad);
        llAd.setVisibility(View.VISIBLE);
        ((TextView) mHead.findViewById(R.id.tv_ad)).setText(bean.getTitle());
        GlideUtil.loadImg(this, (ImageView) mHead.findViewById(R.id.iv_ad), bean.getImglist().get(0));
        llAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is reported before the ad's page opens.
                report(bean);
                startActivity(new Intent(DetailActivity.this, WebActivity.class).putExtra("url", bean.getUrl()));
            }
        });
    }

    /** Hands the share link, with the picture when there is one, to the phone's share sheet; sharing earns the share reward. */
    protected void shareTo(Bitmap bit) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, mTitle)
                .putExtra(Intent.EXTRA_TEXT, mTitle + " " + mShareUrl);
        // ShareUtil.save gives a Uri or null; a null with a bitmap falls back to a text-only share
        // with a tip.
        Uri uri = bit == null ? null : ShareUtil.save(bit, this);
        if (uri != null) {
            // The image type and the read grant let the chosen app read the saved picture.
            intent.setType("image/png").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else if (bit != null) {
            showTipMsg("图片保存失败");
        }
        startActivity(Intent.createChooser(intent, "分享到"));
        // The reward request goes out as soon as the sheet opens, whether or not the user finishes
        // sharing.
        shareMoney(mId);
    }

    private void showCollected() {
        // Orange "已收藏" when collected, grey "收藏" otherwise.
        mTvCollect.setText(mCollected ? "已收藏" : "收藏");
        mTvCollect.setTextColor(mCollected ? 0xFFFF7A1A : 0xFF666666);
    }
}
