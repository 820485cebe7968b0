/*
 * Builds and runs a level screen from plat5b.tmx, entered only through its position constructor
 * when the player swaps from Platformer5a. initComps loads the map into a new Box2D world, puts
 * Amigo at the handed-in position, and adds three souls and nine star layers. The background is
 * built from coordinates already in Constants. Each frame, render calls update, which runs
 * coverDeath, handleInput and updateStuff, and then draws according to
 * Constants.CURRENT_LEVELSTATUS. The swap area sends Amigo's position back to Platformer5a, and
 * dying offers a fresh restart from that side.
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

public class Platformer5b extends LevelStuff implements Screen {

    /**
     * The map is loaded before the renderer and B2WorldCreator use it, and the World is created
     * before Amigo and B2WorldCreator receive it.
     */
    void initComps() {
        // Only the world letter is rewritten here, so the level name and other Constants values
        // set by Platformer5a stay in place.
        Constants.CURRENT_WORLD = "B";
        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/plat5b.tmx");
        renderer = new OrthogonalTiledMapRenderer(map, 1 / 100f);
        // Centring on half the viewport's world size puts the world origin at the bottom-left of
        // the view.
        cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);
        world = new World(new Vector2(0, -10), true);
        // x and y arrive as body position times 100, so a body at (3.1, 14.4) spawns from (310,
        // 1440).
        amigo = new Amigo(world, x, y);
        new B2WorldCreator(world, map);
        // Constants.initCurrentCoords is not called on this side, so the background reuses the
        // coordinates the A side left.
        backgroundstars = new Background(Constants.currentxint, Constants.currentyint, Constants.random.nextInt(9));

        // Both soul lists share order and coordinates, so index i is one soul in each. They must
        // be changed together.
        soulitems.add(new Soul(4.16f, 4.16f));
        soulitems.add(new Soul(0.32f, 9.76f));
        soulitems.add(new Soul(4.16f, 11.84f));

        soulbounds.add(new Rectangle(4.16f, 4.16f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(0.32f, 9.76f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(4.16f, 11.84f, 0.2f, 0.2f));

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
     * This is the only constructor. hasPos is set true, and x and y must be assigned before
     * initComps reads them.
     */
    public Platformer5b(DimGame game, float x, float y, AdController adsController) {
        this.game = game;
        this.adsController = adsController;
        this.x = x;
        this.y = y;
        hasPos = true;
        initComps();
    }

    @Override
    public void show() {}

    public void handleInput(float dt) {

        // pauseTimer accumulates only in PLAY or PAUSE, and it feeds the 0.5-second resume check
        // below.
        if (Constants.CURRENT_LEVELSTATUS == LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY)
            pauseTimer += dt;
        switch (Constants.CURRENT_LEVELSTATUS) {
            case PLAY:
                if (Gdx.input.isTouched()) {
                    // Five pointers are checked while playing and three in other states. Each is
                    // unprojected through guicam into the shared touchP first.
                    for (int i = 0; i < 5; i++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            handleAmigo();
                            if (menuBounds.contains(touchP.x, touchP.y))
                                game.setScreen(new PlatformSaga(game, adsController));
                            else if (swapBounds.contains(touchP.x, touchP.y))
                                if (Constants.swapTimer > Constants.swapLimit) {
                                    game.setScreen(new Platformer5a(game, amigo.b2body.getPosition().x * 100, amigo.b2body.getPosition().y * 100, adsController));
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
                            // Menu and pause are checked independently here, so one touch can
                            // trigger both.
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
                            // Replay goes to Platformer5a's two-argument constructor, which clears
                            // soul state and uses the fixed spawn. The three checks are
                            // independent.
                            if (deadPlay.contains(touchP.x, touchP.y))
                                game.setScreen(new Platformer5a(game, adsController));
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

        // coverDeath runs before input and updateStuff in this screen.
        coverDeath(5,16);
        handleInput(dt);
        updateStuff(dt);
        // A check every frame requests an interstitial with argument 0 once Constants.AC reaches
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

        // PLAY and PAUSE draw the play view, while DEAD and FINISH draw only pad with the batch
        // projected through guicam.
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
