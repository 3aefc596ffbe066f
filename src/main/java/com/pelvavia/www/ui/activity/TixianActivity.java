/*
 * Shows the coin balance and a three-column grid of Tixian options loaded by TixianPresenter, and
 * submits the chosen option. initData asks the presenter for data, and setData fills the balance,
 * the account row and the grid, marking one option selected. Grid taps move that selection, and
 * each bind of the selected cell copies its money and id into the fields that the tv4 button sends
 * through basePresenter.user. setUser receives that request's reply and reloads. The account id
 * mAid gates both submitting and the bind screen; it is set from the loaded data or from
 * BindWxActivity's result.
 */
package com.pelvavia.www.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.TixianContract;
import com.pelvavia.www.model.bean.BandAccBean;
import com.pelvavia.www.model.bean.TixianBean;
import com.pelvavia.www.model.bean.UserTixianBean;
import com.pelvavia.www.presenter.TixianPresenter;
import com.pelvavia.www.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现兑换
 */
public class TixianActivity extends BaseMvpActivity<TixianPresenter> implements TixianContract.IView {
    private TextView mTvCost, mTvCoin, mTvMoney, mTv_name, mTv_tip, mTv_pro, mTv_content;
    private View mLl_pro;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    private List<TixianBean.TxSetListBean> mShowItem;
    /**
     * Money of the selected option. Only convert sets it, so it stays 0 until the grid first binds
     * a selected item.
     */
    private int mTixian_money;
    /**
     * Coin balance, used here only for the mTvCoin text.
     */
    private long mCoin;
    /**
     * Rate from the server; convert multiplies mTixian_money by it for the cost text.
     */
    private int mRate;
    /**
     * Position of the option marked selected. onItemClick clears that item before selecting the
     * tapped one, and setData reuses the position after a reload.
     */
    private int lastSelect = 0;
    /**
     * Id of the selected option, sent along with mTixian_money when tv4 is tapped.
     */
    private int mId;
    /**
     * Content of the selected option, with a leading character that the coin icon span covers.
     */
    private String title;
    /**
     * Bound account id. A value of 0 blocks submitting and makes rl2 open BindWxActivity.
     */
    private int mAid;
    private static final String TAG = TixianActivity.class.getSimpleName();
    private ProgressBar mProgressBar;

