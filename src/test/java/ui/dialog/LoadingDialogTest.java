/*
 * Shows a LoadingDialog on a Unity activity. A non-back key is not consumed and leaves the dialog
 * open, while back is consumed, runs the finish callback once and dismisses the dialog.
 */
package ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTestBase;

public class LoadingDialogTest extends AppTestBase {

    @Test
    public void backKeyFinishesAndDismissesOtherKeysDoNot() {
        int[] finished = {0};
        // The lambda counts calls to the callback passed as the dialog's second constructor
        // argument.
        LoadingDialog dialog = new LoadingDialog(Robolectric.buildActivity(UnityPlayerActivity.class).setup().get(),
                () -> finished[0]++);
        dialog.show();
        assertFalse(dialog.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(dialog.isShowing());
        assertEquals(0, finished[0]);

        assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, finished[0]);
        assertFalse(dialog.isShowing());
    }
}
