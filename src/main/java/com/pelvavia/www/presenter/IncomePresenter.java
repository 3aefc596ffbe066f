/*
 * Requests income figures and a share-money task through the app's DataHelper, and downloads one
 * fixed image. income and shareMoney follow the same path: a map becomes JSON, the JSON becomes a
 * RequestBody, and the DataHelper observable passes through MyRxUtils.handResult before a
 * MySubscriber bound to baseView delivers the bean to the view. download instead builds a separate
 * Retrofit client, fetches raw bytes on the io scheduler and decodes them into a Bitmap on the
 * main thread.
 */
package com.pelvavia.www.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.IncomeContract;
import com.pelvavia.www.di.module.HttpModule;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.IncomeBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.ui.activity.HttpApiS;
import com.pelvavia.www.utils.GsonUtil;

import io.reactivex.Observable;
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

/**
 * Each request wraps a JSON map in a RequestBody and registers its subscription through
 * addSubscribe.
 */
public class IncomePresenter extends BaseMvpPresenter<IncomeContract.IView> implements IncomeContract.Presenter {

    /**
     * Resolved from the application component when the presenter is created, so that component
     * must already be built before any presenter is injected.
     */
    private DataHelper dataHelper= MyApplication.getAppComponent().getDataHelper();

    @Inject
    IncomePresenter(){}
    @Override
    public void income(String type) {
       // The body holds one field, e.g. income("1") sends {"type":"1"}.
       Map<String,Object> map=new HashMap<>();
        map.put("type",type);
        String json=GsonUtil.parseMapToJson(map);
        RequestBody requestBody=new RequestBody(json);
        this.addSubscribe(dataHelper.income(requestBody)
        .compose(MyRxUtils.<IncomeBean>handResult())
        .subscribeWith(new MySubscriber<IncomeBean>(baseView,true) {
            @Override
            public void onNext(IncomeBean incomeBean) {
                baseView.setData(incomeBean);
            }
        }));

    }

    @Override
    public void shareMoney() {
        // No fields are needed, so the body is the JSON of an empty map.
        Map<String,Object> map=new HashMap<>();
        String json=GsonUtil.parseMapToJson(map);
        RequestBody requestBody=new RequestBody(json);
        this.addSubscribe(dataHelper.shareMoney(requestBody)
        .compose(MyRxUtils.<TaskBean>handResult())
        .subscribeWith(new MySubscriber<TaskBean>(baseView) {
            @Override
            public void onNext(TaskBean taskBean) {
                baseView.setTaskbean(taskBean);
            }
        }));
    }

    /**
     * Each call builds a new Retrofit instance with Gson and RxJava2 adapters instead of going
     * through dataHelper, so handResult's unwrapping does not apply and the raw ResponseBody is
     * received.
     */
    @Override
    public void download() {
        //创建Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpModule.serverUrl("https://api.news.example/appweb/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        //对 发送请求 进行封装
        HttpApiS httpApiS = retrofit.create(HttpApiS.class);
        // The path and query are fixed, so every call fetches the same resource.
        Observable<ResponseBody> call = httpApiS.downLoadImg("image/index?uid=10371&type=shareMoney&index=1");
        //发送网络请求(异步)
        addSubscribe(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // Because of observeOn, this consumer runs on the main thread, which is
                        // where setDownload and showTipMsg are called; the request itself ran on
                        // the io scheduler.
                        try {
                            // bytes() reads the whole body into memory; an IOException while
                            // reading is caught below and shown as the download-failed tip.
                            byte[] bytes = responseBody.bytes();
                            // decodeByteArray returns null for bytes that are not a decodable
                            // image, and that null is passed to setDownload without any tip.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            baseView.setDownload(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                            baseView.showTipMsg("图片下载失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("web","accept: "+ throwable.toString());
                        // UnknownHostException, raised when the host name cannot be resolved, gets
                        // the no-network tip; every other error, including HTTP error responses,
                        // gets the download-failed tip.
                        if (throwable instanceof UnknownHostException){
                            baseView.showTipMsg("没有网络连接");
                        } else {
                            baseView.showTipMsg("图片下载失败");
                        }
                    }
                }));


    }
}
