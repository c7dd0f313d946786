/*
 * Finds a shortest 4-neighbour route between two grid cells while avoiding the cells in a blocked
 * list. The constructor seeds the open list with the start node. findWay then repeatedly takes the
 * head of the open list, which addToOpenList keeps sorted by ascending getAvg, and expands its
 * in-bounds neighbours through extendMoreNode and createNode. Visited cells are recorded in
 * closeList by integer key. Once the end node is reached, getWayOut follows parent links back and
 * appends the route to linkList, start first.
 */
package com.torsanix.colorball;

import java.util.LinkedList;
import java.util.List;

/**
 * Grid A* search over 4-connected cells. Cells are identified by the key x*y_limit+y; for
 * example, (2,3) gives 21 on a 9x9 grid.
 */
public class WayFinder {
	/**
	 * Kept sorted by ascending getAvg, so index 0 is always the next node to expand.
	 */
	private List<Node> openList = new LinkedList<Node>();
	/**
	 * Holds keys of cells already queued or expanded; a key here stops createNode and
	 * addToOpenList from accepting that cell again.
	 */
	private List<Integer> closeList = new LinkedList<Integer>();
	/**
	 * Receives the route from getWayOut; entries are only appended, so a second findWay on the
	 * same instance adds after the earlier route.
	 */
	public List<Node> linkList = new LinkedList<Node>();
	private Node startNode;
	private Node endNode;
	private int x_limit;
	private int y_limit;

	public Node getStartNode() {
		return startNode;
	}

	public void setStartNode(Node startNode) {
		this.startNode = startNode;
	}

	public Node getEndNode() {
		return endNode;
	}

	public void setEndNode(Node endNode) {
		this.endNode = endNode;
	}

	public int getX_limit() {
		return x_limit;
	}

	public void setX_limit(int x_limit) {
		this.x_limit = x_limit;
	}

	public int getY_limit() {
		return y_limit;
	}

	public void setY_limit(int y_limit) {
		this.y_limit = y_limit;
	}

	public WayFinder(int x_limit, int y_limit, Node snode, Node enode) {
		this.x_limit = x_limit;
		this.y_limit = y_limit;
		this.startNode = snode;
		this.endNode = enode;
		// The start goes into both lists so its own cell is never re-created as a neighbour; the
		// explicit close is needed because addToOpenList does not close a node added to an empty
		// list.
		addToOpenList(startNode);
		addToCloseList(startNode);
	}

	 public List<Node> findWay(List<Node> unpassList){
	        Node lastNode=null;
	        // The constructor seeds the open list, so it is non-empty on the first call.
	        Node tempNode = openList.get(0);
	        while(!tempNode.equals(this.endNode)){
	            extendMoreNode(unpassList, tempNode, this.endNode, x_limit, y_limit);
	            addToCloseList(tempNode);
	            openList.remove(tempNode);//从开放列表中删除当前节点
	            // An empty open list means every reachable cell was expanded without meeting the
	            // end node; the loop exits with tempNode not equal to endNode, so null is
	            // returned.
	            if(openList.size()<=0){
	                System.out.println("\u00fb\ufffd\ufffd\u00b7\ufffd\ufffd\ufffd\ufffd\ufffd\u0534\ufffd("+this.startNode.getX_coor()+","+this.startNode.getY_coor()+")\u0368\ufffd\ufffd ("+endNode.getX_coor()+","+endNode.getY_coor()+")");
	                break;
	            }else{
	                tempNode=openList.get(0);//从openList中找出估价值最低的
	            }
	        }
	        if(tempNode.equals(endNode)){
	            lastNode=tempNode;
	            getWayOut(lastNode);//沿父节点回溯得到路线
	            return this.linkList;
	        }else{
	            return null;
	        }
	    }
	 
