/*
 * Base drawable whose subclasses all draw with one shared anti-aliased paint, preset to opaque
 * grey; alpha and colour filter go straight to that paint.
 */
package com.dradevel.sdk.milusdk.util.layout.internal;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable that draws with one grey paint.
 */
public abstract class PaintDrawable extends Drawable {
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected PaintDrawable() {
        mPaint.setColor(0xff999999);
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
        // Reported as translucent whatever alpha is set, so the drawable is never treated as
        // opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
