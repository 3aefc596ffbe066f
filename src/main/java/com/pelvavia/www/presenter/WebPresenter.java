/*
 * Presenter for the web screen that turns each view request into a JSON body built from a string
 * map, sends it through DataHelper, and hands the unwrapped result back to the view. Server calls
 * follow one path: the map goes through GsonUtil to JSON, then into a RequestBody, then
 * MyRxUtils.handResult unwraps the response, and a MySubscriber's onNext calls one setter on
 * baseView. Every subscription is registered with addSubscribe, so the base presenter holds it.
 * The image download is the exception: it builds its own Retrofit client and handles its own
 * errors instead of using MySubscriber.
 */
package com.pelvavia.www.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.WebContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.IncomeBean;
import com.pelvavia.www.model.bean.IsGzBean;
import com.pelvavia.www.model.bean.RefreshTokenBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.bean.ShareBean;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.ui.activity.HttpApiS;
import com.pelvavia.www.utils.GsonUtil;
import com.pelvavia.www.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class WebPresenter extends BaseMvpPresenter<WebContract.IView> implements WebContract.Presenter{

    /**
     * Fetched from the application component in the constructor rather than passed in; every
     * server call except download goes through it.
     */
    private DataHelper dataHelper;

    /**
     * The constructor reads MyApplication.getAppComponent, so that component must already be set
     * up before Dagger builds this presenter.
     */
    @Inject
    WebPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void getShare(String type, String toType) {
        // Both values go into the body, so type "1" and toType "2" give {"type":"1","totype":"2"};
        // the key is always the lowercase totype.
        Map<String,String> map = new HashMap<>();
        map.put("type",type);
        map.put("totype",toType);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody(s);
        addSubscribe(dataHelper.getShare(requestBody)
                .compose(MyRxUtils.<ShareBean>handResult())
                .subscribeWith(new MySubscriber<ShareBean>(baseView) {
                    @Override
                    public void onNext(ShareBean shareBean) {

                        baseView.setShareUrl(shareBean);
                    }
                })
        );
    }

    @Override
    public void task(String taskId ,String type) {
        // Only type goes into the body; taskId is passed to DataHelper separately, outside the
        // JSON.
        Map<String,String> map = new HashMap<>();
        map.put("type",type);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody(s);
        addSubscribe(dataHelper.task(taskId,requestBody)
                .compose(MyRxUtils.<TaskBean>handResult())
                .subscribeWith(new MySubscriber<TaskBean>(baseView) {
                    @Override
                    public void onNext(TaskBean taskBean) {
                        baseView.setTask(taskBean);
                    }
                })
        );
    }

    @Override
    public void taskCode(String taskId, String code) {
        // Calls the same endpoint as task, but the body holds code instead of type. The answer
        // reaches the view through the same setTask callback, so the view cannot tell which call
        // produced it.
        Map<String,String> map = new HashMap<>();
        map.put("code",code);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody(s);
        addSubscribe(dataHelper.task(taskId,requestBody)
                .compose(MyRxUtils.<TaskBean>handResult())
                .subscribeWith(new MySubscriber<TaskBean>(baseView) {
                    @Override
                    public void onNext(TaskBean taskBean) {
                        baseView.setTask(taskBean);
                    }
                })
        );
    }

    @Override
    public void download(String url) {
        // A fresh Retrofit client is built on every call, independent of DataHelper, so this
        // request skips handResult and the shared subscriber error handling.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.baidu.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        HttpApiS httpApiS = retrofit.create(HttpApiS.class);
        // The request runs on the io scheduler and results are delivered on the main thread,
        // because the view callbacks touch the UI.
        addSubscribe(httpApiS.downLoadImg(url)
                .subscribeOn(Schedulers.io())//后台线程取出来
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // 拿到图片
                        try {
                            // bytes() reads the whole body into memory. An IOException here comes
                            // after a response arrived, so it is reported as a failed download
                            // rather than as a network problem.
                            byte[] bytes = responseBody.bytes();
                            // decodeByteArray returns null when the bytes are not a decodable
                            // image, and that null is passed to setBit unchanged.
                            final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            baseView.setBit(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                            baseView.showTipMsg("图片下载失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    /** 用户的网络异常 */
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 这里提示用户网络异常
                        if (throwable instanceof UnknownHostException){
                            // An unknown host is reported as no network connection; every other
                            // error falls through to the generic failure message.
                            baseView.showTipMsg("没有网络连接");
                        } else {
                            baseView.showTipMsg("图片下载失败");
                        }
                    }
                }));
    }

    @Override
    public void income(String day) {
        Map<String,String> map = new HashMap<>();
        // The day argument is sent under the key type.
        map.put("type",day);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody(s);
        addSubscribe(dataHelper.income(requestBody)
                .compose(MyRxUtils.<IncomeBean>handResult())
                .subscribeWith(new MySubscriber<IncomeBean>(baseView,true) {
                    @Override
                    public void onNext(IncomeBean incomeBean  ) {
                        baseView.setData(incomeBean);
                    }
                })
        );
    }

    @Override
    public void tixina(String aid , String money, String  account_type) {
        Map<String,String> map = new HashMap<>();
        map.put("aid",aid);
        map.put("money",money);
        map.put("account_type",account_type);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody(s);
        // All three fields are sent as strings, and the plain String result goes to setTixian as
        // it is.
        addSubscribe(dataHelper.tixian(requestBody)
                .compose(MyRxUtils.<String>handResult())
                .subscribeWith(new MySubscriber<String>(baseView,true) {
                    @Override
                    public void onNext(String s) {
                        baseView.setTixian(s);
                    }
                })
        );

    }

    @Override
    public void refeshToken() {
        Map<String, String> map = new HashMap<>();

        String user_passwd = (String) SPUtils.get(MyApplication.mContext, "user_passwd", "");
        String user_name = (String) SPUtils.get(MyApplication.mContext, "user_name", "");
        Log.d("ThreeFragment", "user_name: " + user_name);
        String openid = (String) SPUtils.get(MyApplication.mContext, "openid", "");

        // A stored user name wins; openid is sent only when the user name is empty. user_passwd is
        // added in both cases and is empty if it was never saved.
        if ("".equals(user_name)){
            map.put("openid", openid);
        }else {
            map.put("user_name", user_name);
        }

        map.put("user_passwd", user_passwd);

        String json = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody(json);
        addSubscribe(dataHelper.refreshToken(requestBody)
                .compose(MyRxUtils.<RefreshTokenBean>handResult())
                .subscribeWith(new MySubscriber<RefreshTokenBean>(baseView,true) {
                    @Override
                    public void onNext(RefreshTokenBean refreshTokenBean) {
                        String token = refreshTokenBean.getToken();
                        String expire_in = refreshTokenBean.getExpire_in();
                        // Token and expiry are saved before the view is told, so anything the view
                        // triggers in setNewToken reads the new values.
                        SPUtils.put(MyApplication.mContext, "token", token);
                        SPUtils.put(MyApplication.mContext, "expire_in", expire_in);
                        baseView.setNewToken(token);
                    }
                }));
    }

    @Override
    public void isGz() {
        Map<String,String> map = new HashMap<>();

        // There are no parameters, but the empty map is still serialized so that the request
        // carries a JSON body.
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody(s);
        addSubscribe(dataHelper.isGz(requestBody)
                .compose(MyRxUtils.<IsGzBean>handResult())
                .subscribeWith(new MySubscriber<IsGzBean>(baseView) {
                    @Override
                    public void onNext(IsGzBean isGzBean) {
                        baseView.setIsGz(isGzBean);
                    }
                })
        );
    }
}
