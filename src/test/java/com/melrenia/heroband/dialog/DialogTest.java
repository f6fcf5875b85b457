/*
 * Exercises the CustomAlertDialog builder and LoadingDialog on a plain Robolectric activity,
 * reading each shown dialog back through ShadowDialog. The alert tests fix how the chosen buttons
 * decide visibility. With none set, a single positive "yes" button appears. With both set, the
 * img_line divider shows. With only one set, it stays hidden. A button click runs its listener and
 * then dismisses. LoadingDialog posts its show and dismiss to the main looper, so each call is
 * followed by idling it.
 */
package com.melrenia.heroband.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melrenia.heroband.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    /**
     * A bare Activity hosts every dialog. JUnit creates a new test instance per method, so each
     * test gets a fresh one.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private View view(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void noTitleNoButtonShowsPromptAndSingleDismissButton() {
        // With neither title nor message set, the title falls back to "prompt" and the message
        // view is gone.
        new CustomAlertDialog(activity).build().show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("prompt", ((TextView) view(dialog, R.id.txt_title)).getText().toString());
        assertEquals(View.GONE, view(dialog, R.id.txt_msg).getVisibility());
        assertEquals(View.GONE, view(dialog, R.id.btn_neg).getVisibility());
        assertEquals(View.GONE, view(dialog, R.id.img_line).getVisibility());
        TextView pos = (TextView) view(dialog, R.id.btn_pos);
        assertEquals(activity.getString(R.string.dialog_yes), pos.getText().toString());
        // The default button dismisses even though no listener was supplied.
        pos.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bothButtonsShowDividerAndRunListenerBeforeDismiss() {
        List<String> clicks = new ArrayList<>();
        // Every setter returns the dialog, so the calls chain. setEditText fills the braNameEdit
        // field that is read back below.
        CustomAlertDialog alert = new CustomAlertDialog(activity).build().setTitle("T").setMessage(R.string.dialog_prompt)
                .setPositiveButton(R.string.dialog_yes, v -> clicks.add("yes"))
                .setNegativeButton(R.string.dialog_no, v -> clicks.add("no"))
                .setEditText("band").disableCancelOnTouchOutside().setCancelable(false);
        alert.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("T", ((TextView) view(dialog, R.id.txt_title)).getText().toString());
        assertEquals(View.VISIBLE, view(dialog, R.id.txt_msg).getVisibility());
        assertEquals(View.VISIBLE, view(dialog, R.id.img_line).getVisibility());
        assertEquals("band", alert.braNameEdit.getText().toString());
        // Only the negative listener runs, recording "no" exactly once, and the dialog is no
        // longer showing afterwards.
        view(dialog, R.id.btn_neg).performClick();
        assertEquals(List.of("no"), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void onlyNegativeButtonShowsNoDivider() {
        // A negative button set alone hides the positive button as well as the divider.
        new CustomAlertDialog(activity).build().setNegativeButton(R.string.dialog_no, v -> { }).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, view(dialog, R.id.btn_neg).getVisibility());
        assertEquals(View.GONE, view(dialog, R.id.btn_pos).getVisibility());
        assertEquals(View.GONE, view(dialog, R.id.img_line).getVisibility());
    }

    @Test
    public void loadingDialogShowsPromptAndDismisses() {
        LoadingDialog loading = new LoadingDialog(activity);
        // Nothing is shown until the looper runs the posted work.
        loading.showWaitAsync("Loading");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.isShowing());
        TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.waitdialog_text);
        assertEquals("Loading", text.getText().toString());
        // An empty text hides the text view in the latest dialog rather than showing an empty
        // line.
        loading.showWaitAsync("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.waitdialog_text).getVisibility());
        loading.dismissAsync();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
    }
}
