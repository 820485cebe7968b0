/*
 * Runs the A side of platformer level 2: it loads the plat2a tile map, builds a Box2D world and
 * the player, places three souls with matching pickup rectangles and sets up the star decorations.
 * Each frame, render advances a banner timer and calls update, which reads touches, runs the
 * shared level logic and may show an ad. It then draws either the play view or the end pad, chosen
 * by the static CURRENT_LEVELSTATUS. The swap button hands the player's position to Platformer2b
 * and back, so the two screens form one level in two worlds that share the static Constants state.
 */
package elrovia.dimension.enzo.Screens.Levels.Platformer;

import elrovia.dimension.enzo.DimGame;
import elrovia.dimension.enzo.Screens.Levels.PlatformSaga;
import elrovia.dimension.enzo.Sprites.Amigo;
import elrovia.dimension.enzo.Sprites.Background;
import elrovia.dimension.enzo.Sprites.MovingStars;
import elrovia.dimension.enzo.Sprites.Soul;
import elrovia.dimension.enzo.Tools.AdController;
import elrovia.dimension.enzo.Tools.AssetManager;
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

public class Platformer2a extends LevelStuff implements Screen {

    /**
     * Seconds the random-placement banner has been shown; drawText shows it while this is below 8.
     */
    private float randommadnesstimer;

    /**
     * Swap-in constructor used by Platformer2b: it keeps soul progress, spawns the player at the
     * given position and starts the banner timer at 5, so the banner shows for only about 3 more
     * seconds.
     */
    Platformer2a(DimGame game, float x, float y, AdController adsController) {
        this.game = game;
        this.adsController = adsController;
        this.x = x;
        this.y = y;
        hasPos = true;
        randommadnesstimer = 5f;
        initComps();
    }

    private void initComps() {
        // These are set on every construction, swap-ins included, so the static level and world
        // labels point back to the A side.
        Constants.cl = "12";
        Constants.CURRENT_LEVELNAME = "Plat. 2";
        Constants.CURRENT_WORLD = "A";
        Constants.initCurrentCoords();

        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/plat2a.tmx");
        renderer = new OrthogonalTiledMapRenderer(map, 1 / 100f);

        cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);
        // Gravity is -10 on y, and the map renders at 1/100 scale, so world units are map pixels
        // divided by 100.
        world = new World(new Vector2(0, -10), true);
        // A fresh start resets GAMETIME to 99 and spawns the player at (80, 120). A swap-in uses
        // the coordinates passed in, which are the other side's body position times 100.
        if(!hasPos) {
            Constants.GAMETIME = 99;
            amigo = new Amigo(world, 80, 120); //Start
        } else
            amigo = new Amigo(world, x, y);
        new B2WorldCreator(world, map);

        // Soul positions are in world units and match Platformer2b's list. Each rectangle below is
        // a 0.2 by 0.2 box at the same corner, index for index.
        soulitems.add(new Soul(12.8f, 2.88f));
        soulitems.add(new Soul(31.04f, 1.6f));
        soulitems.add(new Soul(47.68f, 1.6f));

