/*
 * Runs the first map of the opening intro level, world A, as a libGDX screen built on shared
 * LevelStuff state. Construction either resets the level's soul flags and starts the character at
 * a fixed spot, or, when coming back from world B, places it at a passed position. Each frame,
 * render calls update, which reads touches, advances the shared level logic and may show an
 * interstitial ad; it then draws the tiled map and an overlay chosen by
 * Constants.CURRENT_LEVELSTATUS. Touching the swap button replaces this screen with Intro1b at the
 * character's current position.
 */
package elrovia.dimension.enzo.Screens.Levels.Intro;

import elrovia.dimension.enzo.DimGame;
import elrovia.dimension.enzo.Screens.Levels.IntroSaga;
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

public class Intro1a extends LevelStuff implements Screen
{
    /**
     * Used when returning from Intro1b: it keeps the soul flags and game time set earlier and
     * starts the character at x, y, which are in the same units as the 60, 150 default start.
     */
    public Intro1a(DimGame game, float x, float y, AdController adsController)
    {
        this.game = game;
        this.x = x;
        this.y = y;
        this.adsController = adsController;

        hasPos = true;

        initComps();

    }

    /**
     * Starts the level fresh. soulsCollected must hold at least six entries, or the loop throws an
     * index exception.
     */
    public Intro1a(DimGame game, AdController adsController)
    {
        this.game = game;
        this.adsController = adsController;
        hasPos = false;

        Constants.winx = 14.538f;

        Constants.levelSouls = new boolean[6];
        for (int i = 0; i < 6; i++)
        {
            Constants.levelSouls[i] = false;
            soulsCollected[i] = false;
        }
        // Together with the loop, this clears all soul progress, so only this constructor discards
        // what was collected.
        Constants.currentSouls = 0;

        initComps();


    }

    /**
     * Shared by both constructors and reads hasPos, so hasPos and, for the positional case, x and
     * y must be set before it runs.
     */
    private void initComps()
    {

        // Two groups of three star sprites that differ only in the last argument (1 or 2), their
        // speed value and their positions.
        movingStars.add(new MovingStars(.25f, .25f, 1, .015f, 1f, 3f, 1600, 450, 1));
        movingStars.add(new MovingStars(.25f, .25f, 1, .015f, 5f, 1.5f, 1600, 450, 1));
        movingStars.add(new MovingStars(.25f, .25f, 1, .015f, 10f, 4.5f, 1600, 450, 1));

        movingStars.add(new MovingStars(.25f, .25f, 1, .02f, 2f, 4f, 1600, 450, 2));
        movingStars.add(new MovingStars(.25f, .25f, 1, .02f, 8f, 4f, 1600, 450, 2));
        movingStars.add(new MovingStars(.25f, .25f, 1, .02f, 13f, 4f, 1600, 450, 2));

        Constants.CURRENT_LEVELSTATUS = LevelStatus.PLAY;

        // cl is assigned before initCurrentCoords runs, and currentxint and currentyint are read
        // afterwards for the background.
        Constants.cl = "01";
        Constants.initCurrentCoords();
        Constants.CURRENT_LEVELNAME = "Intro 1";
        Constants.CURRENT_WORLD = "A";

        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/introa.tmx");
        // The 1/100 scale turns map pixels into world units, so a 1600-pixel-wide map spans 16
        // units.
        renderer = new OrthogonalTiledMapRenderer(map, 1 / 100f);
        cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);

        world = new World(new Vector2(0, -10), true);

        if(!hasPos)
        {
            amigo = new Amigo(world, 60, 150);
            Constants.GAMETIME = 99;
        }else
        amigo = new Amigo(world, x, y);

        // The creator is not kept, so everything it builds must be attached to world or map during
        // construction.
        new B2WorldCreator(world, map);

        // Each Soul is paired by index with a 0.2 by 0.2 rectangle at the same corner, added in
        // the same order below.
        soulitems.add(new Soul(8.96f, 4.16f));
        soulitems.add(new Soul(13.44f, 3.86f));
        soulitems.add(new Soul(15.68f, 4.48f));

        soulbounds.add(new Rectangle(8.96f, 4.16f, .2f, .2f));
        soulbounds.add(new Rectangle(13.44f, 3.86f, .2f, .2f));
        soulbounds.add(new Rectangle(15.68f, 4.48f, .2f, .2f));

