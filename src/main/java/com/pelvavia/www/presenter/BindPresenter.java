/*
 * Sends two requests for its view. getCode sends user_name and type and passes the string result
 * to setCode, while bindPhone sends user_name, user_passwd and code and passes the LoginBean to
 * setBind. Each method puts its arguments into a map, turns it into a JSON string wrapped in a
 * RequestBody and runs the DataHelper observable through MyRxUtils.handResult. The subscription is
 * then registered with addSubscribe.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.BindContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.LoginBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class BindPresenter extends BaseMvpPresenter<BindContract.IView> implements BindContract.Presenter {
    /**
     * Read from the application component while the presenter is being constructed rather than
     * injected, so that component must already be set up before Dagger builds any presenter.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    BindPresenter() {
    }

    @Override
    public void getCode(String user_name, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("user_name", user_name);
        map.put("type", type);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody<String>(s);
        addSubscribe(dataHelper.getCode(requestBody)
                .compose(MyRxUtils.<String>handResult())
                .subscribeWith(new MySubscriber<String>(baseView) {
                    @Override
                    public void onNext(String bean) {
                        baseView.setCode(bean);
                    }
                }));
    }

    @Override
    public void bindPhone(String user_name, String user_passwd, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("user_name", user_name);
        map.put("user_passwd", user_passwd);
        map.put("code", code);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody<String>(s);
        // HashMap keeps no key order, so the order of the fields handed to parseMapToJson is not
        // fixed.
        addSubscribe(dataHelper.bind(requestBody)
                .compose(MyRxUtils.<LoginBean>handResult())
                .subscribeWith(new MySubscriber<LoginBean>(baseView) {
                    @Override
                    public void onNext(LoginBean bean) {
                        baseView.setBind(bean);
                    }
                }));
    }
}
