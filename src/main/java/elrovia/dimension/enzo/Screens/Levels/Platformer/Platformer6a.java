/*
 * Runs the "A" half of platformer level 6 as a libGDX screen. The map, camera, physics world,
 * souls and HUD rectangles are held in fields inherited from LevelStuff. Either constructor stores
 * the game and ad controller, then initComps builds the Tiled map, the Box2D world, the player,
 * the souls and the background stars. Each frame, render calls update, which reads touches,
 * advances the shared level state and may show an ad. It then draws the map and either the play
 * view or the end pad, depending on the global level status. The swap button hands the player's
 * position to Platformer6b, which can swap back the same way.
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

public class Platformer6a extends LevelStuff implements Screen {

    /**
     * Used when arriving from a world swap: x and y are the player's start point, and hasPos makes
     * initComps use them while leaving the soul flags and game time as they were.
     */
    public Platformer6a(DimGame game, float x, float y, AdController adsController){
        this.game = game;
        this.adsController = adsController;

        this.x = x;
        this.y = y;
        hasPos = true;

        initComps();
    }

    /**
     * cl is set before initCurrentCoords is called, and that call comes before the Background
     * below reads Constants.currentxint and currentyint.
     */
    private void initComps(){

        Constants.CURRENT_LEVELNAME = "Plat. 6";
        Constants.CURRENT_WORLD="A";

        Constants.cl = "16";
        Constants.initCurrentCoords();

        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/plat6a.tmx");
        // A scale of 1/100 makes 100 map pixels one world unit, the same factor the swap code
        // multiplies body positions by.
        renderer = new OrthogonalTiledMapRenderer(map, 1/100f);

        cam.position.set(port.getWorldWidth() /2 ,port.getWorldHeight() /2, 0);

        // Gravity is -10 on y only, and true lets idle bodies sleep.
        world = new World(new Vector2(0, -10),true);

        // A fresh start spawns the player at (200, 40) and resets the game time to 99, while a
        // swap reuses the handed-over position.
        if(!hasPos) {
            amigo = new Amigo(world, 200, 40);
            Constants.GAMETIME = 99;
        }else {
            amigo = new Amigo(world, x, y);
        }

        // B2WorldCreator is built only for its effect on world from the map, and the instance is
        // not kept.
        new B2WorldCreator(world, map);

        backgroundstars = new Background(Constants.currentxint, Constants.currentyint, Constants.random.nextInt(9));

        // soulitems and soulbounds are filled in the same order, so index i of each refers to the
        // same soul; each bound is a 0.2 by 0.2 rectangle whose corner is the soul's position.
        soulitems.add(new Soul(1f, .32f));
        soulitems.add(new Soul(3.6f, 5.3f));
        soulitems.add(new Soul(1.94f, 14.72f));

        soulbounds.add(new Rectangle(1f, .32f, .2f, .2f));
        soulbounds.add(new Rectangle(3.6f, 5.3f, .2f, .2f));
        soulbounds.add(new Rectangle(1.94f, 14.72f, .2f, .2f));

        // Stars come in pairs for each layer value from 1 to 5, except for one lone layer-4 star
        // with a much slower last argument (.005 instead of .055).
        movingStars.add(new MovingStars(.5f, .5f, fscolor, 1, .055f));
        movingStars.add(new MovingStars(.5f, .5f, fscolor, 1, .055f));

        movingStars.add(new MovingStars(.5f, .5f, fscolor, 2, .055f));
        movingStars.add(new MovingStars(.5f, .5f, fscolor, 2, .055f));

        movingStars.add(new MovingStars(.5f, .5f, fscolor, 3, .055f));
        movingStars.add(new MovingStars(.5f, .5f, fscolor, 3, .055f));

        movingStars.add(new MovingStars(.5f, .5f, fscolor, 4, .005f));

        movingStars.add(new MovingStars(1f, 1f, fscolor, 5, .055f));
        movingStars.add(new MovingStars(1f, 1f, fscolor, 5, .055f));
    }
    /**
     * Fresh start from a menu or a retry: it clears the soul count, replaces the six-slot
     * levelSouls array, clears this screen's soulsCollected flags and sets winx, with hasPos false
     * so the default spawn and timer reset apply.
     */
    public Platformer6a(DimGame game, AdController adsController){
        this.game = game;
        this.adsController = adsController;

        hasPos = false;

        Constants.currentSouls = 0;
        Constants.levelSouls = new boolean[6];
        Constants.winx = 1.6f;

        for (int c = 0; c < 6; ++c) {
            Constants.levelSouls[c] = false;
            soulsCollected[c] = false;
        }

        initComps();
    }

    @Override
    public void show() {

    }

    /**
     * pauseTimer grows with no upper bound while playing or paused, and a resume tap only counts
     * once the timer passes half a second after it was last zeroed.
     */
    public void handleInput(float dt) {
        if (Constants.CURRENT_LEVELSTATUS == LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY) {
            pauseTimer += dt;
        }
        switch (Constants.CURRENT_LEVELSTATUS) {
            case PLAY:
                if (Gdx.input.isTouched()) {
                    // Up to five pointers are checked while playing; each touching finger goes to
                    // handleAmigo before its position, now in GUI coordinates after unproject, is
                    // tested against the HUD buttons.
                    for (int i = 0; i < 5; i++) {
                        if (Gdx.input.isTouched(i)) {

                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            handleAmigo();

                            if (menuBounds.contains(touchP.x, touchP.y)) {
                                game.setScreen(new PlatformSaga(game, adsController));
                            } else if (swapBounds.contains(touchP.x, touchP.y) && Constants.swapTimer > Constants.swapLimit) {
                                // The body position is multiplied by 100 to undo the 1/100 map
                                // scale, so a body at (2.5, 4.0) arrives in Platformer6b as (250,
                                // 400); swapTimer is then zeroed, so the next swap waits until it
                                // exceeds swapLimit again.
                                game.setScreen(new Platformer6b(game, amigo.b2body.getPosition().x * 100, amigo.b2body.getPosition().y * 100, adsController));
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

                            if (menuBounds.contains(touchP.x, touchP.y)) {
                                game.setScreen(new PlatformSaga(game, adsController));

                            } else if (pauseBounds.contains(touchP.x, touchP.y) && pauseTimer > .5) {
                                Constants.CURRENT_LEVELSTATUS = LevelStatus.PLAY;
                                pauseTimer = 0;
                            }
                        }
                    }
                }
                break;
            // Retry builds a fresh Platformer6a through the two-argument constructor, so souls and
            // timer are reset. The video button is tested apart from the other two, so it is
            // checked on the same touch as well.
            case DEAD:
                if (Gdx.input.isTouched()) {
                    for (int i = 0; i < 3; i++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            if (deadPlay.contains(touchP.x, touchP.y)) {
                                game.setScreen(new Platformer6a(game, adsController));
                            } else if (deadMenu.contains(touchP.x, touchP.y)) {
                                game.setScreen(new PlatformSaga(game, adsController));
                            }
                            if (watchVideoBounds.contains(touchP.x, touchP.y)) {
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
        // coverDeath runs after the input and the state update within the frame.
        coverDeath(8, 16);

        // Once AC reaches AL, showInterstitialAd(0) is called on every update for as long as the
        // condition holds.
        if(Constants.AC >= Constants.AL){
            adsController.showInterstitialAd(0);
        }
    }

    @Override
    public void render(float delta) {
        update(delta);
        clearScreenAnim(delta);

        renderer.render();

        // The map is drawn first in every state; PLAY and PAUSE get the play view, while DEAD and
        // FINISH draw only the pad on DimGame.sb using the GUI camera's matrix.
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
        // The viewport's screen size is set explicitly, and update then recalculates it for the
        // new window size.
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
        // Frees the inherited level resources through disposeLevelStuff.
        disposeLevelStuff();
    }
}
