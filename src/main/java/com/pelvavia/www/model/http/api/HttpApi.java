/*
 * Declares the server's calls for Retrofit: each method posts a RequestBody bean, converted to
 * JSON by the Retrofit's converter factory, and returns a Flowable of the HttpResult envelope
 * whose type parameter tells the converter how to read the payload. Presenters call DataHelper
 * methods of the same names, which return the same envelope types, and strip the envelope with
 * MyRxUtils.handResult. With Retrofit's RxJava2 adapter the Flowable is cold: nothing is sent
 * until subscription, and each subscription sends the request again.
 */
package com.pelvavia.www.model.http.api;

import com.pelvavia.www.Devicebean;
import com.pelvavia.www.model.bean.ADBean;
import com.pelvavia.www.model.bean.AddCommentBean;
import com.pelvavia.www.model.bean.BandAccBean;
import com.pelvavia.www.model.bean.BandInfoBean;
import com.pelvavia.www.model.bean.BannerBean;
import com.pelvavia.www.model.bean.ChannelBean;
import com.pelvavia.www.model.bean.CommentBean;
import com.pelvavia.www.model.bean.ContentBean;
import com.pelvavia.www.model.bean.GuangBean;
import com.pelvavia.www.model.bean.HisBean;
import com.pelvavia.www.model.bean.IncomeBean;
import com.pelvavia.www.model.bean.InitBean;
import com.pelvavia.www.model.bean.IsGzBean;
import com.pelvavia.www.model.bean.KeyBean;
import com.pelvavia.www.model.bean.LoginBean;
import com.pelvavia.www.model.bean.MoreInfoBean;
import com.pelvavia.www.model.bean.MyCommentBean;
import com.pelvavia.www.model.bean.MyMsgBean;
import com.pelvavia.www.model.bean.MyTiBean;
import com.pelvavia.www.model.bean.MyType;
import com.pelvavia.www.model.bean.NewTask;
import com.pelvavia.www.model.bean.NewTestBean;
import com.pelvavia.www.model.bean.NewsListBean;
import com.pelvavia.www.model.bean.PackageBean;
import com.pelvavia.www.model.bean.QdInfo;
import com.pelvavia.www.model.bean.RefreshTokenBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.bean.SelfGuangBean;
import com.pelvavia.www.model.bean.ShareBean;
import com.pelvavia.www.model.bean.SpBean;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.model.bean.TixianBean;
import com.pelvavia.www.model.bean.Type;
import com.pelvavia.www.model.bean.UserBean;
import com.pelvavia.www.model.bean.UserTixianBean;
import com.pelvavia.www.model.http.HttpResult;
import com.pelvavia.www.model.http.ProtocolHttp;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The server's calls, each a POST of a RequestBody to its ProtocolHttp path.
 */
public interface HttpApi {

    /**
     * ProtocolHttp.HTTP_init and the other path names must be compile-time constants, since
     * annotation values cannot be computed at run time.
     */
    @POST(ProtocolHttp.HTTP_init)
    Flowable<HttpResult<InitBean>> init(@Body RequestBody body);

    /**
     * RequestBody here is the project's bean class, not OkHttp's, so it passes through the
     * converter's request side rather than being sent raw.
     */
    @POST(ProtocolHttp.LOGIN)
    Flowable<HttpResult<LoginBean>> login(@Body RequestBody body);

    @POST(ProtocolHttp.REGISTER)
    Flowable<HttpResult<LoginBean>> register(@Body RequestBody body);

    @POST(ProtocolHttp.WX_LOGIN)
    Flowable<HttpResult<LoginBean>> wxLogin(@Body RequestBody body);

    @POST(ProtocolHttp.USERINFO)
    Flowable<HttpResult<UserBean>> getUserInfo(@Body RequestBody body);

    /**
     * Gson expects body to be a JSON string for this String payload; an object in its place fails
     * parsing.
     */
    @POST(ProtocolHttp.GETCODE)
    Flowable<HttpResult<String>> getCode(@Body RequestBody body);

    @POST(ProtocolHttp.GETCATE)
    Flowable<HttpResult<ChannelBean>> getCate(@Body RequestBody body);

    /**
     * NewsListBean has no fields, so this call's payload arrives empty whatever the server sends.
     */
    @POST(ProtocolHttp.GETLIST)
    Flowable<HttpResult<NewsListBean>> getNewsList(@Body RequestBody body);

    /**
     * Posts to the same NEWAD path as getNewAd but reads the list as Type elements instead of
     * MyType.
     */
    @POST(ProtocolHttp.NEWAD)
    Flowable<HttpResult<List<Type>>> getAdList(@Body RequestBody body);

