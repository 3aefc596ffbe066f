/*
 * Binds recommended-feed rows to RecyclerView layouts chosen by each row's show type. Content rows
 * get their text and images filled in, and ad rows get wired to an ad view. The constructor maps
 * every show type to a layout, the base adapter calls convert with a holder of that view type, and
 * convert switches on it. For the two ad types, a click callback on the ad's MonitorView calls
 * reportAd. That method posts the ad title, the row's aid, the device IP and the time
 * asynchronously, and only logs the reply.
 */
package com.pelvavia.www.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.pelvavia.www.R;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.model.bean.AdEntity;
import com.pelvavia.www.model.bean.ContentBean;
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

public class MultiDelegateAdapter1 extends BaseQuickAdapter<ContentBean.RecommendListBean, BaseViewHolder> {

    public MultiDelegateAdapter1(@Nullable List<ContentBean.RecommendListBean> data) {
        super(data);

        // The view type of a row is exactly its showtype, so the switch in convert sees the same
        // number that getShowtype returned for that row.
        setMultiTypeDelegate(new MultiTypeDelegate<ContentBean.RecommendListBean>() {
            @Override
            protected int getItemType(ContentBean.RecommendListBean bean) {
                return bean.getShowtype();

            }
        });
        // Several show types share a layout: 1 and 3 use item_news_list2_recommend, 11 and 23 use
        // guang_item1, and 10 and 24 use guang_item2. The holder still carries the show type, so
        // convert binds each one differently.
        this.getMultiTypeDelegate()
                .registerItemType(1, R.layout.item_news_list2_recommend)

                .registerItemType(2, R.layout.item_news_list1_recommend)

                .registerItemType(3, R.layout.item_news_list2_recommend)
                .registerItemType(10, R.layout.guang_item2)

                .registerItemType(11, R.layout.guang_item1)

                .registerItemType(23, R.layout.guang_item1)

                .registerItemType(22, R.layout.guang_item3)

                .registerItemType(24, R.layout.guang_item2)

                .registerItemType(20, R.layout.guang_item7)
        ;
    }

