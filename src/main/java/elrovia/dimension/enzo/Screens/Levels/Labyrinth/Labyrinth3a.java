/*
 * Runs world A of the third labyrinth level, built the same way as the second. A constructor sets
 * fields and calls initComps, which writes level identity into Constants, loads lab3a.tmx, creates
 * a Box2D world with the player and the map bodies, and adds stars and three souls. The
 * two-argument constructor is the fresh entry point, used by Labyrinth2b's finish screen and by
 * the restart after death; it resets soul progress and sets winx to 8.3. Each frame, render calls
 * update (handleInput, updateStuff, coverDeath, ad check) and draws the map plus the play view or
 * the pad. Swapping passes the player's scaled position to Labyrinth3b.
 */
package elrovia.dimension.enzo.Screens.Levels.Labyrinth;

import elrovia.dimension.enzo.DimGame;
import elrovia.dimension.enzo.Screens.Levels.LabyrinthSaga;
import elrovia.dimension.enzo.Sprites.Amigo;
import elrovia.dimension.enzo.Sprites.Background;
import elrovia.dimension.enzo.Sprites.MovingStars;
import elrovia.dimension.enzo.Sprites.Soul;
import elrovia.dimension.enzo.Tools.AdController;
import elrovia.dimension.enzo.Tools.B2WorldCreator;
import elrovia.dimension.enzo.Tools.Constants;
import elrovia.dimension.enzo.Tools.LevelStatus;
import elrovia.dimension.enzo.Tools.LevelStuff;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

public class Labyrinth3a extends LevelStuff implements Screen {


    /**
     * Used when arriving from Labyrinth3b. hasPos must be true before initComps so that the player
     * spawns at x, y and GAMETIME is left running.
     */
    public Labyrinth3a(DimGame game, float x, float y, AdController adsController){
        this.game = game;
        this.adsController = adsController;
        this.x = x;
        this.y = y;
        hasPos = true;
        initComps();
    }
    private void initComps(){

        Constants.CURRENT_LEVELNAME = "Lab. 3";
        Constants.CURRENT_WORLD = "A";
        // cl is assigned before initCurrentCoords runs, and Background below reads currentxint and
        // currentyint only after that call.
        Constants.cl = "23";
        Constants.initCurrentCoords();
        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/lab3a.tmx");
        // The 0.01 unit scale matches the factor of 100 applied to body positions when swapping
        // worlds.
        renderer = new OrthogonalTiledMapRenderer(map, 0.01f);
        cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);

        // Gravity is 10 units downward, and the true flag allows resting bodies to sleep.
        world = new World(new Vector2(0, -10), true);

        // A fresh start resets GAMETIME to 99 and spawns at 90, 920. A swap keeps both the timer
        // and the carried position.
        if(!hasPos) {
            Constants.GAMETIME = 99;
            amigo = new Amigo(world, 90, 920);
        }
        else{
            amigo = new Amigo(world, x, y);
        }
        // Kept only for what its constructor does to world and map.
        new B2WorldCreator(world, map);
        movingStars.add(new MovingStars(0.45f, 0.45f, fscolor, 1, 0.05f));
        movingStars.add(new MovingStars(0.45f, 0.45f, fscolor, 1, 0.05f));

        movingStars.add(new MovingStars(0.45f, 0.45f, fscolor, 2, 0.05f));
        movingStars.add(new MovingStars(0.45f, 0.45f, fscolor, 2, 0.05f));

        movingStars.add(new MovingStars(0.45f, 0.45f, fscolor, 3, 0.05f));
        movingStars.add(new MovingStars(0.45f, 0.45f, fscolor, 3, 0.05f));

        movingStars.add(new MovingStars(0.45f, 0.45f, fscolor, 4, 0.0043f));

        movingStars.add(new MovingStars(0.7f, 0.7f, fscolor, 5, 0.05f));

        // Unlike level 2, the background is built after the stars. Both orders happen after
        // initCurrentCoords.
        backgroundstars = new Background(Constants.currentxint, Constants.currentyint, Constants.random.nextInt(9));


        // Souls and bounds must stay in the same order with the same coordinates, so the n-th 0.2
        // by 0.2 rectangle sits on the n-th soul.
        soulitems.add(new Soul(12.0f, 8.28f));
        soulitems.add(new Soul(13.4f, 3.6f));
        soulitems.add(new Soul(2.24f, 4.84f));




