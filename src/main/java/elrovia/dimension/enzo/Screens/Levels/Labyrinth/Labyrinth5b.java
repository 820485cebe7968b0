/*
 * Runs the world B screen of labyrinth level 5, reached with a position from Labyrinth5a's swap
 * button and left by swapping back. Its one constructor takes that position. initComps then loads
 * the lab5b map, physics world, player, stars and three souls, but writes only
 * Constants.CURRENT_WORLD, so the level name, cl and coordinates already in Constants stay in
 * place. Each frame, render calls update, which runs coverDeath, reads touches for the current
 * status and advances updateStuff. It then draws the play view or the dialog pad.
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
 * Level screen using the inherited LevelStuff fields for map, world, player, cameras and buttons.
 */
public class Labyrinth5b extends LevelStuff implements Screen {

    /**
     * Receives the position times 100 from Labyrinth5a's swap. hasPos is set before initComps, so
     * the player is placed there; soul state and game time are not touched.
     */
    public Labyrinth5b(DimGame game, float x, float y, AdController adsController) {
        this.game = game;
        this.adsController = adsController;

        this.x = x;
        this.y = y;
        hasPos = true;

        initComps();
    }

    /**
     * Unlike Labyrinth5a, only the world letter is written to Constants, so the Background below
     * reads currentxint and currentyint as they were last set.
     */
    private void initComps() {
        Constants.CURRENT_WORLD = "B";

        //<editor-fold desc="all textures">
        // open tmx
        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/lab5b.tmx");
        // Same 0.01 map scale as Labyrinth5a, so positions swapped between the two screens stay in
        // the same units.
        renderer = new OrthogonalTiledMapRenderer(map, 0.01f);

        cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);
        // Same downward gravity of 10 as the other level screens.
        world = new World(new Vector2(0, -10), true);

        // create amigo
        if (!hasPos) {
            amigo = new Amigo(world);
        } else { //if amigo has a position

            amigo = new Amigo(world, x, y); //if he has a pos from last lev.
        }

        // The creator instance is not stored.
        new B2WorldCreator(world, map);


        // nextInt(9) gives a background choice from 0 to 8.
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



        // Soul items and their 0.2 by 0.2 bounds share corners and order; Rectangle(1,9,...) is
        // the same point as Soul(1f, 9f).
        soulitems.add(new Soul(1f, 9f));
        soulitems.add(new Soul(12.29f, 8.96f));
        soulitems.add(new Soul(13.03f, 4.48f));

        soulbounds.add(new Rectangle(1,9, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(12.29f, 8.96f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(13.03f, 4.48f, 0.2f, 0.2f));
        //</editor-fold>
    }

    @Override
    public void show() {

    }

    public void handleInput(float dt) {
        // pauseTimer advances only while playing or paused.
        if (Constants.CURRENT_LEVELSTATUS == LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY) // update pausetimer
            pauseTimer += dt;

        //----------------------------------------------------
        // for each active status get a different input handler
        switch (Constants.CURRENT_LEVELSTATUS) {
            case PLAY:
                if (Gdx.input.isTouched()) {
                    for (int i = 0; i < 5; i++) { // up to five simultaneous touches
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0)); // unproject TOUCH POINT
                            // Each touching pointer goes to handleAmigo before the menu and swap
                            // buttons are tested.
                            handleAmigo();
                            if (menuBounds.contains(touchP.x, touchP.y))
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            // Needs the shared swap timer above its limit, then builds Labyrinth5a
                            // at the player's position times 100 and resets the timer to 0.
                            if (swapBounds.contains(touchP.x, touchP.y) && Constants.swapTimer > Constants.swapLimit) {

                                game.setScreen(new Labyrinth5a(game,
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
                            // A held press cannot resume until more than half a second has passed
                            // since the timer was last reset.
                            if (pauseBounds.contains(touchP.x, touchP.y) && pauseTimer > 0.5) {
                                Constants.CURRENT_LEVELSTATUS = LevelStatus.PLAY;
                                pauseTimer = 0;
                            }
                        }
                    }
                }
                break;
            case DEAD:
                if (Gdx.input.isTouched()) {
                    for (int i = 0; i < 3; i++) { // 3 for more simultaneous touches
                        if (Gdx.input.isTouched(i)) {
                            // A restart opens a fresh Labyrinth5a, not this screen, so souls and
                            // time reset and the player starts at Labyrinth5a's spawn point.
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0)); // unproject TOUCH POINT
                            // restart if touched
                            if (deadPlay.contains(touchP.x, touchP.y))
                                game.setScreen(new Labyrinth5a(game, adsController));

                            if (deadMenu.contains(touchP.x, touchP.y))
                                game.setScreen(new LabyrinthSaga(game, adsController));

                            if (watchVideoBounds.contains(touchP.x, touchP.y) ) {
                                // Requests an interstitial with argument 1.
                                adsController.showInterstitialAd(1);
                            }
                        }
                    }
                }
                break;
        }
    }

    public void update(float dt) {
        // Unlike Labyrinth5a, coverDeath runs before input and uses the two-argument form, with
        // only 16 and 9.6.
        coverDeath(16f, 9.6f);
        handleInput(dt);
        updateStuff(dt);

        // Once Constants.AC reaches Constants.AL, an interstitial is requested with argument 0;
        // this check comes after the level update.
        if (Constants.AC >= Constants.AL)
            adsController.showInterstitialAd(0);
    }

    @Override
    public void render(float delta) {
        // Updating first lets this frame draw the status the input just set.
        update(delta); // update game objects

        // clear screen
        clearScreenAnim(delta);
        renderer.render(); //level

        // Dialog states draw the pad through the GUI camera, and play and pause use drawPlay.
        // Other statuses show only the tile map.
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
        // Stores the new size on the viewport, then lets it recompute.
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
        // Cleanup is left entirely to disposeLevelStuff.
        disposeLevelStuff();
    }
}
