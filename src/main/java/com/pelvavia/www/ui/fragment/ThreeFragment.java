package com.pelvavia.www.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvavia.www.MainActivity;
import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpFragment;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.ThreeContract;
import com.pelvavia.www.model.bean.AdacBean;
import com.pelvavia.www.model.bean.IncomeBean;
import com.pelvavia.www.model.bean.InitBean;
import com.pelvavia.www.model.bean.QdInfo;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.presenter.ThreePresenter;
import com.pelvavia.www.ui.activity.BindActivity;
import com.pelvavia.www.ui.activity.BindWxActivity;
import com.pelvavia.www.ui.activity.HudongActivity;
import com.pelvavia.www.ui.activity.ListActivity;
import com.pelvavia.www.ui.activity.PackageActivity;
import com.pelvavia.www.ui.activity.StaticWebActivity;
import com.pelvavia.www.ui.activity.WebActivity;
import com.pelvavia.www.utils.AppUtil;
import com.pelvavia.www.utils.DialogInterpolator;
import com.pelvavia.www.utils.SPUtils;
import com.pelvavia.www.utils.ScreenUtils;
import com.pelvavia.www.utils.ShareUtil;
import com.pelvavia.www.view.MStatusDialog;
import com.pelvavia.www.view.MyImage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ThreeFragment extends BaseMvpFragment<ThreePresenter> implements ThreeContract.IView {
    private static final String TAG = "ThreeFragment";
    /**
     * Cast from getActivity() in init; the tab host on it is used to jump to the first tab.
     */
    private MainActivity mActivity;
    /**
     * Request headers for the task page, rebuilt on every load.
     */
    private HashMap<String, String> mParams;
    private String mUniqueId;
    /**
     * Maps an "app" target from the page to the activity it opens; only "account" is registered.
     */
    private HashMap<String, Class> mUrlToActivity;
    private SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Coin count for the sign-in dialog; -1 hides the coin line, and showQiandao sets it back to
     * -1 after each showing.
     */
    private int mCoin = -1;
    private AlertDialog mAlertDialog;

    private String mQiandao_img;
    private String mQiandao_text;
    private String mInvite_code;
    /**
     * Shown in the sign-in dialog as the reward for the first share of the day.
     */
    private int mShare_coin;
    /**
     * Pending task whose answer setTask should handle; -1 means none. It is set just before a
     * presenter call, or to 99 when the sign-in image is shared.
     */
    private int taskId = -1;
    /**
     * Sign-in dialog content, inflated in setQd and reused each time showQiandao runs; null until
     * setQd has run.
     */
    private View mView;
    private Bitmap mBitmap;
    private ImageView mRoot_iv1;
    private ImageView mRoot_iv;
    private String mQdQrcode;
    private MyImage mMyImage;
    /**
     * Set only by the MyImage callback; the share button in the sign-in dialog does nothing while
     * this is false.
     */
    private boolean canShare;

    @Override
    public void setAd(List<AdacBean> adList) {

    }

    @Override
    public void setIncome(IncomeBean incomeBean) {

    }

    /**
     * Handles the presenter's task answer by the taskId set before the request. Example: target 18
     * in handleTask sets taskId 43 and sends "signAdd"; an "ok" answer shows the sign-in dialog
     * with the returned coins and reloads the page. taskId is cleared at the end in every case, so
     * a later answer without a new id matches no case.
     */
    @Override
    public void setTask(TaskBean taskBean) {
        Log.d(TAG, "setTask: " + taskId);
        switch (taskId) {
            case 14:
                if ("ok".equals(taskBean.getStatus())) {
                    MStatusDialog mStatusDialog = new MStatusDialog(getActivity(), "开启推送奖励", "+" + taskBean.getCoin() + "金币");
                    mStatusDialog.show("开启推送奖励", null, 1500);
                } else {
                    showTipMsg(taskBean.getMsg());
                }
                break;
            case 22:
                if ("ok".equals(taskBean.getStatus())) {
                    Log.d(TAG, "setTask: " + taskId);
                    MStatusDialog mStatusDialog = new MStatusDialog(getActivity(), "天天领红包", "+" + taskBean.getCoin());
                    mStatusDialog.show("天天领红包", null, 1500);
                    // Reloads the page so it shows the claimed state.
                    loadWebView(checkExpire());
                } else {
                    showTipMsg(taskBean.getMsg());
                }
                break;
            case 25:
                if ("ok".equals(taskBean.getStatus())) {
                    Dialog dialog = new AlertDialog.Builder(getActivity(), R.style.alert_dialog).create();
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.dialog_red_invite_open);
                    TextView tv_num = (TextView) window.findViewById(R.id.tv_num);
                    tv_num.setText(taskBean.getCoin() + "金币");
                } else {
                    showTipMsg(taskBean.getMsg());
                }
                break;
            case 43:
                if ("ok".equals(taskBean.getStatus())) {
                    mCoin = taskBean.getCoin();
                    showQiandao(mCoin, "");
                    MStatusDialog mStatusDialog = new MStatusDialog(getActivity(), "每日签到奖励", "+" + taskBean.getCoin() + "金币");
                    mStatusDialog.show("每日签到奖励", null, 2500);
                    loadWebView(checkExpire());
                } else if ("wait".equals(taskBean.getStatus())) {
                    showQiandaoPre();
                } else {
                    // Any other status still shows the sign-in dialog; mCoin is normally -1 here,
                    // so the coin line is hidden.
                    showQiandao(mCoin, "");
                }
                break;
            case 99:
                if ("ok".equals(taskBean.getStatus())) {
                    taskId = -1;
                    MStatusDialog mStatusDialog = new MStatusDialog(getActivity(), "签到分享奖励", "+" + taskBean.getCoin() + "金币");
                    mStatusDialog.show("签到分享奖励", null, 1500);
                } else {
                    showTipMsg(taskBean.getMsg());
                }
                break;
        }
        taskId = -1;
    }

    /**
     * Kept in mAlertDialog so the button's listener can dismiss it.
     */
    private void showQiandaoPre() {
        mAlertDialog = new AlertDialog.Builder(getActivity(), R.style.alert_dialog).create();
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        window.setContentView(R.layout.dialog_qiandao_pre);
        View tv = window.findViewById(R.id.tv);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.mFragmentTabHost.setCurrentTab(0);
                mAlertDialog.dismiss();
            }
        });
    }

    /**
     * Reloads the page with the token the presenter delivers after checkExpire asked for a
     * refresh.
     */
    @Override
    public void setNewToken(String token) {
        Log.d(TAG, "checkExpire:  new token");

        loadWebView(token);
    }


    /**
     * Stores the sign-in image, text, invite code and share reward, then builds the dialog view
     * that showQiandao shows later.
     */
    @Override
    public void setQd(QdInfo qdInfo) {
        mQiandao_img = qdInfo.getImg();
        mQiandao_text = qdInfo.getText();
        mInvite_code = qdInfo.getCode();
        mShare_coin = qdInfo.getCoin();
        mView = View.inflate(getContext(), R.layout.dialog_qiandao, null);
        mMyImage = (MyImage) mView.findViewById(R.id.myImage);

        // The millisecond suffix makes every QR-code URL different. Sharing stays off until
        // MyImage reports through the callback.
        mMyImage.setData(mQiandao_img, mQiandao_text, ShareUtil.getUrl("qdQrcode") + "&time=" + System.currentTimeMillis(), mInvite_code, new MyImage.ShareCallBack() {
            @Override
            public void shareImg() {
                canShare = true;
            }
        });
    }

    /**
     * Measures the view at exactly width by height and lays it out, then draws it on a white
     * bitmap 300dp on each side.
     */
    public Bitmap createBitmap(View v, int width, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(AppUtil.dip2px(getContext(), 300), AppUtil.dip2px(getContext(), 300), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.WHITE);
        v.draw(c);
        return bitmap;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * Order matters: the WebView's settings and the "android" JS object are set before the first
     * load, and the refresh listener, clients and presenter request follow.
     */
    @Override
    protected void init() {
        super.init();
        mWebView = (WebView) findViewById(R.id.web);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.new_end));
        mActivity = (MainActivity) getActivity();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages reach JSHook as window.android.
        mWebView.addJavascriptInterface(new JSHook(), "android");
        mUrlToActivity = new HashMap<>();
        mUrlToActivity.put("account", BindWxActivity.class);
        loadWebView(checkExpire());
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Builds the same headers as loadWebView, but reuses the device id from the last
                // load.
                mParams = new HashMap<>();
                mParams.put("DEVICE", mUniqueId);
                mParams.put("APPTYPE", "Android");
                String exipreToken = checkExpire();
                // A missing token is sent as the text "false".
                mParams.put("TOKEN", "".equals(exipreToken) ? "false" : exipreToken);
                mWebView.loadUrl("https://server.example/appweb//task/index", mParams);

            }
        });
        mWebView.setWebViewClient(new myViewClient());

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url,
                                       String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url,
                                      String message, String defaultValue, JsPromptResult result) {
                Uri uri = Uri.parse(message);
                String type;
                // Plain text, a missing type and a task target that is no number are passed over.
                if ("js".equals(uri.getScheme())) {
                    if ("webview".equals(uri.getAuthority())) {
                        type = uri.getQueryParameter("type");
                        Log.d(TAG, "onJsPrompt: " + type);
                        String target = uri.getQueryParameter("target");
                        uri.getQueryParameterNames();
                        if ("webview".equals(type)) {
                        }
                        if ("app".equals(type)) {
                            startActivity(target);
                        }
                        if ("task".equals(type) && target != null && target.matches("-?[0-9]+")) {
                            handleTask(Integer.parseInt(target));
                        }
                    }
                    // Every js: message is confirmed and consumed here, even one whose authority
                    // isn't "webview", so no prompt dialog appears.
                    result.confirm();
                    return true;
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }


        });


        // The yyyyMMdd suffix changes the URL once a day, so Glide loads the image again under a
        // new key.
        String url = ShareUtil.getUrl("qianDao") + "&time=" + new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
        Glide.with(mActivity)
                .asBitmap()
                .load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // Keeps a copy of the loaded bitmap.
                mBitmap = Bitmap.createBitmap(bitmap);
            }
        });

        basePresenter.QdInfo();
        new MyImage(getContext());
    }

    /**
     * Gives the token for the next page load. With no stored expiry it returns "false". expire_in
     * holds seconds, so it is multiplied by 1000 before it is compared with the clock in
     * milliseconds; a stored value that is not a number makes Long.parseLong throw.
     */
    private String checkExpire() {
        String expire_in = (String) SPUtils.get(MyApplication.mContext, "expire_in", "no expire");
        if ("no expire".equals(expire_in)) {
            return "false";
        }
        boolean b = System.currentTimeMillis() > Long.parseLong(expire_in) * 1000;
        if (b) {
            Log.d(TAG, "checkExpire: old token");
            // The refresh goes through the presenter; this call still returns the stored token,
            // and setNewToken loads the page again with the new one.
            basePresenter.refreshToken();
        }

        // An empty result becomes "false" in loadWebView.
        return (String) SPUtils.get(getActivity(), "token", "");
    }


    /**
     * Maps a task target from the page to an action. Some open screens; targets 1, 18, 16 and 14
     * first set taskId so setTask can handle the answer, for example 1 sets 22 and sends
     * "DayDayHongBao" with the current time in milliseconds. Unknown targets do nothing.
     */
    private void handleTask(int target) {
        Log.d(TAG, "handleTask: " + target);
        Intent intent;
        switch (target) {
            case 2:
            case 7:
            case 12:
                //收徒
                intent = new Intent();
                intent.setClass(getActivity(), WebActivity.class);
                intent.putExtra("url", "https://server.example/appweb//member/yaoqing");
                startActivity(intent);
                break;
            case 13:
                intent = new Intent();
                intent.setClass(getActivity(), PackageActivity.class);
                startActivity(intent);
                break;
            case -1:
                intent = new Intent(getActivity(), HudongActivity.class);
                intent.putExtra("type", "qd_after");
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(getActivity(), BindActivity.class);
                // 938 is matched in onActivityResult to show the binding reward.
                startActivityForResult(intent, 938);
                break;
            case 8:
                intent = new Intent();
                intent.setClass(getActivity(), WebActivity.class);
                intent.putExtra("url", "https://server.example/appweb//member/yaoqing?hx=1");
                startActivity(intent);
                break;
            case 1:
                taskId = 22;
                long time = new Date().getTime();
                basePresenter.task("DayDayHongBao", time);
                break;
            case 18:
                taskId = 43;
                basePresenter.task("signAdd");
                break;
            case 16:
                taskId = 25;
                showInviteDialog();
                break;
            case 14:
                taskId = 14;
                // With notifications already on, the reward is asked for at once; otherwise a
                // settings screen opens.
                if (isOpened()) {
                    basePresenter.task("pullStatus");
                } else {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                Intent intent1 = new Intent();
                                intent1.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                intent1.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
                                // On Android O and later the request goes through the activity
                                // with code 7, so the result reaches the activity first;
                                // onActivityResult here handles code 7.
                                getActivity().startActivityForResult(intent1, 7);
                            } else {
                                Intent intent1 = new Intent();
                                intent1.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                intent1.putExtra("app_package", getActivity().getPackageName());
                                intent1.putExtra("app_uid", getActivity().getApplicationInfo().uid);
                                // This branch and the KitKat one use startActivity, so no result
                                // comes back and no "pullStatus" request follows.
                                startActivity(intent1);
                            }
                        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                            Intent intent1 = new Intent();
                            intent1.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent1.addCategory(Intent.CATEGORY_DEFAULT);
                            intent1.setData(Uri.parse("package:" + getActivity().getPackageName()));
                            startActivity(intent1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If a settings screen can't be opened, the app details screen is opened
                        // instead.
                        Intent intent1 = new Intent();
                        intent1.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent1.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(intent1);
                    }
                }
                break;
            case 19:
                share19();
                break;

            case 3:
            case 4:
            case 9:
            case 15:
            case 17:
            case 24:
            case 25:
                // These targets just switch to the first tab.
                mActivity.mFragmentTabHost.setCurrentTab(0);
                break;
        }
    }

    /**
     * Shows a rounded share dialog whose inner area opens ListActivity; the dialog is kept in
     * mAlertDialog.
     */
    private void share19() {
        mAlertDialog = new AlertDialog.Builder(getActivity(), R.style.alert_dialog).create();
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        window.setContentView(R.layout.dialog_three_share);
        AppUtil.setClipViewCornerRadius(window.findViewById(R.id.ll_root), ScreenUtils.dip2px(getActivity(), 14));


        window.findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ListActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Uses the application context, so it works even when the fragment has no activity.
     */
    private boolean isOpened() {
        return NotificationManagerCompat.from(MyApplication.mContext).areNotificationsEnabled();
    }

    /**
     * @param coin 签到数量
     * @param tip  提示
     */

    private void showQiandao(int coin, String tip) {
        // The dialog's view comes with the sign-in info; until then there is no dialog to show.
        if (mView == null) {
            return;
        }
        // A new dialog each time; the view from setQd is moved into it.
        mAlertDialog = new AlertDialog.Builder(getActivity(), R.style.alert_dialog).create();
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        Animation dialogAnim = AnimationUtils
                .loadAnimation(mActivity, R.anim.dialog_in_anim);
        dialogAnim.setInterpolator(new DialogInterpolator());
        window.setWindowAnimations(R.style.DialogOutAndInStyle);
        // Any dismissal, by close button or otherwise, opens HudongActivity with "qd_back".
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent intent = new Intent(getActivity(), HudongActivity.class);
                intent.putExtra("type", "qd_back");
                startActivity(intent);
            }
        });
        // mView is reused, so it is taken out of the previous dialog's frame first; a view that
        // still has a parent can't be added again.
        FrameLayout parent = (FrameLayout) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        window.setContentView(mView);

        View ll_root = window.findViewById(R.id.ll_root);
        View ivClose = window.findViewById(R.id.iv_close);
        TextView tv_num = (TextView) window.findViewById(R.id.tv_num);
        TextView tv_tip1 = (TextView) window.findViewById(R.id.tv_tip1);
        tv_tip1.setText("每日首次分享+" + mShare_coin + "金币");
        // Example: coin 20 gives a 15-character message; characters 0 to 6 and the last four (11
        // to 14) get the orange color.
        if (coin != -1) {
            tv_num.setVisibility(View.VISIBLE);
            String msg = "请收下您今天的" + coin + "金币签到奖励";
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(msg);
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#FF8711"));
            ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.parseColor("#FF8711"));
            stringBuilder.setSpan(fcs, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(fcs1, msg.length() - 4, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_num.setText(stringBuilder);

        } else {
            tv_num.setVisibility(View.GONE);
        }

        AppUtil.setClipViewCornerRadius(ll_root, ScreenUtils.dip2px(getActivity(), 14));
        View ll = window.findViewById(R.id.ll);
        // Clears the coin so the next showing hides the coin line unless setTask sets it again.
        mCoin = -1;

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });

        ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: " + canShare);
                // Copies MyImage's drawing cache and sets taskId 99; when the fragment is visible
                // again after sharing, onVisible asks for the "ShareQd" reward.
                if (canShare) {
                    mMyImage.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(mMyImage.getDrawingCache());
                    taskId = 99;
                    InitBean.ConfigBean.ShareConfigBean shareConfigBean = new InitBean.ConfigBean.ShareConfigBean();
                    shareConfigBean.setAppid("YOUR_WECHAT_APP_ID");
                    shareConfigBean.setPackageX("com.pelvavia.www");
                    ShareUtil.shareUrl(bitmap, shareConfigBean, mActivity);
                }
            }
        });
    }

    /**
     * Reuses the current mAlertDialog if there is one, so it can be the sign-in or share dialog
     * from before with new content.
     */
    private void showInviteDialog() {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(getActivity(), R.style.alert_dialog).create();
        }
        // A dialog kept from the sign-in would open the activity screen when this one closes.
        mAlertDialog.setOnDismissListener(null);
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        window.setContentView(R.layout.dialog_red_invite);
        // let the dialog take focus so the keyboard can show for the code input
        mAlertDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mAlertDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        EditText ed = (EditText) window.findViewById(R.id.ed);

        View iv = window.findViewById(R.id.iv);
        iv.setOnClickListener(new View.OnClickListener() {
            private String mTrim;

            @Override
            public void onClick(View v) {
                // Only an empty code is refused; the length isn't checked. The answer is handled
                // in setTask as taskId 25, set by handleTask target 16.
                mTrim = ed.getText().toString().trim();
                if (TextUtils.isEmpty(mTrim)) {
                    showTipMsg("请输入6位邀请码");
                } else {
                    mAlertDialog.dismiss();
                    basePresenter.task("shareCode", mTrim);
                }
            }
        });
    }

    /**
     * Opens the activity registered for an "app" target.
     */
    private void startActivity(String target) {
        Class activityClass = mUrlToActivity.get(target);
        // A target with no screen here opens nothing.
        if (activityClass != null) {
            startActivity(new Intent(getActivity(), activityClass));
        }
    }

    /**
     * Object exposed to page scripts as "android"; its annotated methods run on the WebView's
     * JavaScript thread.
     */
    public class JSHook {


        /**
         * The exact text "member/yaoqing" opens WebActivity on the invite page; any other value
         * goes to StaticWebActivity unchanged.
         */
        @JavascriptInterface
        public void skipWeb(String url) {
            Log.d(TAG, "skipWeb: " + url);
            Intent intent = new Intent();
            if (url.equals("member/yaoqing")) {
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), WebActivity.class);
                intent2.putExtra("url", "https://server.example/appweb//member/yaoqing");
                startActivity(intent2);
            } else {
                intent.setClass(mActivity, StaticWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_three;
    }

    private class myViewClient extends WebViewClient {

        /**
         * Every load, including one started by swipe-to-refresh, ends here and stops the refresh
         * spinner.
         */
        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }


        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.d(TAG, " url:" + "");
            String url = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            } else {
                url = request.toString();
            }

            try {
                if (url.startsWith("huo://")) {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            // Other links load in this WebView without the DEVICE and TOKEN headers; true tells
            // the WebView the load was handled here.
            if (url != "") {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, " url:" + url);
            try {
                if (url.startsWith("huo://")) {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            // Any other link loads in this page, as the request form above loads it.
            return false;
        }
    }

    /**
     * Stacks b1 on b2 in a bitmap as wide as b2; example: 300x200 over 300x400 gives 300x600.
     */
    private Bitmap newBitmap(Bitmap b1, Bitmap b2) {
        Bitmap bitmap = Bitmap.createBitmap(b2.getWidth(), b1.getHeight() + b2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // b1 on top, b2 directly below it
        canvas.drawBitmap(b1, 0, 0, null);
        canvas.drawBitmap(b2, 0, b1.getHeight(), null);

        return bitmap;
    }

    private WebView mWebView;

    /**
     * Hiding or showing the fragment in a transaction routes to onInvisible or onVisible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    /**
     * Reacts only when the hint really changes while resumed; a hint set before resume is handled
     * by onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        boolean oldVisibleToUser = getUserVisibleHint();
        boolean visibleToUserChanged = isVisibleToUser != oldVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);

        if (!isResumed()) {
            return;
        }

        if (!visibleToUserChanged) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        }
    }

    private void onInvisible() {
    }

    /**
     * When taskId is 99 (the user shared the sign-in image), coming back claims the share reward,
     * and setTask case 99 shows it.
     */
    private void onVisible() {
        Log.d(TAG, "onVisible: 可见");
        if (taskId == 99) {
            basePresenter.task("ShareQd");
        }
    }

    /**
     * Restarts the WebView timers paused in onPause and reloads the page on every resume, so it
     * reflects rewards claimed on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
            loadWebView(checkExpire());
        }
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
    }

    /**
     * Code 7 comes back from the notification settings screen, with taskId still 14 from
     * handleTask; 938 comes from BindActivity and carries the coin count.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: " + requestCode + "    " + resultCode);
        if (requestCode == 7) {
            if (isOpened()) {
                basePresenter.task("pullStatus");
            } else {
                showTipMsg("开启推送失败");
            }
        }

        if (requestCode == 938) {
            if (data != null) {
                int coin = data.getIntExtra("coin", -1);
                MStatusDialog mStatusDialog = new MStatusDialog(getActivity(), "绑定手机奖励", "+" + coin);
                mStatusDialog.show("绑定手机奖励", null, 3000);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
    }

    /**
     * Loads the task page with device id, app type and token headers; an empty token is sent as
     * "false".
     */
    private void loadWebView(String token) {
        mParams = new HashMap<>();
        mUniqueId = AppUtil.getUniqueId(getActivity());
        mParams.put("DEVICE", mUniqueId);
        mParams.put("APPTYPE", "Android");
        mParams.put("TOKEN", "".equals(token) ? "false" : token);
        mWebView.loadUrl("https://server.example/appweb//task/index", mParams);
    }
}
