/*
 * Runs labyrinth level 6, world A, the screen opened by the deadMenu button of Labyrinth5a's
 * finish dialog. A constructor sets the spawn mode. initComps then writes the level name, world
 * letter and cl into Constants and loads the lab6a map, physics world, player, ten moving star
 * sprites and three souls. Each frame, render calls update, which reads touches for the current
 * status, advances updateStuff and coverDeath, and may request an ad. After that it draws the play
 * view or the dialog pad. The swap button passes the player's position to Labyrinth6b, and the
 * finish dialog leads to MainMenu or ChooseSaga.
 */
package elrovia.dimension.enzo.Screens.Levels.Labyrinth;

import elrovia.dimension.enzo.DimGame;
import elrovia.dimension.enzo.Screens.Levels.ChooseSaga;
import elrovia.dimension.enzo.Screens.Levels.LabyrinthSaga;
import elrovia.dimension.enzo.Screens.MainMenu;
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
 * Level screen built on the inherited LevelStuff fields for map, world, player, cameras and
 * buttons.
 */
public class Labyrinth6a extends LevelStuff implements Screen {

    /**
     * Arrival from a swap: x and y are a body position times 100. hasPos is true before initComps,
     * so the player is placed there with souls and game time kept.
     */
    public Labyrinth6a(DimGame game, float x, float y, AdController adsController) {
        this.game = game;
        this.adsController = adsController;

        this.x = x;
        this.y = y;
        hasPos = true;

        initComps();
    }

    /**
     * Must run after hasPos, x and y are set. initCurrentCoords is called before the Background
     * reads the current coordinates.
     */
    private void initComps() {
        Constants.CURRENT_LEVELNAME = "Lab. 6";

        Constants.CURRENT_WORLD = "A";
        Constants.cl = "26";
        Constants.initCurrentCoords();


        //<editor-fold desc="all textures">
        // open tmx
        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/lab6a.tmx");
        // 0.01 map scale, matched by the factor 100 used in the swap to Labyrinth6b.
        renderer = new OrthogonalTiledMapRenderer(map, 0.01f);

        cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);
        // Downward gravity of 10, with sleeping bodies allowed.
        world = new World(new Vector2(0, -10), true);

        // create amigo
        if (!hasPos) {
            // Only fresh starts reset the game time to 99 and spawn at the fixed point 1500, 544.
            Constants.GAMETIME = 99;
            amigo = new Amigo(world, 1500f, 544f);

        } else { //if amigo has a position

            amigo = new Amigo(world, x, y); //if he has a pos from last lev.
        }

        // The creator instance is not stored.
        new B2WorldCreator(world, map);

