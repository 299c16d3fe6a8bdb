/*
 * Draws a solid downward arrow that fills the bounds, using the inherited mPaint. The tip sits at
 * the bottom centre, the wings reach the side midpoints and the shaft runs to the top edge. The
 * path is cached and rebuilt only when the size of the bounds changes.
 */
package com.dradevel.sdk.milusdk.util.layout.internal;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

public class  ArrowDrawable extends PaintDrawable {

    private Path mPath;
    private int mWidth = 0;
    private int mHeight = 0;

    public ArrowDrawable() {
        mPath = new Path();
    }

    @Override
    public void draw(Canvas canvas) {

        Rect bounds = this.getBounds();
        int width = bounds.width();
        int height = bounds.height();

        if (mWidth != width || mHeight != height) {

            // Integer math: a width of 225 gives 30, and a width of 100 gives 13 (3000 / 225,
            // truncated).
            int lineWidth = width * 30 / 225;

            mPath.reset();
            // offset is lineWidth × 0.70710677 and distance is lineWidth ÷ 0.70710677, so a
            // lineWidth of 30 gives about 21.2 and 42.4, which set the wings' thickness and where
            // they meet the shaft.
            float offset = lineWidth * 0.70710677f;
            float distance = lineWidth / 0.70710677f;

            mPath.moveTo(width / 2f, height);
            mPath.lineTo(0, height / 2f);
            mPath.lineTo(offset, height/ 2f - offset);
            mPath.lineTo(width / 2f - lineWidth / 2f, height - distance - lineWidth / 2f);

            mPath.lineTo(width / 2f - lineWidth / 2f, 0);
            mPath.lineTo(width / 2f + lineWidth / 2f, 0);
            mPath.lineTo(width / 2f + lineWidth / 2f, height - distance - lineWidth / 2f);
            mPath.lineTo(width - offset, height / 2f - offset);
            mPath.lineTo(width, height / 2f);

            mPath.close();

            mWidth = width;
            mHeight = height;

        }

        canvas.drawPath(mPath, mPaint);

    }

}
