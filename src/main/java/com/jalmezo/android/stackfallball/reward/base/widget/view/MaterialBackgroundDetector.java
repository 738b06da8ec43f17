package com.jalmezo.android.stackfallball.reward.base.widget.view;

// Ripple background, a circle of one colour growing from the touch point.

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * 水波纹背景：按下时从触点画一个逐渐变大的圆，持续 duration 毫秒
 */
public class MaterialBackgroundDetector {

    /**
     * Told when a ripple has grown to its full size.
     */
    public interface Callback {
        void onRippleFinished();
    }

    public View mView;
    public Callback mCallback;
    public Paint mPaint;
    public int mDuration = 500;
    public int mWidth;
    public int mHeight;
    public float mX;
    public float mY;
    public long mStartTime;
    public boolean mRunning;

    public MaterialBackgroundDetector(Context context, View view, Callback callback, int color) {
        mView = view;
        mCallback = callback;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        // A ViewGroup skips onDraw unless told it draws, and the ripple is drawn from onDraw.
        view.setWillNotDraw(false);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void onSizeChanged(int w, int h) {
        mWidth = w;
        mHeight = h;
    }

    /**
     * A press starts a ripple at the touch point and is consumed; release and cancel let the
     * running ripple finish. Other events keep the view's own result.
     */
    public boolean onTouchEvent(MotionEvent event, boolean superResult) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mX = event.getX();
            mY = event.getY();
            mStartTime = SystemClock.uptimeMillis();
            mRunning = true;
            mView.invalidate();
            return true;
        }
        return superResult;
    }

    public void draw(Canvas canvas) {
        if (!mRunning) {
            return;
        }
        float progress = mDuration <= 0 ? 1f
                : (SystemClock.uptimeMillis() - mStartTime) / (float) mDuration;
        if (progress >= 1f) {
            // Grown to full size: this frame is drawn without it, which clears it.
            mRunning = false;
            if (mCallback != null) {
                mCallback.onRippleFinished();
            }
            return;
        }
        float radius = progress * (float) Math.sqrt(mWidth * mWidth + mHeight * mHeight);
        canvas.drawCircle(mX, mY, radius, mPaint);
        mView.invalidate();
    }
}
