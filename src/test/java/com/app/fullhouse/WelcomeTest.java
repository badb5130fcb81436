/*
 * Robolectric tests of MainActivity. The greeting in tvFuH types itself out one character per 100
 * ms while the play image carries an animation. A click on play starts NumberActivity with the
 * bounce enter and entry exit transitions.
 */
package com.app.fullhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void greetingTypesOneCharacterEvery100msWhilePlayZooms() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        TextView greeting = controller.get().findViewById(R.id.tvFuH);
        // After create alone nothing is typed yet.
        assertEquals("", greeting.getText().toString());
        String text = "Welcome to Number Generator";

        // The zoom animation moves the clock on as it first draws; from then on every 100 ms
        // types one more character.
        controller.start().resume().visible();
        ShadowLooper.idleMainLooper();
        while (greeting.length() < text.length()) {
            int typed = greeting.length();
            // Every partial state must be a prefix of the full greeting.
            assertEquals(text.substring(0, typed), greeting.getText().toString());
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Each 100 ms of looper time adds exactly one character, no more and no fewer.
            assertEquals(typed + 1, greeting.length());
        }
        assertEquals(text, greeting.getText().toString());
        // The play image still has its animation set once typing ends.
        assertNotNull(controller.get().findViewById(R.id.ivPlay).getAnimation());
    }

    @Test
    public void playOpensNumberActivityWithBounceTransition() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        activity.findViewById(R.id.ivPlay).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NumberActivity.class.getName(), next.getComponent().getClassName());
        // The enter and exit animations come from the transition pending after the click.
        assertEquals(R.anim.bounce, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.entry, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
