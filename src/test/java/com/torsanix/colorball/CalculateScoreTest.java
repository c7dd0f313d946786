package com.torsanix.colorball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class CalculateScoreTest {
	private final CalculateScore score = new CalculateScore();
	private final Ball[][] board = new Ball[9][9];
	private final ArrayList<Integer> occupied = new ArrayList<>();
	private final ArrayList<Integer> empty = new ArrayList<>();

	/** Lays length balls of type 4 from (2,4) in direction (dx,dy), and a stray ball at (8,0). */
	private void line(int dx, int dy, int length) {
		for (int k = 0; k < length; k++) {
			board[2 + k * dx][4 + k * dy] = new Ball(45, 45, 0, 0, 4);
			occupied.add((2 + k * dx) * 9 + 4 + k * dy);
		}
		board[8][0] = new Ball(45, 45, 0, 0, 4);
	}

	@Test
	public void delchessClearsFiveInEachDirection() {
		for (int[] d : new int[][] {{1, 0}, {0, 1}, {1, 1}, {1, -1}}) {
			line(d[0], d[1], 5);
			assertEquals(5, score.delchess(2 + 2 * d[0], 4 + 2 * d[1], board, occupied, empty));
			for (int k = 0; k < 5; k++) {
				assertNull(board[2 + k * d[0]][4 + k * d[1]]);
				assertTrue(empty.contains((2 + k * d[0]) * 9 + 4 + k * d[1]));
			}
			assertTrue(occupied.isEmpty());
			assertNotNull(board[8][0]);
			empty.clear();
		}
	}

	@Test
	public void delchessLeavesFourInALine() {
		line(1, 1, 4);
		assertEquals(0, score.delchess(2, 4, board, occupied, empty));
		assertNotNull(board[5][7]);
		assertFalse(occupied.isEmpty());
	}

	@Test
	public void calculateAddsSixPlusTwoToTheLengthLessThree() {
		assertEquals(10, score.Calculate(5, 0));
		assertEquals(24, score.Calculate(6, 10));
	}
}
