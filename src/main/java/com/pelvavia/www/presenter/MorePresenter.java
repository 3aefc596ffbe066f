/*
 * Sends one caller-chosen field to a caller-chosen url and loads a MoreInfoBean, passing each
 * result to the view. more posts through the same DataHelper.user call that InfoPresenter.user
 * uses, but takes its value and key parameters in the opposite order. getMoreInfo sends an empty
 * body and forwards the bean to setMoreInfo.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.MoreContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.MoreInfoBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MorePresenter extends BaseMvpPresenter<MoreContract.IView>  implements MoreContract.Presenter {

    /**
     * Resolved from the application component when the presenter is constructed.
     */
    private DataHelper dataHelper= MyApplication.getAppComponent().getDataHelper();

    @Inject
    MorePresenter(){}
    @Override
    public void more(String url, String value,String key) {
        Map<String,Object> map=new HashMap<>();
        // The key is the third argument and the value the second, e.g. more(k, "1", "push") sends
        // {"push":"1"}; url is passed to dataHelper.user.
        map.put(key,value);
        String json = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody(json);
        this.addSubscribe(dataHelper.user(url, requestBody)
                .compose(MyRxUtils.<String>handResult())
                .subscribeWith(new MySubscriber<String>(baseView) {
                    // The String produced by handResult goes straight to setData; errors are left
                    // to MySubscriber, which holds baseView.
                    @Override
                    public void onNext(String s) {
                        baseView.setData(s);
                    }
                }));

    }

    @Override
    public void getMoreInfo() {
        // No fields are needed, so the body is the JSON of an empty map.
        Map<String, Object> map = new HashMap<>();

        String json = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody(json);
        this.addSubscribe(dataHelper.moreInfo(requestBody)
                .compose(MyRxUtils.<MoreInfoBean>handResult())
                .subscribeWith(new MySubscriber<MoreInfoBean>(baseView) {
                    @Override
                    public void onNext(MoreInfoBean moreInfoBean) {
                        baseView.setMoreInfo(moreInfoBean);
                    }
                }));
    }




}
