/*
 * Binds video-feed rows to layouts chosen by their show type. Type 3 is a video item with a cover,
 * an avatar and a coin reward line, types 20 and 26 are single-image rows, and type 10 is an ad
 * row. Type -1 is given item_news_list_0, and convert leaves its views as inflated. A click on the
 * ad's MonitorView calls reportAd with the row's own area, which is how this adapter's report
 * differs from the one in MultiDelegateAdapter1.
 */
package com.pelvavia.www.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.pelvavia.www.R;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.model.bean.AdEntity;
import com.pelvavia.www.model.bean.NewTestBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.HttpResult;
import com.pelvavia.www.model.http.RetrofitUtils;
import com.pelvavia.www.ui.activity.HttpApiS;
import com.pelvavia.www.utils.AppUtil;
import com.pelvavia.www.utils.GlideUtil;
import com.pelvavia.www.utils.GsonUtil;
import com.joomob.imp.JMobFeedAd;
import com.joomob.listener.OnFeedListener;
import com.joomob.widget.MonitorView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultiDelegateAdapterVideo extends BaseQuickAdapter<NewTestBean, BaseViewHolder> {

    public MultiDelegateAdapterVideo(@Nullable List<NewTestBean> data) {
        super(data);

        // The base adapter asks for this type once per row when choosing a layout, and each lookup
        // is logged. The returned showtype becomes the holder's view type that convert switches
        // on.
        setMultiTypeDelegate(new MultiTypeDelegate<NewTestBean>() {
            @Override
            protected int getItemType(NewTestBean bean) {

                int showtype = bean.getShowtype();
                Log.d(TAG, "getItemType: " + showtype);

                return showtype;
            }
        });
        // Types 10, 20 and 26 all inflate guang_item5, so the ad row and the image rows look
        // alike. convert still binds them by separate branches.
        this.getMultiTypeDelegate()
                .registerItemType(3, R.layout.item_news_list4)

                .registerItemType(-1, R.layout.item_news_list_0)


                .registerItemType(10, R.layout.guang_item5)

                .registerItemType(20, R.layout.guang_item5)


                .registerItemType(26, R.layout.guang_item5)


        ;
    }


    @Override
    protected void convert(BaseViewHolder helper, final NewTestBean item) {

        // The image list is read for every row but used only by types 20 and 26, which need at
        // least one entry or get(0) throws.
        List<String> imglist = item.getImglist();

        switch (helper.getItemViewType()) {
            case 3:
                GlideUtil.loadImg(MyApplication.mContext, (ImageView) helper.getView(R.id.iv), item.getPic());
                // The avatar is loaded as a circle into iv_avater. tv2 shows the share reward, so
                // a coin value of 5 reads "分享+5金币".
                GlideUtil.loadCircleImage(MyApplication.mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avater));
                helper.setText(R.id.tv, item.getNick_name());
                helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv2, "分享+" + item.getCoin() + "金币");
                break;

            // Type 26 falls through to type 20's branch and binds identically.
            case 26:
            case 20:
                helper.setText(R.id.tv_title, item.getTitle());
                GlideUtil.loadImg(MyApplication.mContext, (ImageView) helper.getView(R.id.iv), imglist.get(0));
                break;
            case 10:
                // A type-10 row must carry an AdEntity in test or the cast throws. Its single
                // image comes from getAdUrl.
                final AdEntity test_video = (AdEntity) item.getTest();
                helper.setText(R.id.tv_title, test_video.getAdTitle());
                GlideUtil.loadImg(MyApplication.mContext, (ImageView) helper.getView(R.id.iv), test_video.getAdUrl());
                MonitorView adView = test_video.getAdView();
                MultiDelegateAdapter.attachAdView(helper, adView);
                adView.setOnFeedListener(new OnFeedListener() {
                    @Override
                    public void onFeedShow(boolean result, JMobFeedAd feedAd) {
                        Log.d("OnFeedListener", "----------------------------onFeedShow:" + result);
                    }

                    @Override
                    public void onFeedClick(boolean result, JMobFeedAd feedAd) {
                        //上报点击
                        Log.d("OnFeedListener", "----------------------------onFeedClick:" + result);
                        // The row's area is forwarded to reportAd, where a null area is replaced
                        // by article_list.
                        reportAd(test_video.getAdTitle(), item.getAid(),item.getArea());

                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * Same report as in the other adapter: the row's area (article_list for a row without one), a
     * fixed ad type and 0.0 coordinates, the time in epoch milliseconds; failures are ignored.
     */
    private void reportAd(String title, int aid,String area) {

        // A new service proxy is built for each click from the RetrofitUtils singleton.
        HttpApiS httpApi = RetrofitUtils.getInstance().create().create(HttpApiS.class);
        Map<String, String> params = new HashMap<>();
        params.put("area", area == null ? "article_list" : area);

        params.put("ip", AppUtil.getIPAddress(MyApplication.mContext));
        params.put("time", System.currentTimeMillis() + "");
        params.put("x", "0.0");
        params.put("y", "0.0");
        params.put("title", title);
        params.put("aid", aid + "");
        params.put("adtype", "juliang");
        // The call is enqueued asynchronously. A null body, such as from a non-2xx reply, is
        // skipped, and a non-null body is only logged.
        httpApi.reportAd(new RequestBody<>(GsonUtil.parseMapToJson(params))).enqueue(new Callback<HttpResult<String>>() {
            @Override
            public void onResponse(Call<HttpResult<String>> call, Response<HttpResult<String>> response) {
                HttpResult<String> result = response.body();
                if (result != null) {
                    String body = result.getBody();
                    Log.d(TAG, "onResponse: " + body);
                }
            }

            @Override
            public void onFailure(Call<HttpResult<String>> call, Throwable t) {

            }
        });

    }


}
