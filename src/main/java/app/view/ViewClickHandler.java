package app.view;

import android.view.View;

/**
 * Base handler; both methods do nothing unless overridden, and a long click is left unconsumed.
 */
public class ViewClickHandler {

    public void handleClick(View view) {
    }

    public boolean handleLongClick(View view) {
        return false;
    }

}
