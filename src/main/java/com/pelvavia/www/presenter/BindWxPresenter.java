/*
 * Sends an account binding. bindWx puts name, idcard, openid, unionid, wxname and a constant
 * accounttype into a JSON-string RequestBody and posts it through DataHelper.bindAcc and
 * MyRxUtils.handResult. The BandAccBean result goes to the view's setBind.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.BindWxContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.BandAccBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class BindWxPresenter extends BaseMvpPresenter<BindWxContract.IView> implements BindWxContract.Presenter {
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    BindWxPresenter() {
    }

    @Override
    public void bindWx(String user_id, String name, String idcard, String openid, String unionid, String wxname) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("idcard", idcard);
        map.put("openid", openid);
        map.put("unionid", unionid);
        // accounttype is the same "1" on every call, whatever the arguments are.
        map.put("accounttype", "1");
        map.put("wxname", wxname);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody<String>(s);
        addSubscribe(dataHelper.bindAcc(requestBody)
                .compose(MyRxUtils.<BandAccBean>handResult())
                .subscribeWith(new MySubscriber<BandAccBean>(baseView, true) {
                    @Override
                    public void onNext(BandAccBean bean) {
                        baseView.setBind(bean);
                    }
                }));
    }
}
