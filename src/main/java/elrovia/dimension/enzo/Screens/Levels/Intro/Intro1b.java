/*
 * Runs the second map of the opening intro level, world B, which is only entered from world A with
 * the character's position passed in. Construction loads a different tile map and its own soul
 * layout but changes just CURRENT_WORLD among the level globals. The level status, level code and
 * soul flags stay as Intro1a left them. Each frame it handles touches, updates shared level logic,
 * checks for an ad and draws the map plus a status overlay. Touching swap replaces it with an
 * Intro1a at the same position, and the finish state offers Intro2a or the saga menu.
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

public class Intro1b extends LevelStuff implements Screen
{

    /**
     * Its only constructor, so a position is always required and hasPos is always true.
     */
    public Intro1b(DimGame game, float x, float y, AdController adsController)
    {
        this.game = game;
        this.x = x;
        this.y = y;
        hasPos = true;

        this.adsController = adsController;

        initComps();

    }


    private void initComps()
    {

        movingStars.add(new MovingStars(.25f, .25f, 1, .015f, 1f, 3f, 1600, 450, 1));
        movingStars.add(new MovingStars(.25f, .25f, 1, .015f, 5f, 1.5f, 1600, 450, 1));
        movingStars.add(new MovingStars(.25f, .25f, 1, .015f, 10f, 4.5f, 1600, 450, 1));

        movingStars.add(new MovingStars(.25f, .25f, 1, .02f, 2f, 4f, 1600, 450, 2));
        movingStars.add(new MovingStars(.25f, .25f, 1, .02f, 8f, 4f, 1600, 450, 2));
        movingStars.add(new MovingStars(.25f, .25f, 1, .02f, 13f, 4f, 1600, 450, 2));

        // The only level global changed here, so the status, name and cl from Intro1a carry over.
        Constants.CURRENT_WORLD = "B";

        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/introb.tmx");
        renderer = new OrthogonalTiledMapRenderer(map, 1 / 100f);
        cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);

        world = new World(new Vector2(0, -10), true);
        // x and y arrive multiplied by 100 from Intro1a, matching the units this constructor
        // expects.
        amigo = new Amigo(world, x, y);

        new B2WorldCreator(world, map);

        // Two of these three positions match souls in Intro1a. Each Soul is index-paired with a
        // 0.2 by 0.2 rectangle below.
        soulitems.add(new Soul(5.76f, 2.88f));
        soulitems.add(new Soul(8.96f, 4.16f));
        soulitems.add(new Soul(15.68f, 4.48f));

        soulbounds.add(new Rectangle(5.76f, 2.88f, .2f, .2f));
        soulbounds.add(new Rectangle(8.96f, 4.16f, .2f, .2f));
        soulbounds.add(new Rectangle(15.68f, 4.48f, .2f, .2f));

        // The background always uses variant 1 here, while Intro1a picks a random one.
        backgroundstars = new Background(Constants.currentxint, Constants.currentyint, 1);

    }

    @Override
    public void show()
    {


    }

    public void handleInput(float dt)
    {

        // The timer grows during both play and pause with no cap, so after a resume resets it,
        // another resume is accepted once half a second has built up.
        if (Constants.CURRENT_LEVELSTATUS == LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY)
        {
            pauseTimer += dt;
        }

        switch (Constants.CURRENT_LEVELSTATUS)
        {
            case PLAY:
                // Each of the first five pointers is tested directly with isTouched(i), so
                // untouched pointers are skipped without a separate any-touch check.
                for (int i = 0; i < 5; i++)
                {
                    if (Gdx.input.isTouched(i))
                    {
                        guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                        handleAmigo();
                        // The menu and swap tests are separate ifs, so both run for every touched
                        // pointer.
                        if (menuBounds.contains(touchP.x, touchP.y))
                        {
                            game.setScreen(new IntroSaga(game, adsController));
                        }
                        if (swapBounds.contains(touchP.x, touchP.y) && Constants.swapTimer > Constants.swapLimit)
                        {
                            // Scaling by 100 turns a physics x of 9.5 into 950 for the Intro1a
                            // constructor, which keeps souls and game time. Resetting swapTimer to
                            // 0 makes the next swap wait for swapLimit again.
                            game.setScreen(new Intro1a(game, amigo.b2body.getPosition().x * 100f, amigo.b2body.getPosition().y * 100f, adsController));
                            Constants.swapTimer = 0;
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
                            // Resuming requires more than half a second on pauseTimer, then resets
                            // it and returns to play.
                            if (pauseBounds.contains(touchP.x, touchP.y) && pauseTimer > .5)
                            {
                                Constants.CURRENT_LEVELSTATUS = LevelStatus.PLAY;
                                pauseTimer = 0;
                            }
                        }
                    }
                }

                break;
            case DEAD:

                if (Gdx.input.isTouched())
                {
                    // Unlike Intro1a, this state checks up to three pointers.
                    for (int i = 0; i < 3; i++)
                    {
                        if (Gdx.input.isTouched(i))
                        {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            if (deadPlay.contains(touchP.x, touchP.y))
                            {
                                // Retry restarts from a fresh Intro1a in world A, which clears the
                                // soul flags.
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
                    }
                }

                break;
            // On finish, the deadMenu rectangle leads on to Intro2a and the deadPlay rectangle
            // returns to the saga menu, the reverse of their roles when dead.
            case FINISH:

                if (Gdx.input.isTouched())
                {
                    for (int i = 0; i < 3; i++)
                    {
                        if (Gdx.input.isTouched(i))
                        {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            if (deadMenu.contains(touchP.x, touchP.y))
                            {
                                game.setScreen(new Intro2a(game, adsController));
                            }
                            if (deadPlay.contains(touchP.x, touchP.y))
                            {
                                game.setScreen(new IntroSaga(game, adsController));
                            }
                        }
                    }
                }

                break;
        }

    }

    public void update(float dt)
    {
        handleInput(dt);
        updateStuff(dt);
        coverDeath(16, 4.846f, 14.538f, 4.1f);

        // The interstitial is requested on every frame in which AC has reached AL.
        if (Constants.AC >= Constants.AL)
        {
            adsController.showInterstitialAd(0);
        }

    }


    @Override
    public void render(float delta)
    {

        // Update runs first so the overlay reflects any status change from this frame.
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


    @Override
    public void resize(int width, int height)
    {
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

    private void drawText()
    {
        DimGame.sb.begin();

        // Text depends on the character's world x; for example at x = 5 the three goal lines show,
        // and from x = 10 on nothing is drawn.
        if (amigo.b2body.getPosition().x < 4)
        {
            AssetManager.smallGameFont.draw(DimGame.sb, "EVERY LEVEL CONSISTS OF 2 MAPS", -135, 50);
        } else if (amigo.b2body.getPosition().x >= 4 && amigo.b2body.getPosition().x < 7)
        {
            AssetManager.smallGameFont.draw(DimGame.sb, "YOUR GOAL IS TO FIND THE EXIT", -120, 50);
            AssetManager.smallGameFont.draw(DimGame.sb, "AND COLLECT SOULS TO UNLOCK CHARS", -150, 40);
            AssetManager.smallGameFont.draw(DimGame.sb, "AND FREE THEM OUTTA HERE", -100, 30);
        } else if (amigo.b2body.getPosition().x >= 7 && amigo.b2body.getPosition().x < 10)
        {
            AssetManager.smallGameFont.draw(DimGame.sb, "DONT TOUCH THE FLYING BALLS", -115, 50);
            AssetManager.smallGameFont.draw(DimGame.sb, "SOME DONT MOVE, OTHERS DO", -105, 40);
            AssetManager.smallGameFont.draw(DimGame.sb, "AND SOME WILL HAUNT YOU!", -100, 30);
        }

        DimGame.sb.end();
    }

    @Override
    public void dispose()
    {
        // Frees the shared level resources via disposeLevelStuff.
        disposeLevelStuff();
    }
}
