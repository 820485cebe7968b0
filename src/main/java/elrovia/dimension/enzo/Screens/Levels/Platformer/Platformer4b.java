/*
 * Builds and runs a level screen from plat4b.tmx, entered with a spawn position handed over by
 * Platformer4a. initComps loads the map into a new Box2D world, places Amigo, registers three
 * souls and eight star layers, and builds the background from coordinates already held in
 * Constants. Each frame, render calls update, which runs coverDeath, handleInput and updateStuff,
 * and then draws the map plus an overlay. State is shared through fields inherited from LevelStuff
 * and static fields in Constants. Chief among these is CURRENT_LEVELSTATUS, which selects both the
 * input branch and the drawing branch.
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

public class Platformer4b extends LevelStuff implements Screen {

    /**
     * Order matters here. The map must be loaded before the renderer and B2WorldCreator use it,
     * and the World must exist before Amigo and B2WorldCreator receive it.
     */
    void initComps() {
        // This static field is rewritten every time this screen is built, so any code reading it
        // sees B from here on.
        Constants.CURRENT_WORLD = "B";
        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/plat4b.tmx");
        // A unit scale of 1/100 makes 100 map pixels one world unit, so a 32-pixel tile spans 0.32
        // units.
        renderer = new OrthogonalTiledMapRenderer(map, 1 / 100f);
        // Centring the camera on half the viewport's world size puts the world origin at the
        // bottom-left of the view.
        cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);
        // Gravity is -10 on y, and the true flag lets resting bodies sleep.
        world = new World(new Vector2(0, -10), true);
        // x and y come from the constructor. The swap handlers pass body position times 100, so a
        // body at (2.5, 1.2) arrives here as (250, 120).
        amigo = new Amigo(world, x, y);
        new B2WorldCreator(world, map);

        // Each soul also gets a 0.2 by 0.2 rectangle at the same point in soulbounds. Both lists
        // are filled in the same order, so index i names one soul in both, and they must be edited
        // together.
        soulitems.add(new Soul(22.25f, 3.2f));
        soulitems.add(new Soul(46.07f, 1.0f));
        soulitems.add(new Soul(4.17f, 2.0f));

        soulbounds.add(new Rectangle(22.25f, 3.2f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(46.07f, 1.0f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(4.17f, 2.0f, 0.2f, 0.2f));

        // This side never calls Constants.initCurrentCoords, so the background uses whatever
        // currentxint and currentyint already hold.
        backgroundstars = new Background(Constants.currentxint, Constants.currentyint, Constants.random.nextInt(9));

        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 1, 0.05f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 1, 0.05f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 2, 0.05f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 2, 0.05f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 3, 0.05f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 3, 0.05f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 4, 0.0052f));
        movingStars.add(new MovingStars(0.9f, 0.9f, fscolor, 5, 0.05f));
    }

    /**
     * This is the only constructor, so a spawn position is always required, and x and y must be
     * assigned before initComps reads them.
     */
    public Platformer4b(DimGame game, float x, float y, AdController adsController) {
        this.game = game;
        this.adsController = adsController;
        this.x = x;
        this.y = y;
        initComps();
    }


    /**
     * Nothing happens on show because all setup runs in the constructor.
     */
    @Override
    public void show() {}

    public void handleInput(float dt) {

        // pauseTimer grows only while playing or paused, and it is the value the resume check
        // compares against 0.5 seconds.
        if (Constants.CURRENT_LEVELSTATUS == LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY)
            pauseTimer += dt;
        switch (Constants.CURRENT_LEVELSTATUS) {
            case PLAY:
                if (Gdx.input.isTouched()) {
                    // Up to five pointers are checked while playing. Each touched pointer is
                    // unprojected through guicam into the shared touchP, so handleAmigo and the
                    // area checks see that pointer's GUI coordinates.
                    for (int i = 0; i < 5; i++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            handleAmigo();
                            // The menu area wins over the swap area when a touch lies in both. The
                            // swap fires only once Constants.swapTimer exceeds swapLimit, and it
                            // then resets that timer to zero.
                            if (menuBounds.contains(touchP.x, touchP.y))
                                game.setScreen(new PlatformSaga(game, adsController));
                            else if (swapBounds.contains(touchP.x, touchP.y))
                                if (Constants.swapTimer > Constants.swapLimit) {
                                    game.setScreen(new Platformer4a(game, amigo.b2body.getPosition().x * 100, amigo.b2body.getPosition().y * 100, adsController));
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
                            // In the pause state, the menu and pause checks are independent, so a
                            // touch inside both areas triggers both.
                            if (menuBounds.contains(touchP.x, touchP.y))
                                game.setScreen(new PlatformSaga(game, adsController));
                            if (pauseBounds.contains(touchP.x, touchP.y))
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
                            // Replay builds Platformer4a through its two-argument constructor,
                            // with no carried-over position. The three area checks are independent
                            // of each other.
                            if (deadPlay.contains(touchP.x, touchP.y))
                                game.setScreen(new Platformer4a(game, adsController));
                            if (deadMenu.contains(touchP.x, touchP.y))
                                game.setScreen(new PlatformSaga(game, adsController));
                            if (watchVideoBounds.contains(touchP.x, touchP.y))
                                adsController.showInterstitialAd(1);
                        }
                    }
                }
        }

    }

    public void update(float dt) {

        // coverDeath runs first in each frame, ahead of input handling and updateStuff.
        coverDeath(48.46f, 4.2f);
        handleInput(dt);
        updateStuff(dt);
        // This is checked every frame: an interstitial with argument 0 is requested whenever
        // Constants.AC is at or above Constants.AL.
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

        // PLAY and PAUSE draw the play view. DEAD and FINISH draw only pad, with the shared sprite
        // batch projected through guicam.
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
        // Recomputes the viewport for the new window size.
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
