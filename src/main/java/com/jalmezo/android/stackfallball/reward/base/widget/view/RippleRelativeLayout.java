/*
 * A RelativeLayout that passes its drawing, size changes and touch events to a
 * MaterialBackgroundDetector. Before drawing, it can clip itself to a centred circle. The ripple
 * colour and the circle flag come from the PreferenceItem styled attributes, with a grey default
 * colour and no circle.
 */
package com.jalmezo.android.stackfallball.reward.base.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.jalmezo.android.stackfallball.reward.R;

/**
 * 实现水波纹的背景
 *
 * @see MaterialBackgroundDetector
 */
public class RippleRelativeLayout extends RelativeLayout {

    public MaterialBackgroundDetector mDetector;
    /**
     * Duration in milliseconds, passed to the detector once in the constructor.
     */
    public final int DURATION = 500;
    public Path mPath;
    public Context mContext;
    public boolean mIsCircle;

    public RippleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;


        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PreferenceItem);
        // Color.argb(141, 141, 141, 141) is used only when the layout sets no rippleColor.
        int color = ta.getColor(R.styleable.PreferenceItem_rippleColor, Color.argb(141, 141, 141, 141));
        mIsCircle = ta.getBoolean(R.styleable.PreferenceItem_isCircle, false);
        // The TypedArray is read completely before it is recycled, because it must not be used
        // after recycle.
        ta.recycle();
        mDetector = new MaterialBackgroundDetector(context, this, null, color);
        mDetector.setDuration(DURATION);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //正圆裁剪
        if (mIsCircle) {
            // The path is created on first use and then reset and reused on every draw.
            if (mPath == null) {
                mPath = new Path();

            }
            //圆的半径 （宽高中最短的值）
            float radius = Math.min(getMeasuredHeight(), getMeasuredWidth()) / 2f;
            mPath.reset();
            // Example: 200x120 gives radius 60 around (100,60), so the shorter side fills the
            // circle exactly.
            mPath.addCircle(getMeasuredWidth() / 2f, getMeasuredHeight() / 2f, radius, Path.Direction.CW);
            try {
                // Any exception from clipPath is swallowed, and the detector then draws without
                // the circle clip.
                canvas.clipPath(mPath);
            } catch (Exception ignored) {
            }
        }

        mDetector.draw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mDetector.onSizeChanged(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // The layout's own handled result goes to the detector, and the detector's answer is what
        // gets returned.
        return mDetector.onTouchEvent(event, handled);
    }

}
