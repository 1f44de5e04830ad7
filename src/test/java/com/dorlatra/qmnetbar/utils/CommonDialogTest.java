/*
 * Shows the no-coins prompt from AppUtils on a plain activity, clicks its first button, and checks
 * that RechargeActivity starts and the dialog is dismissed. The button's label is compared with
 * R.string.confirm before the click, so a swapped layout fails there rather than at the click.
 */
package com.dorlatra.qmnetbar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.ui.activity.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The no-coins prompt: confirming opens the recharge screen and closes the prompt. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void confirmRunsItsListenerThenCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.showNoCoinsDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView confirm = dialog.findViewById(R.id.common_dialog_first);
        assertEquals(activity.getString(R.string.confirm), confirm.getText().toString());
        confirm.performClick();
        // Robolectric records the start instead of launching the screen, so the intent can be read
        // back here.
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }
}