        // nextInt(9) picks a background variant from 0 to 8 on each fresh or returning visit.
        backgroundstars = new Background(Constants.currentxint, Constants.currentyint, Constants.random.nextInt(9));

    }

    @Override
    public void show()
    {

    }

    public void handleInput(float dt)
    {

        // While paused the timer always grows; while playing it stops once it passes 0.5. Resuming
        // from pause needs it above 0.5, so for example a reset at unpause blocks another resume
        // touch for half a second.
        if (Constants.CURRENT_LEVELSTATUS == LevelStatus.PAUSE || (Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY && pauseTimer <= .5))
        {
            pauseTimer += dt;
        }

        switch (Constants.CURRENT_LEVELSTATUS)
        {
            case PLAY:
                if (Gdx.input.isTouched())
                {
                    // Up to five pointers are checked, and every touched one is unprojected and
                    // passed to handleAmigo before the button hit tests.
                    for (int i = 0; i < 5; i++)
                    {
                        if (Gdx.input.isTouched(i))
                        {
                            // Screen coordinates are mapped through guicam so the touch can be
                            // compared with the GUI-space bounds rectangles.
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            handleAmigo();
                            if (menuBounds.contains(touchP.x, touchP.y))
                            {
                                game.setScreen(new IntroSaga(game, adsController));
                            }else if(swapBounds.contains(touchP.x, touchP.y) && Constants.swapTimer > Constants.swapLimit)
                            {
                                // Physics positions are scaled back by 100, so a body at x = 3.2
                                // creates Intro1b with x = 320. The swap only fires once swapTimer
                                // exceeds swapLimit, and resetting it to 0 starts that wait again.
                                game.setScreen(new Intro1b(game, amigo.b2body.getPosition().x * 100f, amigo.b2body.getPosition().y * 100f, adsController));
                                Constants.swapTimer = 0;
                            }
                        }
                    }
                }
                break;
            case PAUSE:
                if (Gdx.input.isTouched())
                {
                    for (int i = 0; i < 3; i++)
                    {
                        if (Gdx.input.isTouched(i))
                        {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            if (menuBounds.contains(touchP.x, touchP.y))
                            {
                                game.setScreen(new IntroSaga(game, adsController));
                            }
                            if (pauseBounds.contains(touchP.x, touchP.y) && pauseTimer > .5)
                            {
                                pauseTimer = 0;
                                Constants.CURRENT_LEVELSTATUS = LevelStatus.PLAY;
                            }
                        }
                    }
                }
                break;
            case DEAD:
                if (Gdx.input.isTouched())
                {
                    // Only the first pointer is read in this state.
                    guicam.unproject(touchP.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                    if (deadPlay.contains(touchP.x, touchP.y))
                    {
                        // Retry builds a fresh Intro1a, so the soul flags are cleared again.
                        game.setScreen(new Intro1a(game, adsController));

                    }
                    if (deadMenu.contains(touchP.x, touchP.y))
                    {
                        game.setScreen(new IntroSaga(game, adsController));
                    }

                    if (watchVideoBounds.contains(touchP.x, touchP.y))
                    {
                        adsController.showInterstitialAd(1);
                    }
                }
                break;
            // Touches in this state have no effect on this map.
            case FINISH:

                break;
        }

    }

    public void update(float dt)
    {
        // Input is handled before updateStuff, so a status change made by a touch is seen in the
        // same frame.
        handleInput(dt);
        updateStuff(dt);
        coverDeath(16, 4.8f);

        // The ad is requested on every frame in which AC has reached AL.
        if (Constants.AC >= Constants.AL)
        {
            adsController.showInterstitialAd(0);
        }

    }


    @Override
    public void render(float delta)
    {

        // Updating before drawing means the overlay always matches the status left by this frame's
        // input and logic.
        update(delta);
        clearScreenAnim(delta);
        renderer.render();

        switch (Constants.CURRENT_LEVELSTATUS)
        {
            case PLAY:
            case PAUSE:
                DimGame.sb.setProjectionMatrix(guicam.combined);
                drawText();
                drawPlay(delta);
                break;

            case DEAD:
            case FINISH:
                DimGame.sb.setProjectionMatrix(guicam.combined);
                pad.draw(DimGame.sb, delta);
                break;
        }

    }

    private void drawText()
    {
        DimGame.sb.begin();

        // The hint depends on the character's x in world units; for example at x = 1.8 the globe
        // hint shows, and between 2.5 and 7 nothing is drawn.
        if (amigo.b2body.getPosition().x < 1)
        {
            AssetManager.smallGameFont.draw(DimGame.sb, "WELCOME TO TWO WORLDS!", -90, 50);
        } else if (amigo.b2body.getPosition().x >= 1 && amigo.b2body.getPosition().x < 2.5)
        {
            AssetManager.smallGameFont.draw(DimGame.sb, "PRESSING ON THE GLOBE", -89, 50);
            AssetManager.smallGameFont.draw(DimGame.sb, "SWAPS YOU TO THE OTHER WORLD", -120, 40);
        } else if (amigo.b2body.getPosition().x >= 7 && amigo.b2body.getPosition().x < 10)
        {
            AssetManager.smallGameFont.draw(DimGame.sb, "BOTH MAPS ARE ALWAYS THE SAME SIZE", -150, 50);
            AssetManager.smallGameFont.draw(DimGame.sb, "YOU NEED BOTH TO FIND A WAY OUT!", -130, 40);

        }


        DimGame.sb.end();
    }


    @Override
    public void resize(int width, int height)
    {
        // The screen size is stored on the viewport before update recomputes it.
        port.setScreenHeight(height);
        port.setScreenWidth(width);
        port.update(width, height);
    }

    @Override
    public void pause()
    {

    }

    @Override
    public void resume()
    {

    }

    @Override
    public void hide()
    {

    }

    @Override
    public void dispose()
    {
        // Releases the shared level resources through disposeLevelStuff.
        disposeLevelStuff();
    }
}
