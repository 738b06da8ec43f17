package app.view;

import android.view.View;

/**
 * Base handler; both methods throw unless overridden.
 */
public class ViewClickHandler {

    public void handleClick(View view) {
        throw null;
    }

    public boolean handleLongClick(View view) {
        throw null;
    }

}
