/*
 * Builds and runs the world A screen of labyrinth level 5 on top of the shared LevelStuff state. A
 * constructor sets the spawn mode, then initComps loads the lab5a tile map, a Box2D world, the
 * player body, background stars and three souls. Each frame, render calls update, which reads
 * touches for the current Constants.CURRENT_LEVELSTATUS and then advances updateStuff and
 * coverDeath. After that, render draws either the play view or the dialog pad. The swap button
 * hands the player's position to Labyrinth5b, which can hand it back; neither swap path resets the
 * soul and game time values held in Constants.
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

/**
 * Level screen whose map, world, amigo, cameras, viewport and button rectangles are all inherited
 * fields, none declared here.
 */
public class Labyrinth5a extends LevelStuff implements Screen {

    /**
     * Used when arriving from Labyrinth5b, where x and y are the player's body position times 100.
     * hasPos must be true before initComps runs, so the player is placed there and not at the
     * fixed start. Souls and Constants.GAMETIME are left as they were.
     */
    public Labyrinth5a(DimGame game, float x, float y, AdController adsController) {
        this.game = game;
        this.adsController = adsController;

        this.x = x;
        this.y = y;
        hasPos = true;

        initComps();
    }

    /**
     * Shared setup for both constructors, so it must run only after hasPos (and, for a swap, x and
     * y) are set. initCurrentCoords is called before the Background below reads
     * Constants.currentxint and currentyint.
     */
    private void initComps() {
        Constants.CURRENT_LEVELNAME = "Lab. 5";

        Constants.CURRENT_WORLD = "A";
        Constants.cl = "25";
        Constants.initCurrentCoords();

        //<editor-fold desc="all textures">
        // open tmx
        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/lab5a.tmx");
        // A unit scale of 0.01 draws one map pixel as 0.01 world units; the swap code multiplies
        // body positions by the matching factor 100.
        renderer = new OrthogonalTiledMapRenderer(map, 0.01f);

        // Centres the camera on the viewport's world width and height.
        cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);
        // Gravity of 10 pointing down; the second argument lets resting bodies sleep.
        world = new World(new Vector2(0, -10), true);

        // create amigo
        if (!hasPos) {
            // Only a fresh start resets the game time to 99 and spawns at the fixed point 132,
            // 832.
            Constants.GAMETIME = 99;
            amigo = new Amigo(world, 132f, 832f);

        } else { //if amigo has a position

            amigo = new Amigo(world, x, y); //if he has a pos from last lev.
        }

        // Built for its work on world and map; the instance is not stored.
        new B2WorldCreator(world, map);

