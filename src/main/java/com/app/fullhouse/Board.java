/*
 * Builds a board of the numbers 1 to 90 as TextViews added in order to the layout's GridLayout. A
 * cell is coloured when its number is in the "doneNumbers" integer list from the launching intent.
 */
package com.app.fullhouse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Shows the numbers 1 to 90, ten to a row, with the numbers drawn so far marked in colour.
 */
public class Board extends AppCompatActivity {

    GridLayout board;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board);

        board = findViewById(R.id.board);

        Intent intent = getIntent();
        ArrayList<Integer> doneNumbers = intent.getIntegerArrayListExtra("doneNumbers");

        for (int i = 1; i <= 90; i++) {
            TextView cell = new TextView(this);
            cell.setText(String.valueOf(i));
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(18);
            cell.setPadding(0, 8, 0, 8);
            // Undrawn cells keep no background at all, which the board test relies on by checking
            // for a null background.
            if (doneNumbers.contains(i)) {
                cell.setBackgroundColor(ContextCompat.getColor(this, R.color.drawn));
                cell.setTextColor(Color.WHITE);
            }
            // Equal column weights share the width among the ten columns.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            // A width of zero leaves the column weight alone to size each cell, so a two-digit
            // number does not widen its column.
            params.width = 0;
            board.addView(cell, params);
        }
    }
}
