/*
 * Base for themed dialogs: the constructor inflates the subclass layout from getLayoutId, installs
 * it as content, then calls initViews.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jalmezo.android.stackfallball.reward.R;

public abstract class BaseDialog extends Dialog {
    public Context context;

    /**
     * Both abstract methods run inside this constructor, before any subclass constructor body, so
     * subclass fields assigned there are still null during initViews.
     */
    public BaseDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        setContentView(inflateContent(LayoutInflater.from(this.context)));
        initViews();
    }

    public final View inflateContent(LayoutInflater inflater) {
        return inflater.inflate(getLayoutId(), null);
    }

    public abstract int getLayoutId();

    public abstract void initViews();
}