        // nextInt(9) gives a value from 0 to 8.
        backgroundstars = new Background(Constants.currentxint, Constants.currentyint, Constants.random.nextInt(9));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 1, 0.055f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 1, 0.055f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 2, 0.055f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 2, 0.055f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 3, 0.055f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 3, 0.055f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 4, 0.0055f));
        movingStars.add(new MovingStars(1f, 1f, fscolor, 5, 0.055f));
        movingStars.add(new MovingStars(1f, 1f, fscolor, 5, 0.055f));

        // Each soul gets a 0.2 by 0.2 rectangle in soulbounds at the same corner and in the same
        // order, so move both entries together when editing.
        soulitems.add(new Soul(0.64f, 8.84f));
        soulitems.add(new Soul(8, 5.44f));
        soulitems.add(new Soul(14.08f, 7.68f));

        soulbounds.add(new Rectangle(0.64f, 8.84f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(8, 5.44f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(14.08f, 7.68f, 0.2f, 0.2f));

        //</editor-fold>
    }

    /**
     * Fresh start, as used by the restart buttons here and in Labyrinth5b. It clears soul progress
     * and leaves x and y unset, which initComps accepts because hasPos is false.
     */
    public Labyrinth5a(DimGame game, AdController adsController) {
        this.game = game;
        this.adsController = adsController;
        hasPos = false;

        Constants.currentSouls = 0;
        Constants.levelSouls = new boolean[6];
        // Kept equal to the third coverDeath argument in update, 3.52.
        Constants.winx = 3.52f;

        // A new boolean array already holds false; the loop also clears the inherited
        // soulsCollected, which must have at least six entries or this throws.
        for (int i = 0; i < 6; i++) {
            Constants.levelSouls[i] = false;
            soulsCollected[i] = false;
        }
        initComps();
    }

    @Override
    public void show() {

    }

    public void handleInput(float dt) {
        // pauseTimer runs only during PLAY and PAUSE and gates the resume button below.
        if (Constants.CURRENT_LEVELSTATUS == LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY) // update pausetimer
            pauseTimer += dt;

        //----------------------------------------------------
        // for each active status get a different input handler
        switch (Constants.CURRENT_LEVELSTATUS) {
            case PLAY:
                if (Gdx.input.isTouched()) {
                    // isTouched stays true on every frame a finger is held, so each held pointer
                    // is handled again each frame.
                    for (int i = 0; i < 5; i++) { // up to five simultaneous touches
                        if (Gdx.input.isTouched(i)) {
                            // touchP ends up in GUI camera coordinates, the space all the button
                            // rectangles are tested in.
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0)); // unproject TOUCH POINT
                            // Called once per touching pointer, with touchP already set for that
                            // pointer.
                            handleAmigo();

                            if (menuBounds.contains(touchP.x, touchP.y))
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            // Swapping needs Constants.swapTimer above Constants.swapLimit.
                            // Resetting it to 0 afterwards makes the next swap, including the one
                            // back from Labyrinth5b, wait until the timer passes the limit again.
                            if (swapBounds.contains(touchP.x, touchP.y) && Constants.swapTimer > Constants.swapLimit) {
                                game.setScreen(new Labyrinth5b(game,
                                        amigo.b2body.getPosition().x * 100f,
                                        amigo.b2body.getPosition().y * 100f, adsController));
                                Constants.swapTimer = 0;
                            }

                        }
                    }
                }
                break;
            case PAUSE: //handle pause input
                if (Gdx.input.isTouched()) {
                    for (int i = 0; i < 3; i++) {
                        if (Gdx.input.isTouched(i)) {

                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0)); // unproject TOUCH POINT
                            if (menuBounds.contains(touchP.x, touchP.y))
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            // The half-second gate plus the reset to 0 keeps one held press from
                            // acting again straight away.
                            if (pauseBounds.contains(touchP.x, touchP.y) && pauseTimer > 0.5) {
                                Constants.CURRENT_LEVELSTATUS = LevelStatus.PLAY;
                                pauseTimer = 0;
                            }
                        }
                    }
                }
                break;
            case DEAD:
                // death dialog
                if (Gdx.input.isTouched()) {
                    for (int i = 0; i < 3; i++) { // 3 for more simultaneous touches
                        if (Gdx.input.isTouched(i)) {
                            // A restart builds a fresh Labyrinth5a through the two-argument
                            // constructor, so souls, GAMETIME and the spawn point reset.
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0)); // unproject TOUCH POINT
                            // restart if touched
                            if (deadPlay.contains(touchP.x, touchP.y))
                                game.setScreen(new Labyrinth5a(game, adsController));

                            if (deadMenu.contains(touchP.x, touchP.y))
                                game.setScreen(new LabyrinthSaga(game, adsController));

                            // Asks the ad controller for an interstitial with argument 1; update
                            // uses 0.
                            if (watchVideoBounds.contains(touchP.x, touchP.y)) {
                                adsController.showInterstitialAd(1);
                            }
                        }
                    }
                }
                break;
            case FINISH:
                // finish dialog
                if (Gdx.input.isTouched()) {
                    for (int i = 0; i < 3; i++) { // 3 for more simultaneous touches
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0)); // unproject TOUCH POINT
                            // The finish dialog reuses the death dialog's rectangles: deadMenu
                            // moves on to a fresh Labyrinth6a and deadPlay returns to
                            // LabyrinthSaga.
                            if (deadMenu.contains(touchP.x, touchP.y))
                                game.setScreen(new Labyrinth6a(game, adsController));

                            if (deadPlay.contains(touchP.x, touchP.y))
                                game.setScreen(new LabyrinthSaga(game, adsController));
                        }
                    }
                }
                break;
        }
    }

    public void update(float dt) {
        // Input is handled before updateStuff and coverDeath in each frame.
        handleInput(dt);
        updateStuff(dt);
        // 3.52 here matches Constants.winx set by the fresh constructor.
        coverDeath(16f, 9.6f, 3.52f, 8.3f);

        // Once Constants.AC reaches Constants.AL, an interstitial is requested with argument 0.
        if (Constants.AC >= Constants.AL)
            adsController.showInterstitialAd(0);
    }

    @Override
    public void render(float delta) {
        // Updating first lets this frame draw the status that the input just set.
        update(delta); // update game objects

        // clear screen
        clearScreenAnim(delta);
        renderer.render(); //level

        // Dialog states draw only the pad through the GUI camera, and play and pause go through
        // drawPlay. Any other status shows just the tile map.
        switch (Constants.CURRENT_LEVELSTATUS) {
            case DEAD:
            case FINISH:
                DimGame.sb.setProjectionMatrix(guicam.combined);
                pad.draw(DimGame.sb, delta);
                break;
            case PLAY:
            case PAUSE:
                drawPlay(delta);
                break;
            default:
                break;
        }

    }

    @Override
    public void resize(int width, int height) {
        // Stores the new size on the viewport, then lets it recompute for that size.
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
        // All cleanup is delegated to disposeLevelStuff in LevelStuff.
        disposeLevelStuff();
    }
}
