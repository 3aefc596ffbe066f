// A small replacement of SmartRefreshLayout 1.x: a downward arrow in one colour.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ArrowDrawable extends Drawable {
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width(), h = b.height();
        float shaft = w / 8;
        mPath.reset();
        mPath.moveTo(b.left + w / 2 - shaft, b.top);
        mPath.lineTo(b.left + w / 2 + shaft, b.top);
        mPath.lineTo(b.left + w / 2 + shaft, b.top + h / 2);
        mPath.lineTo(b.right, b.top + h / 2);
        mPath.lineTo(b.left + w / 2, b.bottom);
        mPath.lineTo(b.left, b.top + h / 2);
        mPath.lineTo(b.left + w / 2 - shaft, b.top + h / 2);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
