/*
 * Lists the drawn numbers in draw order. It reads the doneNumbers2 integer list from the starting
 * intent, turns each number into text and appends them, comma-separated, to one TextView. The Up
 * button returns to NumberActivity with flags that bring an existing instance forward.
 */
package com.app.fullhouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class NumberOrder extends AppCompatActivity {

    TextView tvnumbers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_order);

        ActionBar actionBar;
        actionBar = getSupportActionBar();

        tvnumbers = findViewById(R.id.tvNumbers123);

        actionBar.setTitle("Sequence of Number generated");
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        ArrayList<Integer> doneNumbers2 = intent.getIntegerArrayListExtra("doneNumbers2");

        ArrayList<String> text=new ArrayList<>();


        // The numbers are converted first and appended in a second pass; both passes keep draw
        // order.
        for(int i = 0; i < doneNumbers2.size(); i++) {
            text.add(String.valueOf(doneNumbers2.get(i)));
        }

        for (int i=0;i<text.size();i++)
        {
            tvnumbers.append(text.get(i));
            // A separator follows every number, the last included: [12, 5] shows as "12, 5, ".
            tvnumbers.append(", ");
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {

            Intent intent = new Intent(this, NumberActivity.class);
            // These flags bring the running game forward instead of starting a new one, which
            // would make a new shuffle.
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_FROM_BACKGROUND);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

}
