/*
 * Builds and shows Toast messages at the top, bottom or center of the screen using the application
 * context from AppUtils. Each show method runs generateToast, which maps a position constant to a
 * gravity and vertical offset, then restyles the toast's view through setToastView before calling
 * show. The String-resource overloads first resolve the text, then follow the same path.
 */
package com.jalmezo.android.stackfallball.reward.base.util;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmezo.android.stackfallball.reward.R;
import com.jalmezo.android.stackfallball.reward.base.stat.util.DrawUtils;

public class ToastUtils {

    public static final int TOAST_AT_TOP = 0; //top
    public static final int TOAST_AT_BOTTOM = 1; //bottom
    public static final int TOAST_AT_CENTER = 2; //center

    /**
     * Passed directly to setGravity as a pixel offset, so the gap is 40 pixels on every screen
     * density.
     */
    public static final int TOAST_TOP_Y_OFFSET = 40;
    public static final int TOAST_BOTTOM_Y_OFFSET = 40;
    public static final int TOAST_CENTER_Y_OFFSET = 0;

    /**
     * isShort picks LENGTH_SHORT, otherwise LENGTH_LONG; the toast is returned unshown so the
     * caller can style it first.
     */
    public static Toast generateToast(CharSequence text, int position, boolean isShort) {
        int duration = isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;

        Toast toast = Toast.makeText(AppUtils.getAppContext(), text, duration);
        toast.setGravity(getToastGravity(position), 0, getToastShowYPostion(position));
        return toast;
    }

    public static int getToastGravity(int position) {
        // Any position other than the three constants falls back to bottom-centered, matching the
        // bottom offset default below.
        int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        switch (position) {
            case TOAST_AT_TOP:
                gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case TOAST_AT_BOTTOM:
                gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
            case TOAST_AT_CENTER:
                gravity = Gravity.CENTER;
                break;
        }
        return gravity;
    }

    public static int getToastShowYPostion(int position) {
        // Unknown positions get the bottom offset of 40, paired with the bottom gravity chosen
        // above.
        int yOffset = TOAST_BOTTOM_Y_OFFSET;
        switch (position) {
            case TOAST_AT_TOP:
                yOffset = TOAST_TOP_Y_OFFSET;
                break;
            case TOAST_AT_BOTTOM:
                yOffset = TOAST_BOTTOM_Y_OFFSET;
                break;
            case TOAST_AT_CENTER:
                yOffset = TOAST_CENTER_Y_OFFSET;
                break;
        }
        return yOffset;
    }


    /**
     * Toast.getView can return null for plain text toasts on newer Android; styling is then
     * skipped and the toast keeps the system look.
     */
    public static void setToastView(View view) {
        if (view == null) {
            return;
        }
        TextView textView = view.findViewById(android.R.id.message);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.WHITE);
        int padding = DrawUtils.dip2px(10);
        // Horizontal padding only; vertical padding is set to zero.
        textView.setPadding(padding, 0, padding, 0);
        view.setBackgroundResource(R.drawable.toast_bg);
    }

    public static void showTopLongToast(CharSequence text) {
        Toast toast = generateToast(text, TOAST_AT_TOP, false);
        // Styling must happen before show so the restyled view is the one displayed.
        setToastView(toast.getView());
        toast.show();
    }

    public static void showTopShortToast(CharSequence text) {
        Toast toast = generateToast(text, TOAST_AT_TOP, true);
        setToastView(toast.getView());
        toast.show();
    }

    public static void showBottomLongToast(CharSequence text) {
        Toast toast = generateToast(text, TOAST_AT_BOTTOM, false);
        setToastView(toast.getView());
        toast.show();
    }

    public static void showBottomShortToast(CharSequence text) {
        Toast toast = generateToast(text, TOAST_AT_BOTTOM, true);
        setToastView(toast.getView());
        toast.show();
    }

    public static void showCenterLongToast(CharSequence text) {
        Toast toast = generateToast(text, TOAST_AT_CENTER, false);
        setToastView(toast.getView());
        toast.show();
    }

    public static void showCenterShortToast(CharSequence text) {
        Toast toast = generateToast(text, TOAST_AT_CENTER, true);
        setToastView(toast.getView());
        toast.show();
    }

    public static void showBottomShortToast(int resId) {
        // getText returns a CharSequence and toString drops any styling spans in the resource.
        String content =  AppUtils.getAppContext().getResources().getText(resId).toString();
        Toast toast = generateToast(content, TOAST_AT_BOTTOM, true);
        setToastView( toast.getView());
        toast.show();
    }


    public static void showCenterLongToast(int resId) {
        String content =  AppUtils.getAppContext().getResources().getText(resId).toString();
        Toast toast = generateToast(content, TOAST_AT_CENTER, false);
        setToastView( toast.getView());
        toast.show();
    }



}
