/*
 * Checks two path searches on the grid. WayFinder works on Node lists, and Chessmove works on a
 * Ball[][] board. assertWalk checks a path's two ends, that each step moves one cell orthogonally,
 * and that no cell after the start is occupied.
 */
package com.torsanix.colorball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PathTest {

	/** Asserts that path walks from (sx,sy) to (ex,ey) one free cell at a time. */
	static void assertWalk(List<Node> path, int sx, int sy, int ex, int ey, List<Node> occupied) {
		// The start cell is never checked against occupied, since the loop begins at i = 1; the
		// first test lists (0,0) both as start and as occupied.
		assertEquals(new Node(sx, sy), path.get(0));
		assertEquals(new Node(ex, ey), path.get(path.size() - 1));
		for (int i = 1; i < path.size(); i++) {
			Node a = path.get(i - 1), b = path.get(i);
			assertEquals(1, Math.abs(a.getX_coor() - b.getX_coor()) + Math.abs(a.getY_coor() - b.getY_coor()));
			assertFalse(occupied.contains(b));
		}
	}

	@Test
	public void wayFinderGoesAroundOccupiedCells() {
		List<Node> occupied = Arrays.asList(new Node(1, 0), new Node(1, 1), new Node(1, 2), new Node(0, 0));
		// The wall at x = 1, y = 0..2 forces a detour along y = 3: three steps down, two across
		// and three up make 8 steps, which is 9 nodes.
		List<Node> path = new WayFinder(9, 9, new Node(0, 0), new Node(2, 0)).findWay(occupied);
		assertWalk(path, 0, 0, 2, 0, occupied);
		assertEquals(9, path.size());
	}

	@Test
	public void wayFinderKeepsCellsOfTheLastColumnApart() {
		List<Node> none = Arrays.asList();
		// On a 10x10 grid, Node.hashCode gives (0,9) and (1,0) the same value, 0*9+9 = 1*9+0 = 9,
		// so only equals tells start from end.
		assertWalk(new WayFinder(10, 10, new Node(0, 9), new Node(1, 0)).findWay(none), 0, 9, 1, 0, none);
	}

	@Test
	public void wayFinderReturnsNullForAWalledInEnd() {
		// (7,8) and (8,7) are the only neighbours of (8,8).
		List<Node> occupied = Arrays.asList(new Node(7, 8), new Node(8, 7));
		assertNull(new WayFinder(9, 9, new Node(0, 0), new Node(8, 8)).findWay(occupied));
	}

	/** A board with a wall at first index 1, second 0 to 2, and (8,8) walled in. */
	private static Ball[][] board() {
		Ball[][] board = new Ball[9][9];
		for (int[] cell : new int[][] {{1, 0}, {1, 1}, {1, 2}, {7, 8}, {8, 7}}) {
			board[cell[0]][cell[1]] = new Ball(45, 45, 0, 0, 1);
		}
		return board;
	}

	@Test
	public void chessmoveIsCanMoveFloodsFreeCellsOnly() {
		Chessmove chessmove = new Chessmove(board());
		// (2,0) is reached around the wall by way of the free cells at second index 3.
		assertTrue(chessmove.isCanMove(new Point(0, 0), new Point(2, 0), board()));
		assertFalse(chessmove.isCanMove(new Point(0, 0), new Point(8, 8), board()));
	}

	@Test
	public void chessmoveGetRouteTakesSecondIndexFirst() {
		// The wall is given as Nodes with the board's two indices swapped: board[1][0..2] becomes
		// Node (0..2, 1). So a Node's x is the board's second index, and this route runs from
		// board[0][0] to board[2][0].
		List<Node> wall = Arrays.asList(new Node(0, 1), new Node(1, 1), new Node(2, 1));
		List<Node> path = new Chessmove(board()).getRoute(board(), new Node(0, 0), new Node(0, 2));
		assertWalk(path, 0, 0, 0, 2, wall);
	}
}
