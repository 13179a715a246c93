/*
 * Robolectric tests for MainActivity that press keypad buttons by id and then read the input and
 * answer TextViews, so each test checks what the screen shows rather than internal state. Each
 * test method gets a new class instance, so the activity field gives every test its own fully
 * set-up activity. Dialog tests take the most recent AlertDialog, click one of its buttons, and
 * then drain the main looper before checking the result. The ad test reads private fields through
 * ReflectionHelpers to see which requests were made and which listener was registered.
 */
package com.renreria.cuberootcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() runs the activity through create, start and resume, so views, menus and ads exist
     * before any test touches them.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Clicks the views in the order given, so a sequence of ids types an expression one key at a
     * time.
     */
    private void press(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper runs any work the click posted, such as dismissal or starting an
     * activity, before the caller asserts on it.
     */
    private AlertDialog clickInDialog(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void launchShowsKeypadAndBannerFullScreen() {
        // The test masks only the FLAG_FULLSCREEN bit, so other window flags do not affect the
        // result.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("", text(R.id.num));
        assertEquals("=", text(R.id.btn_calculate));
        // The banner container must hold exactly one child, which the ad test below reads as an
        // AdView.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner_ads)).getChildCount());
    }

    @Test
    public void keypadTypesEachCharacter() {
        press(R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6,
                R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_dot, R.id.btn_min, R.id.btn_div);
        assertEquals("0123456789.-/", text(R.id.num));
    }

    @Test
    public void deleteRemovesLastCharacterAndLeavesEmptyInput() {
        press(R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_del);
        assertEquals("12", text(R.id.num));
        press(R.id.btn_del, R.id.btn_del, R.id.btn_del);
        assertEquals("", text(R.id.num));
    }

    @Test
    public void clearEmptiesInputAndAnswer() {
        press(R.id.btn_2, R.id.btn_7, R.id.btn_calculate, R.id.btn_clear);
        assertEquals("", text(R.id.num));
        assertEquals("", text(R.id.ans_txt));
    }

    @Test
    public void calculateShowsCubeRoot() {
        press(R.id.btn_calculate);
        // With empty input, the answer is the cube root of 0, matching str_float("") returning 0.
        assertEquals("0.0", text(R.id.ans_txt));
        press(R.id.btn_2, R.id.btn_7, R.id.btn_div, R.id.btn_8, R.id.btn_calculate);
        // The typed 27/8 gives 3.375, and its cube root is 1.5.
        assertEquals("1.5", text(R.id.ans_txt));
        press(R.id.btn_clear, R.id.btn_min, R.id.btn_8, R.id.btn_calculate);
        // A leading minus parses as a negative number, so -8 gives -2.0.
        assertEquals("-2.0", text(R.id.ans_txt));
    }

    @Test
    public void badInputShowsErrorDialog() {
        // A minus after a digit ("5-3") cannot be parsed, so an Error dialog appears and the
        // answer stays empty.
        press(R.id.btn_5, R.id.btn_min, R.id.btn_3, R.id.btn_calculate);
        assertEquals("Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertFalse(clickInDialog(AlertDialog.BUTTON_POSITIVE).isShowing());
        assertEquals("", text(R.id.ans_txt));
    }

    @Test
    public void strFloatReadsEmptyAsZeroAndFailsWithoutDivisor() {
        assertEquals(0.0, activity.str_float(""), 0);
        // A slash with nothing after it has no divisor to parse, so the call throws instead of
        // returning a value.
        assertThrows(NumberFormatException.class, () -> activity.str_float("8/"));
    }

    @Test
    public void privacyPolicyMenuItemOpensPage() {
        shadowOf(activity).clickMenuItem(R.id.privacy_policy);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().endsWith("privacy_policy.html"));
    }

    @Test
    public void backAsksBeforeExit() {
        activity.onBackPressed();
        assertEquals("Exit", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The neutral button starts a view of the app's own store listing, which the next
        // assertion finds by its package id.
        clickInDialog(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("id=com.renreria.cuberootcalculator"));
        activity.onBackPressed();
        // The negative button only closes the dialog, so the activity is still running for the
        // final exit check.
        assertFalse(clickInDialog(AlertDialog.BUTTON_NEGATIVE).isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        clickInDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsAreLoadedAndFailedInterstitialRequestsAnother() {
        AdView banner = (AdView) ((ViewGroup) activity.findViewById(R.id.banner_ads)).getChildAt(0);
        assertNotNull(ReflectionHelpers.getField(banner, "request"));
        Object interstitial = ReflectionHelpers.getField(activity, "mInterstitialAd");
        Object first = ReflectionHelpers.getField(interstitial, "request");
        assertNotNull(first);
        ((AdListener) ReflectionHelpers.getField(interstitial, "listener")).onAdFailedToLoad(3);
        assertNotSame(first, ReflectionHelpers.getField(interstitial, "request"));
    }
}