        soulbounds.add(new Rectangle(12.0f, 8.28f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(13.4f, 3.6f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(2.24f, 4.84f, 0.2f, 0.2f));

    }

    /**
     * Fresh entry: clears the soul count, Constants.levelSouls and the inherited soulsCollected,
     * and sets winx, all before initComps chooses the default spawn.
     */
    public Labyrinth3a(DimGame game, AdController adsController){
        this.game = game;
        this.adsController = adsController;
        hasPos = false;
        Constants.currentSouls = 0;
        Constants.levelSouls = new boolean[6];
        Constants.winx = 8.3f;
        for (int i = 0; i < 6; i++){
            Constants.levelSouls[i] = false;
            soulsCollected[i] = false;
        }
        initComps();
    }
    @Override
    public void show() {

    }

    public void handleInput(float dt) {
        // pauseTimer accumulates only in PLAY and PAUSE and gates resuming at more than 0.5
        // seconds.
        if (Constants.CURRENT_LEVELSTATUS == LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY){
            pauseTimer += dt;
        }

        switch(Constants.CURRENT_LEVELSTATUS){
            case PLAY:
                if (Gdx.input.isTouched()){
                    for(int i = 0; i < 5; i ++) {
                        if (Gdx.input.isTouched(i)) {
                            // Each touched pointer, up to five in play, is unprojected through
                            // guicam into touchP so the bounds tests use GUI coordinates.
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            // handleAmigo sees touchP set for the pointer currently being
                            // examined.
                            handleAmigo();
                            if (menuBounds.contains(touchP.x, touchP.y)){
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }
                            // This is a separate if, so it is tested even when the menu test above
                            // matched. It also needs swapTimer above swapLimit.
                            if (swapBounds.contains(touchP.x, touchP.y) && Constants.swapTimer > Constants.swapLimit) {
                                // The position is scaled by 100, so a body at (9.0, 3.0) reaches
                                // Labyrinth3b as (900, 300). Zeroing swapTimer then blocks an
                                // immediate swap back.
                                game.setScreen(new Labyrinth3b(game, amigo.b2body.getPosition().x * 100, amigo.b2body.getPosition().y * 100, adsController));
                                Constants.swapTimer = 0;
                            }
                        }
                    }
                }
                break;

            case PAUSE:
                if (Gdx.input.isTouched()){
                    for(int i = 0; i < 3; i ++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            if (menuBounds.contains(touchP.x, touchP.y)){
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }
                            if (pauseBounds.contains(touchP.x, touchP.y))
                                if (pauseTimer > .5) {
                                    Constants.CURRENT_LEVELSTATUS = LevelStatus.PLAY;
                                    // Zeroing makes the next resume again wait more than half a
                                    // second.
                                    pauseTimer = 0;
                                }
                        }
                    }
                }
                break;

            case DEAD:
                if (Gdx.input.isTouched()){
                    for(int i = 0; i < 3; i ++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            if (deadPlay.contains(touchP.x, touchP.y)){
                                // Restart uses the fresh constructor, so souls and GAMETIME are
                                // reset.
                                game.setScreen(new Labyrinth3a(game, adsController));
                            }if (deadMenu.contains(touchP.x, touchP.y)){
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }if (watchVideoBounds.contains(touchP.x, touchP.y)){
                                // Argument 1 is used for the watch-video button, and argument 0
                                // for the check in update.
                                adsController.showInterstitialAd(1);
                            }
                        }
                    }
                }
                break;


        }

    }

    public void update(float dt) {
        // Input runs before updateStuff, and coverDeath follows it as in Labyrinth2a.
        handleInput(dt);
        updateStuff(dt);
        coverDeath(16.153f, 9.692f);
        if (Constants.AC >= Constants.AL){
            adsController.showInterstitialAd(0);
        }
    }

    @Override
    public void render(float delta) {

        // Updating before clearing and drawing lets a status change take effect in the same frame.
        update(delta);

        clearScreenAnim(delta);



        renderer.render();

        switch(Constants.CURRENT_LEVELSTATUS){
            case PLAY: case PAUSE:
                drawPlay(delta);
                break;

            case DEAD: case FINISH:
                // DEAD and FINISH draw only the pad, using the GUI camera's projection.
                DimGame.sb.setProjectionMatrix(guicam.combined);
                pad.draw(DimGame.sb, delta);
                break;

        }


    }

    @Override
    public void resize(int width, int height) {
        // The screen dimensions are stored on port before update recomputes the viewport.
        port.setScreenHeight(height);
        port.setScreenWidth(width);
        port.update(width, height);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // All cleanup is delegated to disposeLevelStuff.
        disposeLevelStuff();
    }
}
