/*
 * Checks CalculateScore against a 9x9 Ball grid and a ranking file: clearing five or more of one
 * colour in any of four directions, the points per cleared line, and inserting a score into a
 * ten-line table. Cells are passed as i*9+j in the occupied and empty lists. JUnit builds a new
 * instance for each test, so the grid and lists start empty each time. The ranking tests share
 * ranking.txt, so each one writes or deletes that file before it reads it.
 */
package com.torsanix.colorball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

public class CalculateScoreTest {
	private final CalculateScore score = new CalculateScore();
	private final Ball[][] board = new Ball[9][9];
	/**
	 * delchess is expected to move each cleared cell's index out of occupied and into empty.
	 */
	private final ArrayList<Integer> occupied = new ArrayList<>();
	private final ArrayList<Integer> empty = new ArrayList<>();

	/** Lays length balls of type 4 from (2,4) in direction (dx,dy), and a stray ball at (8,0). */
	private void line(int dx, int dy, int length) {
		for (int k = 0; k < length; k++) {
			// For direction (1,-1) and length 5 the cells are (2,4), (3,3), (4,2), (5,1) and
			// (6,0), all inside 0..8.
			board[2 + k * dx][4 + k * dy] = new Ball(45, 45, 0, 0, 4);
			occupied.add((2 + k * dx) * 9 + 4 + k * dy);
		}
		// Same colour but off the line, and never added to occupied, so occupied.isEmpty() shows
		// the clear took only the line.
		board[8][0] = new Ball(45, 45, 0, 0, 4);
	}

	@Test
	public void delchessClearsFiveInEachDirection() {
		// All four directions reuse one grid: each pass nulls its five cells and clears empty, so
		// the next line starts with only the stray ball.
		for (int[] d : new int[][] {{1, 0}, {0, 1}, {1, 1}, {1, -1}}) {
			line(d[0], d[1], 5);
			// The call starts from the middle cell (k = 2), so the count has to reach both ways
			// along the line.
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
		// Four balls from (2,4) to (5,7), asked from one end: nothing is scored and nothing is
		// removed.
		assertEquals(0, score.delchess(2, 4, board, occupied, empty));
		assertNotNull(board[5][7]);
		assertFalse(occupied.isEmpty());
	}

	@Test
	public void calculateAddsSixPlusTwoToTheLengthLessThree() {
		// The second argument is the running score. The expected values fit 6 + 2^(length-3): 6 +
		// 4 = 10, and 10 + 6 + 8 = 24.
		assertEquals(10, score.Calculate(5, 0));
		assertEquals(24, score.Calculate(6, 10));
	}

	/** ranking.txt lies in the working directory, target/ under surefire. */
	private static List<String> ranking(String... lines) throws IOException {
		File file = new File("ranking.txt");
		// With no lines given, the file is only read back.
		if (lines.length > 0) {
			Files.write(file.toPath(), Arrays.asList(lines));
		}
		return Files.readAllLines(file.toPath());
	}

	@Test
	public void rankingStartsATableThenInsertsInOrder() throws IOException {
		// With no file, ranking starts a new table: the score first, then nine zeros.
		new File("ranking.txt").delete();
		assertTrue(score.ranking(new JLabel("50")));
		assertEquals(Arrays.asList("50", "0", "0", "0", "0", "0", "0", "0", "0", "0"), ranking());
		ranking("100", "90", "80", "70", "60", "50", "40", "30", "20", "10");
		// 85 goes between 90 and 80, and 10 drops off, so the table stays at ten lines.
		assertTrue(score.ranking(new JLabel("85")));
		assertEquals(Arrays.asList("100", "90", "85", "80", "70", "60", "50", "40", "30", "20"), ranking());
	}

	@Test
	public void rankingRefusesALowScoreAndABrokenTable() throws IOException {
		List<String> table = ranking("100", "90", "80", "70", "60", "50", "40", "30", "20", "10");
		// A score equal to the lowest entry is refused and the file is left as it was.
		assertFalse(score.ranking(new JLabel("10")));
		assertEquals(table, ranking());
		// A line that is not a number makes ranking return false rather than throw.
		ranking("100", "90", "80", "70", "60", "50", "40", "30", "20", "ten");
		assertFalse(score.ranking(new JLabel("85")));
	}
}