        // nextInt(9) gives a value from 0 to 8.
        backgroundstars = new Background(Constants.currentxint, Constants.currentyint, Constants.random.nextInt(9));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 1, 0.058f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 1, 0.058f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 2, 0.058f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 2, 0.058f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 3, 0.058f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 3, 0.058f));
        movingStars.add(new MovingStars(0.7f, 0.7f, fscolor, 4, 0.0058f));
        movingStars.add(new MovingStars(0.7f, 0.7f, fscolor, 4, 0.0058f));
        movingStars.add(new MovingStars(1.1f, 1.1f, fscolor, 5, 0.058f));
        movingStars.add(new MovingStars(1.1f, 1.1f, fscolor, 5, 0.058f));

        // Each soul has a 0.2 by 0.2 bound at the same corner in soulbounds, in the same order, so
        // edit the pairs together.
        soulitems.add(new Soul(15, 5.6f));
        soulitems.add(new Soul(1.6f, 9));
        soulitems.add(new Soul(12.5f, 9.28f));

        soulbounds.add(new Rectangle(15, 5.6f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(1.6f, 9, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(12.5f, 9.28f, 0.2f, 0.2f));

        //</editor-fold>
    }

    /**
     * Fresh start, used by this screen's restart button and by Labyrinth5a's finish dialog; it
     * clears soul progress before initComps.
     */
    public Labyrinth6a(DimGame game, AdController adsController) {
        this.game = game;
        this.adsController = adsController;
        hasPos = false;

        Constants.currentSouls = 0;
        Constants.levelSouls = new boolean[6];
        // Matches the third coverDeath argument in update, 14.4.
        Constants.winx = 14.4f;

        // Clears both the new array and the inherited soulsCollected, which needs at least six
        // entries.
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
        // pauseTimer advances during PLAY and PAUSE only, and gates resuming below.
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
                            // Called for each touching pointer before the buttons are tested.
                            handleAmigo();
                            // The swap test sits in an else branch, so a pointer inside menuBounds
                            // never also swaps, unlike in Labyrinth5a. Swapping still needs
                            // Constants.swapTimer above Constants.swapLimit.
                            if (menuBounds.contains(touchP.x, touchP.y))
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            else if (swapBounds.contains(touchP.x, touchP.y) && Constants.swapTimer > Constants.swapLimit) {
                                // The body position times 100 goes to Labyrinth6b, and the swap
                                // timer is reset to 0 only after the new screen is set.
                                game.setScreen(new Labyrinth6b(game,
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
                            // The menu check comes first, so a touch in menuBounds skips the
                            // resume test. Resuming needs pauseTimer above 0.5 seconds and then
                            // resets it.
                            if (menuBounds.contains(touchP.x, touchP.y)) {
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            } else if (pauseBounds.contains(touchP.x, touchP.y) && pauseTimer > 0.5) {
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
                            // A restart builds a fresh Labyrinth6a, resetting souls, game time and
                            // spawn. The video button is tested apart from these two.
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0)); // unproject TOUCH POINT
                            // restart if touched
                            if (deadPlay.contains(touchP.x, touchP.y)) {
                                game.setScreen(new Labyrinth6a(game, adsController));
                            } else if (deadMenu.contains(touchP.x, touchP.y))
                                game.setScreen(new LabyrinthSaga(game, adsController));

                            if (watchVideoBounds.contains(touchP.x, touchP.y) ) {
                                // Interstitial request with argument 1; update uses 0.
                                adsController.showInterstitialAd(1);
                            }
                        }
                    }
                }
                break;
            case FINISH:
                if (Gdx.input.isTouched()) {
                    for (int i = 0; i < 3; i++) { // 3 for more simultaneous touches
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0)); // unproject TOUCH POINT
                            // The finish dialog reuses the death dialog's rectangles: deadMenu
                            // opens MainMenu and deadPlay opens ChooseSaga.
                            if (deadMenu.contains(touchP.x, touchP.y)) {
                                game.setScreen(new MainMenu(game, adsController));
                            }
                            if (deadPlay.contains(touchP.x, touchP.y))
                                game.setScreen(new ChooseSaga(game, adsController));
                        }
                    }
                }
                break;
        }
    }

    public void update(float dt) {
        // Same order as Labyrinth5a: input, then updateStuff, then coverDeath, with 14.4 matching
        // Constants.winx.
        handleInput(dt);
        updateStuff(dt);
        coverDeath(16f, 9.6f, 14.4f, 7.02f);

        // Once Constants.AC reaches Constants.AL, an interstitial is requested with argument 0.
        if (Constants.AC >= Constants.AL)
            adsController.showInterstitialAd(0);
    }

    @Override
    public void render(float delta) {
        // Updating first lets this frame draw the status the input just set.
        update(delta); // update game objects

        // clear screen
        clearScreenAnim(delta);

        //<editor-fold desc="draw">
        renderer.render(); //level
        // DEAD and FINISH both draw the pad through the GUI camera, while PLAY and PAUSE both use
        // drawPlay. Other statuses show only the tile map.
        switch (Constants.CURRENT_LEVELSTATUS) {
            case DEAD:
                DimGame.sb.setProjectionMatrix(guicam.combined);
                pad.draw(DimGame.sb, delta);
                break;
            case FINISH:
                DimGame.sb.setProjectionMatrix(guicam.combined);
                pad.draw(DimGame.sb, delta);
                break;
            case PLAY:
                drawPlay(delta);
                break;
            case PAUSE:
                drawPlay(delta);
                break;
        }


        //</editor-fold>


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
