/*
 * Shows a five-star rating dialog and routes each tap by score. Building the dialog sizes its root
 * layout, wires the five stars to onClick, increments a stored show counter, saves the show time
 * and logs a show event. Stars one to three log a low-rating event, report finish(true) and
 * dismiss at once. Stars four and five clear a stored should-show flag and, half a second later,
 * report finish(true), dismiss and pass a market URI and a web URL to
 * PackageUtil.goToMarketOrBrowser. The back key also reports finish(true) and dismisses.
 */
package ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.stat.StatisticsManager;
import app.stat.prefs.StatPrefs;

import com.jalmezo.android.stackfallball.reward.R;
import com.jalmezo.android.stackfallball.reward.base.listener.RateDialogListener;
import com.jalmezo.android.stackfallball.reward.base.stat.util.DisplayUtils;
import com.jalmezo.android.stackfallball.reward.base.stat.util.PackageUtil;
import com.jalmezo.android.stackfallball.reward.base.util.ToastUtils;

import java.lang.ref.WeakReference;

public class RateDialog extends BaseDialog implements View.OnClickListener {
    public RateDialogListener listener;
    /**
     * Posts the delayed high-rating step while holding the dialog only through a weak reference.
     */
    public RateHandler handler;
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;

    public RateDialog(Context context, RateDialogListener listener) {
        this(context);
        this.listener = listener;
    }

    public RateDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(false);
        final ConstraintLayout conParent = findViewById(R.id.con_rate_bg);
        int width = DisplayUtils.getScreenWidth(context);
        // Resizes the root by mutating its existing FrameLayout params to 252 by 176 dp, converted
        // to pixels by DisplayUtils.dip2px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) conParent.getLayoutParams();
        layoutParams.width = DisplayUtils.dip2px(context, 252);
        layoutParams.height = DisplayUtils.dip2px(context, 176);
        star1 = findViewById(R.id.iv_star_1);
        star2 = findViewById(R.id.iv_star_2);
        star3 = findViewById(R.id.iv_star_3);
        star4 = findViewById(R.id.iv_star_4);
        star5 = findViewById(R.id.iv_star_5);
        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
        // Created last in initViews; onHighRatingClicked does nothing if it is still null.
        handler = new RateHandler(this);

        // Counts shows across sessions: a missing key starts from 0, so the first show saves 1,
        // and a stored 2 becomes 3.
        int showTimes = StatPrefs.getInstance().getInt("key_rate_show_times", 0);
        StatPrefs.getInstance().putInt("key_rate_show_times", ++showTimes);
        StatPrefs.getInstance().putLong("key_rate_pre_show_time", System.currentTimeMillis());
        StatisticsManager.logSimpleEvent("rate_dialog_show");
    }

    /**
     * Low ratings(1,2,3 stars)
     */
    public final void onLowRatingClicked() {
        StatisticsManager.logSimpleEvent("rate_low_click");
        if (listener != null) {
            listener.finish(true);
        }
        dismiss();
    }

    /**
     * High ratings(4,5 stars)
     */
    public final void onHighRatingClicked() {
        StatisticsManager.logSimpleEvent("rate_high_show");
        if (handler == null) {
            return;
        }
        // The should-show flag is cleared at tap time, before the delayed step runs.
        StatPrefs.getInstance().putBoolean("key_rate_should_show", false);
        // The handler was built with the no-argument constructor, so this runs on the looper of
        // the thread that built the dialog, 500 ms later, leaving the filled stars visible
        // meanwhile.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.finish(true);
                }
                dismiss();
                // The thanks toast appears only when goToMarketOrBrowser returns true.
                if (PackageUtil.goToMarketOrBrowser(context, "market://details?id=com.jalmezo.android.stackfallball.reward", "https://play.google.com/store/apps/details?id=com.jalmezo.android.stackfallball.reward")) {
                    ToastUtils.showBottomShortToast(R.string.rate_thanks);
                }
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        // Each tap first fills that star and all lower ones, then dispatches: tapping star 4 fills
        // stars 1 to 4 and takes the high-rating path.
        switch (v.getId()) {
            case R.id.iv_star_1:
                updateStars(1);
                onLowRatingClicked();
                break;
            case R.id.iv_star_2:
                updateStars(2);
                onLowRatingClicked();
                break;
            case R.id.iv_star_3:
                updateStars(3);
                onLowRatingClicked();
                break;
            case R.id.iv_star_4:
                updateStars(4);
                onHighRatingClicked();
                break;
            case R.id.iv_star_5:
                updateStars(5);
                onHighRatingClicked();
                break;
            default:
                break;
        }
    }

    // mark the selected stars
    public final void updateStars(int starNum) {
        // Only fills, never clears, so a lower later call leaves higher stars filled; 0 or less
        // changes nothing and 5 or more fills all five.
        if (starNum > 0) {
            star1.setImageResource(R.drawable.ic_star_filled);
        }
        if (starNum > 1) {
            star2.setImageResource(R.drawable.ic_star_filled);
        }
        if (starNum > 2) {
            star3.setImageResource(R.drawable.ic_star_filled);
        }
        if (starNum > 3) {
            star4.setImageResource(R.drawable.ic_star_filled);
        }
        if (starNum > 4) {
            star5.setImageResource(R.drawable.ic_star_filled);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rate;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            // Back reports finish(true) and dismisses like a low rating but without its event, and
            // returns false rather than consuming the key.
            case KeyEvent.KEYCODE_BACK:
                if (listener != null) listener.finish(true);
                dismiss();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Static nested class holding a WeakReference, so queued messages do not keep the dialog
     * strongly reachable.
     */
    public static class RateHandler extends Handler {
        public WeakReference<RateDialog> dialogRef;

        public RateHandler(RateDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (dialogRef != null) {
                        dialogRef.get();
                    }
                    break;
                case 2:
                    if (dialogRef != null) {
                        dialogRef.get();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