    public TixianActivity() {
        // Created here, before initView, so the adapter built there holds this same list; setData
        // later clears and refills it in place.
        mShowItem = new ArrayList<>();
    }

    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_tixian;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.toolbar_title)).setText("提现兑换");
        mTvCost = findViewById(R.id.tv3);
        mTvCoin = findViewById(R.id.tv);
        mTvMoney = findViewById(R.id.tv1);
        mTv_name = findViewById(R.id.tv_name);
        mTv_tip = findViewById(R.id.tv_tip);
        mLl_pro = findViewById(R.id.ll_pro);
        mProgressBar = findViewById(R.id.progressBar);
        mTv_pro = findViewById(R.id.tv_pro);
        mTv_content = findViewById(R.id.tv_content);
        setOnClick(new int[]{R.id.tv4, R.id.rl2, R.id.toolbar_back, R.id.tv_record});

        mRecyclerView = findViewById(R.id.recyclerview);
        // Three options per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Each bind of the selected item also refreshes mTixian_money, mId and the coin cost in
        // mTvCost, so the values sent by tv4 always follow whichever item was last bound as selected.
        mRecyclerView.setAdapter(mAdapter = new BaseQuickAdapter<TixianBean.TxSetListBean, BaseViewHolder>(R.layout.item_tixian, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, TixianBean.TxSetListBean item) {
                helper.setText(R.id.tv, item.getMoney() + "元");
                helper.setText(R.id.tv1, item.getDetail());
                int type = item.getType();//展示的规则字段，1阅读,2邀请,3新用户,0不显示
                Log.d(TAG, "convert: " + type);
                if (type == 1) {
                    TextView textView = helper.getView(R.id.tv2);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("阅读");
                } else if (type == 2) {
                    TextView textView = helper.getView(R.id.tv2);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("邀请");
                } else if (type == 3) {
                    TextView textView = helper.getView(R.id.tv2);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("新用户");
                } else if (type == 0) {
                    TextView textView = helper.getView(R.id.tv2);
                    textView.setVisibility(View.INVISIBLE);

                }
                View view = helper.getView(R.id.rl);
                View iv = helper.getView(R.id.iv);
                if (item.isSelected()) {
                    view.setBackground(getResources().getDrawable(R.drawable
                            .shape_tixian));
                    iv.setVisibility(View.VISIBLE);
                    mTixian_money = item.getMoney();
                    mId = item.getId();
                    // Uses the mRate that setData stores before the list reaches the adapter; for
                    // example, money 10 at rate 1000 gives 10000, which AppUtil.addComma formats
                    // for display.
                    mTvCost.setText(AppUtil.addComma(mTixian_money * mRate + ""));
                } else {
                    view.setBackground(getResources().getDrawable(R.drawable.shape_tixian_normal));
                    iv.setVisibility(View.INVISIBLE);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d("onItemClick", "onItemClick: " + position);

                TixianBean.TxSetListBean txSetListBean = mShowItem.get(position);
                // The previous selection is cleared first so that only one item stays selected;
                // tapping the same cell again hits the same item twice, and it ends up selected.
                mShowItem.get(lastSelect).setSelected(false);
                txSetListBean.setSelected(true);
                // Rebinding every cell runs convert on the newly selected item, which updates
                // mTixian_money, mId and the cost text.
                mAdapter.notifyDataSetChanged();

                Drawable drawable = getResources().getDrawable(R.drawable.ic_coin_54x54);//获取要给文字添加的图片进行操作
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());//对图片进行宽高赋值
                Log.d(TAG, "getIntrinsicWidth: " + drawable.getIntrinsicWidth() + ":" + drawable.getIntrinsicHeight());

                ImageSpan imageSpan = new ImageSpan(drawable);//imagespan开始创建

                // Adding the int 1 to a String concatenates, giving "1" followed by the content;
                // the image span covers that leading character.
                title = 1 + txSetListBean.getContent();
                int length = title.length();
                SpannableString spannableString = new SpannableString(1 + txSetListBean.getContent());
                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置将spannablestring的部分字符替换为imagespan
                // The subsequence covers the whole text, so all of it is shown, with the coin icon
                // in place of the leading character.
                mTv_content.setText(spannableString.subSequence(0, length));
                // Options without a rate hide the progress row.
                if (txSetListBean.getRate() != null) {
                    mLl_pro.setVisibility(View.VISIBLE);
                    // Casting min to double keeps the division from truncating; for example, min 3
                    // and max 10 give 0.3 * 100, so the progress is 30.
                    mProgressBar.setProgress((int) ((double) txSetListBean.getRate().getMin() / txSetListBean.getRate().getMax() * 100));

                    SpannableString s = new SpannableString(txSetListBean.getRate().getMin() + "/" + txSetListBean.getRate().getMax() + "(" + txSetListBean.getRate().getNiat() + ")");
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.ti_xian));
                    // Bold and colour cover only the digits of min, so for min 15 the first two
                    // characters of "15/20(...)" are styled.
                    s.setSpan(new StyleSpan(Typeface.BOLD), 0, (txSetListBean.getRate().getMin() + "").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    s.setSpan(colorSpan, 0, (txSetListBean.getRate().getMin() + "").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    mTv_pro.setText(s);
                } else {
                    mLl_pro.setVisibility(View.GONE);
                }

                // Recorded last, so the next tap clears this item.
                lastSelect = position;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.rl2:
                // When an account is already bound, tapping rl2 does nothing.
                if (mAid == 0) {
                    Intent intent = new Intent(this, BindWxActivity.class);
                    // Request code 937 is matched in onActivityResult to read the bound account.
                    startActivityForResult(intent, 937);
                }
                break;
            case R.id.tv4://立即提现
                if (mAid == 0) {
                    showTipMsg("您还未绑定微信");
                } else {
                    // Sends the account id with the amount and id that convert last copied from
                    // the selected option; the reply arrives in setUser.
                    basePresenter.user(mAid, mTixian_money, mId);
                }
                break;
            case R.id.tv_record://提现记录

                Intent intent = new Intent();
                intent.setClass(this, HalfPageActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("", 4);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter's reply comes back through setData.
        basePresenter.getTixianData();
    }

    @Override
    public void setData(TixianBean tixianBean) {
        TixianBean.UserAccountBean userAccountBean = tixianBean.getUserAccount();
        // A zero aid leaves mAid and the bound labels as they were, so a reload does not clear an
        // account bound earlier on this screen.
        if (userAccountBean.getAid() != 0) {
            mAid = userAccountBean.getAid();
            mTv_name.setText(userAccountBean.getWxname());
            mTv_tip.setText("已绑定");
        }

        // Set before setNewData so that convert computes the cost with the current rate.
        mRate = tixianBean.getRate();
        mCoin = tixianBean.getNowCoin().getCoin();
        mTvCoin.setText(AppUtil.addComma(mCoin + ""));
        mTvMoney.setText("约" + tixianBean.getNowCoin().getMoney() + "元");

        List<TixianBean.TxSetListBean> txSetList = tixianBean.getTxSetList();
        // Mark lastSelect in the new list before it reaches the adapter, so after a reload the
        // same position stays selected and convert() restores the amount and id. A reload with
        // fewer options selects the first.
        if (lastSelect >= txSetList.size()) {
            lastSelect = 0;
        }
        txSetList.get(lastSelect).setSelected(true);
        Log.d("lastSelect", "lastSelect: " + lastSelect);
        // Builds the same coin-icon description and progress row as onItemClick, here for the
        // restored selection.
        title = 1 + txSetList.get(lastSelect).getContent();

        Drawable drawable = getResources().getDrawable(R.drawable.ic_coin_54x54);//获取要给文字添加的图片进行操作
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());//对图片进行宽高赋值
        Log.d(TAG, "getIntrinsicWidth: " + drawable.getIntrinsicWidth() + ":" + drawable.getIntrinsicHeight());

        ImageSpan imageSpan = new ImageSpan(drawable);//imagespan开始创建
        title += " ";
        int length = title.length();
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置将spannablestring的部分字符替换为imagespan
        mTv_content.setText(spannableString.subSequence(0, length));

        if (txSetList.get(lastSelect).getRate() != null) {
            mLl_pro.setVisibility(View.VISIBLE);
            mProgressBar.setProgress((int) ((double) txSetList.get(lastSelect).getRate().getMin() / txSetList.get(lastSelect).getRate().getMax() * 100));

            SpannableString s = new SpannableString(txSetList.get(lastSelect).getRate().getMin() + "/" + txSetList.get(lastSelect).getRate().getMax() + "(" + txSetList.get(lastSelect).getRate().getNiat() + ")");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.ti_xian));
            s.setSpan(new StyleSpan(Typeface.BOLD), 0, (txSetList.get(lastSelect).getRate().getMin() + "").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            s.setSpan(colorSpan, 0, (txSetList.get(lastSelect).getRate().getMin() + "").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            mTv_pro.setText(s);
            Log.d(TAG, "setData: " + txSetList.get(lastSelect).getRate().getMin() + ".." + txSetList.get(lastSelect).getRate().getMax());
        } else {
            mLl_pro.setVisibility(View.GONE);
        }
        Log.d("tixian", "setData: " + txSetList.size());
        // The list is refilled in place, so mShowItem and the adapter keep sharing one list;
        // setNewData then rebinds, and convert on the selected item copies its money and id.
        mShowItem.clear();
        mShowItem.addAll(txSetList);
        mAdapter.setNewData(mShowItem);


    }

    @Override
    public void setUser(UserTixianBean userTixianBean) {
        // Reloads first, so the balance and options refresh after each submission; a status of
        // "wx" then closes the screen, and the message is shown in either case.
        initData();
        if (userTixianBean.getStatus().equals("wx")) {
            finish();
        }
        showTipMsg(userTixianBean.getMsg());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("onActivityResult", "onActivityResult: " + requestCode + "," + resultCode);
        // Only request 937 with non-null data is handled; the result code is not checked.
        if (requestCode == 937 && data != null) {//绑定微信
            BandAccBean.UserAccountBean result = (BandAccBean.UserAccountBean) data.getSerializableExtra("result");
            // mAid takes the returned id even when it is zero, while the labels change only for a
            // nonzero id.
            mAid = result.getAid();
            if (mAid != 0) {
                mTv_name.setText(result.getWxname());
                mTv_tip.setText("已绑定");
            }
        }
    }
}
