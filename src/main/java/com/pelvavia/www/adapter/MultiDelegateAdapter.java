/*
 * Binds NewTestBean rows for a feed that mixes articles and ads: each row's showtype selects one
 * of eleven registered layouts and a branch of convert. Article types set the title, nick name, a
 * coin label and pictures. Types 10 and 11 show an AdEntity carried in the row's test field, and
 * type 23 can fetch a feed ad through AdSDK when its sdktype is juliang. Each ad view is placed in
 * the item_ad_room container by attachAdView, and an ad click is posted by reportAd with the row's
 * aid and area.
 */
package com.pelvavia.www.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.pelvavia.www.utils.AdSDK;
import com.pelvavia.www.utils.AppUtil;
import com.pelvavia.www.utils.GlideUtil;
import com.pelvavia.www.utils.GsonUtil;
import com.pelvavia.www.view.CountDownTextView;
import com.joomob.imp.JMobFeedAd;
import com.joomob.listener.OnFeedListener;
import com.joomob.widget.MonitorView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultiDelegateAdapter extends BaseQuickAdapter<NewTestBean, BaseViewHolder> {

    /**
     * The list goes to BaseQuickAdapter's constructor. The delegate set next is the object that
     * the registrations below are made on.
     */
    public MultiDelegateAdapter(@Nullable List<NewTestBean> data) {
        super(data);

        setMultiTypeDelegate(new MultiTypeDelegate<NewTestBean>() {
            @Override
            protected int getItemType(NewTestBean bean) {
                return bean.getShowtype();
            }
        });
        // Types 10 and 24 share guang_item2, so that layout needs iv, iv1 and iv2. Types 11 and 23
        // share guang_item1, whose item_ad_room container, tv_title and iv serve both the AdEntity
        // path and the AdSDK path.
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.item_news_list2)
                .registerItemType(2, R.layout.item_news_list1)
                .registerItemType(3, R.layout.item_news_list4)
                .registerItemType(-1, R.layout.item_news_list_0)
                .registerItemType(10, R.layout.guang_item2)
                .registerItemType(11, R.layout.guang_item1)
                .registerItemType(23, R.layout.guang_item1)
                .registerItemType(22, R.layout.guang_item3)
                .registerItemType(24, R.layout.guang_item2)
                .registerItemType(20, R.layout.guang_item7)
                .registerItemType(26, R.layout.guang_item8);


    }

    @Override
    protected void convert(BaseViewHolder helper, NewTestBean item) {
        // The view type is the row's showtype as the delegate read it, so for example a showtype
        // 22 row arrives here inflated from guang_item3.
        switch (helper.getItemViewType()) {
            case -1:
                CountDownTextView tv = helper.getView(R.id.tv);

                break;

            // tv2 gets fixed text around the row's coin count. pic_list needs at least one entry.
            case 1:
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv, item.getNick_name())
                        .setText(R.id.tv2, "分享+" + item.getCoin() + "金币");
                GlideUtil.loadImg(MyApplication.mContext
                        , (ImageView) helper.getView(R.id.iv)
                        , item.getPic_list().get(0));
                Log.i("tag", "FIRST_TYPE===============" + helper.getLayoutPosition());
                break;
            // Needs three pic_list entries. getPic_list is called again for each image, and a list
            // of two fails at get(2) after two images were already requested.
            case 2:
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv, item.getNick_name())
                        .setText(R.id.tv2, "分享+" + item.getCoin() + "金币");

                GlideUtil.loadImg(MyApplication.mContext
                        , (ImageView) helper.getView(R.id.iv)
                        , item.getPic_list().get(0));
                GlideUtil.loadImg(MyApplication.mContext
                        , (ImageView) helper.getView(R.id.iv1)
                        , item.getPic_list().get(1));
                GlideUtil.loadImg(MyApplication.mContext
                        , (ImageView) helper.getView(R.id.iv2)
                        , item.getPic_list().get(2));
                break;
            // Uses the single getPic value rather than pic_list, and sets no title.
            case 3:

                GlideUtil.loadImg(MyApplication.mContext
                        , (ImageView) helper.getView(R.id.iv)
                        , item.getPic());
                helper.setText(R.id.tv, item.getNick_name()).setText(R.id.tv2, "分享+" + item.getCoin() + "金币");

                break;
            case 10: {

                // The cast assumes a type-10 row carries an AdEntity in test, otherwise it throws
                // ClassCastException. adUrls needs three entries for the three image cells.
                AdEntity adEntity = (AdEntity) item.getTest();
                List<String> adUrls = adEntity.getAdUrls();
                Log.d(TAG, "convert: " + adUrls.size());
                helper.setText(R.id.tv_title, adEntity.getAdTitle());
                GlideUtil.loadImg(MyApplication.mContext
                        , (ImageView) helper.getView(R.id.iv)
                        , adUrls.get(0));
                GlideUtil.loadImg(MyApplication.mContext
                        , (ImageView) helper.getView(R.id.iv1)
                        , adUrls.get(1));
                GlideUtil.loadImg(MyApplication.mContext
                        , (ImageView) helper.getView(R.id.iv2)
                        , adUrls.get(2));
                MonitorView adView = adEntity.getAdView();
                attachAdView(helper, adView);
                // Set on every bind. The click handler captures this bind's adEntity and item, so
                // the report carries the title, aid and area of the row being shown.
                adView.setOnFeedListener(new OnFeedListener() {
                    @Override
                    public void onFeedShow(boolean isShow, JMobFeedAd jMobFeedAd) {
                        Log.d(getClass().getName(), "--------onFeedShow:广告被展示" + isShow);
                    }

                    @Override
                    public void onFeedClick(boolean isClick, JMobFeedAd jMobFeedAd) {
                        Log.d(getClass().getName(), "--------onFeedClick:广告被点击" + isClick);
                        reportAd(adEntity.getAdTitle(), item.getAid(), item.getArea());

                    }
                });
                break;
            }
            // Like type 10, but with one image taken from getAdUrl, so no URL list is needed. The
            // cast still requires an AdEntity in test.
            case 11: {

                AdEntity adEntity = (AdEntity) item.getTest();
                helper.setText(R.id.tv_title, adEntity.getAdTitle());
                GlideUtil.loadImg(MyApplication.mContext
                        , (ImageView) helper.getView(R.id.iv)
                        , adEntity.getAdUrl());
                MonitorView adView = adEntity.getAdView();
                attachAdView(helper, adView);
                adView.setOnFeedListener(new OnFeedListener() {
                    @Override
                    public void onFeedShow(boolean isShow, JMobFeedAd jMobFeedAd) {
                        Log.d("OnFeedListener", "----------------------------onFeedShow:" + isShow);
                    }

                    @Override
                    public void onFeedClick(boolean isClick, JMobFeedAd jMobFeedAd) {
                        Log.d("OnFeedListener", "----------------------------onFeedClick:" + isClick);
                        reportAd(adEntity.getAdTitle(), item.getAid(), item.getArea());

                    }
                });
                break;
            }
            // Sets the title and the first imglist entry, so imglist must have at least one entry.
            case 22:
                helper.setText(R.id.tv_title, item.getTitle());
                List<String> list22 = item.getImglist();
                GlideUtil.loadImg(MyApplication.mContext
                        , (ImageView) helper.getView(R.id.iv)
                        , list22.get(0));
                break;
            case 23:

                Log.d("OnFeedListener", "" + item.getSdktype());
                // The holder keeps the row it shows, so an ad that arrives after the holder was
                // bound to another row is dropped.
                helper.itemView.setTag(R.id.item_ad_room, item);
                // Only sdktype "juliang" loads an ad through AdSDK, once per row: the ad it got is
                // kept in the row and shown again on a rebind. Any other value binds the row's own
                // title and first imglist entry.
                if ("juliang".equals(item.getSdktype())) {
                    Log.d("OnFeedListener", "" + item.getSdktype());
                    // One callback serves both a fresh AdSDK load and the replay of a stored ad,
                    // so both paths draw the row through the same onLoad code.
                    AdSDK.juLiangAdCallback callback = new AdSDK.juLiangAdCallback() {
                        @Override
                        public void noArea() {

                        }

                        @Override
                        public void onLoad(List<JMobFeedAd> jMobFeedAds, boolean isFill) {
                            Log.d("OnFeedListener", "" + isFill);
                            // isFill is only logged and does not gate binding. A non-null list is
                            // read at index 0, so it must hold at least one ad.
                            if (jMobFeedAds != null && helper.itemView.getTag(R.id.item_ad_room) == item) {
                                JMobFeedAd jMobFeedAd = jMobFeedAds.get(0);
                                // The row's test field now holds the ad, and tv_title shows the
                                // ad's title instead of item.getTitle().
                                item.setTest(jMobFeedAd);
                                helper.setText(R.id.tv_title, jMobFeedAd.getAdTitle());
                                GlideUtil.loadImg(MyApplication.mContext
                                        , (ImageView) helper.getView(R.id.iv)
                                        , jMobFeedAds.get(0).getAdUrl());
                                MonitorView adView = jMobFeedAd.getAdView();
                                attachAdView(helper, adView);
                                adView.setOnFeedListener(new OnFeedListener() {
                                    @Override
                                    public void onFeedShow(boolean isShow, JMobFeedAd ad) {
                                        Log.d("OnFeedListener", "----------------------------onFeedShow:" + isShow);
                                    }

                                    @Override
                                    public void onFeedClick(boolean isClick, JMobFeedAd ad) {
                                        Log.d("OnFeedListener", "----------------------------onFeedClick:" + isClick);
                                        reportAd(jMobFeedAd.getAdTitle(), item.getAid(), item.getArea());

                                    }
                                });
                            }


                        }
                    };
                    // On replay, onLoad runs synchronously inside convert with isFill true, and
                    // the tag was just set to this item, so the guard passes. For example,
                    // scrolling a loaded juliang row off screen and back takes this branch.
                    if (item.getTest() instanceof JMobFeedAd) {
                        callback.onLoad(Collections.singletonList((JMobFeedAd) item.getTest()), true);
                    } else {
                        // Asynchronous path: onLoad may run after convert returns, which is why it
                        // rechecks the tag. Until it runs, tv_title and iv are not set in this
                        // bind.
                        AdSDK.getAd(MyApplication.mContext, item.getAppid(), callback);
                    }
                } else {
                    // A null sdktype also lands here, because equals is called on the literal.
                    // imglist needs at least one entry.
                    helper.setText(R.id.tv_title, item.getTitle());
                    List<String> list = item.getImglist();
                    GlideUtil.loadImg(MyApplication.mContext
                            , (ImageView) helper.getView(R.id.iv)
                            , list.get(0));
                }
                break;

            // Needs three imglist entries, and getImglist is read again for each image.
            case 24:

             helper.setText(R.id.tv_title, item.getTitle());
                GlideUtil.loadImg(MyApplication.mContext
                        , (ImageView) helper.getView(R.id.iv)
                        , item.getImglist().get(0));
                GlideUtil.loadImg(MyApplication.mContext
                        , (ImageView) helper.getView(R.id.iv1)
                        , item.getImglist().get(1));
                GlideUtil.loadImg(MyApplication.mContext
                        ,(ImageView) helper.getView(R.id.iv2)
                        ,item.getImglist().get(2));
                break;
            // Type 20 sets the title and one image. Type 26 below sets only the title.
            case 20:
                helper.setText(R.id.tv_title,item.getTitle());
                GlideUtil.loadImg(MyApplication.mContext
                        ,(ImageView) helper.getView(R.id.iv)
                        ,item.getImglist().get(0));
                break;
            case 26:
               helper.setText(R.id.tv_title,item.getTitle());
               break;
        }
    }

    /**
     * Posts a click report as a JSON body built from the map, under the row's area; a row without
     * one, as the search list's ads are, is reported under article_list. The call is queued
     * asynchronously, so this returns before the server replies.
     */
    private void reportAd(String title, int aid, String area) {
        RetrofitUtils.getInstance();
        // Retrofit's create builds an implementation of the HttpApiS interface from the instance
        // RetrofitUtils.create returns.
        HttpApiS httpApi = RetrofitUtils.create().create(HttpApiS.class);
        HashMap params = new HashMap();
        params.put("area", area == null ? "article_list" : area);
        params.put("ip", AppUtil.getIPAddress(MyApplication.mContext));
        // time is the current epoch milliseconds as a decimal string, and aid is also converted to
        // a string. x and y are always sent as 0.0.
        params.put("time", System.currentTimeMillis() + "");
        params.put("x", "0.0");
        params.put("y", "0.0");
        params.put("title", title);
        params.put("aid", aid + "");
        // adtype is juliang for every report, including clicks from type 10 and 11 AdEntity rows.
        params.put("adtype", "juliang");
        // GsonUtil turns the map into a JSON string, which is wrapped in RequestBody before the
        // call is enqueued.
        httpApi.reportAd(new RequestBody<>(GsonUtil.parseMapToJson(params))).enqueue(new Callback<HttpResult<String>>() {
            @Override
            public void onResponse(Call<HttpResult<String>> call, Response<HttpResult<String>> response) {
                // Retrofit leaves body() null for an unsuccessful status, and that case returns
                // here. Otherwise the body string is only logged.
                HttpResult<String> result = response.body();
                if (result == null) {
                    return;
                }
                String body = result.getBody();
                Log.d(TAG, "onResponse: " + body);
            }

            @Override
            public void onFailure(Call<HttpResult<String>> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the ad view in the row's item_ad_room. Android throws IllegalStateException when
     * adding a view that already has a parent, so an ad view still in the row it was shown in
     * before leaves that row first; removeAllViews clears whatever ad a recycled holder left in
     * the container. The other ad adapters show their ad rows the same way.
     */
    static void attachAdView(BaseViewHolder helper, MonitorView adView) {
        // Comparing against the container first means rebinding the same ad into the same holder
        // does nothing, so the view is not removed and added again.
        if (adView.getParent() != helper.getView(R.id.item_ad_room)) {
            FrameLayout adRoom = helper.getView(R.id.item_ad_room);
            adRoom.removeAllViews();
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adRoom.addView(adView);
        }
    }
}
