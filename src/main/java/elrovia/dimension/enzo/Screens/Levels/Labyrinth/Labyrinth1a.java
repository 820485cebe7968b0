/*
 * Runs the world-A screen of the first labyrinth level. It loads the lab1a tile map, builds a
 * Box2D world from it, spawns the player and places three souls, then each frame reads touches,
 * advances shared level logic and draws. Level state lives in static Constants fields, chiefly
 * CURRENT_LEVELSTATUS, whose value picks both the input branch and the drawing branch. The
 * fresh-start constructor resets soul tallies and the clock. The positioned constructor is used
 * when swapping in from Labyrinth1b and leaves them as they are.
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

public class Labyrinth1a extends LevelStuff implements Screen {

    /**
     * Swap entry: x and y arrive in map units, the body position times 100. hasPos must be set
     * before initComps so the spawn uses them and the clock is left running.
     */
    public Labyrinth1a(final DimGame game, float x, float y, AdController adsController) {
        this.game = game;
        this.adsController = adsController;
        this.x = x;
        this.y = y;
        hasPos = true;
        initComps();
    }

    /**
     * Order matters: the map must be loaded before B2WorldCreator reads it, and world must exist
     * before Amigo and B2WorldCreator add bodies to it.
     */
    private void initComps() {
        Constants.cl = "21";
        Constants.initCurrentCoords();
        Constants.CURRENT_LEVELNAME = "Lab. 1";
        Constants.CURRENT_WORLD = "A";
        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/lab1a.tmx");
        // A unit scale of 0.01 puts 100 map pixels in one world unit, so a body at x=17.5 is at
        // map x=1750. This is the factor a swap multiplies back by.
        renderer = new OrthogonalTiledMapRenderer(map, 0.01f);
        cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);
        world = new World(new Vector2(0, -10), true);
        // Only a fresh start sets the clock to 99 and spawns at the fixed map point (64, 300). A
        // swap keeps the clock and reuses the handed-over point.
        if (!hasPos) {
            Constants.GAMETIME = 99;
            amigo = new Amigo(world, 64, 300);
        } else {
            amigo = new Amigo(world, x, y);
        }
        new B2WorldCreator(world, map);
        // nextInt(9) yields 0 to 8, so a swap can also change the background.
        backgroundstars = new Background(Constants.currentxint, Constants.currentyint, Constants.random.nextInt(9));
        movingStars.add(new MovingStars(0.38f, 0.38f, fscolor, 0.025f, 10f, 3.54f, Constants.currentxint, Constants.currentyint, 1));
        movingStars.add(new MovingStars(0.38f, 0.38f, fscolor, 0.025f, 5, 2, Constants.currentxint, Constants.currentyint, 1));
        movingStars.add(new MovingStars(0.38f, 0.38f, fscolor, 0.025f, 18.9f, 1, Constants.currentxint, Constants.currentyint, 2));
        movingStars.add(new MovingStars(0.38f, 0.38f, fscolor, 0.005f, 14.4f, 4, Constants.currentxint, Constants.currentyint, 2));
        movingStars.add(new MovingStars(0.38f, 0.38f, fscolor, 0.03f, 30, 4, Constants.currentxint, Constants.currentyint, 2));
        movingStars.add(new MovingStars(0.2f, 0.2f, fscolor, 0.003f, 13f, 4, Constants.currentxint, Constants.currentyint, 3));
        movingStars.add(new MovingStars(0.2f, 0.2f, fscolor, 0.003f, 13f, 4, Constants.currentxint, Constants.currentyint, 3));
        movingStars.add(new MovingStars(0.2f, 0.2f, fscolor, 0.003f, 13f, 4, Constants.currentxint, Constants.currentyint, 3));

        // Each Rectangle is added in the same order as its Soul, so soulbounds[i] is the 0.2 by
        // 0.2 box at the same corner as soulitems[i].
        soulitems.add(new Soul(17f, 3.84f));
        soulitems.add(new Soul(26f, 2.46f));
        soulitems.add(new Soul(43, 2));
        soulbounds.add(new Rectangle(17f, 3.84f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(26f, 2.46f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(43, 2, 0.2f, 0.2f));
    }

    /**
     * Fresh start, used from the menu and from the death restart. It clears the soul count and
     * flags before initComps runs.
     */
    public Labyrinth1a(final DimGame game, AdController adsController) {
        this.game = game;
        this.adsController = adsController;
        hasPos = false;
        Constants.winx = 46.5f;

        Constants.currentSouls = 0;
        // Both arrays get six slots cleared, so soulsCollected must be at least six long or the
        // loop throws.
        Constants.levelSouls = new boolean[6];
        for (int i = 0; i < 6; i++) {
            Constants.levelSouls[i] = false;
            soulsCollected[i] = false;
        }
        initComps();
    }

    @Override
    public void show() {
    }

    /**
     * pauseTimer grows only in PLAY and PAUSE and is zeroed on each resume, so the pause button
     * cannot resume again until half a second of such time has passed.
     */
    public void handleInput(float dt) {
        if (Constants.CURRENT_LEVELSTATUS == LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY) {
            pauseTimer += dt;
        }

        switch (Constants.CURRENT_LEVELSTATUS) {
            case PLAY:
                if (Gdx.input.isTouched()) {
                    // Play scans five pointers and the other states scan three. Each touched
                    // pointer is unprojected into GUI coordinates in touchP before handleAmigo and
                    // the bounds tests run.
                    for (int i = 0; i < 5; i++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            handleAmigo();
                            if (menuBounds.contains(touchP.x, touchP.y)) {
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            } else if (swapBounds.contains(touchP.x, touchP.y) && Constants.swapTimer > Constants.swapLimit) {
                                // body position scaled back to map units for the other world
                                game.setScreen(new Labyrinth1b(game, amigo.b2body.getPosition().x * 100f, amigo.b2body.getPosition().y * 100f, adsController));
                                // swapTimer is a static in Constants that initComps never reads,
                                // so zeroing it after setScreen still makes the new screen wait
                                // until it exceeds swapLimit again.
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

                                // The restart uses the fresh-start constructor, so souls and the
                                // clock reset.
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
                break;

        }
    }

    /**
     * Input runs before updateStuff and coverDeath. The ad check runs every frame and fires while
     * Constants.AC is at least Constants.AL.
     */
    public void update(float dt) {

        handleInput(dt);
        updateStuff(dt);
        coverDeath(48.46f, 4.2f);
        if(Constants.AC>=Constants.AL){
            adsController.showInterstitialAd(0);
        }
    }

    @Override
    public void render(float delta) {
        update(delta);
        clearScreenAnim(delta);
        // The tile layer is drawn on every frame. The overlay after it depends on status: the play
        // HUD for PLAY and PAUSE, or the pad panel under the GUI camera for DEAD and FINISH.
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
