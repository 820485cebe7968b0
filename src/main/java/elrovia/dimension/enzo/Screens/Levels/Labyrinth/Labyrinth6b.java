/*
 * Runs the world-B half of a labyrinth level as a libGDX screen. The map, physics world, player,
 * souls, cameras and timers are fields inherited from LevelStuff. The constructor stores the
 * position handed over from Labyrinth6a, and initComps builds the level. Each frame, render calls
 * update, which reads touches, steps the base-class simulation and compares Constants.AC with
 * Constants.AL, and then draws according to the global Constants.CURRENT_LEVELSTATUS.
 */
package elrovia.dimension.enzo.Screens.Levels.Labyrinth;

import elrovia.dimension.enzo.DimGame;
import elrovia.dimension.enzo.Screens.Levels.LabyrinthSaga;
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

public class Labyrinth6b extends LevelStuff implements Screen {

    /**
     * x and y must be set before initComps, which reads them to place the player; setting hasPos
     * to true selects the positioned Amigo constructor.
     */
    public Labyrinth6b(DimGame game, float x, float y, AdController adsController){
        this.game = game;
        this.adsController = adsController;
        this.x = x;
        this.y = y;
        hasPos = true;
        initComps();
    }

    private void initComps() {
        Constants.CURRENT_WORLD = "B";
        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/lab6b.tmx");
        // A unit scale of 0.01 makes 100 map pixels one world unit; the swap code multiplies body
        // positions by 100 to undo this.
        renderer = new OrthogonalTiledMapRenderer(map, 0.01f);
        // Centering the camera at half the viewport's world size puts the bottom-left corner of
        // the visible region at the world origin.
        cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);

        // Gravity pulls downward at 10 units per second squared, and the true flag lets resting
        // bodies sleep.
        world = new World(new Vector2(0, -10), true);
        if(!hasPos){
            amigo = new Amigo(world);
        }else{
            amigo = new Amigo(world, x, y);
        }

        // Constructed only for its effect on world and map; the instance is not kept.
        new B2WorldCreator(world, map);

        // nextInt(9) yields a value from 0 to 8. This class never sets Constants.currentxint or
        // currentyint, so they keep whatever value an earlier screen left.
        backgroundstars = new Background(Constants.currentxint, Constants.currentyint, Constants.random.nextInt(9));

        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 1, 0.055f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 1, 0.055f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 2, 0.055f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 2, 0.055f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 3, 0.055f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 3, 0.055f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 4, 0.0055f));
        movingStars.add(new MovingStars(1f, 1f, fscolor, 5, 0.055f));
        movingStars.add(new MovingStars(1f, 1f, fscolor, 5, 0.055f));

        // Souls and their 0.2 by 0.2 bounds are added in the same order at the same origins, so
        // index i in soulitems and in soulbounds is the same soul; change both lists together.
        soulitems.add(new Soul(15.3f, 4.2f));
        soulitems.add(new Soul(7.3f, 7.05f));
        soulitems.add(new Soul(11.06f, 9.22f));


        soulbounds.add(new Rectangle(15.3f, 4.2f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(7.3f, 7.05f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(11.06f, 9.22f, 0.2f, 0.2f));

    }

    @Override
    public void show() {

    }

    public void handleInput(float dt){
        // pauseTimer grows only while the level is playing or paused; it gates the resume button
        // below.
        if (Constants.CURRENT_LEVELSTATUS == LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY){
            pauseTimer += dt;
        }
        switch (Constants.CURRENT_LEVELSTATUS){
            case PLAY:
                if (Gdx.input.isTouched()){
                    // Up to five pointers are checked. Each touched one is unprojected through
                    // guicam into the shared touchP before handleAmigo and the button tests run.
                    for (int i = 0; i < 5; i++){
                        if (Gdx.input.isTouched(i)){
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            handleAmigo();

                            if(menuBounds.contains(touchP.x, touchP.y)){
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }

                            // This test is not chained to the menu test with else, so the same
                            // touch is checked against both rectangles.
                            if (swapBounds.contains(touchP.x, touchP.y)){
                                // Swapping needs swapTimer to be above swapLimit and then zeroes
                                // it, so a held finger cannot flip worlds every frame. A body at
                                // (15.3, 4.2) is handed over as (1530, 420).
                                if (Constants.swapTimer > Constants.swapLimit) {
                                    game.setScreen(new Labyrinth6a(game, amigo.b2body.getPosition().x * 100, amigo.b2body.getPosition().y * 100, adsController));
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
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }
                            if(pauseBounds.contains(touchP.x, touchP.y)){
                                // More than half a second must have accumulated; zeroing
                                // pauseTimer restarts the count for the next resume.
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
                                // Retry restarts the level from Labyrinth6a with no handed-over
                                // position, not from this half.
                                game.setScreen(new Labyrinth6a(game, adsController));
                            }
                            if (deadMenu.contains(touchP.x, touchP.y)){
                                game.setScreen(new LabyrinthSaga(game, adsController));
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

    /**
     * Input is handled before the base-class step; coverDeath then runs with this level's
     * arguments, and the AC/AL check comes last.
     */
    public void update(float dt){
        handleInput(dt);
        updateStuff(dt);
        coverDeath(16f, 9.6f);
        if (Constants.AC >= Constants.AL) {
            adsController.showInterstitialAd(0);
        }
    }

    @Override
    public void render(float delta) {
        update(delta);
        clearScreenAnim(delta);
        renderer.render();
        // PAUSE shows the same play view as PLAY. DEAD and FINISH draw only the overlay pad over
        // the map, projected with the GUI camera.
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
        // The viewport receives the new screen size before it is recomputed.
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
        // The class declares no fields of its own; all cleanup is left to disposeLevelStuff.
        disposeLevelStuff();

    }
}
