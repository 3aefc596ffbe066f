/*
 * Loads the splash data and reports the phone's details for the splash screen. loadData posts an
 * empty JSON body, passes the reply through MyRxUtils.handResult and gives the SpBean to the
 * view's setData. phoneInfo posts the body from phoneInfoBody and drops the reply, since its
 * MySubscriber has neither a view nor an onNext. phoneInfoBody is static and package-visible, so
 * MainPresenter sends the identical body.
 */
package com.pelvavia.www.presenter;

import android.os.Build;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.SplashContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.bean.SpBean;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SplashPresenter extends BaseMvpPresenter<SplashContract.IView> implements SplashContract.Presenter {

    /**
     * Taken from the application component at construction, not injected, so that component must
     * exist before this presenter is created.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    SplashPresenter() {
    }

    @Override
    public void loadData() {
        RequestBody requestBody = new RequestBody<String>("{}");
        addSubscribe(dataHelper.getSp(requestBody)
                .compose(MyRxUtils.<SpBean>handResult())
                .subscribeWith(new MySubscriber<SpBean>(baseView) {
                    @Override
                    public void onNext(SpBean bean) {
                        baseView.setData(bean);
                    }
                }));
    }

    @Override
    public void phoneInfo(String token) {
        addSubscribe(dataHelper.phoneInfo(phoneInfoBody(token))
                .compose(MyRxUtils.<String>handResult())
                .subscribeWith(new MySubscriber<String>()));
    }

    /**
     * What phoneInfo reports, here and in MainPresenter: the phone's brand, model, Android version
     * and the GPU that the splash read.
     */
    static RequestBody phoneInfoBody(String gpu) {
        Map<String, String> map = new HashMap<>();
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        map.put("version", Build.VERSION.RELEASE);
        map.put("gpu", gpu);
        // GsonUtil turns the four entries into one JSON object string. A HashMap keeps no key
        // order, so the fields may come out in any order.
        return new RequestBody<String>(GsonUtil.parseMapToJson(map));
    }
}
