/*
 * Robolectric tests that drive NumberActivity through its views, menu and dialogs and check what
 * the player sees and hears. They cover the info dialog and its saved preference, drawing 1 to 90
 * without repeats, the game-over path back to MainActivity, the Board and NumberOrder screens fed
 * from the drawn numbers, muting, reset, rotation, auto-draw and the exit prompt. startAndDraw
 * records each number as it appears, so later checks compare other screens against the real draw
 * order.
 */
package com.app.fullhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private static String text(NumberActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the most recently shown dialog, so call it right after the action that opens the
     * dialog in question.
     */
    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString();
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs whatever the click posted to the main looper, such as a restart, before the
        // test goes on.
        ShadowLooper.idleMainLooper();
    }

    /** Starts the game with the start image and returns the numbers drawn, first the first one. */
    private static List<Integer> startAndDraw(NumberActivity activity, int draws) {
        List<Integer> drawn = new ArrayList<>();
        // The start image shows the first number and later ones come from the next button, so one
        // draw clicks only the image.
        activity.findViewById(R.id.imageView2).performClick();
        drawn.add(Integer.valueOf(text(activity, R.id.tvNumber)));
        while (drawn.size() < draws) {
            activity.findViewById(R.id.ivGenerate).performClick();
            drawn.add(Integer.valueOf(text(activity, R.id.tvNumber)));
        }
        return drawn;
    }

    @Test
    public void infoDialogOkOnlyClosesAndNeverShowAgainIsRemembered() {
        Robolectric.setupActivity(NumberActivity.class);
        // A first launch with empty preferences shows the info dialog.
        assertEquals("INFO", dialogTitle());
        press(Dialog.BUTTON_POSITIVE);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // OK only closes the dialog; it writes no "dontshow" key.
        assertFalse(prefs.contains("dontshow"));

        Robolectric.setupActivity(NumberActivity.class);
        // ShadowDialog keeps every dialog shown in the test, so 2 means the second launch showed
        // the info dialog again.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        press(Dialog.BUTTON_NEGATIVE);
        // The default of true makes this fail if the negative button wrote nothing, so the key
        // must exist and hold false.
        assertFalse(prefs.getBoolean("dontshow", true));

        Robolectric.setupActivity(NumberActivity.class);
        // Still 2 after a third launch, so the stored key stops the info dialog from opening.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void startImageShowsAndSpeaksTheFirstNumber() {
        NumberActivity activity = Robolectric.setupActivity(NumberActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.tvNumber).getVisibility());

        // The start image hides itself and reveals tvNumber; the rest of the test checks those
        // visibility changes and the label changes.
        int first = startAndDraw(activity, 1).get(0);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNumber).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imageView2).getVisibility());
        assertEquals("Serial Number: 1", text(activity, R.id.textView));
        assertEquals("Next Number", text(activity, R.id.ivGenerate));
        // The spoken text is the number's digits, the same string as shown in tvNumber.
        assertEquals(String.valueOf(first), shadowOf(activity.textToSpeech).getLastSpokenText());
    }

    @Test
    public void nextNumberDrawsNinetyDistinctThenGameOverTwiceThenWelcome() {
        NumberActivity activity = Robolectric.setupActivity(NumberActivity.class);
        List<Integer> drawn = startAndDraw(activity, 90);

        // Ninety distinct values, all between 1 and 90, means every number was drawn exactly once.
        assertEquals(90, new HashSet<>(drawn).size());
        assertTrue(drawn.stream().allMatch(n -> n >= 1 && n <= 90));
        // drawn.get(88) is the 89th draw, the one before the last shown.
        assertEquals("Previous Number: " + drawn.get(88), text(activity, R.id.tvPrevNum));
        assertEquals("Serial Number: 90", text(activity, R.id.textView));
        assertEquals(String.valueOf(drawn.get(89)), shadowOf(activity.textToSpeech).getLastSpokenText());

        View next = activity.findViewById(R.id.ivGenerate);
        next.performClick();
        assertEquals("Game Over", dialogTitle());
        // getNextStartedActivity returns and removes the last started intent, so null means the
        // first click after the last number started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        next.performClick();
        assertEquals("Game Over", dialogTitle());
        // A second click shows Game Over again and this time opens the welcome screen.
        Intent welcome = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), welcome.getComponent().getClassName());
    }

    @Test
    public void boardMarksExactlyTheDrawnNumbers() {
        NumberActivity activity = Robolectric.setupActivity(NumberActivity.class);
        List<Integer> drawn = startAndDraw(activity, 3);

        activity.findViewById(R.id.ivBoard).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The board is built from the intent the board button sent, so its extras carry the
        // numbers drawn so far.
        Board board = Robolectric.buildActivity(Board.class, intent).setup().get();

        ViewGroup cells = board.findViewById(R.id.board);
        assertEquals(90, cells.getChildCount());
        for (int i = 0; i < 90; i++) {
            TextView cell = (TextView) cells.getChildAt(i);
            assertEquals(String.valueOf(i + 1), cell.getText().toString());
            // A cell has a background exactly when its number was drawn.
            assertEquals(drawn.contains(i + 1), cell.getBackground() != null);
        }
    }

    @Test
    public void sequenceListsDrawOrderAndUpReturnsToGame() {
        NumberActivity activity = Robolectric.setupActivity(NumberActivity.class);
        List<Integer> drawn = startAndDraw(activity, 2);

        shadowOf(activity).clickMenuItem(R.id.showNoOrder);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        NumberOrder order = Robolectric.buildActivity(NumberOrder.class, intent).setup().get();
        // Each number is followed by ", ", the last included; draws of 17 then 4 give "17, 4, ".
        assertEquals(drawn.get(0) + ", " + drawn.get(1) + ", ",
                ((TextView) order.findViewById(R.id.tvNumbers123)).getText().toString());

        shadowOf(order).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(order).getNextStartedActivity();
        // Up starts NumberActivity again rather than only finishing NumberOrder.
        assertEquals(NumberActivity.class.getName(), up.getComponent().getClassName());
    }

    @Test
    public void muteAndUnmuteTheMusicStream() {
        NumberActivity activity = Robolectric.setupActivity(NumberActivity.class);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        shadowOf(activity).clickMenuItem(R.id.mute);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        shadowOf(activity).clickMenuItem(R.id.non_mute);
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void resetStartsAFreshGame() {
        // The controller is kept so the activity can be fetched again after the reset.
        ActivityController<NumberActivity> controller = Robolectric.buildActivity(NumberActivity.class).setup();
        NumberActivity activity = controller.get();
        startAndDraw(activity, 5);

        shadowOf(activity).clickMenuItem(R.id.reset);
        assertEquals("Reset", dialogTitle());
        press(Dialog.BUTTON_POSITIVE);

        // Reset must not close the screen; reading controller.get() again picks up the current
        // instance before its views are checked.
        assertFalse(activity.isFinishing());
        activity = controller.get();

        assertEquals(View.GONE, activity.findViewById(R.id.tvNumber).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView2).getVisibility());
        startAndDraw(activity, 1);
        assertEquals("Serial Number: 1", text(activity, R.id.textView));
        // A fresh game shows no previous number after its first draw.
        assertEquals("", text(activity, R.id.tvPrevNum));
    }

    @Test
    public void rotationKeepsTheAppOpen() {
        ActivityController<NumberActivity> controller = Robolectric.buildActivity(NumberActivity.class).setup();
        NumberActivity before = controller.get();
        Configuration landscape = new Configuration(before.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);

        // A new instance shows the rotation recreated the activity instead of the activity
        // handling the change itself.
        assertNotSame(before, controller.get());
        // The old instance is not finishing, so rotation alone does not close the app.
        assertFalse(before.isFinishing());
    }

    @Test
    public void autoGenerateDrawsAllNinetyThenStops() {
        NumberActivity activity = Robolectric.setupActivity(NumberActivity.class);
        activity.autoGenerate(100);
        // Twenty seconds of looper time lets every posted draw run to the end.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);

        assertEquals("Serial Number: 90", text(activity, R.id.textView));
        // The latest dialog is still the launch info dialog, so auto-drawing to 90 opened no other
        // dialog.
        assertEquals("INFO", dialogTitle());
    }

    @Test
    public void backAsksBeforeExit() {
        NumberActivity activity = Robolectric.setupActivity(NumberActivity.class);

        activity.onBackPressed();
        assertEquals("Exit", dialogTitle());
        // The negative button keeps the game open.
        press(Dialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The positive button finishes the activity.
        press(Dialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
