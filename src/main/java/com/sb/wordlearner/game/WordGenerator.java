/*
 * Supports building a square letter grid whose side is copied from WordSearchActivity.gridSize at
 * construction. Cells are numbered row by row from 0 to gridSize*gridSize - 1. getNeighbors lists
 * the up to eight cells touching a given cell in shuffled order, and randomLetter supplies a
 * single uppercase letter from A to Z.
 */
package com.sb.wordlearner.game;

import com.sb.wordlearner.WordSearchActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class WordGenerator {
	public List neighbors;
	int gridSize, cellCount, one = 1;
	int left, right, up, down, upLeft, downLeft, downRight, upRight;

	public WordGenerator() {
		// The size is copied once, so a generator created before gridSize changes keeps using the
		// old size.
		gridSize = WordSearchActivity.gridSize;
		cellCount = gridSize * gridSize;
	}

	// generates a letter from the Alphabets randomly.
	public String randomLetter() {
		final String alphabets = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		final int N = alphabets.length();
		final Random r = new Random();
		String str = "";
		str += alphabets.charAt(r.nextInt(N));
		return str;
	}

	// Returns, in random order, the cells next to cell n
	// (horizontally, vertically and diagonally) that lie inside the grid.
	public List getNeighbors(int n) {
		// A new list is built on each call, so a list returned earlier is not changed by later
		// calls.
		neighbors = new ArrayList();
		boolean lx = false, rx = false, uy = false, dy = false;
		left = n - one;
		right = n + one;
		up = n - gridSize;
		down = n + gridSize;
		upLeft = up - one;
		downLeft = down - one;
		downRight = down + one;
		upRight = up + one;
		// The range check alone would let a cell in column 0 wrap to the previous row's last cell.
		// The loop sets lx only when n is not a multiple of gridSize. For example, with gridSize 5
		// and n 5, left is 4, which is in range but rejected.
		if (left < cellCount && left >= 0) {
			for (int i = 0; i < gridSize; i++) {
				if (n == (i * gridSize)) {
					lx = false;
					break;
				} else {
					lx = true;
				}

			}
			if (lx) {
				neighbors.add(left);
			}
		}
		// For the right neighbor, a cell in the last column matches (i+1)*gridSize - 1. For
		// example, with gridSize 5, n 4 would otherwise wrap to cell 5.
		if (right < cellCount && right >= 0) {
			for (int i = 0; i < gridSize; i++) {
				if (n == ((i + 1) * gridSize) - one) {
					rx = false;
					break;
				} else {
					rx = true;
				}

			}
			if (rx) {
				neighbors.add(right);
			}
		}
		// For a top-row cell, up is negative and this block is skipped, leaving uy false. The
		// diagonal checks below rely on that.
		if (up < cellCount && up >= 0) {
			for (int i = 0; i < gridSize; i++) {
				if (n == i) {
					uy = false;
					break;
				} else {
					uy = true;
				}

			}
			if (uy)
				neighbors.add(up);
		}
		if (down < cellCount && down >= 0) {
			for (int i = 0; i < gridSize; i++) {
				if (n == (((gridSize - one) * gridSize) + i)) {
					dy = false;
					break;
				} else {
					dy = true;
				}

			}
			if (dy)
				neighbors.add(down);
		}
		// Each diagonal reuses the edge flags and is added only when both of its straight
		// neighbors passed. With gridSize 5, cell 12 gets all eight neighbors: 11, 13, 7, 17, 6,
		// 16, 8 and 18.
		if (upLeft < cellCount && upLeft >= 0) {
			if (lx && uy)
				neighbors.add(upLeft);
		}
		if (downLeft < cellCount && downLeft >= 0) {
			if (lx && dy)
				neighbors.add(downLeft);
		}
		if (upRight < cellCount && upRight >= 0) {
			if (rx && uy)
				neighbors.add(upRight);
		}
		if (downRight < cellCount && downRight >= 0) {
			if (rx && dy)
				neighbors.add(downRight);
		}

		// The shuffle gives callers that try neighbors in list order a random direction each time.
		Collections.shuffle(neighbors);
		return neighbors;
	}
}
