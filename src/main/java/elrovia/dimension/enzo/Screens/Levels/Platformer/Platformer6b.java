/*
 * Runs the "B" half of platformer level 6 as a libGDX screen, using the same inherited LevelStuff
 * fields as Platformer6a. Its only constructor takes the player's position, so it is entered
 * carrying the player over, and initComps then builds the plat6b map, physics world, player, souls
 * and stars. Each frame, render calls update, which runs coverDeath, input handling and the shared
 * state update and may show an ad. It then draws the map and either the play view or the end pad.
 * Unlike the A side, it handles the FINISH status, sending the player on to Labyrinth1a or back to
 * PlatformSaga.
 */
package elrovia.dimension.enzo.Screens.Levels.Platformer;

import elrovia.dimension.enzo.DimGame;
import elrovia.dimension.enzo.Screens.Levels.Labyrinth.Labyrinth1a;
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

public class Platformer6b extends LevelStuff implements Screen {

    /**
     * Only the world letter changes here; the level name and cl keep whatever values Constants
     * already holds, and the Background below reads currentxint and currentyint without a new
     * initCurrentCoords call.
     */
    void initComps(){

        Constants.CURRENT_WORLD="B";

        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/plat6b.tmx");
        // The A map uses the same 1/100 scale, so 100 map pixels make one world unit on both
        // sides, matching the factor of 100 applied when swapping.
        renderer= new OrthogonalTiledMapRenderer(map, 1/100f);

        cam.position.set(port.getWorldWidth() /2 ,port.getWorldHeight() /2, 0);

        world = new World(new Vector2(0, -10),true);

        // With the constructor's position, hasPos is true and the player starts at (x, y); unlike
        // the A side, nothing here resets GAMETIME.
        if(!hasPos){
            amigo = new Amigo(world);
        }else
            amigo = new Amigo(world, x, y);

        new B2WorldCreator(world, map);

        backgroundstars = new Background(Constants.currentxint, Constants.currentyint, Constants.random.nextInt(9));

        // Three souls sit at this map's own positions, each matched by index to a 0.2 by 0.2 bound
        // in soulbounds whose corner is that position.
        soulitems.add(new Soul(7.04f, 3.4f));
        soulitems.add(new Soul(0.1f, 5.4f));
        soulitems.add(new Soul(7.4f, 12));

        soulbounds.add(new Rectangle(7.04f, 3.4f, .2f, .2f));
        soulbounds.add(new Rectangle(0.1f, 5.4f, .2f, .2f));
        soulbounds.add(new Rectangle(7.4f, 12, .2f, .2f));

        movingStars.add(new MovingStars(.5f, .5f, fscolor, 1, .058f));
        movingStars.add(new MovingStars(.5f, .5f, fscolor, 1, .058f));

        movingStars.add(new MovingStars(.5f, .5f, fscolor, 2, .058f));
        movingStars.add(new MovingStars(.5f, .5f, fscolor, 2, .058f));

        movingStars.add(new MovingStars(.5f, .5f, fscolor, 3, .058f));
        movingStars.add(new MovingStars(.5f, .5f, fscolor, 3, .058f));

        // The layer-4 pair differs from the rest: it has a larger size of .7 and two different
        // slow rates, .0045 and .0058, against .058 for the other layers.
        movingStars.add(new MovingStars(.7f, .7f, fscolor, 4, .0045f));
        movingStars.add(new MovingStars(.7f, .7f, fscolor, 4, .0058f));

        movingStars.add(new MovingStars(1.1f, 1.1f, fscolor, 5, .058f));
        movingStars.add(new MovingStars(1.1f, 1.1f, fscolor, 5, .058f));
    }
    /**
     * x and y arrive as the A side's body position times 100, and hasPos is set before initComps
     * so its branch uses them.
     */
    public Platformer6b(DimGame game, float x, float y, AdController adsController){
        this.game = game;
        this.adsController = adsController;

        this.x = x;
        this.y = y;
        hasPos = true;

        initComps();
    }

