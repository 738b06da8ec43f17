/*
 * Draws a line segment of fixed length that runs clockwise around the view's border, plus a second
 * segment reflected through the view's centre, so two strokes chase each other round the
 * rectangle. onLayout records the size and puts the segment back at the top-left corner. Each
 * onDraw works out where the segment ends from startPoint and draws it, splitting it in two when
 * it turns a corner. It then queues one delayed ANIN message. MyHandler handles that message by
 * scheduling a redraw and calling addRect, which moves startPoint 50 pixels along the border, so
 * the loop keeps itself going once the view is first drawn.
 */
package com.jalmezo.android.stackfallball.reward.base.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalmezo.android.stackfallball.reward.R;
import com.jalmezo.android.stackfallball.reward.base.util.LogUtil;

import java.lang.ref.WeakReference;

/**
 * 矩形框动画
 */
public class RectView extends View {
    /**
     * Length in pixels of the segment, measured along the border; onDraw lets it bend round at
     * most one corner per frame.
     */
    public int mColorLength = 400;
    public int mWidth;
    public int mHeight;
    public int mRadius = 30;
    public Point startPoint = new Point(0, 0);
    /**
     * Field initializers run in order, so this reads mColorLength as already set to 400.
     */
    public Point endPoint = new Point(mColorLength, 0);
    /**
     * An x of -1 means the segment turns no corner this frame; real corners always have x of 0 or
     * mWidth, so they never clash with it.
     */
    public Point midPoint = new Point(-1, -1);

    /**
     * Mirror-image points for the second segment; drawSecPath fills them in again on every frame.
     */
    public Point startSecPoint = new Point(0, 0);
    public Point endSecPoint = new Point(mColorLength, 0);
    public Point midSecPoint = new Point(-1, -1);

    public Path mPath = new Path(), mNextPath = new Path();
    public Paint mPaint, mSecPaint;
    public int mPaintWidth = 15;
    /**
     * Edge that the last addRect step moved along: 1 top, 2 right, 3 bottom, 4 left.
     */
    public int currZone = 1;
    public volatile boolean isNeedUpdate = false;
    public MyHandler mHandler;
    /**
     * Delay in milliseconds between animation ticks; it is static, so changing it affects every
     * RectView.
     */
    public static int innerAnniTime = 10;

    public RectView(Context context) {
        this(context, null);
    }

    public RectView(
        Context context,
        @Nullable
            AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectView(
        Context context,
        @Nullable
            AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both paints stroke with the same width and colour, so the corner-split piece in
        // mNextPath looks like part of the same line.
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mPaintWidth);
        mPaint.setColor(getResources().getColor(R.color.line_progress_color));

        mSecPaint = new Paint();
        mSecPaint.setStyle(Paint.Style.STROKE);
        mSecPaint.setAntiAlias(true);
        mSecPaint.setStrokeWidth(mPaintWidth);
        mSecPaint.setColor(getResources().getColor(R.color.line_progress_color));

        // Handler() with no arguments binds to the looper of the thread running this constructor,
        // so ticks run on that thread.
        mHandler = new MyHandler(this);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The border path depends on these sizes, so the start is reset here too, back to the
        // top-left corner heading right.
        mWidth = right - left;
        mHeight = bottom - top;
        startPoint = new Point(0, 0);
        endPoint = new Point(mColorLength, 0);
        midPoint = new Point(-1, -1);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clear the corner marker; each branch below sets it again only if the segment wraps this
        // frame.
        midPoint.y = -1;
        midPoint.x = -1;
        // Top edge. Example: width 1000, start (700,0): 400 - 300 = 100 spills over, so the end
        // becomes (1000,100) and the corner (1000,0).
        if (startPoint.y <= 0 && startPoint.x < mWidth) {
            int upDistance = mColorLength - (mWidth - startPoint.x);
            if (upDistance > 0) {
                endPoint.y = upDistance;
                endPoint.x = mWidth;
                midPoint.y = 0;
                midPoint.x = mWidth;
            } else {
                endPoint.y = 0;
                endPoint.x = startPoint.x + mColorLength;
            }
        } else if (startPoint.x >= mWidth && startPoint.y < mHeight) {
            int rightDistance = mColorLength - (mHeight - startPoint.y);
            if (rightDistance > 0) {
                endPoint.x = mWidth - rightDistance;
                endPoint.y = mHeight;
                midPoint.x = mWidth;
                midPoint.y = mHeight;
            } else {
                endPoint.x = mWidth;
                endPoint.y = startPoint.y + mColorLength;
            }
        } else if (startPoint.y >= mHeight && startPoint.x <= mWidth && startPoint.x >= 0) {
            int downDistance = mColorLength - startPoint.x;
            if (downDistance > 0) {
                endPoint.y = mHeight - downDistance;
                endPoint.x = 0;
                midPoint.y = mHeight;
                midPoint.x = 0;
            } else {
                endPoint.y = mHeight;
                endPoint.x = startPoint.x - mColorLength;
            }
        } else if (startPoint.x <= 0 && startPoint.y < mHeight) {
            int lefDistance = mColorLength - startPoint.y;
            if (lefDistance > 0) {
                endPoint.x = lefDistance;
                endPoint.y = 0;
                midPoint.x = 0;
                midPoint.y = 0;
            } else {
                endPoint.x = 0;
                endPoint.y = startPoint.y - mColorLength;
            }
        }
        Log.e("cqw", startPoint.toString() + "  " + midPoint.toString() + " " + endPoint.toString());
        // Fresh paths are built every frame so that no segment from an earlier frame is left in
        // them.
        mPath = new Path();
        mNextPath = new Path();
        mPath.moveTo(startPoint.x, startPoint.y);
        // When there is a corner, the first path stops at it and mNextPath carries on from it to
        // the end.
        if (midPoint.x != -1) {
            mPath.lineTo(midPoint.x, midPoint.y);
            mNextPath.moveTo(midPoint.x, midPoint.y);
            mNextPath.lineTo(endPoint.x, endPoint.y);
        } else {
            mPath.lineTo(endPoint.x, endPoint.y);
        }
        canvas.drawPath(mPath, mPaint);
        canvas.drawPath(mNextPath, mSecPaint);
        drawSecPath(canvas);
        // Clearing queued messages first keeps exactly one tick pending, so repeated redraws do
        // not stack up and speed the animation up.
        mHandler.removeCallbacksAndMessages(null);
        LogUtil.e("cqw anni");
        mHandler.sendEmptyMessageDelayed(ANIN, innerAnniTime);
    }

