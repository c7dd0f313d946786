/*
 * Decides whether a ball can reach a target cell through free orthogonal steps on the 9 by 9
 * board, and asks WayFinder for a route. Both methods rebuild the shared copyMap field from the
 * board with indices transposed, so currentMap[a][b] maps to row b and column a.
 */
package com.torsanix.colorball;

import java.awt.Point;
import java.util.LinkedList;
import java.util.List;

public class Chessmove {
	private int[][] copyMap;

	public Chessmove(Ball[][] currentMap) {
	}
	
	//判断棋子是否可以移动
	public Boolean isCanMove(Point src,Point tar,Ball[][] currentMap){
		int src_x=src.x,src_y=src.y;
		int to_x=tar.x,to_y=tar.y;
		// A ring of blocked cells around the 9 by 9 board lets move recurse without bounds checks.
		copyMap=new int[11][11];
		
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				if (currentMap[i][j] != null) {
				//已有棋子的位置标记为不可行区域
					copyMap[j+1][i+1] = 1;				
				} 
			}
		}
		//将边界区初始化为不可行区域
		for (int i = 0; i < 11; i++) {
			copyMap[i][0] = 1;
			copyMap[i][10] = 1;
			copyMap[0][i] = 1;
			copyMap[10][i] = 1;
		}
		
		//军子当前位置初始化为可行区域
		copyMap[src_y+1][src_x+1]=0;
		//递归找出军子的所有可达区域
		move(src_y+1, src_x+1, to_y+1, to_x+1);
		//判断标记位置是否被标记过，被标记过返回true；否则返回false
		return copyMap[to_y+1][to_x+1] == 1;
	}
	
	/**
	 * Flood fill that turns each reachable 0 cell into 1 through its four neighbours, so
	 * afterwards a reachable target reads 1.
	 */
	public void move(int x,int y,int to_x,int to_y) {
		if(copyMap[x][y]== 0){
			//访问本节点
			copyMap[x][y]=1;
			//下一步可以移动到的相邻的四个点
			move(x,y+1,to_x,to_y);
			move(x,y-1,to_x,to_y);
			move(x-1,y,to_x,to_y);
			move(x+1,y,to_x,to_y);
		}
		
	}
	
	public List<Node> getRoute(Ball[][] currentMap,Node nd,Node tar_nd) {
		List<Node> unpassList = new LinkedList<Node>();
		copyMap=new int[9][9];
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				if (currentMap[j][i] != null) {
				//已有棋子的位置标记为不可通过
					copyMap[i][j] = 1;				
				} 
			}
		}
		
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				if (copyMap[i][j] == 1) {
					unpassList.add(new Node(i, j));
				}
			}
		}
		WayFinder wf = new WayFinder(9, 9,nd, tar_nd);
		
		return wf.findWay(unpassList);
	}
}