        soulbounds.add(new Rectangle(12.8f, 2.88f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(31.04f, 1.6f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(47.68f, 1.6f, 0.2f, 0.2f));

        // nextInt(9) picks a background variant from 0 to 8, chosen again on every construction.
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
     * Fresh-start constructor, also used on retry: it clears the soul count and all six soul
     * flags, sets the win x to 46.7 and starts the banner at 0, so the banner shows for a full 8
     * seconds.
     */
    public Platformer2a(DimGame game, AdController adsController) {
        this.game = game;
        this.adsController = adsController;
        hasPos = false;
        Constants.currentSouls = 0;
        Constants.levelSouls = new boolean[6];
        Constants.winx = 46.7f;
        randommadnesstimer = 0f;
        for (int i = 0; i < 6; i++) {
            Constants.levelSouls[i] = false;
            soulsCollected[i] = false;
        }

        initComps();
    }

    @Override
    public void show() {}

    public void handleInput(float dt) {
        // pauseTimer grows only in PLAY and PAUSE; the PAUSE branch requires it to be above 0.5 s
        // before resuming.
        if(Constants.CURRENT_LEVELSTATUS == LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY)
            pauseTimer += dt;

        switch(Constants.CURRENT_LEVELSTATUS) {
            case PLAY:
                if (Gdx.input.isTouched()) {
                for (int i = 0; i < 5; i++) //allow upto 5 fingers touching the screen
                    if(Gdx.input.isTouched(i)) {
                        // Each held pointer is mapped into gui camera coordinates before any hit
                        // test. handleAmigo runs for every pointer, so movement controls and
                        // buttons are read from the same touches.
                        guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                        handleAmigo();
                        if(menuBounds.contains(touchP.x, touchP.y))
                            game.setScreen(new PlatformSaga(game, adsController));
                        else if(swapBounds.contains(touchP.x, touchP.y) && Constants.swapTimer > Constants.swapLimit) {
                            // A swap happens only after swapTimer exceeds swapLimit. The body
                            // position is scaled by 100 back into the units the Amigo constructor
                            // takes; for example, a body at (12.5, 1.6) becomes (1250, 160). The
                            // timer is then reset to 0.
                            game.setScreen(new Platformer2b(game, amigo.b2body.getPosition().x*100, amigo.b2body.getPosition().y*100, adsController));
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
                            // Resuming needs pauseTimer above 0.5 s and then resets it, so a held
                            // finger does not resume again at once.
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
                            if (deadPlay.contains(touchP.x, touchP.y)) {
                                // Retry builds a fresh Platformer2a through the public
                                // constructor, which wipes soul progress, and then sets the status
                                // back to PLAY.
                                game.setScreen(new Platformer2a(game, adsController));
                                Constants.CURRENT_LEVELSTATUS = LevelStatus.PLAY;
                            }
                            if (deadMenu.contains(touchP.x, touchP.y))
                                game.setScreen(new PlatformSaga(game, adsController));
                            // This ad call passes 1; the check in update passes 0.
                            if(watchVideoBounds.contains(touchP.x, touchP.y))
                                adsController.showInterstitialAd(1);
                        }
                } break;
            case FINISH:
                if (Gdx.input.isTouched()) {
                    for (int i = 0; i < 3; i++) //allow upto 3 fingers touching the screen
                        if(Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            // On FINISH, the deadMenu rectangle advances to Platformer3a and the
                            // deadPlay rectangle returns to PlatformSaga, reusing the dead pad's
                            // button areas.
                            if (deadMenu.contains(touchP.x, touchP.y))
                                game.setScreen(new Platformer3a(game, adsController));
                            if (deadPlay.contains(touchP.x, touchP.y))
                                game.setScreen(new PlatformSaga(game, adsController));
                        }
                } break;
            default: break;
        }
    }

    public void update(float dt) {
        // Input runs first, then the shared level logic, then coverDeath with this side's four
        // values.
        handleInput(dt);
        updateStuff(dt);
        coverDeath(48.46f, 4.2f, 46.7f, 1.68f);
        // An ad is requested once the AC count reaches the AL limit.
        if(Constants.AC >= Constants.AL)
            adsController.showInterstitialAd(0);
    }

    @Override
    public void render(float delta) {
        // Counting stops once the timer reaches 8, which also keeps drawText from showing the
        // banner again.
        if(randommadnesstimer < 8f)
            randommadnesstimer += delta;
        update(delta);
        clearScreenAnim(delta);
        renderer.render();
        switch(Constants.CURRENT_LEVELSTATUS) {
            case PLAY:
            case PAUSE:
                // Paused frames still draw the play view and the banner.
                drawPlay(delta);
                drawText();
                break;
            case DEAD:
            case FINISH:
                // The end pad is drawn with the gui camera's projection.
                DimGame.sb.setProjectionMatrix(guicam.combined);
                pad.draw(DimGame.sb, delta);
                break;
            default: break;
        }
    }

    private void drawText() {
        if(randommadnesstimer < 8f) {
            DimGame.sb.setProjectionMatrix(guicam.combined);
            DimGame.sb.begin();
            // The three lines are drawn in gui camera units, 10 units apart vertically, inside one
            // begin/end pair.
            AssetManager.smallGameFont.draw(DimGame.sb, "FROM NOW ON", -60, 50);
            AssetManager.smallGameFont.draw(DimGame.sb, "EVERY SINGLE BALL", -80, 40);
            AssetManager.smallGameFont.draw(DimGame.sb, "IS PLACED RANDOMLY!!!", -85, 30);
            DimGame.sb.end();
        }
    }

    @Override
    public void resize(int width, int height) {
        // The viewport's screen size is stored before update recomputes it.
        port.setScreenHeight(height);
        port.setScreenWidth(width);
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
