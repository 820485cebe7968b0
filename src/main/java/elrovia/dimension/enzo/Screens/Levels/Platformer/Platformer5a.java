/*
 * Builds and runs a level screen from plat5a.tmx, which the player can swap with Platformer5b
 * while keeping Amigo's position. The two-argument constructor starts fresh: it clears soul state
 * and spawns at a fixed point. The four-argument constructor instead resumes at a position passed
 * from the other side. Both call initComps, which also writes the level's name and world into
 * Constants. Each frame, render runs update (handleInput, then updateStuff, then coverDeath) and
 * draws according to Constants.CURRENT_LEVELSTATUS. Only this side handles FINISH, which can lead
 * to Platformer6a.
 */
package elrovia.dimension.enzo.Screens.Levels.Platformer;

import elrovia.dimension.enzo.DimGame;
import elrovia.dimension.enzo.Screens.Levels.PlatformSaga;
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

public class Platformer5a extends LevelStuff implements Screen {

    /**
     * Used by the swap from Platformer5b. hasPos is true, so initComps spawns at x and y and
     * leaves GAMETIME and the soul state untouched.
     */
    public Platformer5a(DimGame game, float x, float y, AdController adsController) {
        this.game = game;
        this.adsController = adsController;
        this.x = x;
        this.y = y;
        hasPos = true;
        initComps();
    }

    private void initComps() {
        // These static fields are rewritten on every construction, including each swap back from
        // the B side.
        Constants.CURRENT_LEVELNAME = "Plat. 5";
        Constants.CURRENT_WORLD = "A";
        Constants.cl = "15";
        // This is called before the Background below reads Constants.currentxint and currentyint.
        // Platformer5b skips this call and reuses whatever values it leaves.
        Constants.initCurrentCoords();
        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/plat5a.tmx");
        // At the 1/100 unit scale, 100 map pixels equal one world unit.
        renderer = new OrthogonalTiledMapRenderer(map, 1 / 100f);
        cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);
        // The World must exist before Amigo and B2WorldCreator are given it.
        world = new World(new Vector2(0, -10), true);
        // A fresh start spawns at (177, 150), in the same units the swap passes (body position
        // times 100), and sets GAMETIME to 99. A swap keeps both the passed position and the
        // running GAMETIME.
        if (!hasPos) {
            amigo = new Amigo(world, 177, 150);
            Constants.GAMETIME = 99;
        } else amigo = new Amigo(world, x, y);
        new B2WorldCreator(world, map);
        // soulitems and soulbounds are filled in the same order with the same points, so index i
        // names one soul in both lists. Each bound is a 0.2 by 0.2 rectangle anchored at the
        // soul's position.
        soulitems.add(new Soul(2.56f, 2.0f));
        soulitems.add(new Soul(1.0f, 9.0f));
        soulitems.add(new Soul(0.3f, 14.0f));

        soulbounds.add(new Rectangle(2.56f, 2.0f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(1.0f, 9.0f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(0.3f, 14.0f, 0.2f, 0.2f));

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
    }

    /**
     * This fresh-start constructor is used by the replay path. It clears the soul counters before
     * initComps runs.
     */
    public Platformer5a(DimGame game, AdController adsController) {
        this.game = game;
        this.adsController = adsController;
        hasPos = false;
        Constants.currentSouls = 0;
        // A new boolean array already holds false, so the loop's real effect is clearing
        // soulsCollected. That array must have at least six entries, or index 5 throws.
        Constants.levelSouls = new boolean[6];
        // winx takes 2.24, the same value update passes to coverDeath as its third argument.
        Constants.winx = 2.24f;
        for (int i = 0; i < 6; i++) {
            Constants.levelSouls[i] = false;
            soulsCollected[i] = false;
        }

        initComps();
    }


    @Override
    public void show() {}

    public void handleInput(float dt) {

        if (Constants.CURRENT_LEVELSTATUS == LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY)
            pauseTimer += dt;
        switch (Constants.CURRENT_LEVELSTATUS) {
            case PLAY:
                if (Gdx.input.isTouched()) {
                    // Up to five pointers are checked. Each is unprojected through guicam into
                    // touchP before handleAmigo and the area checks read it.
                    for (int i = 0; i < 5; i++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            handleAmigo();
                            if (menuBounds.contains(touchP.x, touchP.y))
                                game.setScreen(new PlatformSaga(game, adsController));
                            else if (swapBounds.contains(touchP.x, touchP.y))
                                if (Constants.swapTimer > Constants.swapLimit) {
                                    game.setScreen(new Platformer5b(game, amigo.b2body.getPosition().x * 100, amigo.b2body.getPosition().y * 100, adsController));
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
                            // Here the pause area is checked only when the touch misses the menu
                            // area.
                            if (menuBounds.contains(touchP.x, touchP.y))
                                game.setScreen(new PlatformSaga(game, adsController));
                            else if (pauseBounds.contains(touchP.x, touchP.y))
                                if (pauseTimer > 0.5) {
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
                            // Replay uses the two-argument constructor, so souls reset and Amigo
                            // returns to the fixed spawn. The video area is checked independently
                            // of the other two.
                            if (deadPlay.contains(touchP.x, touchP.y))
                                game.setScreen(new Platformer5a(game, adsController));
                            else if (deadMenu.contains(touchP.x, touchP.y))
                                game.setScreen(new PlatformSaga(game, adsController));
                            if (watchVideoBounds.contains(touchP.x, touchP.y))
                                adsController.showInterstitialAd(1);
                        }
                    }
                }
                break;
            // On finish the deadMenu area advances to Platformer6a and the deadPlay area returns to
            // the saga menu.
            case FINISH:
                if (Gdx.input.isTouched()) {
                    for (int i = 0; i < 3; i++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            if (deadMenu.contains(touchP.x, touchP.y))
                                game.setScreen(new Platformer6a(game, adsController));
                            else if (deadPlay.contains(touchP.x, touchP.y))
                                game.setScreen(new PlatformSaga(game, adsController));
                        }
                    }
                }
                break;
        }

    }

    public void update(float dt) {

        // On this side, input and updateStuff run before coverDeath.
        handleInput(dt);
        updateStuff(dt);
        coverDeath(5,16,2.24f,14.4f);
        // An interstitial with argument 0 is requested whenever Constants.AC is at or above
        // Constants.AL.
        if (Constants.AC >= Constants.AL) adsController.showInterstitialAd(0);
    }

    @Override
    public void render(float delta) {
        // Separate our update logic from render
        update(delta);
        //Clear the game screen
        clearScreenAnim(delta);
        //render our game map
        renderer.render();

        // PLAY and PAUSE draw the play view. DEAD and FINISH draw only pad through guicam.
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
        // The new screen size is stored on the viewport before update recomputes it from width and
        // height.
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
        disposeLevelStuff();
    }
}
