// A small replacement of SmartRefreshLayout 1.x: a downward arrow in one colour.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

public class ArrowDrawable extends PaintDrawable {
    private final Path mPath = new Path();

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
}
