/*
 * Types a text into this view by posting a Runnable to the main-thread handler. Each run shows one
 * more character of the stored text and posts itself again after delay ms until all of it is
 * shown. animateText clears the view, resets the index and cancels any pending step, so a new call
 * replaces a running animation.
 */
package com.app.fullhouse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that types its text one character at a time.
 */
public class TypeWriter extends AppCompatTextView {

    private CharSequence text;
    private int index;
    private long delay = 150;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            // For "Hi", the first run shows "H" and the second shows "Hi"; index 2 then equals the
            // length, so nothing more is posted.
            setText(text.subSequence(0, ++index));
            if (index < text.length()) {
                handler.postDelayed(characterAdder, delay);
            }
        }
    };

    public TypeWriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts typing text over again, one character every delay ms.
     */
    public void animateText(CharSequence text) {
        this.text = text;
        index = 0;
        setText("");
        handler.removeCallbacks(characterAdder);
        handler.postDelayed(characterAdder, delay);
    }

    public void setCharacterDelay(long millis) {
        delay = millis;
    }
}
