/*
 * Builds and prints six 3-by-9 tickets that together use each number from 1 to 90 exactly once.
 * Column x of every ticket draws from one pool: 1 to 9, then the tens 10 to 79, then 80 to 90.
 * main first deals each ticket one number per column. It then spreads the rest with limits of 15
 * numbers per ticket and 3 per column, restarting itself when a deal gets stuck. Each ticket's
 * columns are then sorted, laid into a Node grid row by row at five numbers per row, and printed
 * as comma-separated rows.
 */
package com.app.fullhouse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ticket {

  /**
   * Returns a value from start to end inclusive, so getRand(0, 9) can give 0 through 9.
   */
  static int getRand(int start, int end) {
    Random random = new Random();
    return random.nextInt((end - start) + 1) + start;
  }

  /**
   * Total numbers on one ticket, summed over its nine columns.
   */
  static int getNumberOfElementsInSet(List<List<Integer>> set) {
    int count = 0;
    for (List<Integer> subSet : set)
      count += subSet.size();
    return count;
  }

  /**
   * Printed layout of one ticket as grid[row][column], where 0 marks a blank cell.
   */
  static class Node {
    int[][] grid = new int[3][9];

    public int getRowCount(int rowNumber) {
      int count = 0;
      for (int i = 0; i < 9; i++)
        if (grid[rowNumber][i] != 0)
          count++;
      return count;
    }

    public int getColCount(int colNumber) {
      int count = 0;
      for (int i = 0; i < 3; i++)
        if (grid[i][colNumber] != 0)
          count++;
      return count;
    }

  }

  public static void main(String[] args) {

    int n = 6;

    Node[] nodes = new Node[n];

    for (int i = 0; i < n; i++)
      nodes[i] = new Node();

    // The pool sizes are 9, then 10 for each of the middle seven, then 11, totalling 90, which is
    // 6 tickets of 15.
    List<Integer> c0 = new ArrayList<>();
    for (int i = 1; i <= 9; i++)
      c0.add(i);

    List<Integer> c1 = new ArrayList<>();
    for (int i = 10; i <= 19; i++)
      c1.add(i);

    List<Integer> c2 = new ArrayList<>();
    for (int i = 20; i <= 29; i++)
      c2.add(i);

    List<Integer> c3 = new ArrayList<>();
    for (int i = 30; i <= 39; i++)
      c3.add(i);

    List<Integer> c4 = new ArrayList<>();
    for (int i = 40; i <= 49; i++)
      c4.add(i);

    List<Integer> c5 = new ArrayList<>();
    for (int i = 50; i <= 59; i++)
      c5.add(i);

    List<Integer> c6 = new ArrayList<>();
    for (int i = 60; i <= 69; i++)
      c6.add(i);

    List<Integer> c7 = new ArrayList<>();
    for (int i = 70; i <= 79; i++)
      c7.add(i);

    List<Integer> c8 = new ArrayList<>();
    for (int i = 80; i <= 90; i++)
      c8.add(i);

    List<List<Integer>> mainGrid = new ArrayList<>();
    mainGrid.add(c0);
    mainGrid.add(c1);
    mainGrid.add(c2);
    mainGrid.add(c3);
    mainGrid.add(c4);
    mainGrid.add(c5);
    mainGrid.add(c6);
    mainGrid.add(c7);
    mainGrid.add(c8);

    List<List<List<Integer>>> cards = new ArrayList<>();

    List<List<Integer>> card0 = new ArrayList<>();
    List<List<Integer>> card1 = new ArrayList<>();
    List<List<Integer>> card2 = new ArrayList<>();
    List<List<Integer>> card3 = new ArrayList<>();
    List<List<Integer>> card4 = new ArrayList<>();
    List<List<Integer>> card5 = new ArrayList<>();

    for (int i = 0; i < 9; i++) {
      card0.add(new ArrayList<>());
      card1.add(new ArrayList<>());
      card2.add(new ArrayList<>());
      card3.add(new ArrayList<>());
      card4.add(new ArrayList<>());
      card5.add(new ArrayList<>());
    }

    cards.add(card0);
    cards.add(card1);
    cards.add(card2);
    cards.add(card3);
    cards.add(card4);
    cards.add(card5);

    // Deals every ticket one number per column, 54 numbers in all. This leaves 3 in the first
    // pool, 4 in each middle pool and 5 in the last.
    for (int x = 0; x < 9; x++) {

      List<Integer> col = mainGrid.get(x);

      for (int y = 0; y < n; y++) {
        int randIndex = getRand(0, col.size() - 1);
        int num = col.get(randIndex);
        cards.get(y).get(x).add(num);
        col.remove(randIndex);
      }

    }

    // One extra number from the last pool goes to a random ticket, leaving 4 there. The three
    // rounds below then empty the first pool and leave one number in every other pool.
    List<Integer> col = mainGrid.get(8);
    int randIndex = getRand(0, col.size() - 1);
    int num = col.get(randIndex);
    cards.get(getRand(0, cards.size() - 1)).get(8).add(num);
    col.remove(randIndex);

    // Three rounds place one number per column, each on a random ticket with fewer than 15 numbers
    // and fewer than 2 in that column. Tickets are retried at random until one accepts. When none
    // can accept, main starts over with new tickets.
    for (int i = 0; i < 3; i++) {
      for (int x = 0; x < 9; x++) {
        List<Integer> set = mainGrid.get(x);
        if (set.size() == 0)
          continue;
        randIndex = getRand(0, set.size() - 1);
        num = set.get(randIndex);
        // stuck stays true only if no ticket has fewer than 15 numbers and fewer than 2 in column
        // x.
        boolean stuck = true;
        for (List<List<Integer>> card : cards)
          if (getNumberOfElementsInSet(card) != 15 && card.get(x).size() != 2)
            stuck = false;
        if (stuck) {
          main(args);
          return;
        }
        boolean added = false;
        while (!added) {
          List<List<Integer>> card = cards.get(getRand(0, cards.size() - 1));
          if (getNumberOfElementsInSet(card) != 15 && card.get(x).size() != 2) {
            card.get(x).add(num);
            set.remove(randIndex);
            added = true;
          }
        }
      }
    }

    // Places the last 8 numbers, one from each non-empty pool, now allowing up to 3 per column.
    // Fifteen per ticket makes 6 × 15 = 90.
    for (int x = 0; x < 9; x++) {
      List<Integer> set = mainGrid.get(x);
      if (set.size() == 0)
        continue;
      randIndex = getRand(0, set.size() - 1);
      num = set.get(randIndex);

      boolean added = false;
      while (!added) {
        List<List<Integer>> card = cards.get(getRand(0, cards.size() - 1));
        if (getNumberOfElementsInSet(card) != 15 && card.get(x).size() != 3) {
          card.get(x).add(num);
          set.remove(randIndex);
          added = true;
        }
      }
    }

     // Ascending columns mean each remove(0) below takes the smallest remaining number, so every
     // column increases from top to bottom.
     for(int i = 0; i < n; i++) {
        for(int x = 0; x < 9; x++) {
              Collections.sort(cards.get(i).get(x));
        }

     }

   for(int g = 0; g < n; g++) {

    List<List<Integer>> card = cards.get(g);
    Node node = nodes[g];

    // Row 0 takes columns with 3, then 2, then 1 numbers left, stopping at 5. Full columns must
    // give one number to each row, so they are served first: [12, 15, 18] gives 12 here, 15 to row
    // 1 and 18 to row 2.
    for (int i = 3; i > 0; i--) {

      if (node.getRowCount(0) == 5)
        break;

      for (int x = 0; x < 9; x++) {
        if (node.getRowCount(0) == 5)
          break;
        if (node.grid[0][x] != 0)
          continue;
        List<Integer> set = card.get(x);
        if (set.size() == i)
          node.grid[0][x] = set.remove(0);
      }
    }

    // Row 1 serves columns with 2 numbers left before those with 1.
    for (int i = 2; i > 0; i--) {

      if (node.getRowCount(1) == 5)
        break;

      for (int x = 0; x < 9; x++) {
        if (node.getRowCount(1) == 5)
          break;
        if (node.grid[1][x] != 0)
          continue;
        List<Integer> set = card.get(x);
        if (set.size() == i)
          node.grid[1][x] = set.remove(0);
      }
    }

    // Row 2 takes the last number of each column that still has one.
    for (int i = 1; i > 0; i--) {
      if (node.getRowCount(2) == 5)
        break;
      for (int x = 0; x < 9; x++) {
        if (node.getRowCount(2) == 5)
          break;
        if (node.grid[2][x] != 0)
          continue;
        List<Integer> set = card.get(x);
        if (set.size() == i)
          node.grid[2][x] = set.remove(0);
      }
    }

   }
          for(int k = 0; k < n; k++){
                Node node = nodes[k];

   for (int i = 0; i < 3; i++) {
      for (int j = 0; j < 9; j++) {
        int n1 = node.grid[i][j];
         // Blank cells print nothing, so each row has 8 commas, for example 3,,25 and so on.
         if(n1!=0)System.out.print(n1);
        if (j != 8)
        System.out.print(",");
      }

      if (i != 2)
      System.out.println();
      }

      // Blank lines separate the tickets. The k != 5 check skips them after the last of the n = 6
      // tickets.
      if(k!=5){System.out.println();
      System.out.println();
      System.out.println();}
    }
  }
}
