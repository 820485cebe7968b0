/*
 * Runs the world-B screen of the first labyrinth level, the screen that Labyrinth1a swaps into. It
 * loads the lab1b tile map and physics, puts the player at the handed-over position and places
 * three souls of its own. Per frame, render calls update, which runs the level logic and input,
 * and then draws according to Constants.CURRENT_LEVELSTATUS. Soul tallies, the clock and the level
 * name are not touched here, so earlier values stay in effect. Finish handling leads on to
 * Labyrinth2a or back to LabyrinthSaga, while a swap or a restart goes to Labyrinth1a.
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

public class Labyrinth1b extends LevelStuff implements Screen {

    /**
     * x and y are in map units: a body at (17.5, 3.2) in Labyrinth1a arrives as (1750, 320).
     */
    public Labyrinth1b(final DimGame game, float x, float y, AdController adsController) {
        this.game = game;
        this.adsController = adsController;
        this.x = x;
        this.y = y;
        hasPos = true;
        initComps();
    }

    /**
     * Only CURRENT_WORLD changes in Constants here. cl, the level name and the current coordinates
     * stay as set before, and the background and stars below read currentxint and currentyint from
     * them.
     */
    private void initComps() {
        Constants.CURRENT_WORLD = "B";


        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/lab1b.tmx");
        // The 0.01 unit scale matches Labyrinth1a, so coordinates passed across a swap land on the
        // same spot in both maps.
        renderer = new OrthogonalTiledMapRenderer(map, 0.01f);
        cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);
        // Each swap builds a new World, so only the player's coordinates cross over and no bodies
        // do.
        world = new World(new Vector2(0, -10), true);
        if (!hasPos) {
            amigo = new Amigo(world);
        } else {
            amigo = new Amigo(world, x, y);
        }
        new B2WorldCreator(world, map);
        // nextInt(9) picks a background from 0 to 8 on every swap.
        backgroundstars = new Background(Constants.currentxint, Constants.currentyint, Constants.random.nextInt(9));
        movingStars.add(new MovingStars(0.38f, 0.38f, fscolor, 0.025f, 10f, 3.54f, Constants.currentxint, Constants.currentyint, 1));
        movingStars.add(new MovingStars(0.38f, 0.38f, fscolor, 0.025f, 5, 2, Constants.currentxint, Constants.currentyint, 1));
        movingStars.add(new MovingStars(0.38f, 0.38f, fscolor, 0.025f, 18.9f, 1, Constants.currentxint, Constants.currentyint, 2));
        movingStars.add(new MovingStars(0.38f, 0.38f, fscolor, 0.005f, 14.4f, 4, Constants.currentxint, Constants.currentyint, 2));
        movingStars.add(new MovingStars(0.38f, 0.38f, fscolor, 0.03f, 30, 4, Constants.currentxint, Constants.currentyint, 2));

        movingStars.add(new MovingStars(0.2f, 0.2f, fscolor, 0.003f, 13f, 4, Constants.currentxint, Constants.currentyint, 3));
        movingStars.add(new MovingStars(0.2f, 0.2f, fscolor, 0.003f, 13f, 4, Constants.currentxint, Constants.currentyint, 3));
        movingStars.add(new MovingStars(0.2f, 0.2f, fscolor, 0.003f, 13f, 4, Constants.currentxint, Constants.currentyint, 3));

        // Souls sit at this map's own spots. Each Rectangle is added in the same order as its
        // Soul, so index i pairs them.
        soulitems.add(new Soul(12, 2.26f));
        soulitems.add(new Soul(26, 3f));
        soulitems.add(new Soul(43, 3f));
        soulbounds.add(new Rectangle(12f, 2.26f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(26f, 3f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(43f, 3f, 0.2f, 0.2f));

    }

    @Override
    public void show() {
    }

    /**
     * pauseTimer counts only in PLAY and PAUSE and is zeroed on resume, which enforces half a
     * second between resumes.
     */
    public void handleInput(float dt) {
        if (Constants.CURRENT_LEVELSTATUS == LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY) {
            pauseTimer += dt;
        }

        switch (Constants.CURRENT_LEVELSTATUS) {
            case PLAY:
                if (Gdx.input.isTouched()) {
                    // Five pointers are checked in play and three in the other states. Each one is
                    // unprojected into touchP before handleAmigo and the bounds tests read it.
                    for (int i = 0; i < 5; i++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            handleAmigo();
                            if (menuBounds.contains(touchP.x, touchP.y)) {
                                game.setScreen(new LabyrinthSaga(game, adsController));

                            } else if (swapBounds.contains(touchP.x, touchP.y) && Constants.swapTimer > Constants.swapLimit) {

                                // body position scaled back to map units for the other world
                                game.setScreen(new Labyrinth1a(game, amigo.b2body.getPosition().x * 100f, amigo.b2body.getPosition().y * 100f, adsController));
                                // swapTimer is static, so zeroing it after setScreen makes
                                // Labyrinth1a wait until it exceeds swapLimit before a swap back.
                                Constants.swapTimer = 0;
                            }
                        }
                    }
                }
                break;
            case PAUSE:
                if (Gdx.input.isTouched()) {
                    for (int i = 0; i < 3; i++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            if (menuBounds.contains(touchP.x, touchP.y)) {

                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }
                            if (pauseBounds.contains(touchP.x, touchP.y) && pauseTimer > .5) {
                                Constants.CURRENT_LEVELSTATUS = LevelStatus.PLAY;
                                pauseTimer = 0;
                            }
                        }
                    }
                }
                break;
            case DEAD:
                if (Gdx.input.isTouched()) {
                    for (int i = 0; i < 3; i++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            if (deadPlay.contains(touchP.x, touchP.y)) {

                                // Restart after death goes to a fresh Labyrinth1a rather than this
                                // world, resetting souls and the clock.
                                game.setScreen(new Labyrinth1a(game, adsController));
                            }
                            if (deadMenu.contains(touchP.x, touchP.y)) {

                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }
                            if (watchVideoBounds.contains(touchP.x, touchP.y)) {

                                adsController.showInterstitialAd(1);
                            }
                        }
                    }
                }
                break;
            case FINISH:
                // Finish reuses the death panel's rectangles: deadMenu leads on to Labyrinth2a and
                // deadPlay goes back to LabyrinthSaga.
                if (Gdx.input.isTouched()) {
                    for (int i = 0; i < 3; i++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            if (deadMenu.contains(touchP.x, touchP.y)) {
                                game.setScreen(new Labyrinth2a(game, adsController));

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

    @SuppressWarnings("Duplicates")
    public void update(float dt) {
        // Here coverDeath takes four arguments and runs before handleInput, so any status it sets
        // is what the input switch sees in the same frame. Labyrinth1a calls it after updateStuff
        // with two.
        coverDeath(48.46f, 4.2f, 46.5f, 3);
        handleInput(dt);
        updateStuff(dt);
        // The ad check runs every frame and fires while Constants.AC is at least Constants.AL.
        if(Constants.AC>=Constants.AL){
            adsController.showInterstitialAd(0);
        }
    }

    @Override
    public void render(float delta) {
        update(delta);
        clearScreenAnim(delta);
        // The tile layer draws first. The overlay depends on status: the play HUD for PLAY and
        // PAUSE, or the pad panel under the GUI camera for DEAD and FINISH.
        renderer.render();

        switch (Constants.CURRENT_LEVELSTATUS) {
            case PLAY:
            case PAUSE:
                drawPlay(delta);
                break;
            case DEAD:
            case FINISH:
                DimGame.sb.setProjectionMatrix(guicam.combined);
                pad.draw(DimGame.sb, delta);
                break;
        }

    }

    @Override
    public void resize(int width, int height) {
        port.setScreenHeight(height);
        port.setScreenWidth(width);
        // The viewport takes the new window size, which the GUI-space touch checks rely on.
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
        // Cleanup is left to LevelStuff, which holds the map, world and renderer set in initComps.
        disposeLevelStuff();
    }
}
