/*
 * Runs world A of the second labyrinth level as a libGDX Screen built on the shared LevelStuff
 * state. A constructor fills fields and calls initComps, which writes level identity into
 * Constants, loads lab2a.tmx, builds a Box2D world holding the player and the map bodies, and
 * places stars and three souls. Each frame, render calls update (handleInput, updateStuff,
 * coverDeath, then an ad check), draws the map, and shows either the play view or the pad,
 * depending on Constants.CURRENT_LEVELSTATUS. Swapping hands the player's position to a new
 * Labyrinth2b, while the two-argument constructor starts the level fresh and resets soul progress.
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

public class Labyrinth2a extends LevelStuff implements Screen {


    /**
     * Used when arriving from Labyrinth2b with the player's position. hasPos must be true before
     * initComps runs, because initComps branches on it to keep GAMETIME and to place Amigo at x,
     * y.
     */
    public Labyrinth2a(DimGame game, float x, float y, AdController adsController){
        this.game = game;
        this.adsController = adsController;
        this.x = x;
        this.y = y;
        hasPos = true;
        initComps();
    }
    private void initComps(){
        // Constants.cl is assigned before initCurrentCoords is called, and the Background further
        // down is built from Constants.currentxint and currentyint only after that call.
        Constants.cl = "22";
        Constants.initCurrentCoords();
        Constants.CURRENT_LEVELNAME = "Lab. 2";
        Constants.CURRENT_WORLD = "A";
        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/lab2a.tmx");
        // The unit scale of 0.01 draws each map pixel as a hundredth of a world unit. The swap
        // code multiplies body positions by the inverse factor, 100.
        renderer = new OrthogonalTiledMapRenderer(map, 0.01f);
        cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);

        // Gravity is 10 units downward, and the true flag lets resting Box2D bodies sleep.
        world = new World(new Vector2(0, -10), true);

        // Only a fresh start resets GAMETIME to 99 and uses the fixed spawn at 64, 300. A swap
        // keeps the running timer and uses the carried position.
        if(!hasPos) {
            Constants.GAMETIME = 99;
            amigo = new Amigo(world, 64, 300);
        }
        else{
            amigo = new Amigo(world, x, y);
        }
        // Constructed only for its effect on world and map; the instance is not kept.
        new B2WorldCreator(world, map);
        backgroundstars = new Background(Constants.currentxint, Constants.currentyint, Constants.random.nextInt(9));

        movingStars.add(new MovingStars(0.4f, 0.4f, fscolor, 1, 0.05f));
        movingStars.add(new MovingStars(0.4f, 0.4f, fscolor, 1, 0.05f));

        movingStars.add(new MovingStars(0.4f, 0.4f, fscolor, 2, 0.05f));
        movingStars.add(new MovingStars(0.4f, 0.4f, fscolor, 2, 0.05f));

        movingStars.add(new MovingStars(0.4f, 0.4f, fscolor, 3, 0.05f));
        movingStars.add(new MovingStars(0.4f, 0.4f, fscolor, 3, 0.05f));

        movingStars.add(new MovingStars(0.4f, 0.4f, fscolor, 4, 0.004f));

        movingStars.add(new MovingStars(0.7f, 0.7f, fscolor, 5, 0.05f));



        // Souls and bounds are added in the same order with the same coordinates, so the n-th 0.2
        // by 0.2 rectangle has its corner on the n-th soul. Edit both lists together.
        soulitems.add(new Soul(2.6f, 3.4f));
        soulitems.add(new Soul(13.0f, 5.0f));
        soulitems.add(new Soul(9.3f, 0.5f));


        soulbounds.add(new Rectangle(2.6f, 3.4f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(13.0f, 5.0f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(9.3f, 0.5f, 0.2f, 0.2f));
    }

    /**
     * Fresh start: clears the soul count, recreates Constants.levelSouls, clears the inherited
     * soulsCollected entries and sets winx, all before initComps places the player at the default
     * spawn.
     */
    public Labyrinth2a(DimGame game, AdController adsController){
        this.game = game;
        this.adsController = adsController;
        hasPos = false;
        Constants.currentSouls = 0;
        Constants.levelSouls = new boolean[6];
        Constants.winx = 13.1f;
        for (int i = 0; i < 6; i++){
            Constants.levelSouls[i] = false;
            soulsCollected[i] = false;
        }
        initComps();
    }
    @Override
    public void show() {
    }

    public void handleInput(float dt) {
        // pauseTimer grows only in PLAY and PAUSE. In PAUSE it must exceed 0.5 seconds before a
        // tap on pauseBounds resumes play.
        if (Constants.CURRENT_LEVELSTATUS == LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY){
            pauseTimer += dt;
        }


        switch(Constants.CURRENT_LEVELSTATUS){
            case PLAY:
                if (Gdx.input.isTouched()){
                    // Up to five pointers are polled in play and three in the other states. Each
                    // touched pointer is unprojected through guicam into touchP, so the bounds
                    // tests use GUI coordinates.
                    for(int i = 0; i < 5; i ++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            // handleAmigo runs once for every touched pointer, with touchP already
                            // holding that pointer's GUI position.
                            handleAmigo();
                            if (menuBounds.contains(touchP.x, touchP.y)){
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }else if (swapBounds.contains(touchP.x, touchP.y) && Constants.swapTimer > Constants.swapLimit){
                                game.setScreen(new Labyrinth2b(game, amigo.b2body.getPosition().x * 100, amigo.b2body.getPosition().y * 100, adsController));
                                // Zeroing the shared timer makes Labyrinth2b wait until swapTimer
                                // passes swapLimit again before it can swap back.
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
                                    // Zeroing here means the next resume again needs more than
                                    // half a second of accumulated time.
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
                                // Restart goes through the two-argument constructor, so souls,
                                // winx and GAMETIME are reset instead of carried over.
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


        }

    }

    /**
     * Input is handled before updateStuff and coverDeath. The ad check with argument 0 runs every
     * frame while Constants.AC is at or above Constants.AL.
     */
    public void update(float dt) {
        handleInput(dt);
        updateStuff(dt);


        coverDeath(16.153f, 6.461f);

        if (Constants.AC >= Constants.AL){
            adsController.showInterstitialAd(0);
        }
    }

    @Override
    public void render(float delta) {

        // State is updated before the screen is cleared and the map is drawn, so this frame's
        // drawing reflects any status change made during update.
        update(delta);

        clearScreenAnim(delta);



        renderer.render();

        switch(Constants.CURRENT_LEVELSTATUS){
            case PLAY: case PAUSE:
                drawPlay(delta);
                break;

            // Dead and finished states draw only the pad, after switching the shared sprite batch
            // to the GUI camera's projection.
            case DEAD: case FINISH:
                DimGame.sb.setProjectionMatrix(guicam.combined);
                pad.draw(DimGame.sb, delta);
                break;

        }


    }

    @Override
    public void resize(int width, int height) {
        // The screen size is set on port before update(width, height) recomputes the viewport.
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
        // Releasing resources is left entirely to disposeLevelStuff in LevelStuff.
        disposeLevelStuff();
    }
}
