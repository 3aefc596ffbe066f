/*
 * Loads comments page by page and deletes single comments. getMyComment forwards the list for a
 * page to setMyCommentData. deleComment sends a comment id and, once the reply has been unwrapped
 * by MyRxUtils.handResult, calls setdele with that same id. Both methods register their
 * MySubscriber through addSubscribe.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.MyCommentContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.MyCommentBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MyCommentPresenter extends BaseMvpPresenter<MyCommentContract.IView> implements MyCommentContract.Presenter {

    private DataHelper dataHelper=MyApplication.getAppComponent().getDataHelper();

    @Inject
    MyCommentPresenter(){}
    @Override
    public void getMyComment(int page) {
        Map<String, Object> map = new HashMap<>();
        // page goes in as a JSON number, e.g. page 2 gives {"page":2}, whereas NewsListPresenter
        // sends page as a string.
        map.put("page", page);
        String json = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody(json);
        this.addSubscribe(dataHelper.getMyComment(requestBody)
                .compose(MyRxUtils.<List<MyCommentBean>>handResult())
                .subscribeWith(new MySubscriber<List<MyCommentBean>>(baseView) {
                    @Override
                    public void onNext(List<MyCommentBean> beanList) {
                        baseView.setMyCommentData(beanList);
                    }
                }));
    }

    @Override
    public void deleComment(final String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        String json = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody(json);
        // setdele is called only from onNext, so a delete that ends in an error never reaches it.
        this.addSubscribe(dataHelper.deleComment(requestBody)
                .compose(MyRxUtils.<String>handResult())
                .subscribeWith(new MySubscriber<String>(baseView) {
                    @Override
                    public void onNext(String s) {
                        // The view is told which comment went, since several deletes may be pending.
                        baseView.setdele(id);
                    }
                }));
    }
}
