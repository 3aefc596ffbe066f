/*
 * Font size picker: each of three option labels sets a level (state 1, 2 or 3) and a point size,
 * restyles the labels so only the chosen one is highlighted, and resizes two preview texts.
 * Confirming sends the level to the presenter, whose setData callback shows a tip, broadcasts the
 * level as a SizeMessage over EventBus and closes. onDestroy broadcasts a level again on every
 * exit, derived from fontsize.
 */
package com.pelvavia.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.TSizeContract;
import com.pelvavia.www.model.bean.SizeMessage;
import com.pelvavia.www.presenter.TSizePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 实现功能：修改字体大小
 */

public class TextSizeActivity extends BaseMvpActivity<TSizePresenter> implements TSizeContract.IView {

    private TextView mTV_1, mTV_2, mTV_3;
    /**
     * -1 means no option has been tapped during this visit, while state starts at 1, so confirming
     * without tapping saves level 1.
     */
    private int fontsize = -1;
    private TextView mTvContent1, mTvContent2;
    private TextView mTitle;
    private int state = 1;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_text_size;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setView();
    }

    private void setView() {
        toolBar();
        mTvContent1 = findViewById(R.id.tv_content1);
        mTvContent2 = findViewById(R.id.tv_content2);
        mTV_1 = findViewById(R.id.tv_1);
        mTV_2 = findViewById(R.id.tv_2);
        mTV_3 = findViewById(R.id.tv_3);
        setOnClick(new int[]{R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_confirm, R.id.toolbar_back});
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_confirm:
                // The presenter receives the level 1 to 3, not the point size.
                basePresenter.editSize("setfont", state);
                break;
            case R.id.tv_1:
                // Each option sets state, fontsize and the colours of all three labels together,
                // so the three branches must be kept in step when an option is added.
                state = 1;
                fontsize = 16;
                mTV_1.setBackgroundColor(getResources().getColor(R.color.textsize));
                mTV_1.setTextColor(getResources().getColor(R.color.white));
                mTV_2.setBackgroundColor(getResources().getColor(R.color.tran));
                mTV_2.setTextColor(getResources().getColor(R.color.textsize));
                mTV_3.setBackgroundColor(getResources().getColor(R.color.tran));
                mTV_3.setTextColor(getResources().getColor(R.color.textsize));

                // Preview only; nothing is saved until tv_confirm is tapped.
                setTextSize(fontsize);

                break;
            case R.id.tv_2:
                state = 2;


                fontsize = 18;
                mTV_2.setBackgroundColor(getResources().getColor(R.color.textsize));
                mTV_2.setTextColor(getResources().getColor(R.color.white));
                mTV_3.setBackgroundColor(getResources().getColor(R.color.tran));
                mTV_3.setTextColor(getResources().getColor(R.color.textsize));
                mTV_1.setBackgroundColor(getResources().getColor(R.color.tran));
                mTV_1.setTextColor(getResources().getColor(R.color.textsize));
                setTextSize(fontsize);


                break;
            case R.id.tv_3:
                fontsize = 22;
                state = 3;
                mTV_3.setBackgroundColor(getResources().getColor(R.color.textsize));
                mTV_3.setTextColor(getResources().getColor(R.color.white));
                mTV_1.setBackgroundColor(getResources().getColor(R.color.tran));
                mTV_1.setTextColor(getResources().getColor(R.color.textsize));
                mTV_2.setBackgroundColor(getResources().getColor(R.color.tran));
                mTV_2.setTextColor(getResources().getColor(R.color.textsize));
                setTextSize(fontsize);

                break;

        }
    }

    /**
     * TextView.setTextSize takes scaled pixels, so 18 means 18sp on both previews.
     */
    private void setTextSize(int fontsize) {
        mTvContent1.setTextSize(fontsize);
        mTvContent2.setTextSize(fontsize);
    }

    @Override
    public void setData(String msg) {
        showTipMsg("字体" + msg);
        // Posted before finish, so listeners get the confirmed level first; onDestroy then posts
        // once more.
        EventBus.getDefault().post(new SizeMessage(""+state));
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Maps fontsize back to a level: 18 gives "2", 22 gives "3", and any other value,
        // including -1 when nothing was tapped and 16 from tv_1, gives "1".
        int s=1;
        if(fontsize==14){
             s=1;
        }else if(fontsize==18){
             s=2;
        }else if(fontsize==22){
            s=3;
        }

        // Runs on every destroy, so leaving with the back button still broadcasts a level from the
        // last tapped option even without confirming.
        EventBus.getDefault().post(new SizeMessage(""+s));
    }


    //设置标题
    private void toolBar() {
        mTitle = findViewById(R.id.toolbar_title);
        mTitle.setText("字体大小");
    }
}