    /**
     * NewTestBean lists come back from four calls: this one, search, getShiduan and hotList.
     */
    @POST(ProtocolHttp.TESTLIST)
    Flowable<HttpResult<List<NewTestBean>>> getTestList(@Body RequestBody body);

    @POST(ProtocolHttp.GETCONTENT)
    Flowable<HttpResult<ContentBean>> getContent(@Body RequestBody body);

    @POST(ProtocolHttp.COMMENTLIST)
    Flowable<HttpResult<CommentBean>> getCommentList(@Body RequestBody body);

    @POST(ProtocolHttp.ADDCOMMENT)
    Flowable<HttpResult<AddCommentBean>> getAddComment(@Body RequestBody body);

    @POST(ProtocolHttp.UPVOTE)
    Flowable<HttpResult<String>> upvote(@Body RequestBody body);

    @POST(ProtocolHttp.CANUPVOTE)
    Flowable<HttpResult<String>> cancelUpvote(@Body RequestBody body);

    /**
     * logout, like collect and upvote, declares a String payload; an object body would fail Gson's
     * parsing.
     */
    @POST(ProtocolHttp.LOGOUT)
    Flowable<HttpResult<String>> logout(@Body RequestBody body);

    @POST(ProtocolHttp.BINDPHONE)
    Flowable<HttpResult<LoginBean>> BindPhone(@Body RequestBody body);

    @POST(ProtocolHttp.CHANNEL)
    Flowable<HttpResult<ChannelBean>> getChannel(@Body RequestBody body);

    @POST(ProtocolHttp.COLLECT)
    Flowable<HttpResult<String>> collect(@Body RequestBody body);

    @POST(ProtocolHttp.DELCOLLECT)
    Flowable<HttpResult<String>> delCollect(@Body RequestBody body);

    @POST(ProtocolHttp.SEARCH)
    Flowable<HttpResult<List<NewTestBean>>> search(@Body RequestBody body);

    /**
     * {info} in USER is filled from info, URL-encoded by Retrofit; a path without that placeholder
     * makes Retrofit reject the method when it parses it.
     */
    @POST(ProtocolHttp.USER)
    Flowable<HttpResult<String>> user(@Path("info") String info, @Body RequestBody body);

    /**
     * LoginPresenter passes its type argument as info.
     */
    @POST(ProtocolHttp.LOGIN_COMMON)
    Flowable<HttpResult<String>> login_common(@Path("info") String info, @Body RequestBody body);

    /**
     * HomePresenter passes its task_caid here, with an empty JSON object as the body.
     */
    @POST(ProtocolHttp.TASK)
    Flowable<HttpResult<TaskBean>> task(@Path("info") String info, @Body RequestBody body);

    @POST(ProtocolHttp.BANNER)
    Flowable<HttpResult<List<BannerBean>>> banner(@Body RequestBody body);

    @POST(ProtocolHttp.INVITECODE)
    Flowable<HttpResult<String>> inviteCode(@Body RequestBody body);

    /**
     * Same USER path and types as user; only the name differs.
     */
    @POST(ProtocolHttp.USER)
    Flowable<HttpResult<String>> submit(@Path("info") String info, @Body RequestBody body);

    @POST(ProtocolHttp.HOTKEYS)
    Flowable<HttpResult<KeyBean>> hotKey(@Body RequestBody body);

    @POST(ProtocolHttp.NEWGIFT)
    Flowable<HttpResult<NewTask>> newGift(@Body RequestBody body);

    @POST(ProtocolHttp.INCOME)
    Flowable<HttpResult<IncomeBean>> income(@Body RequestBody body);

    @POST(ProtocolHttp.TIXIAN)
    Flowable<HttpResult<String>> tixian(@Body RequestBody body);

    @POST(ProtocolHttp.GETSHARE)
    Flowable<HttpResult<ShareBean>> getShare(@Body RequestBody body);

    /**
     * shareMoney reads its answer as TaskBean, the same type as task.
     */
    @POST(ProtocolHttp.SHAREMONEY)
    Flowable<HttpResult<TaskBean>> shareMoney(@Body RequestBody body);

    /**
     * Devicebean lives in the app's root package, not in model.bean.
     */
    @POST(ProtocolHttp.DEVICE)
    Flowable<HttpResult<Devicebean>> device(@Body RequestBody body);

    @POST(ProtocolHttp.GETTOKEN)
    Flowable<HttpResult<RefreshTokenBean>> refreshToken(@Body RequestBody body);

    /**
     * Reads the list straight into ContentBean's nested RecommendListBean type.
     */
    @POST(ProtocolHttp.MORERECOMMEND)
    Flowable<HttpResult<List<ContentBean.RecommendListBean>>> moreRecommend(@Body RequestBody body);

