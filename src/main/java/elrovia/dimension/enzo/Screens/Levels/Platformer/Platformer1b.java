/*
 * Runs the world-B half of the first platformer level. Its only constructor takes the player's
 * position, which Platformer1a passes when swapping. initComps builds the map, physics world,
 * player, souls and stars into LevelStuff fields; render then calls update each frame and draws
 * according to the global Constants.CURRENT_LEVELSTATUS. This screen also handles FINISH touches,
 * leading on to Platformer2a or back to PlatformSaga. Nothing here writes the soul or GAMETIME
 * globals, so progress carries across the swap.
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

public class Platformer1b extends LevelStuff implements Screen {

    /**
     * Relies on x and y already being set, because the player is always created at that position
     * here. It does not set Constants.currentxint or currentyint, so Background and MovingStars
     * use the values the previous screen left.
     */
    void initComps(){

        Constants.CURRENT_WORLD = "B";
        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/plat1b.tmx");
        // A unit scale of 0.01 gives 100 map pixels per world unit, the same as world A, so
        // handed-over positions use one conversion.
        renderer = new OrthogonalTiledMapRenderer(map, 0.01f);
        cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);

        // Each swap creates a new physics world, so only the position passed in is carried over
        // from the other screen's body.
        world = new World(new Vector2(0, -10), true);
        amigo = new Amigo(world, x, y);

        new B2WorldCreator(world, map);

        // Soul i and bound i share coordinates and order, and each bound is 0.2 by 0.2; keep both
        // lists in step when editing.
        soulitems.add(new Soul(18.06f, 1f));
        soulitems.add(new Soul(23.56f, 2.88f));
        soulitems.add(new Soul(47.66f, 1f));

        soulbounds.add(new Rectangle(18.06f, 1f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(23.56f, 2.88f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(47.66f, 1f, 0.2f, 0.2f));
        backgroundstars = new Background(Constants.currentxint, Constants.currentyint, Constants.random.nextInt(9));

        movingStars.add(new MovingStars(0.28f, 0.28f, fscolor, 0.025f, 1f,3f,Constants.currentxint, Constants.currentyint, 1));
        movingStars.add(new MovingStars(0.28f, 0.28f, fscolor, 0.025f, 5f,1.5f,Constants.currentxint, Constants.currentyint, 2));
        movingStars.add(new MovingStars(0.28f, 0.28f, fscolor, 0.025f, 10f,4.5f,Constants.currentxint, Constants.currentyint, 3));
        movingStars.add(new MovingStars(0.28f, 0.28f, fscolor, 0.004f, 2f,4f,Constants.currentxint, Constants.currentyint, 4));
        movingStars.add(new MovingStars(0.28f, 0.28f, fscolor, 0.03f, 8f,4f,Constants.currentxint, Constants.currentyint, 1));
        movingStars.add(new MovingStars(0.28f, 0.28f, fscolor, 0.03f, 13f,4f,Constants.currentxint, Constants.currentyint, 2));
    }

    /**
     * x and y are stored before initComps runs, because the player spawn reads them.
     */
    public Platformer1b(DimGame game, float x, float y, AdController adsController){
        this.adsController = adsController;
        this.game = game;
        this.x = x;
        this.y = y;
        hasPos = true;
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
                    // Each touched pointer among the first five is unprojected into touchP with
                    // the GUI camera before handleAmigo and the buttons read it.
                    for (int i = 0; i < 5; i++){
                        if (Gdx.input.isTouched(i)){
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            handleAmigo();
                            if(menuBounds.contains(touchP.x, touchP.y)){
                                game.setScreen(new PlatformSaga(game, adsController));
                            } else if (swapBounds.contains(touchP.x, touchP.y)){
                                // Once the cooldown has passed, the screen swaps to Platformer1a's
                                // positioned constructor, scaling the position by 100 so (47.66,
                                // 1.0) becomes (4766, 100), and then zeroes swapTimer.
                                if (Constants.swapTimer > Constants.swapLimit) {
                                    game.setScreen(new Platformer1a(game, amigo.b2body.getPosition().x * 100,
                                            amigo.b2body.getPosition().y * 100, adsController));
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
                                // Resume needs more than 0.5 s on pauseTimer and zeroes it
                                // afterwards.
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
                                // Retry goes back to a fresh Platformer1a, not to this half, which
                                // resets the level's souls and winx.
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
            // The finish pad reuses the death-pad rectangles with different targets: deadMenu
            // advances to Platformer2a and deadPlay returns to PlatformSaga.
            case FINISH:
                if (Gdx.input.isTouched()){
                    for (int i = 0; i < 3; i++){
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));

                            if (deadMenu.contains(touchP.x, touchP.y)){
                                game.setScreen(new Platformer2a(game, adsController));
                            }
                            if (deadPlay.contains(touchP.x, touchP.y)){
                                game.setScreen(new PlatformSaga(game, adsController));
                            }
                        }
                    }
                }
                break;

        }
    }

    public void update(float dt){
        // The four-argument coverDeath runs first each frame; its third argument equals the 46.5
        // that Platformer1a stores in Constants.winx. Input and the base-class step follow, and
        // then Constants.AC is compared with Constants.AL.
        coverDeath(48.46f,4.2f, 46.5f, 0.72f);
        handleInput(dt);
        updateStuff(dt);
        if (Constants.AC >= Constants.AL) {
            adsController.showInterstitialAd(0);
        }
    }

    @Override
    public void render(float delta) {
        update(delta);
        clearScreenAnim(delta);
        renderer.render();
        // PAUSE reuses the play drawing; DEAD and FINISH draw the pad in GUI space over the map.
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
        // Only port.update is called here, without first setting the screen size as the world-A
        // screen does.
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
        // Cleanup is left entirely to the base class's disposeLevelStuff.
        disposeLevelStuff();

    }
}