    /**
     * The id is the adapter position, so an id belongs to a slot, not to a row's content.
     * Inserting or removing a row changes the id of every row after it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every type registered in the constructor has a case below, so the default branch is reached
     * only by a type with no registered layout.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ContentBean.RecommendListBean item) {

        // The show type is only logged here; the branch is chosen from the holder's view type,
        // which has the same value.
        Integer showtype = item.getShowtype();
        Log.d(TAG, "convert: " + showtype);

        switch (helper.getItemViewType()) {

            case 1:

                // The read count is shown with a suffix, so a pack_view of 120 displays as
                // "120阅读". Only the first pic_list entry is used, so the list needs at least one
                // element or get(0) throws IndexOutOfBoundsException.
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv, item.getNick_name())
                        .setText(R.id.tv2, item.getPack_view() + "阅读");

                GlideUtil.loadImg(MyApplication.mContext, (ImageView) helper.getView(R.id.iv), item.getPic_list().get(0));
                Log.i("tag", "FIRST_TYPE===============" + helper.getLayoutPosition());
                break;

            case 2:


                // The three-image layout needs at least three pic_list entries. With only two, the
                // first two loads are requested and then get(2) throws.
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv, item.getNick_name())
                        .setText(R.id.tv1, item.getPack_view() + "阅读");

                GlideUtil.loadImg(MyApplication.mContext, (ImageView) helper.getView(R.id.iv), item.getPic_list().get(0));
                GlideUtil.loadImg(MyApplication.mContext, (ImageView) helper.getView(R.id.iv1), item.getPic_list().get(1));
                GlideUtil.loadImg(MyApplication.mContext, (ImageView) helper.getView(R.id.iv2), item.getPic_list().get(2));


                Log.i("tag", "SECOND_TYPE===============" + helper.getLayoutPosition());
                break;
            case 3:

                // Type 3 inflates the same layout as type 1, but it makes iv1 visible and loads
                // its single image from getPic instead of pic_list.
                helper.getView(R.id.iv1).setVisibility(View.VISIBLE);

                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv, item.getNick_name())
                        .setText(R.id.tv2, item.getPack_view() + "阅读");

                GlideUtil.loadImg(MyApplication.mContext, (ImageView) helper.getView(R.id.iv), item.getPic());

                break;

            case 10:
                // A type-10 row must carry an AdEntity in test, otherwise this cast throws
                // ClassCastException. Its ad URL list needs at least three entries for the three
                // image views.
                AdEntity test_group = (AdEntity) item.getTest();
                List<String> adUrls = test_group.getAdUrls();
                Log.d(TAG, "convert: " + adUrls.size());
                helper.setText(R.id.tv_title, test_group.getAdTitle());
                GlideUtil.loadImg(MyApplication.mContext, (ImageView) helper.getView(R.id.iv), adUrls.get(0));
                GlideUtil.loadImg(MyApplication.mContext, (ImageView) helper.getView(R.id.iv1), adUrls.get(1));
                GlideUtil.loadImg(MyApplication.mContext, (ImageView) helper.getView(R.id.iv2), adUrls.get(2));

                // The listener is set again on every bind, so a click reports the title and aid of
                // the row most recently bound to this ad view.
                MonitorView adView = test_group.getAdView();
                MultiDelegateAdapter.attachAdView(helper, adView);
                adView.setOnFeedListener(new OnFeedListener() {
                    @Override
                    public void onFeedShow(boolean result, JMobFeedAd feedAd) {
                        Log.d(getClass().getName(), "--------onFeedShow:广告被展示" + result);
                    }

                    @Override
                    public void onFeedClick(boolean result, JMobFeedAd feedAd) {
                        //上报点击

                        Log.d(getClass().getName(), "--------onFeedClick:广告被点击" + result);
                        // The report combines the ad's own title with the aid of the feed row,
                        // both captured when the row was bound.
                        reportAd(test_group.getAdTitle(), item.getAid());

                    }
                });
                break;
            case 23:
                helper.setText(R.id.tv_title, item.getTitle());

                // Types 23, 20 and 22 each load only the first imglist entry, so the list needs at
                // least one element.
                List<String> imglist = item.getImglist();
                GlideUtil.loadImg(MyApplication.mContext, (ImageView) helper.getView(R.id.iv), imglist.get(0));
                break;
            case 11:
                // The single-image ad takes its picture from getAdUrl rather than from a list.
                // Like type 10, it requires an AdEntity in test.
                final AdEntity test = (AdEntity) item.getTest();

                helper.setText(R.id.tv_title, test.getAdTitle());

                GlideUtil.loadImg(MyApplication.mContext, (ImageView) helper.getView(R.id.iv), test.getAdUrl());
                MonitorView adView0 = test.getAdView();
                MultiDelegateAdapter.attachAdView(helper, adView0);
                adView0.setOnFeedListener(new OnFeedListener() {
                    @Override
                    public void onFeedShow(boolean result, JMobFeedAd feedAd) {
                        Log.d("OnFeedListener", "----------------------------onFeedShow:" + result);
                    }

                    @Override
                    public void onFeedClick(boolean result, JMobFeedAd feedAd) {
                        //上报点击
                        Log.d("OnFeedListener", "----------------------------onFeedClick:" + result);
                        reportAd(test.getAdTitle(), item.getAid());

                    }
                });
                break;

            case 20:

                helper.setText(R.id.tv_title, item.getTitle());
                GlideUtil.loadImg(MyApplication.mContext, (ImageView) helper.getView(R.id.iv), item.getImglist().get(0));
                break;
            case 22:
                helper.setText(R.id.tv_title, item.getTitle());
                List<String> imglist3 = item.getImglist();
                GlideUtil.loadImg(MyApplication.mContext, (ImageView) helper.getView(R.id.iv), imglist3.get(0));
                break;
            case 24:


                helper.setText(R.id.tv_title, item.getTitle());
                // Type 24 shows three images from imglist, so that list needs at least three
                // entries.
                GlideUtil.loadImg(MyApplication.mContext, (ImageView) helper.getView(R.id.iv), item.getImglist().get(0));
                GlideUtil.loadImg(MyApplication.mContext, (ImageView) helper.getView(R.id.iv1), item.getImglist().get(1));
                GlideUtil.loadImg(MyApplication.mContext, (ImageView) helper.getView(R.id.iv2), item.getImglist().get(2));

                break;
            default:
                break;
        }
    }

    /**
     * A new service proxy is built from the RetrofitUtils singleton for each report. All values
     * are sent as strings: area is always "article_list", x and y are "0.0", and time is epoch
     * milliseconds. The map is serialised to JSON and wrapped in RequestBody before the call is
     * enqueued, so the request never blocks the caller.
     */
    private void reportAd(String title, int aid) {

        HttpApiS httpApi = RetrofitUtils.getInstance().create().create(HttpApiS.class);
        Map<String, String> params = new HashMap<>();
        params.put("area", "article_list");

        params.put("ip", AppUtil.getIPAddress(MyApplication.mContext));
        params.put("time", System.currentTimeMillis() + "");
        params.put("x", "0.0");
        params.put("y", "0.0");
        params.put("title", title);
        params.put("aid", aid + "");
        params.put("adtype", "juliang");
        httpApi.reportAd(new RequestBody<>(GsonUtil.parseMapToJson(params))).enqueue(new Callback<HttpResult<String>>() {
            @Override
            public void onResponse(Call<HttpResult<String>> call, Response<HttpResult<String>> response) {
                // The body is null for a non-2xx or empty reply and is then skipped. Otherwise the
                // reply is only logged, and a transport failure in onFailure is dropped without
                // any retry.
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
