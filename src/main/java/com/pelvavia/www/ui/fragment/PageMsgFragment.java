package com.pelvavia.www.ui.fragment;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpFragment;
import com.pelvavia.www.contract.PageMsgFragmentContract;
import com.pelvavia.www.model.bean.MyMsgBean;
import com.pelvavia.www.presenter.PageMsgFragmentPresenter;

import java.util.List;

/**
 * 我的消息列表
 */
public class PageMsgFragment extends BaseMvpFragment<PageMsgFragmentPresenter> implements PageMsgFragmentContract.IView {

    @Override
    protected int layoutRes() {
        return R.layout.fragment_page_msg;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void setData(List<MyMsgBean> result) {
    }
}
