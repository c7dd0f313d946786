/*
 * Clears runs of five or more same-type balls on a 9 by 9 board, computes points for a move, and
 * keeps a ten-entry high score list in ranking.txt in the working directory. delchess edits the
 * board array and both index lists in place, Calculate turns a count and a step into points, and
 * ranking reads and rewrites the file.
 */
package com.torsanix.colorball;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JLabel;

public class CalculateScore {
	/**
	 * Checks the run along the first index, then the second index, then the main diagonal, then
	 * the anti-diagonal through (x,y), and clears only the first one holding five or more matching
	 * balls. It returns how many balls were removed, or 0. Cells go into both lists as
	 * first*9+second, and an empty cell at (x,y) ends every count loop at once and gives 0.
	 */
	public int delchess(int x,int y,Ball[][] currentMap,ArrayList<Integer> occupiedList, ArrayList<Integer> emptyList) {
		int line_score=0;
		int i,j;
//		判断行是否有五颗连在一起以上的棋子
		for(i=x;i<9&&currentMap[i][y]!=null&&currentMap[x][y].getType()==currentMap[i][y].getType();i++){
			line_score++;
		}
		for(i=x;i>-1&&currentMap[i][y]!=null&&currentMap[x][y].getType()==currentMap[i][y].getType();i--){
			line_score++;
		}
		if(line_score>5){
//			删除重复
			for(i=x+1;i<9&&currentMap[i][y]!=null&&currentMap[x][y].getType()==currentMap[i][y].getType();i++){
				currentMap[i][y].remove();
				currentMap[i][y]=null;
				Integer n=i*9+y;
				// n is a boxed Integer, so remove(Object) deletes that cell value rather than the
				// element at position n.
				occupiedList.remove(n);
				emptyList.add(n);
			}
			
			for(i=x-1;i>-1&&currentMap[i][y]!=null&&currentMap[x][y].getType()==currentMap[i][y].getType();i--){
				currentMap[i][y].remove();
				currentMap[i][y]=null;
				Integer n=i*9+y;
				occupiedList.remove(n);
				emptyList.add(n);
			}
			// The center is cleared last because both clearing loops compare against its type, and
			// nulling it earlier would make those comparisons throw.
			currentMap[x][y].remove();
			currentMap[x][y]=null;
			Integer n=x*9+y;
			occupiedList.remove(n);
			emptyList.add(n);
			return line_score-1;
		}
		
//		判断列是否有五颗连在一起以上的棋子	
		int list_row=0;
		for(i=y;i<9&&currentMap[x][i]!=null&&currentMap[x][y].getType()==currentMap[x][i].getType();i++){
			list_row++;
		}
		for(i=y;i>-1&&currentMap[x][i]!=null&&currentMap[x][y].getType()==currentMap[x][i].getType();i--){
			list_row++;
		}
		
		if(list_row>5){
//			删除重复
			for(i=y+1;i<9&&currentMap[x][i]!=null&&currentMap[x][y].getType()==currentMap[x][i].getType();i++){
				currentMap[x][i].remove();
				currentMap[x][i]=null;
				Integer n=x*9+i;
				occupiedList.remove(n);
				emptyList.add(n);
			}
			
			for(i=y-1;i>-1&&currentMap[x][i]!=null&&currentMap[x][y].getType()==currentMap[x][i].getType();i--){
				currentMap[x][i].remove();
				currentMap[x][i]=null;
				Integer n=x*9+i;
				occupiedList.remove(n);
				emptyList.add(n);
			}
			
			currentMap[x][y].remove();
			currentMap[x][y]=null;
			Integer n=x*9+y;
			occupiedList.remove(n);
			emptyList.add(n);
			return list_row-1;
		}
		
//		判断正对角线是否有五颗连在一起以上的棋子	
		int main_diagonal=0;
		for(i=x,j=y;i<9&&j<9&&currentMap[i][j]!=null&&currentMap[x][y].getType()==currentMap[i][j].getType();i++,j++){
			main_diagonal++;
		}
		for(i=x,j=y;i>-1&&j>-1&&currentMap[i][j]!=null&&currentMap[x][y].getType()==currentMap[i][j].getType();i--,j--){
			main_diagonal++;
		}
		if(main_diagonal>5){
			for(i=x+1,j=y+1;i<9&&j<9&&currentMap[i][j]!=null&&currentMap[x][y].getType()==currentMap[i][j].getType();i++,j++){
				currentMap[i][j].remove();
				currentMap[i][j]=null;
				Integer n=i*9+j;
				occupiedList.remove(n);
				emptyList.add(n);
			}
			for(i=x-1,j=y-1;i>-1&&j>-1&&currentMap[i][j]!=null&&currentMap[x][y].getType()==currentMap[i][j].getType();i--,j--){
				currentMap[i][j].remove();
				currentMap[i][j]=null;
				Integer n=i*9+j;
				occupiedList.remove(n);
				emptyList.add(n);
			}
			currentMap[x][y].remove();
			currentMap[x][y]=null;
			Integer n=x*9+y;
			occupiedList.remove(n);
			emptyList.add(n);
			return main_diagonal-1;
		}
//		判断负对角线是否有五颗连在一起以上的棋子
		int anti_diagonal=0;
		for(i=x,j=y;i<9&&j>-1&&currentMap[i][j]!=null&&currentMap[x][y].getType()==currentMap[i][j].getType();i++,j--){
			anti_diagonal++;
		}
		for(i=x,j=y;i>-1&&j<9&&currentMap[i][j]!=null&&currentMap[x][y].getType()==currentMap[i][j].getType();i--,j++){
			anti_diagonal++;
		}
		if(anti_diagonal>5){
			for(i=x+1,j=y-1;i<9&&j>-1&&currentMap[i][j]!=null&&currentMap[x][y].getType()==currentMap[i][j].getType();i++,j--){
				currentMap[i][j].remove();
				currentMap[i][j]=null;
				Integer n=i*9+j;
				occupiedList.remove(n);
				emptyList.add(n);
			}
			for(i=x-1,j=y+1;i>-1&&j<9&&currentMap[i][j]!=null&&currentMap[x][y].getType()==currentMap[i][j].getType();i--,j++){
				currentMap[i][j].remove();
				currentMap[i][j]=null;
				Integer n=i*9+j;
				occupiedList.remove(n);
				emptyList.add(n);
			}
			currentMap[x][y].remove();
			currentMap[x][y]=null;
			Integer n=x*9+y;
			occupiedList.remove(n);
			emptyList.add(n);
			return anti_diagonal-1;
		}else {
			return 0;
		}
	}
	/**
	 * Returns currentStep + 6 + 2^(number-3), where the power term stays 1 when number is 3 or
	 * less; number 5 at step 2 gives 2 + 6 + 4 = 12.
	 */
	public int Calculate(int number, int currentStep) {
		int sum = 1,i;
		for(i=0;i<number-3;i++){
			sum=sum*2;
		}
		sum=currentStep+6+sum;
		return sum;
	}
	/**
	 * Returns whether the label's score made the top ten. A missing file is created with the score
	 * first and nine zeros, and a failed write there only prints to standard error and still
	 * returns true.
	 */
	public boolean ranking(JLabel score){
		boolean ranked = true;
		File file = new File("ranking.txt");
		if(!file.exists())
		{
			String ranking[] = new String[10];
			ranking[0] = score.getText();
			int i;
			for(i=1;i<ranking.length;i++){
				ranking[i] = "0";
			}
			BufferedWriter bWriter = null;
			try {
				bWriter = new BufferedWriter(new FileWriter(file));
				for( i=0; i < ranking.length; i++) {
			        bWriter.write(ranking[i] + "\r\n");
			    }
				bWriter.close();
			} catch (IOException ex) {
				System.err.println("ERROR\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\u027c\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0430\ufffd\ufffd\ufffd\ufffd");
			}
		}else
		{
			String ranking[] = new String[10];
			BufferedReader bReader;
			try
			{
				bReader = new BufferedReader(new FileReader(file));
				
				int i;
				for(i=0;i<10;i++)
				{
					// A file with fewer than ten lines leaves nulls here, and parseInt then
					// throws, which lands in the catch and returns false.
					ranking[i] = bReader.readLine();
				}
				bReader.close();
				
				String text = score.getText();
				
				
				// A score equal to the tenth entry does not rank.
				if( Integer.parseInt(text) <= Integer.parseInt(ranking[9]))
				{
					return false;
				}else
				{
					// insertAt is the first slot holding a lower score, and it is always found because
					// the score beats the tenth entry. For example, 90,80,...,10,0 with a score of
					// 85 inserts at 1 and drops the old tenth line.
					int insertAt = -1;
					for( i=0;i < 10 ;i++)
					{
						if( Integer.parseInt(ranking[i]) < Integer.parseInt(text)  )
						{
							insertAt =i;
							break;
						}
					}
					// Opening the writer truncates ranking.txt, which is why all ten lines were
					// read into memory first.
					BufferedWriter bWriter = new BufferedWriter(new FileWriter(file));

					for( i=0; i < insertAt ; i++) {
				        bWriter.write(ranking[i] + "\r\n");
				    }
					bWriter.write(text + "\r\n");
					// Copying stops before index 9, so the old tenth entry drops off and the file
					// keeps ten lines.
					for( i=insertAt; i < 9 ; i++) {
				        bWriter.write(ranking[i] + "\r\n");
				    }
					bWriter.close();
				}
				
				
			}catch ( Exception ex)
			{
				System.err.println("ERROR: \ufffd\ufffd\ufffd\ufffd\ufffd\u0430\ufffd\ufffd\u0436\ufffd\u0221\ufffd\u027c\ufffd\ufffd\ufffd\ufffd\ufffd");
				ranked =false;
			}
		}
		return ranked;
	}
}
