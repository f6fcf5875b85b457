/*
 * Drives the blood-pressure calibration screens EcgJiaozhun and SportJiaozhun through their
 * dialogs. click presses a view, drains the main looper and returns the latest AlertDialog.
 * confirm types systolic and diastolic values into the entry dialog and presses its confirm view.
 * shown reads the screen's pair as "systolic/diastolic". The first typed pair applies at once; a
 * later one needs a second confirmation. Choosing a preset level applies its pair and records the
 * level index, while typed values leave the level at -1.
 */
package com.melrenia.heroband.healthy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melrenia.heroband.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EcgJiaozhunTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts from a freshly set-up
     * screen.
     */
    private final EcgJiaozhun ecg = Robolectric.buildActivity(EcgJiaozhun.class).setup().get();

    /**
     * Draining the looper lets the dialog opened by the click exist before getLatestAlertDialog
     * reads it.
     */
    private AlertDialog click(EcgJiaozhun activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void button(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirm(AlertDialog dialog, String systolic, String diastolic) {
        ((TextView) dialog.findViewById(R.id.jiaozhun_systolic_input)).setText(systolic);
        ((TextView) dialog.findViewById(R.id.jiaozhun_diastolic_input)).setText(diastolic);
        dialog.findViewById(R.id.jiaozhun_confirm).performClick();
    }

    private String shown(EcgJiaozhun activity) {
        return ((TextView) activity.findViewById(R.id.jiaozhun_systolic_value)).getText() + "/"
                + ((TextView) activity.findViewById(R.id.jiaozhun_diastolic_value)).getText();
    }

    @Test
    public void invalidEntriesToastAndKeepDialog() {
        // Five bad confirms each toast and keep the dialog open: a cleared systolic field, the
        // non-numeric "12a", a systolic of 301, a diastolic of 29, and a cleared diastolic field.
        AlertDialog dialog = click(ecg, R.id.jiaozhun_input);
        dialog.findViewById(R.id.jiaozhun_systolic_clear).performClick();
        dialog.findViewById(R.id.jiaozhun_confirm).performClick();
        confirm(dialog, "12a", "70");
        confirm(dialog, "301", "70");
        confirm(dialog, "120", "29");
        dialog.findViewById(R.id.jiaozhun_diastolic_clear).performClick();
        dialog.findViewById(R.id.jiaozhun_confirm).performClick();
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals(ecg.getString(R.string.jiaozhun_dailog_title), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void inputAppliesAtOnceOrAfterAsking() {
        AlertDialog dialog = click(ecg, R.id.jiaozhun_input);
        // The first entry applies immediately and closes its dialog.
        confirm(dialog, "135", "75");
        assertEquals("135/75 false", shown(ecg) + " " + dialog.isShowing());
        // With a pair already shown, a new entry opens a confirmation. Its negative button keeps
        // 135/75 and its positive button applies 160/90.
        confirm(click(ecg, R.id.jiaozhun_input), "160", "90");
        button(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("135/75", shown(ecg));
        confirm(click(ecg, R.id.jiaozhun_input), "160", "90");
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals("160/90", shown(ecg));
        // Typed values leave the level at -1 even after replacing an earlier pair.
        assertEquals(-1, ecg.jiaozhunValues.getLevel());
    }

    @Test
    public void levelAppliesPresetPair() {
        // Item 3 confirmed with the positive button sets 140/80 and level 3. Item 0 dismissed with
        // the negative button changes neither.
        shadowOf(click(ecg, R.id.jiaozhun_level)).clickOnItem(3);
        button(AlertDialog.BUTTON_POSITIVE);
        shadowOf(click(ecg, R.id.jiaozhun_level)).clickOnItem(0);
        button(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("140/80", shown(ecg));
        assertEquals(3, ecg.jiaozhunValues.getLevel());
    }

    @Test
    public void startOpensEcgMeasureForCalibration() {
        // Start opens EcgMeasure with measure_type "jiaozhun" and finishes this screen.
        click(ecg, R.id.jiaozhun_start);
        Intent intent = shadowOf(ecg).getNextStartedActivity();
        assertEquals(EcgMeasure.class.getName(), intent.getComponent().getClassName());
        assertEquals("jiaozhun", intent.getStringExtra("measure_type"));
        assertTrue(ecg.isFinishing());
    }

    @Test
    public void sportJiaozhunAppliesThenOpensSportMeasure() {
        // SportJiaozhun uses the same view ids, so the same helpers work on it.
        SportJiaozhun sport = Robolectric.buildActivity(SportJiaozhun.class).setup().get();
        confirm(click(sport, R.id.jiaozhun_input), "90", "60");
        // The positive button is pressed here before the shown pair reads 90/60.
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals("90/60", shown(sport));
        click(sport, R.id.jiaozhun_start);
        assertEquals(SportMeasure.class.getName(), shadowOf(sport).getNextStartedActivity().getComponent().getClassName());
    }
}
