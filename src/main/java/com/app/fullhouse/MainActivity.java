/*
 * Shows the start screen: the welcome text goes to the TypeWriter view with a 100 delay, the play
 * image runs the zoom animation, and tapping the image opens NumberActivity with the bounce and
 * entry transition.
 */
package com.app.fullhouse;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    ImageView btnPlay;
    Animation animation;
    TextToSpeech textToSpeech;
    TypeWriter tvFullHouse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        btnPlay =  findViewById(R.id.ivPlay);
        tvFullHouse = findViewById(R.id.tvFuH);

        tvFullHouse.setText("");
        tvFullHouse.setCharacterDelay(100);
        tvFullHouse.animateText("Welcome to Number Generator");

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom);
        btnPlay.startAnimation(animation);

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, NumberActivity.class);
                MainActivity.this.startActivity(intent);
                // This must follow startActivity to apply to that transition. Bounce is the enter
                // animation for the new screen and entry is the exit animation for this one.
                MainActivity.this.overridePendingTransition(R.anim.bounce, R.anim.entry);

            }
        });

    }
}