    @POST(ProtocolHttp.INITAD)
    Flowable<HttpResult<GuangBean>> getGuang(@Body RequestBody body);

    @POST(ProtocolHttp.LINK)
    Flowable<HttpResult<String>> postLink(@Body RequestBody body);

    @POST(ProtocolHttp.GUANGGAO)
    Flowable<HttpResult<List<ADBean>>> getAd(@Body RequestBody body);

    /**
     * Same NEWAD path as getAdList, read as MyType elements.
     */
    @POST(ProtocolHttp.NEWAD)
    Flowable<HttpResult<List<MyType>>> getNewAd(@Body RequestBody body);

    /**
     * info fills the path of ADVERT; each element is a SelfGuangBean.
     */
    @POST(ProtocolHttp.ADVERT)
    Flowable<HttpResult<List<SelfGuangBean>>> localAd(@Path("info") String info, @Body RequestBody body);

    @POST(ProtocolHttp.SHIDUAN)
    Flowable<HttpResult<List<NewTestBean>>> getShiduan(@Body RequestBody body);

    @POST(ProtocolHttp.ADREPORT)
    Flowable<HttpResult<String>> reportAd(@Body RequestBody body);

    @POST(ProtocolHttp.HOTLIST)
    Flowable<HttpResult<List<NewTestBean>>> hotList(@Body RequestBody body);

    @POST(ProtocolHttp.QD)
    Flowable<HttpResult<QdInfo>> qd(@Body RequestBody body);

    @POST(ProtocolHttp.PHONEINFO)
    Flowable<HttpResult<String>> phoneInfo(@Body RequestBody body);

    /**
     * Sends to REPORT with info in its path; the payload is a String.
     */
    @POST(ProtocolHttp.REPORT)
    Flowable<HttpResult<String>> gps(@Path("info") String info, @Body RequestBody body);

    @POST(ProtocolHttp.USEROTHER)
    Flowable<HttpResult<MoreInfoBean>> moreInfo(@Body RequestBody body);

    @POST(ProtocolHttp.ALLLIST)
    Flowable<HttpResult<List<HisBean>>> getHis(@Body RequestBody body);

    @POST(ProtocolHttp.NO_MORE)
    Flowable<HttpResult<String>> noMore(@Body RequestBody body);

    @POST(ProtocolHttp.DELE)
    Flowable<HttpResult<String>> dele(@Body RequestBody body);

    @POST(ProtocolHttp.CHANNEL_EDIT)
    Flowable<HttpResult<ChannelBean>> channelEdit(@Body RequestBody body);

    @POST(ProtocolHttp.BANDACC)
    Flowable<HttpResult<BandAccBean>> bandAcc(@Body RequestBody body);

    @POST(ProtocolHttp.MYCOMMENT)
    Flowable<HttpResult<List<MyCommentBean>>> getMyComment(@Body RequestBody body);

    @POST(ProtocolHttp.DELE_COMMENT)
    Flowable<HttpResult<String>> deleComment(@Body RequestBody body);

    @POST(ProtocolHttp.MYMSG)
    Flowable<HttpResult<List<MyMsgBean>>> getMyMsg(@Body RequestBody body);

    /**
     * Each MyTiBean of the list is one entry with status, money, rate and create_time.
     */
    @POST(ProtocolHttp.TI)
    Flowable<HttpResult<List<MyTiBean>>> getTi(@Body RequestBody body);

    @POST(ProtocolHttp.MYPACKAGE)
    Flowable<HttpResult<PackageBean>> getPackage(@Body RequestBody body);

    /**
     * TixianBean brings the account, the balance and the options in one answer.
     */
    @POST(ProtocolHttp.TI_XIAN)
    Flowable<HttpResult<TixianBean>> getTixianData(@Body RequestBody body);

    @POST(ProtocolHttp.BANDINFO)
    Flowable<HttpResult<BandInfoBean>> getBandInfo(@Body RequestBody body);

    @POST(ProtocolHttp.SPLASH)
    Flowable<HttpResult<SpBean>> getSp(@Body RequestBody body);

    @POST(ProtocolHttp.ISGZ)
    Flowable<HttpResult<IsGzBean>> isGz(@Body RequestBody body);

    /**
     * userTi answers with a UserTixianBean whose status and msg are both strings, so callers
     * compare text, not numbers.
     */
    @POST(ProtocolHttp.USER_TI)
    Flowable<HttpResult<UserTixianBean>> userTi(@Body RequestBody body);

    /**
     * Declared as ArrayList rather than List; Gson builds an ArrayList for either.
     */
    @POST(ProtocolHttp.ADAC)
    Flowable<HttpResult<ArrayList<String>>> adAc(@Body RequestBody body);
}