    @Override
    public void show() {

    }

    public void handleInput(float dt) {
        // Unlike the A side, pauseTimer stops growing once it exceeds half a second, which is all
        // the resume check needs.
        if ((Constants.CURRENT_LEVELSTATUS == LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY) && pauseTimer <= .5) {
            pauseTimer += dt;
        }
        switch (Constants.CURRENT_LEVELSTATUS) {
            case PLAY:
                if (Gdx.input.isTouched()) {
                    for (int i = 0; i < 5; i++) { // FIVE FINGERS
                        if (Gdx.input.isTouched(i)) {

                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            handleAmigo();

                            // Each touched pointer goes to handleAmigo first, and the menu button
                            // wins over the swap button because they are tested with else if.
                            if (menuBounds.contains(touchP.x, touchP.y)) {
                                game.setScreen(new PlatformSaga(game, adsController));
                            } else if (swapBounds.contains(touchP.x, touchP.y) && Constants.swapTimer > Constants.swapLimit) {
                                // Swaps back to the A side through its positioned constructor, so
                                // soul flags and game time carry over; for example, a body at
                                // (1.0, 12.5) arrives as (100, 1250).
                                game.setScreen(new Platformer6a(game, amigo.b2body.getPosition().x * 100, amigo.b2body.getPosition().y * 100, adsController));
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

                            // Menu and resume are separate if tests here, so one touch inside both
                            // rectangles would run both.
                            if (menuBounds.contains(touchP.x, touchP.y)) {
                                game.setScreen(new PlatformSaga(game, adsController));
                            }
                            if (pauseBounds.contains(touchP.x, touchP.y) && pauseTimer > .5) {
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
                            // Retry starts the A side fresh through its two-argument constructor,
                            // resetting souls and the game time, rather than reopening this
                            // screen.
                            if (deadPlay.contains(touchP.x, touchP.y)) {
                                game.setScreen(new Platformer6a(game, adsController));
                            }
                            if (deadMenu.contains(touchP.x, touchP.y)) {
                                game.setScreen(new PlatformSaga(game, adsController));
                            }
                            if (watchVideoBounds.contains(touchP.x, touchP.y)) {
                                adsController.showInterstitialAd(1);
                            }
                        }
                    }
                }
                break;
            // After finishing, deadMenu leads to Labyrinth1a and deadPlay to PlatformSaga, the
            // reverse of where the same rectangles lead in DEAD.
            case FINISH:
                if (Gdx.input.isTouched()) {
                    for (int i = 0; i < 3; i++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));

                            if (deadMenu.contains(touchP.x, touchP.y)) {
                                game.setScreen(new Labyrinth1a(game, adsController));
                            } else if (deadPlay.contains(touchP.x, touchP.y)) {
                                game.setScreen(new PlatformSaga(game, adsController));
                            }

                        }
                    }
                }
                break;
        }
    }

    public void update(float dt){
        // Here coverDeath runs before input handling and gets two extra arguments, 1.6 and 14.72,
        // that the A side's call does not pass.
        coverDeath(8, 16, 1.6f, 14.72f);
        handleInput(dt);
        updateStuff(dt);

        // As on the A side, an interstitial with argument 0 is requested on every update while AC
        // is at least AL.
        if(Constants.AC >= Constants.AL){
            adsController.showInterstitialAd(0);
        }

    }

    @Override
    public void render(float delta) {

        update(delta);
        clearScreenAnim(delta);

        renderer.render();

        // DEAD and FINISH share the pad drawn with the GUI camera's matrix, and the tiled map
        // underneath is drawn in every state.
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

        // Only updates the viewport, without the setScreenHeight and setScreenWidth calls the A
        // side makes first.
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
        // Frees the inherited level resources through disposeLevelStuff.
        disposeLevelStuff();

    }
}
