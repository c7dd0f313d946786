/*
 * Runs one game on a 9x9 color-ball board drawn in a libGDX stage. Tapping a cell selects it, and
 * tapping an empty cell then moves the selected ball there if a free orthogonal path exists. After
 * each move CalculateScore.delchess decides whether the player scores or three new balls appear in
 * the colors shown in the preview row. ballsMap holds the ball actors, and the empty and occupy
 * lists hold cell numbers that must be kept in step with it whenever a ball is placed or moved.
 * Board taps are ignored while a move animates or while the pause menu holds the state away from
 * GAME_RUNNING.
 */
package com.torsanix.colorball.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.torsanix.colorball.Ball;
import com.torsanix.colorball.Board;
import com.torsanix.colorball.CalculateScore;
import com.torsanix.colorball.Grid;
import com.torsanix.colorball.MyGdxGame;
import com.torsanix.colorball.Node;
import com.torsanix.colorball.PauseMenu;
import com.torsanix.colorball.Resources;
import com.torsanix.colorball.Settings;
import com.torsanix.colorball.WayFinder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class GameScreen implements Screen, InputProcessor {

    /**
     * Values for state. The board listener acts only in GAME_RUNNING, pauseGame switches between
     * GAME_PAUSED and GAME_RUNNING, and a board with no free cell sets GAME_OVER.
     */
    static final int GAME_READY = 0;
    static final int GAME_RUNNING = 1;
    static final int GAME_PAUSED = 2;
    static final int GAME_LEVEL_END = 3;
    static final int GAME_OVER = 4;

    private MyGdxGame game;
    private Stage stage;
    /**
     * Indexed [column][row]; cell (x, y) is drawn at pixel x*53, y*53, and null marks an empty
     * cell.
     */
    private Ball[][] ballsMap = new Ball[9][9];
    /**
     * After resetMaze this mirrors ballsMap, with 0 for an empty cell and 2 for a ball;
     * generateRandomBall also writes 2 when it places a ball.
     */
    private int[][] maze = new int[9][9];
    private List<Vector2> emptyPoints = new ArrayList<Vector2>();
    private int count = 4;
    private boolean complete =false;
    int state;
    private Image bg;

    private Board scoreboard;
    private Board highscoreboard;
    private Board optionboard;
    private Board keepgoingBtn;
    private Board newgameBtn;
    private Board rateBtn;
    private Board quitBtn;
    private Board soundBtn;
    private Board leaderboard;

    Image boundActor;
    int currentscore =0;
    /**
     * True from the moment a move animation is attached until its final run action, so taps during
     * the animation are ignored.
     */
    private boolean moving = false;
    private int soundtype=0;
    int highscore =0;
    PauseMenu pauseMenu;
    boolean isPaused =false;


    Action actions[];
    boolean ismerge=false;
    protected InputMultiplexer inputMultiplexer;

    private int nextBallColor1;
    private int nextBallColor2;
    private int nextBallColor3;
    private Ball nextBall1, nextBall2, nextBall3;
    public Random random;

    /**
     * -1 means nothing is selected; startJ, endI and endJ only hold meaningful cells once startI
     * has been set by a tap.
     */
    int startI = -1;
    int startJ;
    int endI;
    int endJ;

    /**
     * Both lists hold cell numbers x*9+y; for example (2,3) is 21, and it decodes back as 21/9 = 2
     * and 21%9 = 3.
     */
    private ArrayList<Integer> empty;
    private ArrayList<Integer> occupy;

    /**
     * One slot per board cell, 81 in all, zeroed by initMaze and resetMaze.
     */
    int[] routeX;
    int[] routeY;
    int currentStep;

    /**
     * Rebuilt from scratch by each isCanMove call and then consumed by move.
     */
    private int[][] copyMap;


    int success;
    CalculateScore calculateScore;


    public GameScreen(final MyGdxGame myGame) {

        success =0;
        routeX = new int[81];
        routeY = new int[81];

        currentStep =0;

        calculateScore = new CalculateScore();

        game = myGame;
        stage = new Stage();
        stage.setViewport(new ScalingViewport(Scaling.stretch,
                MyGdxGame.VIRTUAL_WIDTH, MyGdxGame.VIRTUAL_HEIGHT));

        // The stage takes input until show() replaces it with a multiplexer.
        Gdx.input.setInputProcessor(stage);
        highscore = Settings.highscore;
        state = GAME_RUNNING;
        this.random = new Random();

        bg = new Image(Resources.getInstance().bgb);
        bg.setX(0);
        bg.setY(0);
        bg.setWidth(MyGdxGame.VIRTUAL_WIDTH);
        bg.setHeight(MyGdxGame.VIRTUAL_HEIGHT);
        bg.setColor(new Color(0xCA8848FF));

        boundActor = new Image(Resources.getInstance().bound);

        boundActor.setX(0);
        boundActor.setY(0);
        boundActor.setWidth(53);
        boundActor.setHeight(53);
        boundActor.setVisible(false);

        stage.addActor(bg);
        stage.addActor(boundActor);

         moving = false;
        highscoreboard = new Board(120,100,350,610,"BEST",highscore,1);
        scoreboard = new Board(120,100,210,610,"SCORE",currentscore,1);
        optionboard = new Board(120,20,210,580,"OPTION",currentscore,2);
        leaderboard = new Board(120,20,350,580,"LEADEBOARD",currentscore,2);

        pauseMenu = new PauseMenu();
        stage.addActor(scoreboard);
        stage.addActor(optionboard);
        stage.addActor(leaderboard);
        stage.addActor(highscoreboard);

        actions = new Action[9];
        actions[0] = Actions.moveBy(0,  53, 0.5f);
        actions[1] = Actions.moveBy(0,  53, 0.5f);
        actions[2] = Actions.moveBy(0,  53, 0.5f);
        actions[3] = Actions.moveBy(0,  53, 0.5f);
        actions[4] = Actions.moveBy(0,  -53, 0.5f);

        actions[5] = Actions.moveBy(53,  0, 0.5f);
        actions[6] = Actions.moveBy(53,  0, 0.5f);
        actions[7] = Actions.moveBy(0,  53, 0.5f);
        actions[8] = Actions.moveBy(0,  53, 0.5f);

        start();
        initMaze();
        nextBallColor1 = random.nextInt(7);
        nextBallColor2 = random.nextInt(7);
        nextBallColor3 = random.nextInt(7);

        nextBall1 = new Ball(45, 45, 159, 497, nextBallColor1);
        nextBall2 = new Ball(45, 45, 212, 497, nextBallColor2);
        nextBall3 = new Ball(45, 45, 265, 497, nextBallColor3);

        stage.addActor(nextBall1);
        stage.addActor(nextBall2);
        stage.addActor(nextBall3);

       // Must follow start() and the preview setup, because generateRandomBall draws cells from
       // empty, places the first three balls in nextBallColor1..3, and calls setType on
       // nextBall1..3.
       addCards(45, 45);

        complete =false;
        optionboard.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pauseGame();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        leaderboard.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                getLeaderboard();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        stage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Taps outside GAME_RUNNING or during a move animation skip all board logic and
                // fall through to super.
                if(state==GAME_RUNNING && !moving){

                    // Stage coordinates become a cell index at 53 units per cell, so x = 120 gives
                    // column 2; anything at 477 or beyond lies off the 9x9 board.
                    if((int)x/53 >=9 || (int)y/53>=9){

                        return false;
                    }

                    // An empty cell with a ball already selected is a move target; otherwise select the cell
                    if(ballsMap[(int)x/53][(int)y/53]==null && startI!=-1){

                        endI=(int)x/53;
                        endJ=(int)y/53;
                        // The highlight jumps to the target cell before the move is validated.
                        boundActor.setX(endI*53);
                        boundActor.setY(endJ*53);




                        if(startI<0 || startJ<0 || endI<0 || endJ<0){

                            return false;
                        }
                        else{

                            // The selected cell can be empty, because the else branch below
                            // selects any tapped cell; in that case no move happens.
                            if(ballsMap[startI][startJ]!=null && ballsMap[endI][endJ]==null) {

                                // The flood fill only answers whether the target is reachable;
                                // WayFinder then builds the cell-by-cell route the ball follows.
                                if(isCanMove(startI, startJ, endI, endJ)) {

                                    moving = true;

                                    success = 0;
                                    // Every occupied cell is passed as an obstacle, including the
                                    // selected ball's own cell.
                                    List<Node> unpassList = new LinkedList<Node>();

                                    for (int m = 0; m <9; m++) {
                                        for (int n = 0; n <9; n++) {
                                            if (ballsMap[m][n] != null) {
                                                unpassList.add(new Node(m, n));
                                            }
                                        }

                                    }
                                    Node start = new Node(startI, startJ);
                                    Node end = new Node(endI, endJ);
                                    WayFinder finder = new WayFinder(9, 9, start, end);
                                    List<Node> linkList = finder.findWay(unpassList);
                                    // The loop below reads nodes from index 1 onward, so the
                                    // number of steps is one less than the list size.
                                    int length = linkList.size() - 1;

                                    // Slots interleave as moveTo, delay, moveTo, and so on, with a
                                    // final run. For example, with length 3 there are six slots:
                                    // moveTo at 0, 2 and 4, delays at 1 and 3, and the run at 5.
                                    actions = new Action[length * 2];
                                    int i;
                                    for (i = 0; i < length; i++) {
                                        // Each step moves the ball to its cell's corner plus 5
                                        // units in 0.02 seconds.
                                        actions[i * 2] = Actions.moveTo(linkList.get(i + 1).getX_coor() * 53 + 5, linkList.get(i + 1).getY_coor() * 53 + 5, 0.02f);
                                    }

                                    for (i = 1; i < length; i++) {
                                        actions[i * 2 - 1] = Actions.delay(0.01f);
                                    }

                                    // Sequence actions run in order, so this runs only after the
                                    // last step has finished.
                                    actions[length * 2 - 1] = Actions.run(new Runnable() {

                                        @Override
                                        public void run() {
                                            // Clearing the flag here re-enables board taps.
                                            moving = false;

                                            // The model is updated only after the animation, which
                                            // is why ballsMap still holds the ball at the start
                                            // cell when the sequence is attached below.
                                            ballsMap[endI][endJ] = ballsMap[startI][startJ];
                                            ballsMap[startI][startJ] = null;
                                            Integer startCell = startI * 9 + startJ;
                                            Integer endCell = endI * 9 + endJ;
                                            // Cells are boxed as Integer, so List.remove(Object)
                                            // removes the cell number by value rather than the
                                            // element at that index.
                                            empty.add(startCell);
                                            occupy.add(endCell);
                                            empty.remove(endCell);
                                            occupy.remove(startCell);

                                            // A sum below 5 is treated as no completed line, so
                                            // new balls appear. Otherwise the merge sound plays
                                            // and the score is raised.
                                            int sum = calculateScore.delchess(endI, endJ, ballsMap, occupy,empty);

                                            if (sum < 5) {

                                                generateRandomBall();
                                                // New balls may have filled the last free cells; the
                                                // pause menu then opens so the player can pick a
                                                // next step.
                                                if(checkGameOver()){
                                                    state = GAME_OVER;
                                                    submitScore();
                                                    pauseGame();

                                                }

                                            } else {
                                                if (Settings.soundEnabled) {
                                                    Resources.mergesnd.play();
                                                }
                                                currentscore = calculateScore.Calculate(sum, currentscore);


                                                addScore(currentscore);
                                            }

                                            // The maze is rebuilt from the updated ballsMap, and
                                            // the selection and highlight are cleared.
                                            resetMaze();
                                            startI = -1;
                                            boundActor.setVisible(false);

                                        }
                                    });
                                    // The sequence is attached to the ball still stored at the
                                    // start cell.
                                    if (ballsMap[startI][startJ] != null) {
                                        ballsMap[startI][startJ].addAction(Actions.sequence(actions));
                                    }
                                }
                            }
                            else{

                                return false;
                            }
                        }


                    }
                    else{
                        // Reached for any occupied cell, or for an empty cell when nothing is
                        // selected; that cell becomes the new selection.
                        startI =(int)x/53;
                        startJ =(int)y/53;

                        boundActor.setX(startI*53);
                        boundActor.setY(startJ*53);
                        boundActor.setVisible(true);

                    }
                }
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                // BACK reaches this listener because setCatchBackKey is enabled below. BACK or
                // SPACE toggles the pause menu.
                if (keycode == Keys.BACK || keycode == Keys.SPACE) {
                    pauseGame();
                }
                return super.keyDown(event, keycode);
            }

        });

        // Without this, the Android back key would leave the app instead of opening the menu.
        Gdx.input.setCatchBackKey(true);
        game.myRequestHandler.showAds(true);

    }



    /**
     * Marks every cell 0 and zeroes both route arrays, ignoring where balls are.
     */
    private void initMaze(){
        for(int y=0; y<9; y++){
            for(int x=0; x<9; x++) {
                maze[x][y] = 0;
            }
        }

        for(int i=0;i<81;i++){
            routeX[i]=0;
            routeY[i]=0;
        }
    }

    /**
     * Rebuilds maze from ballsMap, 0 for empty and 2 for a ball, then zeroes the route arrays.
     */
    private void resetMaze(){

        for(int y=0; y<9; y++){
            for(int x=0; x<9; x++) {
                if(ballsMap[x][y]==null)
                    maze[x][y] = 0;
                else
                    maze[x][y]=2;
            }
        }

        for(int i=0;i<81;i++){
            routeX[i]=0;
            routeY[i]=0;
        }
    }


    // Flood-fills from the start cell on a walled 11x11 copy of the board and checks whether the target was reached
    public Boolean isCanMove(int x, int y, int to_x, int to_y){

        // copyMap is indexed [row+1][column+1], transposed from ballsMap, which is why move is
        // called with y before x.
        copyMap= new int[11][11];

        for(int i=0;i<9;i++){
            for(int j=0;j<9;j++){
                if(ballsMap[i][j]!=null)
                    copyMap[j+1][i+1]=1;
            }
        }

        // The wall border lets move recurse without bounds checks, since a wall cell is never 0.
        for(int i=0;i<11;i++){
            copyMap[i][0]=1;
            copyMap[i][10]=1;
            copyMap[0][i]=1;
            copyMap[10][i]=1;
        }

        // The start cell holds the ball and so was marked 1; clearing it lets the fill begin. For
        // example, with balls at (1,0) and (0,1), a fill from (0,0) stops at once and the target
        // (2,0) stays 0.
        copyMap[y+1][x+1] = 0;
        move(y+1, x+1, to_y+1, to_x+1);
        // The target is empty and starts at 0, so it reads 1 only if the fill reached it.
        return copyMap[to_y+1][to_x+1] == 1;
    }

    /**
     * Each 0 cell is set to 1 before recursing into its four neighbours, so every reachable cell
     * is visited once; recursion can go as deep as the number of free cells.
     */
    public void move(int x, int y, int to_x, int to_y){
        if(copyMap[x][y] == 0){
            copyMap[x][y] = 1;
            move(x, y+1, to_x, to_y);
            move(x, y-1, to_x, to_y);
            move(x-1, y, to_x, to_y);
            move(x+1, y, to_x, to_y);
        }
    }


    /**
     * Depth-first search over maze, where 0 is free and 2 is a ball. Dead ends go back to 0. On
     * success, the cells left at 1 form the path from the start. success must be 0 before each
     * search.
     */
    private int visit(int i, int j) {
        maze[i][j] =1;

        if (i == endI && j == endJ) {
            success =1;
        }

        if (success != 1 && j + 1 < 9 && maze[i][j + 1] == 0) {

            visit(i, j + 1);
        }
        if(success !=1 && j - 1 >= 0 && maze[i][j - 1] == 0) {

            visit(i, j - 1);
        }
        if(success !=1 && i + 1 < 9 && maze[i + 1][j] == 0){

            visit(i + 1, j);
        }
        if(success !=1 && i - 1 >= 0 && maze[i - 1][j] == 0){

            visit(i - 1, j);
        }
        if(success !=1)
            maze[i][j] = 0;
        return success;

    }



    /**
     * Toggles the menu: the first call opens it with five freshly built buttons, and the next call
     * removes them and resumes.
     */
    public void pauseGame() {

        if(!isPaused){

            state=GAME_PAUSED;
            isPaused = true;
            stage.addActor(pauseMenu);
            renderKeepGoing();
            renderNewGame();
            renderRate();
            renderQuit();
            renderSound();
            // A full-screen ad is requested every time the menu opens.
            showBigAds();

        }
        else{

            // Same teardown as the keep-going button, but without saving the high score.
            keepgoingBtn.remove();
            newgameBtn.remove();
            rateBtn.remove();
            quitBtn.remove();
            soundBtn.remove();
            pauseMenu.remove();
            isPaused =false;
            state=GAME_RUNNING;
        }

    }

    /**
     * Scans all 81 cells and reports game over only when none is null.
     */
    private boolean checkGameOver(){

        for(int y=0; y<9; y++){
            for(int x=0; x<9; x++) {
                if(ballsMap[x][y] == null)
                    return false;
            }
        }

        return true;

    }

    /**
     * All 81 cell numbers start as empty and occupy starts with none; the constructor calls this
     * before any balls are placed.
     */
    public void start(){

        empty = new ArrayList<Integer>();
        occupy = new ArrayList<Integer>();

        for(int i=0;i<81;i++){
            empty.add(i);
        }
    }

    /**
     * Places up to three balls on random free cells in the preview colors, then rolls new preview
     * colors.
     */
    private void generateRandomBall(){

        int count =0;
        while(count<3){

            // Checked on every pass so placement stops as soon as no free cell is left.
            if(checkGameOver()){

                state = GAME_OVER;
                break;
            }
            else{

                // An entry whose cell already holds a ball is dropped from empty, and the draw
                // repeats without counting it.
                Integer cell = empty.get(random.nextInt(empty.size()));
                int x = cell / 9;
                int y = cell % 9;
                if(ballsMap[x][y]!=null){

                    empty.remove(cell);
                }
                else{
                    Ball c;
                    if(count ==0){

                        c = new Ball(45, 45, x*53, y*53, nextBallColor1);
                    }
                    else if(count ==1){

                        c = new Ball(45, 45, x*53, y*53, nextBallColor2);
                    }
                    else{

                        c = new Ball(45, 45, x * 53, y * 53, nextBallColor3);
                    }

                    // maze, ballsMap, the stage and both lists are all updated together, so later
                    // draws and moves see the new ball.
                    maze[x][y] =2;
                    ballsMap[x][y] = c;
                    stage.addActor(ballsMap[x][y]);

                    occupy.add(cell);
                    empty.remove(cell);

                    // A spawned ball can complete a line; it is scored the same way as a move, but
                    // no sound plays.
                    int sum = calculateScore.delchess(x,y,ballsMap,occupy,empty);

                    if(sum>=5){

                        currentscore = calculateScore.Calculate(sum,currentscore);
                        addScore(currentscore);

                    }
                    count++;
                }
            }
        }

        // New colors in 0..6 are rolled only after the round, so the preview row shows the colors
        // for the next round.
        nextBallColor1 = random.nextInt(7);
        nextBallColor2 = random.nextInt(7);
        nextBallColor3 = random.nextInt(7);

        nextBall1.setType(nextBallColor1);
        nextBall2.setType(nextBallColor2);
        nextBall3.setType(nextBallColor3);




    }

    // Draws the board grid lines and places the first balls
    private void addCards(int cardWidth, int cardHeight){
        // Ten lines in each direction at multiples of 53 plus 1 bound the nine 53-unit cells and
        // span 480 units.
        for(int x=0; x<=9; x++){
            Grid g = new Grid(x*53+1, 0, x*53+1, 480);
            stage.addActor(g);
        }

        for(int y=0; y<=9; y++){
            Grid g = new Grid(0, y*53+1 , 480, y*53+1);
            stage.addActor(g);
        }

        // Places the opening three balls.
        generateRandomBall();

    }

    public void resetState(){
        for(int y = 0; y < 4; y++){
            for(int x = 0; x < 4; x++){
            }
        }
    }



    private void renderKeepGoing(){

        keepgoingBtn = new Board(180,50f,150,450,"KEEP GOING",currentscore,3);
        keepgoingBtn.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Saves the best score, then performs the same teardown as closing the menu
                // through pauseGame.
                saveHighScore();
                keepgoingBtn.remove();
                newgameBtn.remove();
                rateBtn.remove();
                quitBtn.remove();
                soundBtn.remove();
                pauseMenu.remove();
                isPaused =false;
                state=GAME_RUNNING;
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        stage.addActor(keepgoingBtn);
    }

    private void renderNewGame(){

        newgameBtn = new Board(180,50f,150,380,"NEW GAME",currentscore,3);
        newgameBtn.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // The best score is saved before this screen is replaced.
                saveHighScore();
                keepgoingBtn.remove();
                newgameBtn.remove();
                rateBtn.remove();
                quitBtn.remove();
                soundBtn.remove();

                pauseMenu.remove();
                isPaused =false;

                // The stage is cleared before a new screen replaces this one, so none of these
                // actors carry over. The old screen is disposed once the new one is set.
                stage.clear();
                game.setScreen(new GameScreen(game));
                dispose();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        stage.addActor(newgameBtn);
    }

    private void renderRate(){

        rateBtn = new Board(180,50f,150,310,"RATE",currentscore,3);
        rateBtn.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                openMarket();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        stage.addActor(rateBtn);

    }

    private void openMarket(){

        game.myRequestHandler.openMarket();

    }

    private void renderQuit(){

        quitBtn = new Board(180,50f,150,170,"QUIT",currentscore,3);
        quitBtn.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Saving first matters because the app exits immediately afterward.
                saveHighScore();
                Gdx.app.exit();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        stage.addActor(quitBtn);
    }

    private void renderSound(){

        // The label names the action a tap will take, so it reads SOUND OFF while sound is on.
        soundBtn = new Board(180,50f,150,240,Settings.soundEnabled?"SOUND OFF":"SOUND ON",currentscore,3);
        soundBtn.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The toggle is saved immediately, and the label is flipped to match.
                Settings.soundEnabled = !Settings.soundEnabled;
                Settings.save();
                soundBtn.setTitle(Settings.soundEnabled?"SOUND OFF":"SOUND ON");
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        stage.addActor(soundBtn);

    }

    private void addRandomNum(){

        emptyPoints.clear();
        for(int y = 0; y < count; y++){
            for(int x = 0; x < count; x++){
                if(ballsMap[x][y].getNum() <= 0){
                    emptyPoints.add(new Vector2(x,y));
                }
            }
        }

        if(emptyPoints.size() > 0){
            Vector2 p = emptyPoints.remove((int) (Math.random() * emptyPoints.size()));
            ballsMap[(int)p.x][(int)p.y].setNum(Math.random() > 0.1 ? 2 : 4);
            ballsMap[(int)p.x][(int)p.y].setState(1);
        }
    }

    private void playSound(int soundtype){

        switch(soundtype){

            case 1:
                if (Settings.soundEnabled) {
                    Resources.movesnd.play();
                }
                break;
            case 2:
                if (Settings.soundEnabled) {
                    Resources.mergesnd.play();
                }

                break;
        }
    }

    @Override
    public void render(float delta) {

        // Clears to black, advances every actor's actions, including move sequences, then draws
        // the stage.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Update and draw the stage
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // With the stretch scaling the virtual area fills the whole window; true recenters the
        // camera.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        // This screen comes first, but every InputProcessor callback here returns false, so each
        // event always reaches the stage.
        inputMultiplexer = new InputMultiplexer(this);
        inputMultiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // The stage is cleared and disposed; the new-game button calls this after setting the next
        // screen.
        stage.clear();
        stage.dispose();
    }

    /**
     * Shows the score and raises the best score if it is passed. For example, a best of 120 and a
     * score of 150 leave both boards at 150.
     */
    public void addScore(int score){

        scoreboard.setScore(score);
        if(scoreboard.getScore()>highscore)
            highscore=scoreboard.getScore();
        highscoreboard.setScore(highscore);



    }


    public void saveHighScore(){

        // Hands the session best to Settings and writes it out.
        Settings.addScore(highscore);
        Settings.save();

    }


    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    private void showBigAds() {
        // No ad is requested when no request handler is set.
        if(game.myRequestHandler!=null){
            game.myRequestHandler.showBigAds(true);
        }
    }

    private void submitScore(){

        if(game.myRequestHandler!=null){
            // Submits the larger of the session best and the stored best.
            game.myRequestHandler.submitScoreGPGS((highscore>Settings.highscore)?highscore:Settings.highscore);
        }

    }

    private void getLeaderboard() {
        if(game.myRequestHandler!=null){
            game.myRequestHandler.getLeaderboardGPGS();
        }
    }

}
