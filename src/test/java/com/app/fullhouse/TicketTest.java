/*
 * Runs ticket.main 20000 times and captures its standard output. Each run must print six tickets
 * of three comma-separated rows of nine cells, with five filled cells per row. Each number sits in
 * its tens column, and values rise down a column. The six tickets together hold 1 to 90 exactly
 * once. The timeout turns a run that never finishes into a failure.
 */
package com.app.fullhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class TicketTest {

    /** Runs many times: about one run in 2000 used to leave no ticket able to take a number and hang. */
    @Test(timeout = 60000)
    public void printsSixTicketsSharingOneToNinetyByColumn() {
        for (int run = 0; run < 20000; run++) {
            PrintStream out = System.out;
            ByteArrayOutputStream printed = new ByteArrayOutputStream();
            System.setOut(new PrintStream(printed));
            try {
                ticket.main(new String[0]);
            } finally {
                System.setOut(out);
            }

            // Tickets are separated by two blank lines.
            String[] tickets = printed.toString().split("\n\n\n");
            assertEquals(6, tickets.length);
            List<Integer> all = new ArrayList<>();
            for (String ticket : tickets) {
                String[] rows = ticket.trim().split("\n");
                assertEquals(3, rows.length);
                int[] lastInColumn = new int[9];
                for (String row : rows) {
                    // A limit of -1 keeps trailing empty cells, so a row ending in blanks still
                    // yields nine cells.
                    String[] cells = row.split(",", -1);
                    assertEquals(9, cells.length);
                    int filled = 0;
                    for (int column = 0; column < 9; column++) {
                        if (cells[column].isEmpty()) continue;
                        int number = Integer.parseInt(cells[column]);
                        // The column is the tens digit capped at 8: 7 goes to column 0, 45 to 4,
                        // and 80 and 90 both to 8.
                        assertEquals(row, column, Math.min(number / 10, 8));
                        assertTrue(row, number > lastInColumn[column]);
                        lastInColumn[column] = number;
                        all.add(number);
                        filled++;
                    }
                    assertEquals(row, 5, filled);
                }
            }
            assertEquals(90, all.size());
            Collections.sort(all);
            for (int i = 0; i < 90; i++) assertEquals(i + 1, (int) all.get(i));
        }
    }
}