	public void addToOpenList(Node node) {
		if(!isIntegerInList(closeList, node)){
			// This branch adds the node without recording its key in closeList.
			if (openList.size() == 0) {
				openList.add(node);
			} else {
				int i;
				// Finds the first entry whose avg is greater than or equal to the new one and
				// inserts there; e.g. avgs [3,5,5] and a new 5 give i=1, so ties go ahead of older
				// nodes, and with no match i equals size and the node goes last.
				for (i = 0; i < openList.size(); i++) {
					if (node.getAvg() <= openList.get(i).getAvg()) {
						break;
					}
				}
				openList.add(i, node);
				this.addToCloseList(node);
			}
		}
	}

	public void addToCloseList(Node node) {
		// Keys are distinct per cell only while 0 <= y < y_limit, which createNode's bounds check
		// guarantees for neighbours.
		Integer key = node.getX_coor()*y_limit+node.getY_coor();
		if(!closeList.contains(key)){
			closeList.add(key);
		}
	}

	/**
	 * Compares coordinates only, so blocked cells may be given as any Node objects at those
	 * positions.
	 */
	public boolean isInList(List<Node> list, Node node) {
		for (int i = 0; i < list.size(); i++) {
			if (node.getX_coor() == list.get(i).getX_coor()
					&& node.getY_coor() == list.get(i).getY_coor()) {
				return true;
			}
		}
		return false;
	}
	
	public boolean isIntegerInList(List<Integer> list, Node node) {
		// Looks the key up in closeList whatever list is passed.
		Integer key = node.getX_coor()*y_limit+node.getY_coor();	
		return closeList.contains(key);
	}

	public Node createNode(List<Node> unpassList, Node parentNode, int x_coor,
			int y_coor, int x_limit, int y_limit) {
		// Off-grid, blocked and already-closed cells give null, which extendMoreNode skips.
		if (x_coor >= 0 && x_coor < x_limit && y_coor >= 0
				&& y_coor < y_limit) {
			Node node = new Node(x_coor, y_coor);
			if (!this.isInList(unpassList, node)) {
				if (!this.isIntegerInList(closeList, node)) {
					// Parent and end node are set before setAvg, whose value orders the open list.
					node.setFrom_bgn(parentNode);
					node.setFrom_end(endNode);
					node.setAvg();
					node.setParentNode(parentNode);
					return node;
				}
			}
		}
		return null;
	}

	public void extendMoreNode(List<Node> unpassList, Node currentNode,
			Node endNode, int x_limit, int y_limit) {
		Node newNode;
		// 上下左右四个方向的延展
		// 上
		int x = currentNode.getX_coor();
		// Neighbours are tried up, left, right, down; a later one with equal avg is inserted
		// ahead, so this order decides which tie is expanded first.
		int y = currentNode.getY_coor() - 1;
		newNode = this.createNode(unpassList, currentNode, x, y, x_limit,
				y_limit);
		if (newNode != null) {
			this.addToOpenList(newNode);
		}
		// 左
		x = currentNode.getX_coor() - 1;
		y = currentNode.getY_coor();
		newNode = this.createNode(unpassList, currentNode, x, y, x_limit,
				y_limit);
		if (newNode != null) {
			this.addToOpenList(newNode);
		}
		// 右
		x = currentNode.getX_coor() + 1;
		y = currentNode.getY_coor();
		newNode = this.createNode(unpassList, currentNode, x, y, x_limit,
				y_limit);
		if (newNode != null) {
			this.addToOpenList(newNode);
		}
		// 下
		x = currentNode.getX_coor();
		y = currentNode.getY_coor() + 1;
		newNode = this.createNode(unpassList, currentNode, x, y, x_limit,
				y_limit);
		if (newNode != null) {
			this.addToOpenList(newNode);
		}
	}

	public void getWayOut(Node lastNode) {
		// Recursing before adding puts the start node first and lastNode last; recursion depth
		// equals the path length.
		if (lastNode.getParentNode() != null) {
			this.getWayOut(lastNode.getParentNode());
		}
		this.linkList.add(lastNode);
	}

}
