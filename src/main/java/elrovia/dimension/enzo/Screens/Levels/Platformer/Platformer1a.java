/*
 * Runs the world-A half of the first platformer level as a libGDX screen built on LevelStuff's
 * shared fields. The two-argument constructor is the fresh start: it clears the global soul
 * tallies and sets Constants.winx before building. The positioned constructor is the one
 * Platformer1b calls when swapping back, and it keeps that global progress. After construction,
 * render drives update, which handles touches and steps the base class, and then draws according
 * to the global level status.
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

public class Platformer1a extends LevelStuff implements Screen {

    /**
     * Called on swaps from Platformer1b. x and y are set before initComps so the player appears
     * where it left the other world, and no soul or GAMETIME state is reset.
     */
    public Platformer1a(DimGame game, float x, float y, AdController adsController){
        this.game = game;
        this.adsController = adsController;
        this.x = x;
        this.y = y;
        hasPos = true;
        initComps();
    }

    private void initComps() {
        // These globals are written on every construction, fresh or swapped, so Constants names
        // this level and world A whenever this screen is built.
        Constants.CURRENT_LEVELNAME = "Plat. 1";
        Constants.CURRENT_WORLD = "A";
        Constants.cl = "11";
        // Must run before Background and MovingStars below, which read Constants.currentxint and
        // currentyint.
        Constants.initCurrentCoords();
        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/plat1a.tmx");
        renderer = new OrthogonalTiledMapRenderer(map, 0.01f);
        cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);

        world = new World(new Vector2(0, -10), true);
        if(!hasPos){
            amigo = new Amigo(world);
            // GAMETIME is set to 99 only on a fresh start; a swap keeps the running value.
            Constants.GAMETIME = 99;
        }else{
            amigo = new Amigo(world, x, y);
        }

        new B2WorldCreator(world, map);

        // Index i in soulitems matches index i in soulbounds, and each bound is a 0.2 by 0.2
        // square at the soul's coordinates; add or move both together.
        soulitems.add(new Soul(12.8f, 2.88f));
        soulitems.add(new Soul(31.04f, 1.6f));
        soulitems.add(new Soul(47.68f, 1.6f));

        soulbounds.add(new Rectangle(12.8f, 2.88f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(31.04f, 1.6f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(47.68f, 1.6f, 0.2f, 0.2f));

        backgroundstars = new Background(Constants.currentxint, Constants.currentyint, Constants.random.nextInt(9));


        movingStars.add(new MovingStars(0.28f, 0.28f, fscolor, 0.025f, 1f,3f,Constants.currentxint, Constants.currentyint, 1));
        movingStars.add(new MovingStars(0.28f, 0.28f, fscolor, 0.025f, 5f,1.5f,Constants.currentxint, Constants.currentyint, 2));
        movingStars.add(new MovingStars(0.28f, 0.28f, fscolor, 0.025f, 10f,4.5f,Constants.currentxint, Constants.currentyint, 3));
        movingStars.add(new MovingStars(0.28f, 0.28f, fscolor, 0.004f, 2f,4f,Constants.currentxint, Constants.currentyint, 4));
        movingStars.add(new MovingStars(0.28f, 0.28f, fscolor, 0.03f, 8f,4f,Constants.currentxint, Constants.currentyint, 1));
        movingStars.add(new MovingStars(0.28f, 0.28f, fscolor, 0.03f, 13f,4f,Constants.currentxint, Constants.currentyint, 2));

    }

    /**
     * Fresh start from PlatformSaga or from a retry. It zeroes currentSouls, allocates a new
     * six-slot Constants.levelSouls, clears six entries of soulsCollected and sets Constants.winx
     * to 46.5 before building. Six slots cover the three souls here plus the three in
     * Platformer1b.
     */
    public Platformer1a(DimGame game, AdController adsController){
        this.game = game;
        this.adsController = adsController;
        // hasPos set to false makes initComps use the default Amigo spawn and set GAMETIME.
        hasPos = false;
        Constants.currentSouls = 0;
        Constants.levelSouls = new boolean[6];
        Constants.winx = 46.5f;
        for (int i = 0; i < 6; i++){
            Constants.levelSouls[i] = false;
            soulsCollected[i] = false;

        }
        initComps();
    }

    @Override
    public void show() {

    }

    public void handleInput(float dt){
        if (Constants.CURRENT_LEVELSTATUS == LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY){
            pauseTimer += dt;
        }
        switch (Constants.CURRENT_LEVELSTATUS){
            case PLAY:
                if (Gdx.input.isTouched()){
                    // Each of up to five touched pointers is unprojected into touchP through the
                    // GUI camera, and handleAmigo runs before the button tests.
                    for (int i = 0; i < 5; i++){
                        if (Gdx.input.isTouched(i)){
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            handleAmigo();
                            // Because the swap test follows with else, one touch cannot both open
                            // the menu and swap.
                            if(menuBounds.contains(touchP.x, touchP.y)){
                                game.setScreen(new PlatformSaga(game, adsController));
                            } else if (swapBounds.contains(touchP.x, touchP.y)){
                                // The swap cooldown must have passed, and it is zeroed after
                                // switching. The body position is multiplied by 100, the inverse
                                // of the 0.01 map unit scale, so x = 31.04 becomes 3104.
                                if (Constants.swapTimer > Constants.swapLimit) {
                                    game.setScreen(new Platformer1b(game, amigo.b2body.getPosition().x * 100, amigo.b2body.getPosition().y * 100, adsController));
                                    Constants.swapTimer = 0;
                                }
                            }
                        }
                    }
                }
                break;
            case PAUSE:
                if (Gdx.input.isTouched()){
                    for (int i = 0; i < 3; i++){
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            if(menuBounds.contains(touchP.x, touchP.y)){
                                game.setScreen(new PlatformSaga(game, adsController));
                            }
                            if(pauseBounds.contains(touchP.x, touchP.y)){
                                // Resume waits until pauseTimer, which accumulated during play and
                                // pause, exceeds 0.5 s, and then resets it.
                                if (pauseTimer > 0.5){
                                    Constants.CURRENT_LEVELSTATUS = LevelStatus.PLAY;
                                    pauseTimer = 0;
                                }

                            }
                        }
                    }
                }
                break;
            case DEAD:
                if (Gdx.input.isTouched()){
                    for (int i = 0; i < 3; i++){
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            if (deadPlay.contains(touchP.x, touchP.y)){
                                // Retrying uses the two-argument constructor, so soul progress,
                                // winx and GAMETIME start over.
                                game.setScreen(new Platformer1a(game, adsController));
                            }
                            if (deadMenu.contains(touchP.x, touchP.y)){
                                game.setScreen(new PlatformSaga(game, adsController));
                            }
                            if (watchVideoBounds.contains(touchP.x, touchP.y)){
                                adsController.showInterstitialAd(1);
                            }
                        }
                    }
                }
                break;

        }
    }

    public void update(float dt){
        handleInput(dt);
        updateStuff(dt);
        // Here coverDeath runs after input and the base-class step; Platformer1b calls its
        // four-argument form first.
        coverDeath(48.46f,4.2f);
        if (Constants.AC >= Constants.AL) {
            adsController.showInterstitialAd(0);
        }

    }

    @Override
    public void render(float delta) {
        update(delta);
        clearScreenAnim(delta);
        renderer.render();
        // Paused frames keep drawing the play view; DEAD and FINISH show only the pad with the GUI
        // projection.
        switch (Constants.CURRENT_LEVELSTATUS){
            case PLAY:
                drawPlay(delta);
                break;
            case PAUSE:
                drawPlay(delta);
                break;
            case DEAD:
                DimGame.sb.setProjectionMatrix(guicam.combined);
                pad.draw(DimGame.sb, delta);
                break;
            case FINISH:
                DimGame.sb.setProjectionMatrix(guicam.combined);
                pad.draw(DimGame.sb, delta);
                break;
        }
    }


    @Override
    public void resize(int width, int height) {
        // The viewport gets the new screen size before it is recomputed.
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
        // All cleanup goes through disposeLevelStuff.
        disposeLevelStuff();

    }
}
