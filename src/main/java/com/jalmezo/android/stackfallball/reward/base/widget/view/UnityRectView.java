/*
 * Animates a colored stroke that runs clockwise around the view's border, along with a second
 * stroke mirrored through the view's center. Each onDraw advances a shared start point 50 pixels
 * along its current edge. It then finds an end point mColorLength pixels further along the
 * perimeter, turning one corner if needed, draws start to corner to end, and draws the mirrored
 * copy. It finishes by requesting another draw, so frames keep coming. onLayout records the size
 * and resets every point to the top-left, which restarts the run.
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
import android.view.View;

import androidx.annotation.Nullable;

import com.jalmezo.android.stackfallball.reward.R;
import com.jalmezo.android.stackfallball.reward.base.util.LogUtil;

import java.lang.ref.WeakReference;

public class UnityRectView extends View {
    public int mPaintWidth = 15;
    public int mColorLength = 400;
    public int mRadius = 30;
    public Paint mPaint = new Paint();
    public Point startPoint = new Point(0, 0);         //记录路径矩形图的开始点
    /**
     * The end starts mColorLength pixels right of the start point, which is the length of the
     * visible stroke.
     */
    public Point endPoint = new Point(mColorLength, 0);            //记录路径图的结束点
    /**
     * (-1, -1) means the current segment turns no corner; onDraw resets it to this every frame.
     */
    public Point midPoint = new Point(-1, -1);     //记录路径经过的拐点

    public Point startSecPoint = new Point(0, 0);
    public Point endSecPoint = new Point(mColorLength, 0);
    public Point midSecPoint = new Point(-1, -1);
    //绘制path
    public Path mPath = new Path();
    //拐点之后的path
    public Path mNextPath = new Path();

    /**
     * MyHandler sets this and addRect clears it. volatile makes each write visible across threads.
     */
    public volatile boolean isNeedUpdate = false;

    public int mWidth;
    public int mHeight;
    public MyHandler mHandler;
    /**
     * MyHandler reacts only to this message code.
     */
    public static final int ANIN = 1001;

    public static int innerAnniTime = 7;

    public Paint mSecPaint;

    public UnityRectView(Context context) {
        this(context, null);
    }

    public UnityRectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnityRectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mPaintWidth);
        mPaint.setColor(getResources().getColor(R.color.unity_notification_color));

        mSecPaint = new Paint();
        mSecPaint.setStyle(Paint.Style.STROKE);
        mSecPaint.setAntiAlias(true);
        mSecPaint.setStrokeWidth(mPaintWidth);
        mSecPaint.setColor(getResources().getColor(R.color.unity_notification_color));

        mHandler = new MyHandler(this);
    }

    /**
     * The handler is static and holds the view weakly, so queued messages do not keep the view
     * alive. If the view has been collected, the message is dropped.
     */
    public static class MyHandler extends Handler {
        public WeakReference<UnityRectView> weakReference;

        public MyHandler(UnityRectView rectView) {
            weakReference = new WeakReference<>(rectView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ANIN) {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().isNeedUpdate = true;
                    weakReference.get().postInvalidate();
                }
            }
        }
    }


    /**
     * Moves the start point 50 px clockwise: right along the top, down the right edge, left along
     * the bottom, up the left edge. The edge tests use exact equality, so the clamp in
     * correctPoint is what lands the point on a corner. With mWidth 120, x goes 0, 50, 100, then
     * 150 is clamped to 120, and the next call starts moving down.
     */
    private void addRect() {
        isNeedUpdate = false;
        if (startPoint.y == 0 && startPoint.x < mWidth) {
            startPoint.x = startPoint.x + 50;
        } else if (startPoint.x == mWidth && startPoint.y < mHeight) {
            startPoint.y = startPoint.y + 50;
        } else if (startPoint.y == mHeight && startPoint.x <= mWidth && startPoint.x > 0) {
            startPoint.x = startPoint.x - 50;
        } else if (startPoint.x == 0 && startPoint.y > 0) {
            startPoint.y = startPoint.y - 50;
        }
        correctPoint();
    }


    // 矫正不越界
    private void correctPoint() {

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

    /**
     * Caps a length at mRadius: 10 stays 10, and 45 becomes 30.
     */
    private int calArcLength(int length) {
        if (length > mRadius)
            return mRadius;
        return length;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every layout pass resets the points after this, so the stroke restarts at the top-left
        // corner.
        mWidth = right - left;
        mHeight = bottom - top;
        initAllData();
    }

    private void initAllData() {
        startPoint = new Point(0, 0);
        endPoint = new Point(mColorLength, 0);
        midPoint = new Point(-1, -1);
        startSecPoint = new Point(0, 0);
        endSecPoint = new Point(mColorLength, 0);
        midSecPoint = new Point(-1, -1);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 沿边框移动起点
        addRect();
        // 重置拐点
        midPoint.y = -1;
        midPoint.x = -1;

        // Top edge. perX is the room left before the top-right corner, and a positive sceCross is
        // how far the stroke spills down the right edge. With mWidth 1000 and start x 800, perX
        // and sceCross are both 200, so the corner is (1000, 0) and the end is (1000, 200).
        if ((startPoint.y <= 0 && startPoint.x < mWidth)) {
            int perX = mWidth - startPoint.x;
            int sceCross = mColorLength - perX;
            if (sceCross > 0) {
                // 越过拐角，结束点落在下一条边上
                endPoint.y = sceCross;
                endPoint.x = mWidth;
                midPoint.y = 0;
                midPoint.x = mWidth;
            } else {
                endPoint.y = 0;
                endPoint.x = startPoint.x + mColorLength;
            }
        } else if (startPoint.x >= mWidth && startPoint.y < mHeight) {
            int perY = mHeight - startPoint.y;
            int sceCross = mColorLength - perY;

            if (sceCross > 0) {
                endPoint.x = mWidth - sceCross;
                endPoint.y = mHeight;
                midPoint.x = mWidth;
                midPoint.y = mHeight;
            } else {
                endPoint.x = mWidth;
                endPoint.y = startPoint.y + mColorLength;
            }
        } else if (startPoint.y >= mHeight && startPoint.x <= mWidth && startPoint.x >= 0) {
            int perX = startPoint.x;
            int sceCross = mColorLength - perX;
            if (sceCross > 0) {
                endPoint.y = mHeight - sceCross;
                endPoint.x = 0;

                midPoint.y = mHeight;
                midPoint.x = 0;
            } else {
                endPoint.y = mHeight;
                endPoint.x = startPoint.x - mColorLength;
            }
        } else if (startPoint.x <= 0 && startPoint.y < mHeight) {
            int perY = startPoint.y;
            int sceCross = mColorLength - perY;
            if (sceCross > 0) {
                endPoint.x = sceCross;
                endPoint.y = 0;
                midPoint.x = 0;
                midPoint.y = 0;

            } else {
                endPoint.x = 0;
                endPoint.y = startPoint.y - mColorLength;
            }
        }


        // Paths are rebuilt each frame, so earlier segments are not drawn again.
        mPath = new Path();
        mNextPath = new Path();
        // --------------------------------绘制第一段路径--------------------------------
        mPath.moveTo(startPoint.x, startPoint.y);
        // --------------------------------绘制第二段路径--------------------------------
        if (midPoint.x != -1) {
            // With a corner, the leg before it is drawn with mPaint and the leg after it with
            // mSecPaint. The constructor gives both paints the same color and width.
            mPath.lineTo(midPoint.x, midPoint.y);
            mNextPath.moveTo(midPoint.x, midPoint.y);
            mNextPath.lineTo(endPoint.x, endPoint.y);

        } else {
            mPath.lineTo(endPoint.x, endPoint.y);
        }
        canvas.drawPath(mPath, mPaint);
        canvas.drawPath(mNextPath, mSecPaint);

        // 绘制中心对称的另一段
        drawSecPath(canvas);
        LogUtil.e("rect onDraw");
        // Requests the next frame at once, which keeps the animation running for as long as the
        // view is drawn.
        postInvalidate();
    }

    /**
     * Mirrors each point through the view's center (x becomes mWidth minus x, y becomes mHeight
     * minus y). The copy therefore sits on the opposite edge and runs in the same rotational
     * direction. In a 1000 by 600 view, start (800, 0) maps to (200, 600).
     */
    private void drawSecPath(Canvas canvas) {
        startSecPoint.x = mWidth - startPoint.x;
        startSecPoint.y = mHeight - startPoint.y;

        // midSecPoint keeps its old value when there is no corner, but it is read only under this
        // same test.
        if (midPoint.x != -1) {
            midSecPoint.x = mWidth - midPoint.x;
            midSecPoint.y = mHeight - midPoint.y;
        }
        endSecPoint.x = mWidth - endPoint.x;
        endSecPoint.y = mHeight - endPoint.y;

        Path path = new Path();
        // --------------------------------绘制第一段路径--------------------------------
        path.moveTo(startSecPoint.x, startSecPoint.y);
        // --------------------------------绘制第二段路径--------------------------------
        if (midPoint.x != -1) {
            path.lineTo(midSecPoint.x, midSecPoint.y);

        }
        path.lineTo(endSecPoint.x, endSecPoint.y);
        // The mirrored copy is one path drawn with mPaint, including its corner.
        canvas.drawPath(path, mPaint);
    }
}
