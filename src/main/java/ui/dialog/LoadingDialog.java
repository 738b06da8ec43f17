/*
 * Shows a loading dialog that outside touches cannot cancel; its back key notifies an optional
 * LoadingDialogListener, dismisses, and consumes the key.
 */
package ui.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.jalmezo.android.stackfallball.reward.R;
import com.jalmezo.android.stackfallball.reward.base.listener.LoadingDialogListener;

public class LoadingDialog extends BaseDialog {

    public LoadingDialogListener listener;

    /**
     * The listener is assigned only after the base constructor has already run initViews.
     */
    public LoadingDialog(Context context, LoadingDialogListener listener) {
        this(context);
        this.listener = listener;
    }

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(false);
        ProgressBar progressBar = findViewById(R.id.progressBar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back calls listener.finish() before dismiss() and returns true so the event goes no
        // further; other keys fall through to Dialog.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (listener != null) listener.finish();
                dismiss();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
