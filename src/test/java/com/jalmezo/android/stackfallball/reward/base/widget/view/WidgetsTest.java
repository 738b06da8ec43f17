/*
 * Checks four custom views. RectView and UnityRectView move a segment clockwise along the border
 * of their 300 by 200 rectangle, TitleBar reads its text and colors from attributes, and
 * RippleRelativeLayout draws a ripple where it is touched. Time is advanced by idling the main
 * looper for RectView.innerAnniTime per step, and the border tests read the views' start, middle
 * and end points after each draw. The ripple test runs in native graphics mode so that drawn
 * pixels can be read back from a bitmap.
 */
package com.jalmezo.android.stackfallball.reward.base.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.jalmezo.android.stackfallball.reward.R;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import support.AppTestBase;

public class WidgetsTest extends AppTestBase {

    /**
     * Canvas of the same 300 by 200 size as the layout used for the rect views.
     */
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
    private final Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

    /**
     * One animation step: runs the main-looper tasks due within RectView.innerAnniTime ms.
     */
    private void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RectView.innerAnniTime));
    }

    @Test
    public void rectViewsAdvanceClockwiseAndWrapCorners() {
        RectView rect = new RectView(activity);
        rect.layout(0, 0, 300, 200);
        rect.draw(canvas);
        // The 400 px segment from (0, 0) turns the top-right corner.
        assertEquals(new Point(300, 0), rect.midPoint);
        assertEquals(new Point(300, 100), rect.endPoint);
        tick();
        // One step moves the start 50 px clockwise along the top edge.
        assertEquals(new Point(50, 0), rect.startPoint);
        // Starting 20 px before the corner, a 50 px step stops at (300, 0) instead of carrying
        // past it.
        rect.startPoint.x = 280;
        rect.draw(canvas);
        tick();
        assertEquals(new Point(300, 0), rect.startPoint); // clamped onto the corner
        rect.draw(canvas);
        tick();
        assertEquals(new Point(300, 50), rect.startPoint); // down the right edge
        rect.draw(canvas);
        // From (300, 50) the 400 px segment runs 150 down to the bottom-right corner and 250 left,
        // ending at (50, 200).
        assertEquals(new Point(300, 200), rect.midPoint);
        assertEquals(new Point(50, 200), rect.endPoint);
        // The second segment starts 500 px, half the 1000 px border, on from (300, 50): 150 down,
        // 300 left, 50 up.
        assertEquals(new Point(0, 150), rect.startSecPoint);

        UnityRectView unity = new UnityRectView(activity);
        unity.layout(0, 0, 300, 200);
        unity.startPoint.x = 280;
        unity.draw(canvas); // each frame moves the start first
        assertEquals(new Point(300, 0), unity.startPoint);
        // With the same 400 px segment, from (300, 0) it runs 200 down and 200 left to (100, 200).
        assertEquals(new Point(300, 200), unity.midPoint);
        assertEquals(new Point(100, 200), unity.endPoint);
        unity.draw(canvas);
        assertEquals(new Point(300, 50), unity.startPoint);
        unity.startPoint.set(0, 150);
        unity.draw(canvas); // up the left edge, over the top-left corner
        // One 50 px step up from (0, 150) reaches (0, 100); the segment then runs 100 up to the
        // corner and 300 right to (300, 0).
        assertEquals(new Point(0, 100), unity.startPoint);
        assertEquals(new Point(0, 0), unity.midPoint);
        assertEquals(new Point(300, 0), unity.endPoint);
        // Sending ANIN and idling one step sets isNeedUpdate.
        unity.mHandler.sendEmptyMessage(UnityRectView.ANIN);
        tick();
        assertTrue(unity.isNeedUpdate);
    }

    @Test
    public void titleBarReadsAttributesAndHandlesBack() {
        // Attributes are given as strings in a built attribute set, with colors in #AARRGGBB form.
        TitleBar bar = new TitleBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tb_titleText, "Rewards")
                .addAttribute(R.attr.tb_titleColor, "#ff112233")
                .addAttribute(R.attr.tb_backgroundColor, "#ff445566")
                .addAttribute(R.attr.tb_rightText, "Rules").build());
        // The bar is not inflated from XML, so onFinishInflate is called by hand before its views
        // are checked.
        bar.onFinishInflate();
        assertEquals("Rewards", bar.mTitleView.getText().toString());
        assertEquals(0xff112233, bar.mTitleView.getCurrentTextColor());
        // The background color is on the first child, not on the bar itself.
        assertEquals(0xff445566, ((ColorDrawable) bar.getChildAt(0).getBackground()).getColor());
        assertEquals("Rules", bar.mRightView.getText().toString());
        assertEquals(R.drawable.ic_back, shadowOf(bar.mBackImage.getDrawable()).getCreatedFromResId());

        boolean[] backs = {false};
        // With a listener set, back runs it and the activity keeps running; with null, back
        // finishes the activity.
        bar.setOnClickBackListener(() -> backs[0] = true);
        bar.mBackLayout.performClick();
        assertTrue(backs[0]);
        assertFalse(activity.isFinishing());
        bar.setOnClickBackListener(null);
        bar.mBackLayout.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rippleLayoutReadsAttributesAndRipplesOnTouch() {
        // Ripple color and circle mode come from the attributes; the view is then measured and
        // laid out at exactly 100 by 100.
        RippleRelativeLayout ripple = new RippleRelativeLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rippleColor, "#ffff0000")
                .addAttribute(R.attr.isCircle, "true").build());
        assertTrue(ripple.mIsCircle);
        int exactly100 = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        ripple.measure(exactly100, exactly100);
        ripple.layout(0, 0, 100, 100);
        // Clearing the flag first makes wasInvalidated show that the touch itself asked for a
        // redraw.
        shadowOf(ripple).clearWasInvalidated();
        assertTrue(ripple.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 60, 0)));
        assertTrue(shadowOf(ripple).wasInvalidated());

        // After 250 ms the touch point (40, 60) is fully red, while (2, 2) lies about 68 px from
        // the centre (50, 50), more than half the 100 px width.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        ripple.draw(new Canvas(bitmap));
        assertEquals(0xffff0000, bitmap.getPixel(40, 60));
        assertEquals(0, bitmap.getPixel(2, 2)); // outside the circle clip
    }
}
