package com.torsanix.colorball;

/**
 * A cell of the 9x9 board as WayFinder searches it: its coordinates, the node it was reached
 * from, the steps from the start (from_bgn), the Manhattan distance to the end (from_end) and
 * their sum (avg), by which the open list is sorted.
 */
public class Node {
	private int x_coor;
	private int y_coor;
	private Node parentNode;
	private int from_bgn;
	private int from_end;
	private int avg;

	public Node(int x_coor, int y_coor) {
		this.x_coor = x_coor;
		this.y_coor = y_coor;
	}

	public int getX_coor() {
		return x_coor;
	}

	public int getY_coor() {
		return y_coor;
	}

	public Node getParentNode() {
		return parentNode;
	}

	public void setParentNode(Node parentNode) {
		this.parentNode = parentNode;
	}

	public void setFrom_bgn(Node parentNode) {
		this.from_bgn = parentNode.from_bgn + 1;
	}

	public void setFrom_end(Node endNode) {
		this.from_end = Math.abs(endNode.x_coor - x_coor) + Math.abs(endNode.y_coor - y_coor);
	}

	public void setAvg() {
		this.avg = from_bgn + from_end;
	}

	public int getAvg() {
		return avg;
	}

	/** Nodes are the same cell when their coordinates match. */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Node)) {
			return false;
		}
		Node node = (Node) obj;
		return x_coor == node.x_coor && y_coor == node.y_coor;
	}

	@Override
	public int hashCode() {
		return x_coor * 9 + y_coor;
	}
}
