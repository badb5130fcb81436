/*
 * Runs a 90-number calling game. onCreate shuffles 1 to 90 once into an array. Each tap on the
 * generate button takes the entry at index count, shows it with scale and colour animations, adds
 * it to the drawn list and has TextToSpeech read it through onEnterAnimationComplete. The game
 * views stay hidden until startGame reveals them and makes the first draw. The drawn list reaches
 * Board and NumberOrder as intent extras. The menu also mutes or unmutes the music stream and
 * resets by recreating the activity. A preference decides whether the info dialog opens at start.
 */
package com.app.fullhouse;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class NumberActivity extends AppCompatActivity{

    TextView ivBoard;
    TextView tvNumber;
    TextView ivGenerate;
    TextView tvPrevNum;
    TextView tvsn;
    String number;
    Bundle callagain;

    /**
     * Starts empty. The first draw points it at the list built in onCreate, so the menu later
     * passes the live drawn numbers.
     */
    ArrayList<Integer> doneNumbers2 = new ArrayList<Integer>();

    /**
     * Mirrors the dontshow preference, so true means the info dialog is still wanted.
     */
    public boolean show = false;

    ImageView ivStartGame;

    /**
     * The last drawn value, read from the shuffled array rather than made by a random generator.
     */
    public int randomNumber;

    TextToSpeech textToSpeech;

    AudioManager audioManager;

    /**
     * Counts generate taps since creation. It indexes the shuffled array while below 90 and keeps
     * rising on later taps, which drives the game-over and return-to-start checks.
     */
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number);

        ivBoard = findViewById(R.id.ivBoard);
        ivGenerate = findViewById(R.id.ivGenerate);
        tvNumber = findViewById(R.id.tvNumber);
        tvPrevNum = findViewById(R.id.tvPrevNum);
        tvsn = findViewById(R.id.textView);
        // The bundle this onCreate was given. Reset recreates the activity instead of using it.
        callagain = savedInstanceState;

        ivStartGame = findViewById(R.id.imageView2);

        count = 0;

        tvNumber.setVisibility(View.GONE);
        tvPrevNum.setVisibility(View.GONE);
        ivBoard.setVisibility(View.GONE);
        ivGenerate.setVisibility(View.GONE);
        ivStartGame.setVisibility(View.VISIBLE);
        tvsn.setVisibility(View.GONE);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        SharedPreferences prefs = this.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // The key defaults to true, so the dialog appears on every start until NEVER SHOW AGAIN
        // stores false.
        show = prefs.getBoolean("dontshow", true);

        if(show){
            showInfoDialog();
        }

        ActionBar actionBar;
        actionBar = getSupportActionBar();

        actionBar.setTitle("Full House");
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // Drawn numbers in draw order. The click listeners below capture this list, and
        // doneNumbers2 is pointed at it.
        ArrayList<Integer> doneNumbers = new ArrayList<Integer>();

        Integer[] numbers = new Integer[90];

        for (int i = 0; i < 90;i++){numbers[i] = i + 1;}

        // Arrays.asList is backed by the array, so the shuffle reorders the numbers themselves.
        // toArray then copies into the same array, which fits exactly.
        List<Integer> listNumbers = Arrays.asList(numbers);

        Collections.shuffle(listNumbers);
        listNumbers.toArray(numbers);


        // The engine starts asynchronously. Language, rate and voice are set in onInit only when
        // it did not report ERROR, and rate 0.5 is half the normal speed.
        textToSpeech=new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                if(status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.US);
                    textToSpeech.setSpeechRate(0.5f);

                    Set<String> features = new HashSet<>();
                    features.add("male");
                    // Requests one named local voice tagged with the male feature, using the same
                    // US locale set above.
                    Voice voice = new Voice("en-us-x-sfg#male_2-local",new Locale("en", "US"),Voice.QUALITY_HIGH,Voice.LATENCY_LOW,true,features);
                    textToSpeech.setVoice(voice);
                }

            }
        });

        // The generate handler switches this label to Next Number after the first draw.
        ivGenerate.setText("Start Game");

        ivBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(NumberActivity.this, Board.class);
                // The list is sent as a Serializable extra, so Board gets the numbers drawn up to
                // this tap.
                intent.putExtra("doneNumbers",doneNumbers);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                NumberActivity.this.startActivity(intent);
                NumberActivity.this.overridePendingTransition(R.anim.bounce, R.anim.entry);


            }
        });


            ivGenerate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Index 89 is the 90th number. Once count reaches 90, every tap only shows this
                // dialog.
                if (count> 89){

                    new AlertDialog.Builder(NumberActivity.this)
                            .setTitle("Game Over")
                            .setMessage("This is the last number. The board will reset automatically after you press next number twice")

                            // A null listener allows the button to dismiss the dialog and take no further action.
                            .setNegativeButton(android.R.string.ok,null)

                            .create()
                            .show();
                }
                else{


                // count is 0 to 89 here and each index is read once, so no number repeats within a
                // game.
                randomNumber = numbers[count];
                doneNumbers.add(randomNumber);

                tvsn.setVisibility(View.VISIBLE);
                // Makes the field refer to this same list, not a copy, so later draws also appear
                // in the list the menu sends.
                doneNumbers2 = doneNumbers;
                number = String.valueOf(randomNumber);
                tvNumber.setText(number);

                // The Y scale goes from -1 to 1, flipping the number upright into view. This call
                // also starts speech, so number must be set before it.
                scaleView(tvNumber, -1, 1, 1, 1);


                String sn = ("Serial Number: " + (count + 1));
                tvsn.setText(sn);



                // A new animator per draw cycles the text through the listed colours, 2000 ms per
                // pass, repeated up to 1000 times.
                ObjectAnimator textColorAnim = ObjectAnimator.ofObject(tvNumber, "textColor", new ArgbEvaluator(), Color.RED, Color.rgb(255, 127, 0),Color.YELLOW, Color.GREEN, Color.BLUE,Color.rgb(75, 0, 130), Color.rgb(128, 0,  128), Color.rgb(75, 0, 130), Color.BLUE, Color.GREEN, Color.YELLOW, Color.rgb(255, 127, 0));

                textColorAnim.setDuration(2000);
                textColorAnim.setRepeatCount(1000);
                textColorAnim.start();


                // numbers[count - 1] is the previous draw. The first draw clears the label
                // instead.
                if(count >= 1){
                    String prevNum = "Previous Number: " + numbers[count - 1];
                    tvPrevNum.setText(prevNum);
                } else
                { tvPrevNum.setText("");}

                if(ivGenerate.getText() ==  "Start Game"){ivGenerate.setText("Next Number");}



        }
                // Runs on every tap, including game-over taps. After the 90th draw count is 90.
                // The next tap shows the dialog and makes it 91, and the one after makes it 92,
                // which opens MainActivity; this matches the dialog's "press twice".
                count++;
                if (count > 91){

                    startActivity(new Intent(NumberActivity.this, MainActivity.class));

                }
            }


        });
    }


    @Override
    public void onBackPressed() {
        // Asks before leaving. Yes runs the normal back action and then finishAffinity, which
        // finishes this activity and those below it in the task that share its affinity.
        new AlertDialog.Builder(this)
                .setTitle("Exit")
                .setMessage("Are you sure you want to exit?")

                // A null listener allows the button to dismiss the dialog and take no further action.
                .setNegativeButton(android.R.string.no,null)

                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        NumberActivity.super.onBackPressed();
                            finishAffinity();



                    }
                })
                .create()
                .show();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {

            // Before the first draw, this sends the empty list from the field initializer.
            case R.id.showNoOrder:

                Intent intent = new Intent(this, NumberOrder.class);
                intent.putExtra("doneNumbers2",doneNumbers2);
                // REORDER_TO_FRONT brings an existing NumberOrder in the task forward instead of
                // adding another one to the stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                NumberActivity.this.overridePendingTransition(R.anim.bounce, R.anim.entry);


                break;

            case R.id.non_mute:
                // ADJUST_MUTE and ADJUST_UNMUTE exist from API 23. Below that level, these items
                // change nothing.
                if(Build.VERSION.SDK_INT>=23){
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, AudioManager.FLAG_SHOW_UI);
                }
                break;

            case R.id.mute:
                if(Build.VERSION.SDK_INT>=23){
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FLAG_SHOW_UI);
                }
                break;

            case R.id.reset:

                new AlertDialog.Builder(this)
                        .setTitle("Reset")
                        .setMessage("Press OK to reset Board")

                        // A null listener allows the button to dismiss the dialog and take no further action.
                        .setNegativeButton(android.R.string.no,null)

                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        // A new activity runs setup again: a new shuffle, an empty
                                        // drawn list, count 0, hidden game views and a new speech engine.
                                        recreate();
                                    }
                                })
                        .create()
                        .show();


                break;


        }
        // Every item, handled or not, also goes to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Scales only Y, from startScale to endScale over 1000 ms, around a pivot given as fractions
     * of the parent's size. It then starts speech at once.
     */
    public void scaleView(View v, float startScale, float endScale, float leftPivot, float topPivot) {
        Animation anim = new ScaleAnimation(
                1f, 1f, // Start and end values for the X axis scaling
                   startScale,
                   endScale,
                                            Animation.RELATIVE_TO_PARENT, leftPivot, // Pivot point of X scaling
                Animation.RELATIVE_TO_PARENT, topPivot); // Pivot point of Y scaling
        anim.setFillAfter(true); // Needed to keep the result of the animation
        anim.setDuration(1000);
        v.startAnimation(anim);
        // Called directly so the new number is spoken as the scale begins, not only when the
        // system reports that an enter transition finished.
        onEnterAnimationComplete();
    }

    /**
     * Reveals the game views and makes the first draw through the generate listener. That draw
     * already starts speech, and the extra call below flushes the queue and starts the same words
     * again.
     */
    public void startGame(View view) {
        tvNumber.setVisibility(View.VISIBLE);
        tvPrevNum.setVisibility(View.VISIBLE);
        ivBoard.setVisibility(View.VISIBLE);
        ivGenerate.setVisibility(View.VISIBLE);
        ivStartGame.setVisibility(View.GONE);
        tvsn.setVisibility(View.VISIBLE);

        ivGenerate.callOnClick();
        onEnterAnimationComplete();
    }



    /**
     * The system also calls this when this activity's enter transition ends. count above 0 means a
     * number has been drawn, so number is not null.
     */
    @Override
    public void onEnterAnimationComplete(){

        super.onEnterAnimationComplete();

        if (count > 0){

        if(number.length()>1){

            textToSpeech.speak(number, TextToSpeech.QUEUE_FLUSH, null);
            // Strings of spaces are queued as pauses between phrases.
            textToSpeech.speak("          ",TextToSpeech.QUEUE_ADD, null);
            textToSpeech.speak("          ",TextToSpeech.QUEUE_ADD, null);

            textToSpeech.speak("I repeat. , ", TextToSpeech.QUEUE_ADD, null);

            textToSpeech.speak("          ",TextToSpeech.QUEUE_ADD, null);
            textToSpeech.speak("          ",TextToSpeech.QUEUE_ADD, null);

            textToSpeech.speak(""+number.charAt(0)+" ",  TextToSpeech.QUEUE_ADD, null);

            textToSpeech.speak(""+number.charAt(1)+"   ",  TextToSpeech.QUEUE_ADD, null);

            textToSpeech.speak(number, TextToSpeech.QUEUE_ADD, null);

            textToSpeech.setPitch(1.0f);
        } else { if (!tvsn.getText().toString().equals(0)) {
            textToSpeech.speak(number + ". , ", TextToSpeech.QUEUE_FLUSH, null);
            textToSpeech.speak("I repeat. , ", TextToSpeech.QUEUE_ADD, null);
            textToSpeech.speak(number, TextToSpeech.QUEUE_ADD, null);
            textToSpeech.setPitch(1.0f);
        }}
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // stop ends current speech and shutdown releases the engine. The next onCreate makes a new
        // one.
        textToSpeech.stop();
        textToSpeech.shutdown();

        // A rotation or Reset destroys the activity without finishing it; only leaving closes the app.
        if (isFinishing()) finishAffinity();
    }

    @Override
    protected void onPause(){
        super.onPause();

        // Speech stops whenever the screen leaves the foreground, including when Board or
        // NumberOrder opens.
        textToSpeech.stop();

    }

    /**
     * OK only closes the dialog. NEVER SHOW AGAIN stores false under dontshow, which the next
     * onCreate reads, and apply writes it in the background.
     */
    public  void showInfoDialog(){

        new AlertDialog.Builder(this)
                .setTitle("INFO")
                .setMessage("Please note that the option to reset the board and to see the sequence of numbers generated is on the top right-hand corner.")

                // A null listener allows the button to dismiss the dialog and take no further action.
                .setPositiveButton("OK",null)

                .setNegativeButton("NEVER SHOW AGAIN", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        SharedPreferences.Editor editor = getSharedPreferences("mypref", MODE_PRIVATE).edit();
                        editor.putBoolean("dontshow", false);
                        editor.apply();

                    }
                })
                .create()
                .show();

    }

    /**
     * Posts a generate click on the calling thread's looper after delay milliseconds. With 3000, a
     * number is drawn every 3 seconds.
     */
    public void autoGenerate(int delay) {

        new Handler().postDelayed(new Runnable() {
                                      @Override
                                      public void run() {ivGenerate.callOnClick();
                                          // Each draw schedules the next until all 90 are drawn.
                                          if (count < 90){
                                              autoGenerate(delay);
                                          }}
                                  },

        delay);

    }


}
