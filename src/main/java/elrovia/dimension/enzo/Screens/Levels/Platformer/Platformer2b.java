/*
 * Runs the B side of platformer level 2, which is entered only by swapping from Platformer2a with
 * the player's position. It loads the plat2b tile map into a new Box2D world, places the player at
 * the handed-over coordinates and repeats Platformer2a's three souls and star decorations. The
 * level name, win x and soul progress held in Constants are left untouched. Each frame, render
 * calls update to read touches, run the shared level logic, check coverDeath and possibly show an
 * ad. It then draws the play view or the end pad according to CURRENT_LEVELSTATUS.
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

public class Platformer2b extends LevelStuff implements Screen {

    /**
     * Only CURRENT_WORLD is switched here; the level labels, win x and soul flags that
     * Platformer2a stored in Constants stay as they are.
     */
    void initComps() {
        Constants.CURRENT_WORLD = "B";
        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/plat2b.tmx");
        renderer = new OrthogonalTiledMapRenderer(map, 1 / 100f);

        cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);
        // The gravity and 1/100 map scale match Platformer2a, so positions passed between the two
        // screens refer to the same place.
        world = new World(new Vector2(0, -10), true);
        // There is no fresh-start path, so x and y always come from the constructor; they are
        // Platformer2a's body position times 100.
        amigo = new Amigo(world, x, y);
        new B2WorldCreator(world, map);

        // These are the same three soul positions and 0.2 by 0.2 bounds as Platformer2a, index for
        // index.
        soulitems.add(new Soul(12.8f, 2.88f));
        soulitems.add(new Soul(31.04f, 1.6f));
        soulitems.add(new Soul(47.68f, 1.6f));

        soulbounds.add(new Rectangle(12.8f, 2.88f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(31.04f, 1.6f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(47.68f, 1.6f, 0.2f, 0.2f));

        // A new background variant from 0 to 8 is picked on every swap into this side.
        backgroundstars = new Background(Constants.currentxint, Constants.currentyint, Constants.random.nextInt(9));

        movingStars.add(new MovingStars(0.4f, 0.4f, fscolor, 1, 0.035f));
        movingStars.add(new MovingStars(0.4f, 0.4f, fscolor, 1, 0.035f));
        movingStars.add(new MovingStars(0.4f, 0.4f, fscolor, 2, 0.035f));
        movingStars.add(new MovingStars(0.4f, 0.4f, fscolor, 2, 0.035f));
        movingStars.add(new MovingStars(0.4f, 0.4f, fscolor, 3, 0.035f));
        movingStars.add(new MovingStars(0.4f, 0.4f, fscolor, 3, 0.035f));
        movingStars.add(new MovingStars(0.4f, 0.4f, fscolor, 4, 0.0045f));
        movingStars.add(new MovingStars(0.7f, 0.7f, fscolor, 5, 0.035f));
    }

    /**
     * This is the only constructor. initComps reads x and y, so they must be assigned before it
     * runs.
     */
    public Platformer2b(DimGame game, float x, float y, AdController adsController) {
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
        // pauseTimer accumulates only in PLAY and PAUSE and gates resuming below.
        if(Constants.CURRENT_LEVELSTATUS == LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY)
            pauseTimer += dt;

        switch(Constants.CURRENT_LEVELSTATUS) {
            case PLAY:
                if (Gdx.input.isTouched()) {
                    for (int i = 0; i < 5; i++) //allow upto 5 fingers touching the screen
                        if(Gdx.input.isTouched(i)) {
                            // Touches are mapped to gui camera coordinates, and handleAmigo runs
                            // for each held pointer before the button checks.
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            handleAmigo();
                            if(menuBounds.contains(touchP.x, touchP.y))
                                game.setScreen(new PlatformSaga(game, adsController));
                            else if(swapBounds.contains(touchP.x, touchP.y) && Constants.swapTimer > Constants.swapLimit) {
                                // Swapping back passes the body position times 100 to
                                // Platformer2a's swap-in constructor, which keeps soul progress
                                // and shows the banner only briefly. swapTimer is then reset to 0.
                                game.setScreen(new Platformer2a(game, amigo.b2body.getPosition().x * 100, amigo.b2body.getPosition().y * 100, adsController));
                                Constants.swapTimer = 0;
                            }
                        }
                } break;
            case PAUSE:
                if (Gdx.input.isTouched()) {
                    for (int i = 0; i < 3; i++) //allow upto 3 fingers touching the screen
                        if(Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));

                            if (menuBounds.contains(touchP.x, touchP.y))
                                game.setScreen(new PlatformSaga(game, adsController));
                            // The same 0.5 s guard as Platformer2a applies before resuming.
                            if (pauseBounds.contains(touchP.x, touchP.y) && pauseTimer > 0.5) {
                                Constants.CURRENT_LEVELSTATUS = LevelStatus.PLAY;
                                pauseTimer = 0;
                            }
                        }
                } break;
            case DEAD:
                if (Gdx.input.isTouched()) {
                    for (int i = 0; i < 3; i++) //allow upto 3 fingers touching the screen
                        if(Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            // Retry always restarts on the A side with a fresh Platformer2a, which
                            // resets soul progress.
                            if (deadPlay.contains(touchP.x, touchP.y))
                                game.setScreen(new Platformer2a(game, adsController));
                            if (deadMenu.contains(touchP.x, touchP.y))
                                game.setScreen(new PlatformSaga(game, adsController));
                            if(watchVideoBounds.contains(touchP.x, touchP.y))
                                adsController.showInterstitialAd(1);
                        }
                } break;
            // FINISH has no branch here, so touches are ignored while the end pad is shown on this
            // side.
            default: break;
        }
    }

    public void update(float dt) {
        handleInput(dt);
        updateStuff(dt);
        // coverDeath gets two values here, against four in Platformer2a.
        coverDeath(48.46f, 4.2f);
        if(Constants.AC >= Constants.AL)
            adsController.showInterstitialAd(0);
    }

    @Override
    public void render(float delta) {
        // This side has no banner timer; the random-placement text is drawn only by Platformer2a.
        update(delta);
        clearScreenAnim(delta);
        renderer.render();
        switch(Constants.CURRENT_LEVELSTATUS) {
            case PLAY:
            case PAUSE:
                drawPlay(delta);
                break;
            case DEAD:
            case FINISH:
                // The end pad is drawn in gui camera space for both DEAD and FINISH.
                DimGame.sb.setProjectionMatrix(guicam.combined);
                pad.draw(DimGame.sb, delta);
                break;
            default: break;
        }
    }

    @Override
    public void resize(int width, int height) {
        // Only the viewport update is done here; Platformer2a also stores the screen size first.
        port.update(width, height);
    }

    @Override
    public void pause() {}
    @Override
    public void resume() {}
    @Override
    public void hide() {}

    @Override
    public void dispose() {
        // Cleanup is left to the shared disposeLevelStuff routine.
        disposeLevelStuff();
    }
}
