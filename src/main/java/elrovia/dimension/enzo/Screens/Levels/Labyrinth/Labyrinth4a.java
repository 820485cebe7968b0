/*
 * Runs the A-world version of Lab. 4 as a libGDX Screen on shared LevelStuff state. Two
 * constructors feed one initComps. The two-argument form starts fresh: it clears soul progress and
 * sets winx, and later sets GAMETIME to 99 and places Amigo at (64, 200). The positioned form
 * leaves those counters alone and places Amigo where Labyrinth4b left it. initComps records the
 * level id, name and world letter, then loads lab4a.tmx and builds physics, Amigo, the background,
 * the stars and three souls. On each frame, render runs update for input, shared logic and ads,
 * then draws by status; the swap goes to Labyrinth4b and the finish panel leads to Labyrinth5a.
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

public class Labyrinth4a extends LevelStuff implements Screen {

    /**
     * Used by the swap from Labyrinth4b. Soul counters and winx are not reset here, and the fields
     * are assigned before initComps reads them.
     */
    public Labyrinth4a(DimGame game, float x, float y, AdController adsController) {
        this.game = game;
        this.adsController = adsController;
        this.x = x;
        this.y = y;
        hasPos = true;
        initComps();

    }

    private void initComps() {
        // The level id, display name and world letter are written to shared Constants on every
        // entry, whether fresh or swapped.
        Constants.cl="24";
        Constants.CURRENT_LEVELNAME = "Lab. 4";
        Constants.CURRENT_WORLD = "A";
        // Called before the Background below reads Constants.currentxint and currentyint.
        Constants.initCurrentCoords();

        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/lab4a.tmx");
        // At a 0.01 unit scale, 100 map pixels make one world unit. This is why the swap
        // multiplies body positions by 100.
        renderer = new OrthogonalTiledMapRenderer(map, 0.01f);
        // Putting the camera centre at half the viewport's world size places the world origin at
        // the lower-left of the view.
        cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);
        // Downward gravity of 10; true lets idle bodies sleep.
        world = new World(new Vector2(0, -10), true);
        if (!hasPos) {
            // Only on a fresh start: GAMETIME is set to 99 and Amigo spawns at the fixed point
            // (64, 200) instead of a carried position.
            Constants.GAMETIME = 99;
            amigo = new Amigo(world, 64 , 200);
        }else {
            amigo = new Amigo(world, x, y);
        }

        // Not stored. It receives the world and the map after both exist.
        new B2WorldCreator(world, map);

        // Picks a value from 0 to 8 inclusive.
        backgroundstars = new Background(Constants.currentxint, Constants.currentyint, Constants.random.nextInt(9));
        // Eight layers. The fourth argument runs from 1 to 5, and the layer-4 entry has a smaller
        // last argument.
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 1, 0.05f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 1, 0.05f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 2, 0.05f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 2, 0.05f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 3, 0.05f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 3, 0.05f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 4, 0.0052f));
        movingStars.add(new MovingStars(0.9f, 0.9f, fscolor, 5, 0.05f));



        soulitems.add(new Soul(2.2f, 4.28f));
        soulitems.add(new Soul(9.76f, 2.58f));
        soulitems.add(new Soul(13.44f,3.23f));

        // Rectangles are added in the same order as soulitems, so index i matches soul i's origin.
        // Each is 0.2 by 0.2 world units.
        soulbounds.add(new Rectangle(2.2f, 4.28f, 0.2f, 0.2f));

        soulbounds.add(new Rectangle(9.76f, 2.58f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(13.44f, 3.23f, 0.2f, 0.2f));

    }

    /**
     * Fresh-start entry, reached from retry in either Lab. 4 variant and from the Lab. 3b finish
     * panel. It resets shared soul tracking before initComps.
     */
    public Labyrinth4a(DimGame game, AdController adsController) {
        this.game = game;
        this.adsController = adsController;
        hasPos = false;
        // 13.76 matches the third argument that update passes to coverDeath.
        Constants.winx =13.76f;
        Constants.currentSouls=0;
        // A new six-entry array replaces any earlier one. The loop also clears the inherited
        // soulsCollected, which therefore needs at least six entries.
        Constants.levelSouls = new boolean[6];
        for(int i=0; i< 6; i++){
            Constants.levelSouls[i]=false;
            soulsCollected[i]=false;
        }
        // initComps runs last, so the cleared state is already in place, and hasPos false selects
        // the fresh spawn.
        initComps();
    }

    @Override
    public void show() {

    }

    public void handleInput(float dt){
        // pauseTimer grows only while playing or paused. The resume guard below needs more than
        // 0.5 seconds since the last reset.
        if(Constants.CURRENT_LEVELSTATUS==LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS==LevelStatus.PLAY)
            pauseTimer+=dt;

        switch (Constants.CURRENT_LEVELSTATUS){
            case PLAY:
                if(Gdx.input.isTouched()){
                    // Five pointers are checked in play and three elsewhere. Each is unprojected
                    // through guicam before the bounds tests.
                    for(int i = 0; i < 5; i++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            // Runs for every touched pointer, before the buttons, with touchP
                            // holding that pointer's GUI position.
                            handleAmigo();
                            if (menuBounds.contains(touchP.x, touchP.y)) {
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }
                            if (swapBounds.contains(touchP.x, touchP.y) && Constants.swapTimer > Constants.swapLimit) {
                                // Converts world units back with ×100. For example, a body at
                                // (13.44, 3.23) arrives in Labyrinth4b as (1344, 323).
                                game.setScreen(new Labyrinth4b(game, amigo.b2body.getPosition().x * 100, amigo.b2body.getPosition().y * 100, adsController));
                                // Restarts the swap cooldown, so the next swap needs swapTimer
                                // above swapLimit again.
                                Constants.swapTimer = 0;
                            }
                        }
                    }
                }

                break;
            case PAUSE:
                if(Gdx.input.isTouched()){
                    for(int i = 0; i < 3; i++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            if (menuBounds.contains(touchP.x, touchP.y)) {
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }
                            // With pauseTimer at 0.3 a tap is ignored; at 0.6 play resumes and the
                            // timer returns to 0.
                            if (pauseBounds.contains(touchP.x, touchP.y) && pauseTimer > .5) {
                                Constants.CURRENT_LEVELSTATUS = LevelStatus.PLAY;
                                pauseTimer = 0;
                            }
                        }
                    }

                }
                break;

            case DEAD:
                if(Gdx.input.isTouched()) {
                    for(int i=0; i<3; i++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            if (deadPlay.contains(touchP.x, touchP.y)) {
                                // Retry rebuilds this level through the fresh-start constructor,
                                // which clears soul progress.
                                game.setScreen(new Labyrinth4a(game, adsController));
                            }
                            if (deadMenu.contains(touchP.x, touchP.y)) {
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }
                            if(watchVideoBounds.contains(touchP.x,touchP.y)){
                                // Passes 1, where update's automatic check passes 0.
                                adsController.showInterstitialAd(1);
                            }
                        }
                    }
                }
                break;
            case FINISH:
                if(Gdx.input.isTouched()) {
                    for(int i=0; i<3;i++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            if (deadMenu.contains(touchP.x, touchP.y)) {
                                // On the finish panel, deadMenu moves on to Labyrinth5a and
                                // deadPlay returns to the saga screen.
                                game.setScreen(new Labyrinth5a(game, adsController));
                            }
                            if (deadPlay.contains(touchP.x, touchP.y)) {
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }
                        }
                    }
                }
                break;
        }
    }

    public void update(float dt){
        // Input runs before updateStuff, so a status changed by a tap is handled in the same
        // frame.
        handleInput(dt);
        updateStuff(dt);
        // The third argument equals the Constants.winx value set by the fresh-start constructor.
        coverDeath(16.153f, 6.461f,13.76f,3.5f);
        // Shows the automatic ad on every frame in which AC has reached AL. This class changes
        // neither value.
        if(Constants.AC>=Constants.AL)
            adsController.showInterstitialAd(0);
    }


    @Override
    public void render(float delta) {
        // Updating first makes the frame reflect this frame's input.
        update(delta);
        clearScreenAnim(delta);
        //render our game map
        renderer.render();
        // Play and pause share the play view. Dead and finish draw only the pad, with the GUI
        // camera.
        switch(Constants.CURRENT_LEVELSTATUS) {
            case PLAY:
            case PAUSE:
                drawPlay(delta);
                break;
            case DEAD:
            case FINISH:
                DimGame.sb.setProjectionMatrix(guicam.combined);
                pad.draw(DimGame.sb,delta);
                break;
        }
    }

    @Override
    public void resize(int width, int height) {
        // The screen size is stored before the viewport recalculates.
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
        // Every field used here is inherited from LevelStuff, which handles release.
        disposeLevelStuff();
    }
}
