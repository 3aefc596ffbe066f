/*
 * Pull-to-refresh header built on the library's classic header base. The constructor loads the
 * status texts, sizes the arrow and progress views from XML attributes and adds an extra text line
 * to the center layout. After that, onStateChanged changes the title text, arrow rotation and
 * visibility as the refresh layout moves through its states. The status texts are static, so the
 * first instance loads them from resources and every later instance shares them, and setTip
 * changes the finish text for all headers at once. onFinish picks the success or failure text
 * before the base class does its own finish handling.
 */
package com.pelvavia.www.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavia.www.R;
import com.pelvavia.www.base.MyApplication;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyClassicsHeader extends InternalClassics<MyClassicsHeader> implements RefreshHeader {
    /**
     * View id given to the extra text line in the constructor.
     */
    public static final byte ID_TEXT_UPDATE = 4;
    /**
     * These status strings are static and are filled from string resources only while they are
     * null, so a value assigned before the first header is built, or set by setTip, is kept rather
     * than reloaded.
     */
    public static String REFRESH_HEADER_PULLING;
    public static String REFRESH_HEADER_REFRESHING;
    public static String REFRESH_HEADER_LOADING;
    public static String REFRESH_HEADER_RELEASE;
    public static String REFRESH_HEADER_FINISH;
    public static String REFRESH_HEADER_FAILED;
    public static String REFRESH_HEADER_SECONDARY;
    public static String REFRESH_HEADER_UPDATE;
    protected String KEY_LAST_UPDATE_TIME = "LAST_UPDATE_TIME";
    protected TextView mLastUpdateText;
    protected RelativeLayout relativeLayout;
    protected DateFormat mLastUpdateFormat;
    protected SharedPreferences mShared;
    protected Date mLastTime;
    protected ArrayList<String> tips = new ArrayList<>();
    /**
     * Decides whether the extra text line is shown; the XML attribute may override it in the
     * constructor, and setEnableLastTime changes it later.
     */
    protected boolean mEnableLastTime = true;

    private int pos = 0;

    public MyClassicsHeader(Context context, ArrayList<String> tips) {
        this(context, null, tips);
    }

    public MyClassicsHeader(Context context, AttributeSet attrs, ArrayList<String> tips) {
        this(context, attrs, 0, tips);
    }

    //设置推荐短语
    public void setTip(int num) {
        // Writes the shared static finish text, so it affects every header instance and shows on
        // the next successful onFinish. For num 0 a fixed no-content message is used; for num 5
        // the message embeds 5 as the count.
        if (0 == num) {
            REFRESH_HEADER_FINISH = "暂无内容";
        } else {
            REFRESH_HEADER_FINISH = "橙子头条为您刷新了" + num + "条资讯";
        }
    }

    public MyClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr, ArrayList<String> tips) {
        // The base constructor must run first, because it creates the arrow, progress, title and
        // center views that the rest of this constructor reads.
        super(context, attrs, defStyleAttr);
        this.tips = tips;
        if (REFRESH_HEADER_PULLING == null)
            REFRESH_HEADER_PULLING = context.getString(R.string.srl_header_pulling);
        if (REFRESH_HEADER_REFRESHING == null)
            REFRESH_HEADER_REFRESHING = context.getString(R.string.srl_header_refreshing);
        if (REFRESH_HEADER_LOADING == null)
            REFRESH_HEADER_LOADING = context.getString(R.string.srl_header_loading);
        if (REFRESH_HEADER_RELEASE == null)
            REFRESH_HEADER_RELEASE = context.getString(R.string.srl_header_release);
        if (REFRESH_HEADER_FINISH == null)
            REFRESH_HEADER_FINISH = context.getString(R.string.srl_header_finish);
        if (REFRESH_HEADER_FAILED == null)
            REFRESH_HEADER_FAILED = context.getString(R.string.srl_header_failed);
        if (REFRESH_HEADER_UPDATE == null)
            REFRESH_HEADER_UPDATE = context.getString(R.string.srl_header_update);
        if (REFRESH_HEADER_SECONDARY == null)
            REFRESH_HEADER_SECONDARY = context.getString(R.string.srl_header_secondary);

        // Extra line for the center layout; this red color stays until an accent color is applied.
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextColor(0xFFF62B0F);

        // The update resource string is used as the date pattern, and SimpleDateFormat throws
        // IllegalArgumentException if it is not a valid pattern.
        mLastUpdateFormat = new SimpleDateFormat(REFRESH_HEADER_UPDATE, Locale.getDefault());

        View arrowView = mArrowView;
        View progressView = mProgressView;
        View lastUpdateText = mLastUpdateText;
        ViewGroup centerLayout = mCenterLayout;

        DensityUtil density = new DensityUtil();
        TextView tv = new TextView(MyApplication.mContext);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClassicsHeader);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        LinearLayout.LayoutParams lpUpdateText = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // When the attributes are absent, the defaults are no top margin for the text line and a
        // 20dp gap right of the progress view. That gap is copied to the arrow so both sit at the
        // same spot.
        lpUpdateText.topMargin = typedArray.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextTimeMarginTop, density.dip2px(0));
        lpProgress.rightMargin = typedArray.getDimensionPixelSize(R.styleable.ClassicsHeader_srlDrawableMarginRight, density.dip2px(20));

        lpArrow.rightMargin = lpProgress.rightMargin;
        //arrow
        lpArrow.width = typedArray.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = typedArray.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableArrowSize, lpArrow.height);
        //progress
        lpProgress.width = typedArray.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = typedArray.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableProgressSize, lpProgress.height);
        //arrowSize & progress
        lpArrow.width = typedArray.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpArrow.width);
        lpArrow.height = typedArray.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpArrow.height);
        lpProgress.width = typedArray.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpProgress.width);
        lpProgress.height = typedArray.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpProgress.height);

        mFinishDuration = typedArray.getInt(R.styleable.ClassicsHeader_srlFinishDuration, mFinishDuration);
        mEnableLastTime = typedArray.getBoolean(R.styleable.ClassicsHeader_srlEnableLastTime, mEnableLastTime);
        // The stored integer is used as an ordinal into SpinnerStyle.values(), so it must be in
        // range for that enum.
        mSpinnerStyle = SpinnerStyle.values()[typedArray.getInt(R.styleable.ClassicsHeader_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal())];

        // Without a custom drawable, grey library drawables are created and kept in the base-class
        // fields.
        if (typedArray.hasValue(R.styleable.ClassicsHeader_srlDrawableArrow)) {
            mArrowView.setImageDrawable(typedArray.getDrawable(R.styleable.ClassicsHeader_srlDrawableArrow));
        } else {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            mArrowView.setImageDrawable(mArrowDrawable);
        }
        if (typedArray.hasValue(R.styleable.ClassicsHeader_srlDrawableProgress)) {
            mProgressView.setImageDrawable(typedArray.getDrawable(R.styleable.ClassicsHeader_srlDrawableProgress));
        } else {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            mProgressView.setImageDrawable(mProgressDrawable);
        }


        // A size from an attribute is applied as raw pixels; otherwise setTextSize(float) treats
        // the 16 and 12 below as scaled sp units.
        if (typedArray.hasValue(R.styleable.ClassicsHeader_srlTextSizeTitle)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextSizeTitle, DensityUtil.dp2px(16)));
        } else {
            mTitleText.setTextSize(16);
        }
        if (typedArray.hasValue(R.styleable.ClassicsHeader_srlTextSizeTime)) {
            mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextSizeTime, DensityUtil.dp2px(12)));
        } else {
            mLastUpdateText.setTextSize(12);
        }
        if (typedArray.hasValue(R.styleable.ClassicsHeader_srlPrimaryColor)) {
            setPrimaryColor(typedArray.getColor(R.styleable.ClassicsHeader_srlPrimaryColor, 0));
        }
        if (typedArray.hasValue(R.styleable.ClassicsHeader_srlAccentColor)) {
            setAccentColor(typedArray.getColor(R.styleable.ClassicsHeader_srlAccentColor, 0));
        }
        // Recycling must come after the last read, since a recycled TypedArray must not be read
        // again.
        typedArray.recycle();

        lastUpdateText.setId(ID_TEXT_UPDATE);
        // The line is set to GONE when disabled so it adds no height, and it is added to the
        // center layout with the top margin read above.
        lastUpdateText.setVisibility(!mEnableLastTime ? View.GONE : VISIBLE);
        centerLayout.addView(lastUpdateText, lpUpdateText);

        RelativeLayout.LayoutParams lpHeaderText = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams lpTime = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // In the layout editor the refreshing text is shown as a preview; at runtime the header
        // starts with the pulling text.
        mTitleText.setText(isInEditMode() ? REFRESH_HEADER_REFRESHING : REFRESH_HEADER_PULLING);
        try {
            if (context instanceof FragmentActivity) {
                FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                if (manager != null) {
                    List<Fragment> fragmentList = manager.getFragments();
                    if (fragmentList != null && fragmentList.size() > 0) {
                        return;
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Always shows the same fixed text, whatever time or format is stored. onStateChanged calls it
     * on None and PullDownToRefresh, so the text is reset at the start of each pull.
     */
    @NonNull
    public MyClassicsHeader setLastUpdateTime() {
        mLastUpdateText.setText("据说二维码收徒效果最好哦！");
        if (mShared != null) {
            isInEditMode();
        }
        return this;
    }

    /**
     * Reformats the line only when a time is stored; after setLastUpdateText the time is null, so
     * custom text is left in place.
     */
    public MyClassicsHeader setTimeFormat(DateFormat format) {
        mLastUpdateFormat = format;
        if (mLastTime != null) {
            mLastUpdateText.setText(mLastUpdateFormat.format(mLastTime));
        }
        return this;
    }

    /**
     * Clearing the stored time keeps a later setTimeFormat from overwriting this text.
     */
    public MyClassicsHeader setLastUpdateText(CharSequence text) {
        mLastTime = null;
        mLastUpdateText.setText(text);
        return this;
    }

    public MyClassicsHeader setTips(ArrayList<String> tips) {
        this.tips = tips;
        return this;
    }

    /**
     * Sets the success or failure title first, then lets the base class do its finish work and
     * returns its result unchanged.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (success) {
            mTitleText.setText(REFRESH_HEADER_FINISH);
        } else {
            mTitleText.setText(REFRESH_HEADER_FAILED);
        }
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View arrowView = mArrowView;
        View lastUpdateText = mLastUpdateText;
        // States not listed here leave the header as it is.
        switch (newState) {
            // None has no break, so it also runs the PullDownToRefresh branch: the line's
            // visibility is restored, and the pulling text and upright arrow are set.
            case None:
                lastUpdateText.setVisibility(mEnableLastTime ? View.VISIBLE : View.GONE);
            case PullDownToRefresh:
                Log.d("PullDownToRefresh", "PullDownToRefresh: ");
                mTitleText.setText(REFRESH_HEADER_PULLING);
                setLastUpdateTime();
                arrowView.setVisibility(VISIBLE);
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText(REFRESH_HEADER_REFRESHING);
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                // Turning the arrow 180 degrees shows that letting go will refresh.
                // PullDownToRefresh and ReleaseToTwoLevel turn it back to 0, animated from its
                // current angle.
                arrowView.animate().rotation(180);
                break;
            case ReleaseToTwoLevel:
                mTitleText.setText(REFRESH_HEADER_SECONDARY);
                arrowView.animate().rotation(0);
                break;
            case Loading:
                arrowView.setVisibility(GONE);
                // INVISIBLE keeps the line's space while loading, so the header height does not
                // change; GONE applies when the line is disabled.
                lastUpdateText.setVisibility(mEnableLastTime ? INVISIBLE : GONE);
                mTitleText.setText(REFRESH_HEADER_LOADING);
                break;
        }
    }

    @Override
    public MyClassicsHeader setAccentColor(@ColorInt int accentColor) {
        // Keeps the accent's RGB and forces alpha to 0xCC, so accent 0xFF2196F3 becomes 0xCC2196F3
        // for this line. The base class then applies the accent to its own views.
        mLastUpdateText.setTextColor(0xcc000000 | (accentColor & 0x00ffffff));
        return super.setAccentColor(accentColor);
    }

    public MyClassicsHeader setEnableLastTime(boolean enable) {
        View lastUpdateText = mLastUpdateText;
        mEnableLastTime = enable;
        lastUpdateText.setVisibility(enable ? View.VISIBLE : View.GONE);
        // Showing or hiding the line changes the header height, so an attached kernel is asked to
        // measure it again.
        if (mRefreshKernel != null) {
            mRefreshKernel.requestRemeasureHeightFor(this);
        }
        return this;
    }


    public MyClassicsHeader setTextSizeTime(float size) {
        // The size is in sp, unlike the pixel value taken from XML, and a remeasure is requested
        // for the same reason as in setEnableLastTime.
        mLastUpdateText.setTextSize(size);
        if (mRefreshKernel != null) {
            mRefreshKernel.requestRemeasureHeightFor(this);
        }
        return this;
    }

    public MyClassicsHeader setTextTimeMarginTop(float dp) {
        // The cast holds because the line was added with LinearLayout params, which extend
        // MarginLayoutParams; the dp value is converted to pixels.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mLastUpdateText.getLayoutParams();
        lp.topMargin = DensityUtil.dp2px(dp);
        mLastUpdateText.setLayoutParams(lp);
        return this;
    }
}
