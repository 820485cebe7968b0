/*
 * Runs world B of the second labyrinth level, the counterpart that Labyrinth2a swaps into. Its
 * only constructor takes the player's position. initComps switches CURRENT_WORLD to B but leaves
 * the level name, cl and GAMETIME untouched, then loads lab2b.tmx, a new Box2D world, stars and
 * three souls. Each frame, render runs update, which calls coverDeath before handleInput and
 * updateStuff, then draws the map and either the play view or the pad. Swapping back, dying and
 * finishing all leave through new screens: Labyrinth2a, LabyrinthSaga or Labyrinth3a.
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

public class Labyrinth2b extends LevelStuff implements Screen {


    /**
     * This is the only constructor, and it sets hasPos to true before initComps, so Amigo is
     * placed at the carried x, y.
     */
    public Labyrinth2b(DimGame game, float x, float y, AdController adsController){
        this.game = game;
        this.adsController = adsController;
        this.x = x;
        this.y = y;
        hasPos = true;
        initComps();
    }
    private void initComps(){

        // Only the world letter changes. The level name, cl, GAMETIME and the Constants soul
        // counters keep whatever values world A left.
        Constants.CURRENT_WORLD = "B";
        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/lab2b.tmx");
        // This uses the same 0.01 unit scale as world A, so positions scaled by 100 at a swap line
        // up between the two maps.
        renderer = new OrthogonalTiledMapRenderer(map, 0.01f);
        cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);

        // Each swap builds a new physics world; no bodies are carried over, only the player's
        // coordinates.
        world = new World(new Vector2(0, -10), true);

        if(!hasPos) {
            amigo = new Amigo(world);
        }
        else{
            amigo = new Amigo(world, x, y);
        }
        // Like in world A, this instance is discarded once it has acted on world and map.
        new B2WorldCreator(world, map);
        backgroundstars = new Background(Constants.currentxint, Constants.currentyint, Constants.random.nextInt(9));

        movingStars.add(new MovingStars(0.4f, 0.4f, fscolor, 1, 0.035f));
        movingStars.add(new MovingStars(0.4f, 0.4f, fscolor, 1, 0.035f));

        movingStars.add(new MovingStars(0.4f, 0.4f, fscolor, 2, 0.035f));
        movingStars.add(new MovingStars(0.4f, 0.4f, fscolor, 2, 0.035f));

        movingStars.add(new MovingStars(0.4f, 0.4f, fscolor, 3, 0.035f));
        movingStars.add(new MovingStars(0.4f, 0.4f, fscolor, 3, 0.035f));

        // Group 4 again uses a much smaller last argument than the other groups (0.0045 against
        // 0.035).
        movingStars.add(new MovingStars(0.4f, 0.4f, fscolor, 4, 0.0045f));

        movingStars.add(new MovingStars(0.7f, 0.7f, fscolor, 5, 0.035f));



        // The souls and their 0.2 by 0.2 bounds share coordinates and order. The third rectangle's
        // 0.32f equals the soul's .32f, so they stay aligned.
        soulitems.add(new Soul(2.0f, 5.12f));
        soulitems.add(new Soul(8.8f, 5.7f));
        soulitems.add(new Soul(13.7f, .32f));


        soulbounds.add(new Rectangle(2.0f, 5.12f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(8.8f, 5.7f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(13.7f, 0.32f, 0.2f, 0.2f));

    }

    @Override
    public void show() {

    }

    public void handleInput(float dt) {
        // Time accumulates in PLAY and PAUSE. A resume from pause requires more than 0.5 seconds
        // of it.
        if (Constants.CURRENT_LEVELSTATUS == LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY){
            pauseTimer += dt;
        }


        switch(Constants.CURRENT_LEVELSTATUS){
            case PLAY:
                if (Gdx.input.isTouched()){
                    for(int i = 0; i < 5; i ++) {
                        if (Gdx.input.isTouched(i)) {
                            // Each touched pointer, up to five here, is unprojected through guicam
                            // into touchP before handleAmigo and the bounds tests use it.
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            handleAmigo();
                            if (menuBounds.contains(touchP.x, touchP.y)){
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }if (swapBounds.contains(touchP.x, touchP.y) && Constants.swapTimer > Constants.swapLimit) {
                                // The body position times 100 is handed back, so (13.1, 4.2)
                                // becomes (1310, 420). Zeroing swapTimer afterwards stops an
                                // immediate swap back.
                                game.setScreen(new Labyrinth2a(game, amigo.b2body.getPosition().x * 100, amigo.b2body.getPosition().y * 100, adsController));
                                Constants.swapTimer = 0;
                            }
                        }
                    }
                }
                break;

            case PAUSE:
                if (Gdx.input.isTouched()){
                    for(int i = 0; i < 3; i ++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            if (menuBounds.contains(touchP.x, touchP.y)){
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }
                            if (pauseBounds.contains(touchP.x, touchP.y))
                                if (pauseTimer > .5) {
                                    Constants.CURRENT_LEVELSTATUS = LevelStatus.PLAY;
                                    // Resetting the timer makes every later resume wait more than
                                    // half a second again.
                                    pauseTimer = 0;
                                }
                        }
                    }
                }
                break;

            case DEAD:
                if (Gdx.input.isTouched()){
                    for(int i = 0; i < 3; i ++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            if (deadPlay.contains(touchP.x, touchP.y)){
                                // Dying in world B restarts the whole level in world A through the
                                // fresh constructor, which resets souls and GAMETIME.
                                game.setScreen(new Labyrinth2a(game, adsController));
                            }if (deadMenu.contains(touchP.x, touchP.y)){
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }if (watchVideoBounds.contains(touchP.x, touchP.y)){
                                adsController.showInterstitialAd(1);
                            }
                        }
                    }
                }
                break;
            // FINISH reuses the dead-screen rectangles with other targets: deadMenu opens
            // Labyrinth3a fresh, and deadPlay returns to LabyrinthSaga.
            case FINISH:
                if (Gdx.input.isTouched()){
                    for(int i = 0; i < 3; i ++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            if (deadMenu.contains(touchP.x, touchP.y)){
                                game.setScreen(new Labyrinth3a(game, adsController));
                            }
                            if (deadPlay.contains(touchP.x, touchP.y)){
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }
                        }
                    }
                }
                break;


        }

    }

    public void update(float dt) {
        // The four-argument coverDeath runs before input here, whereas world A calls the
        // two-argument form after updateStuff. The ad check with argument 0 runs every frame while
        // Constants.AC is at or above Constants.AL.
        coverDeath(16.153f, 6.461f, 13.1f, 4.2f);
        handleInput(dt);
        updateStuff(dt);
        if (Constants.AC >= Constants.AL){
            adsController.showInterstitialAd(0);
        }
    }

    @Override
    public void render(float delta) {

        // Update comes first, so input-driven status changes decide which branch below draws this
        // frame.
        update(delta);

        clearScreenAnim(delta);



        renderer.render();

        switch(Constants.CURRENT_LEVELSTATUS){
            case PLAY: case PAUSE:
                drawPlay(delta);
                break;

            case DEAD: case FINISH:
                // Only the pad is drawn for DEAD and FINISH, using the GUI camera's projection on
                // the shared batch.
                DimGame.sb.setProjectionMatrix(guicam.combined);
                pad.draw(DimGame.sb, delta);
                break;

        }


    }

    @Override
    public void resize(int width, int height) {
        // The screen size is stored on port, then update recomputes the viewport for the new size.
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
        // Cleanup is left to disposeLevelStuff.
        disposeLevelStuff();
    }
}
