/*
 * Inflates a fixed layout into itself and fills it in to make a shareable picture. init shows
 * today's day of month and month name, and setData loads two remote images and sets a tip and a
 * code. The second image is loaded as a Bitmap, and ShareCallBack fires only after that bitmap has
 * been placed in its view.
 */
package com.pelvavia.www.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvavia.www.R;

import java.util.Calendar;

public class MyImage extends RelativeLayout {
    private ImageView mIv;
    private TextView mTv_tip;
    private ImageView mEr_iv;
    private TextView mInvite_code;
    private String TAG = "MyImage";
    /**
     * Chinese month names indexed by Calendar.MONTH, which counts from 0 for January.
     */
    private String[] month={"一","二","三","四","五","六","七","八","九","十","十一","腊月"};

    public MyImage(Context context) {
        this(context, null);
    }

    public MyImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d(TAG, "onMeasure:widthMeasureSpec "
                + widthMeasureSpec + "heightMeasureSpec" + heightMeasureSpec);
    }

    private void init() {

        // Passing this as the root attaches the inflated children directly to this layout, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bitmap,this);
        mIv = findViewById(R.id.iv);
        mTv_tip = findViewById(R.id.tv_tip);
        mEr_iv = findViewById(R.id.er_iv);
        mInvite_code = findViewById(R.id.tv_invite_code);
        Calendar calendar = Calendar.getInstance();
        TextView tv_month = findViewById(R.id.tv_month_day);
        // Day of month without padding, for example 7 rather than 07.
        tv_month.setText(calendar.get(Calendar.DATE)+"");
        Log.d(TAG, ""+calendar.get(Calendar.MONTH)+calendar.get(Calendar.DATE));
        TextView tv_mouth = findViewById(R.id.tv_mouth);
        tv_mouth.setText(month[calendar.get(Calendar.MONTH)]+"月");
    }

    /**
     * The callback runs only from Glide's success path, so if the second image fails to load,
     * shareImg is never called.
     */
    public void setData(String url, String content, String url_er, String code, final ShareCallBack shareCallBack){
        Glide.with(getContext()).load(url).into(mIv);
        mTv_tip.setText(content);
        Glide.with(getContext())
                .asBitmap()
                .load(url_er)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mEr_iv.setImageBitmap(resource);
                        shareCallBack.shareImg();
                    }
                });
        mInvite_code.setText(code);
    }
    /**
     * Implemented by callers that want to act once the second image has been set into its view.
     */
    public interface ShareCallBack{
        void shareImg();
    }

}
