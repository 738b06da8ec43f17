/*
 * A custom title bar view that reads its title text, colors, back icon and right-hand text
 * settings from XML attributes in the constructor. It builds its content later, in
 * onFinishInflate, by inflating a shared layout, adding it as a child and applying the saved
 * values to the back area, the title and the right text view. A back click goes to a registered
 * OnClickBackListener if there is one; otherwise the hosting Activity is finished. The setters
 * touch the child views directly, so they work only after onFinishInflate has run.
 */
package com.jalmezo.android.stackfallball.reward.base.widget.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.jalmezo.android.stackfallball.reward.R;

public class TitleBar extends FrameLayout implements View.OnClickListener {
    public Context mContext;

    public ImageView mBackImage;
    public ViewGroup mBackLayout;
    public TextView mTitleView;
    public TextView mRightView;

    public OnClickBackListener mBackClickListener;

    public String title;
    public int backgroundColor;
    public int titleColor;
    public int titleSize;
    public int icon_res;
    public String rightText;
    /**
     * -1 means no resource. onFinishInflate checks for it before loading anything.
     */
    public int rightBgRes = -1;
    public int rightTextDrawRes = -1;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // From the shorter constructors, attrs is null and defStyleAttr is 0, so every value below
        // falls back to its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar,
                                                               defStyleAttr, 0);
        title = typedArray.getString(R.styleable.TitleBar_tb_titleText);
        // The background and title colors both default to white when their attribute is absent.
        backgroundColor = typedArray.getColor(R.styleable.TitleBar_tb_backgroundColor, Color.parseColor("#ffffff"));
        titleColor = typedArray.getColor(R.styleable.TitleBar_tb_titleColor, Color.parseColor(
                "#ffffff"));
        icon_res = typedArray.getResourceId(R.styleable.TitleBar_tb_backIcon, R.drawable.ic_back);
        rightText = typedArray.getString(R.styleable.TitleBar_tb_rightText);
        rightBgRes = typedArray.getResourceId(R.styleable.TitleBar_tb_rightBackground, -1);
        rightTextDrawRes = typedArray.getResourceId(R.styleable.TitleBar_tb_rightTextDrawable, -1);

        if (icon_res == R.drawable.ic_back && getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            icon_res = R.drawable.ic_back;
        }

        typedArray.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // This is inflated with attachToRoot false so the root gets layout params from this
        // FrameLayout, and it is attached by the explicit addView below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_action_bar_common_title_bar,
                                                          this, false);
        view.setBackgroundColor(backgroundColor);
        addView(view);
        mBackLayout = view.findViewById(R.id.back_layout);
        mBackImage = view.findViewById(R.id.back_image);
        mTitleView = view.findViewById(R.id.title);
        mRightView = view.findViewById(R.id.right);

        mBackLayout.setOnClickListener(this);

        mTitleView.setTextColor(titleColor);
        mTitleView.setText(title);
        // Bold is simulated on the paint, so the title's typeface is left unchanged.
        mTitleView.getPaint().setFakeBoldText(true);

        mBackImage.setImageResource(icon_res);

        mRightView.setText(rightText);

        // Passing null when no attribute was given clears any background the inflated layout set
        // on the right view.
        mRightView.setBackground(rightBgRes != -1 ? getResources().getDrawable(rightBgRes) : null);

        if (rightTextDrawRes != -1) {
            final Drawable rightDraw = getResources().getDrawable(rightTextDrawRes);
            // setCompoundDrawablesRelative uses the drawable's current bounds, so they are set to
            // its intrinsic size first; otherwise the icon would have empty bounds and not appear.
            rightDraw.setBounds(0,0,rightDraw.getIntrinsicWidth(),rightDraw.getIntrinsicHeight());
            // The end slot is the right side in left-to-right layouts and the left side in
            // right-to-left ones.
            mRightView.setCompoundDrawablesRelative(null, null, rightDraw, null);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            // A listener replaces the default entirely. Without one, mContext must be an Activity,
            // because it is cast to one and finished.
            if (mBackClickListener != null) {
                mBackClickListener.onBackClick();
            } else {
                ((Activity) mContext).finish();
            }
        }
    }

    public boolean isBackShowing(){
        return mBackLayout.getVisibility() == VISIBLE;
    }

    public void setContentGravity(int gravity) {
        mTitleView.setGravity(gravity | Gravity.CENTER);
    }

    public void setTitle(@StringRes int res) {
        mTitleView.setText(res);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setBackImage(@DrawableRes int res) {
        mBackImage.setImageResource(res);
    }

    public void setBackVisibility(int visibility) {
        // setVisibility is skipped when the state already matches.
        if (visibility != mBackLayout.getVisibility()) {
            mBackLayout.setVisibility(visibility);
        }
    }


    public interface OnClickBackListener {
        //返回按钮点击后，不会执行结束Activity
        void onBackClick();
    }

    /**
     * Passing null restores the default of finishing the Activity.
     */
    public void setOnClickBackListener(OnClickBackListener listener) {
        this.mBackClickListener = listener;
    }

}