    /**
     * Moves the start 50 pixels clockwise. The tests use exact equality with the edges, which only
     * works because correctPoint clamps each step onto the border.
     */
    private void addRect() {
        if (startPoint.y == 0 && startPoint.x < mWidth) {//上边
            startPoint.x += 50;
            currZone = 1;
        } else if (startPoint.x == mWidth && startPoint.y < mHeight) {//右边
            startPoint.y += 50;
            currZone = 2;
        } else if (startPoint.y == mHeight && startPoint.x <= mWidth && startPoint.x > 0) {//下边
            startPoint.x -= 50;
            currZone = 3;
        } else if (startPoint.x == 0 && startPoint.y > 0) {//左边
            startPoint.y -= 50;
            currZone = 4;
        }
        correctPoint();
    }

    private int calArcLength(int arcLength) {
        if (arcLength > mRadius) {
            return mRadius;
        }
        return arcLength;
    }

    /**
     * 修正数值
     */
    private void correctPoint() {
        // Clamps the start to the border so that a step past a corner lands on it. Example: width
        // 1020, x 1000 + 50 = 1050 clamps to 1020, and the next addRect then matches the
        // right-edge test.
        if (startPoint.x > mWidth) {
            startPoint.x = mWidth;
        }

        if (startPoint.y > mHeight) {
            startPoint.y = mHeight;
        }
        if (startPoint.x < 0) {
            startPoint.x = 0;
        }
        if (startPoint.y < 0) {
            startPoint.y = 0;
        }
    }

    private void drawSecPath(Canvas canvas) {
        // Each point is reflected through the view's centre. Example: 1000x600, start (700,0) maps
        // to (300,600) and corner (1000,0) maps to (0,600).
        startSecPoint.x = mWidth - startPoint.x;
        startSecPoint.y = mHeight - startPoint.y;
        if (midPoint.x != -1) {
            midSecPoint.x = mWidth - midPoint.x;
            midSecPoint.y = mHeight - midPoint.y;
        }
        endSecPoint.x = mWidth - endPoint.x;
        endSecPoint.y = mHeight - endPoint.y;
        Path secPath = new Path();
        secPath.moveTo(startSecPoint.x, startSecPoint.y);
        // midSecPoint keeps stale values when there is no corner, so it is used only under the
        // same marker test.
        if (midPoint.x != -1) {
            secPath.lineTo(midSecPoint.x, midSecPoint.y);
        }
        secPath.lineTo(endSecPoint.x, endSecPoint.y);
        canvas.drawPath(secPath, mPaint);
    }

    /**
     * The what-code of the single repeating animation message.
     */
    public static final int ANIN = 1001;

    /**
     * Holds the view only through a WeakReference, so a queued message does not keep a detached
     * view reachable.
     */
    public static class MyHandler extends Handler {
        public WeakReference<RectView> weakReference;

        public MyHandler(RectView rectView) {
            this.weakReference = new WeakReference<>(rectView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ANIN) {
                if (weakReference != null && weakReference.get() != null) {
                    // postInvalidate only schedules a redraw, so the advance made by addRect right
                    // after it is what that redraw shows.
                    weakReference.get().postInvalidate();
                    weakReference.get().addRect();
                }

            }
        }
    }
}
