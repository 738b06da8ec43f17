/*
 * Checks two UI helpers under Robolectric. MyClickSpan marks every occurrence of the given
 * keywords in a TextView as a clickable span. ToastUtils maps a placement code to a gravity and a
 * Y offset, and restyles a toast's message view. The span test reads the spans back from the
 * TextView's Spanned text, then calls one span's drawing and click methods directly. The toast
 * test builds its own view with an android.R.id.message child, because Robolectric's toasts carry
 * none.
 */
package com.jalmezo.android.stackfallball.reward.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalmezo.android.stackfallball.reward.base.stat.util.DrawUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import support.AppTestBase;

/**
 * Runs on the app's Robolectric base, which resets the app's singletons after each test.
 */
public class SpanAndToastTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void clickSpansHighlightEachMatchAndClickTheFirstListener() {
        TextView text = new TextView(context);
        List<View> clicked = new ArrayList<>();
        // Two keywords, with "terms" occurring twice in the text, so every occurrence gets its own
        // span, three in all, and each click goes to the given listener.
        MyClickSpan.setTextHighLightWithClick(text, "Read terms, privacy and terms", new String[]{"terms", "privacy"}, clicked::add);
        Spanned spanned = (Spanned) text.getText();
        MyClickSpan[] spans = spanned.getSpans(0, spanned.length(), MyClickSpan.class);
        assertEquals(3, spans.length);
        List<String> covered = new ArrayList<>();
        for (MyClickSpan span : spans) {
            // Each span is recorded as start offset and covered text, such as "terms" at 5 and 24
            // and "privacy" at 12, so the check below does not depend on the order of the spans.
            covered.add(spanned.getSpanStart(span) + ":" + spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)));
        }
        assertTrue(covered.containsAll(List.of("5:terms", "24:terms", "12:privacy")));
        assertTrue(text.isClickable());
        TextPaint paint = new TextPaint();
        // Underline is switched on first, so the assertions show that the default span paints red
        // and turns underline off.
        paint.setUnderlineText(true);
        spans[0].updateDrawState(paint);
        assertEquals(Color.RED, paint.getColor());
        assertFalse(paint.isUnderlineText());
        // The default span forwards a click to the listener with the clicked view.
        spans[0].onClick(text);
        assertEquals(List.of(text), clicked);

        // This constructor sets color and underline explicitly, and its second listener throws, so
        // the count of two below shows that a click reaches only the first listener.
        MyClickSpan custom = new MyClickSpan(Color.BLUE, true, clicked::add, v -> { throw new AssertionError("second"); });
        custom.updateDrawState(paint);
        assertEquals(Color.BLUE, paint.getColor());
        assertTrue(paint.isUnderlineText());
        custom.onClick(text);
        assertEquals(2, clicked.size());
    }

    @Test
    public void toastPlacementAndLook() {
        // Any code other than top and center, such as 7, falls back to the bottom placement with
        // an offset of 40; only center gets an offset of 0.
        int bottom = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ToastUtils.getToastGravity(ToastUtils.TOAST_AT_TOP));
        assertEquals(bottom, ToastUtils.getToastGravity(ToastUtils.TOAST_AT_BOTTOM));
        assertEquals(Gravity.CENTER, ToastUtils.getToastGravity(ToastUtils.TOAST_AT_CENTER));
        assertEquals(bottom, ToastUtils.getToastGravity(7));
        assertEquals(40, ToastUtils.getToastShowYPostion(ToastUtils.TOAST_AT_TOP));
        assertEquals(40, ToastUtils.getToastShowYPostion(ToastUtils.TOAST_AT_BOTTOM));
        assertEquals(0, ToastUtils.getToastShowYPostion(ToastUtils.TOAST_AT_CENTER));
        assertEquals(40, ToastUtils.getToastShowYPostion(7));

        // A null view must pass without an exception, since the next assertions run only if it
        // does.
        ToastUtils.setToastView(null); // Robolectric's toasts have no view
        FrameLayout view = new FrameLayout(context);
        TextView message = new TextView(context);
        message.setId(android.R.id.message);
        view.addView(message);
        ToastUtils.setToastView(view);
        assertEquals(Color.WHITE, message.getCurrentTextColor());
        // Text size is compared in pixels: 14 sp converted with the display metrics, within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()), message.getTextSize(), 0.01f);
        // Padding is horizontal only: 10 dp on the left and right, none on the top and bottom.
        int padding = DrawUtils.dip2px(10);
        assertEquals(List.of(padding, 0, padding, 0), List.of(message.getPaddingLeft(), message.getPaddingTop(), message.getPaddingRight(), message.getPaddingBottom()));
        // toast_bg is the dark rounded shape.
        assertEquals(0xE6212121, ((GradientDrawable) view.getBackground()).getColor().getDefaultColor());
    }
}
