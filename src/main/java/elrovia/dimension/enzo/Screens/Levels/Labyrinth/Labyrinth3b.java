/*
 * Runs the B-world version of the third labyrinth level as a libGDX Screen, keeping its state in
 * fields inherited from LevelStuff. The constructor stores the game, the ad controller and a start
 * position. initComps then loads lab3b.tmx and builds the Box2D world, Amigo, the background, the
 * star layers and three souls. On each frame, render calls update, which reads touches according
 * to the current level status, runs the shared level logic and may show an ad, then draws the play
 * view or the pad. Tapping the swap area once swapTimer has passed swapLimit replaces this screen
 * with Labyrinth3a at Amigo's current position.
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

public class Labyrinth3b extends LevelStuff implements Screen {

    /**
     * Used when entering with a known position. hasPos, x and y have to be assigned before
     * initComps, because initComps reads them to place Amigo.
     */
    public Labyrinth3b(DimGame game, float x, float y, AdController adsController) {
        this.game = game;
        this.adsController = adsController;
        this.x = x;
        this.y = y;
        hasPos = true;
        initComps();

    }


    private void initComps() {
        // This method writes no other level fields of Constants, so the level name, the level id
        // and the soul counters are left as they were.
        Constants.CURRENT_WORLD = "B";


        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/lab3b.tmx");
        // A unit scale of 0.01 means 100 tile-map pixels make one world unit. The ×100 in the swap
        // call converts body positions back to that scale.
        renderer = new OrthogonalTiledMapRenderer(map, 0.01f);
        // A camera's position is its centre, so half the viewport's world size puts the world
        // origin at the lower-left of the view.
        cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);
        // Gravity is 10 units per second squared pointing down, and true lets resting bodies
        // sleep.
        world = new World(new Vector2(0, -10), true);
        // The constructor always sets hasPos to true, so Amigo is placed at the x and y it was
        // given.
        if (!hasPos) {
            amigo = new Amigo(world);
        } else {
            amigo = new Amigo(world, x, y);
        }

        // The instance is not kept. It is handed the new world and the loaded map once both exist.
        new B2WorldCreator(world, map);

        // nextInt(9) picks a value from 0 to 8 inclusive.
        backgroundstars = new Background(Constants.currentxint, Constants.currentyint, Constants.random.nextInt(9));
        // There are eight layers in all. The fourth argument runs from 1 to 5, and the layer-4
        // entry takes a smaller last argument.
        movingStars.add(new MovingStars(0.45f, 0.45f, fscolor, 1, 0.05f));
        movingStars.add(new MovingStars(0.45f, 0.45f, fscolor, 1, 0.05f));
        movingStars.add(new MovingStars(0.45f, 0.45f, fscolor, 2, 0.05f));
        movingStars.add(new MovingStars(0.45f, 0.45f, fscolor, 2, 0.05f));
        movingStars.add(new MovingStars(0.45f, 0.45f, fscolor, 3, 0.05f));
        movingStars.add(new MovingStars(0.45f, 0.45f, fscolor, 3, 0.05f));
        movingStars.add(new MovingStars(0.45f, 0.45f, fscolor, 4, 0.0043f));
        movingStars.add(new MovingStars(0.7f, 0.7f, fscolor, 5, 0.05f));

        soulitems.add(new Soul(12, 8.28f));
        soulitems.add(new Soul(13.4f, 3.6f));
        soulitems.add(new Soul(2.24f, 4.84f));

        // The rectangles are added in the same order as soulitems, so rectangle i sits at the
        // origin of soul i. Each is 0.2 by 0.2 world units, which is 20 by 20 map pixels at the
        // 0.01 scale.
        soulbounds.add(new Rectangle(12f, 8.28f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(13.4f, 3.6f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(2.24f, 4.84f, 0.2f, 0.2f));

}

    @Override
    public void show() {

    }

    /**
     * pauseTimer grows only while the level is playing or paused, so the 0.5 second resume guard
     * counts time since its last reset to 0.
     */
    public void handleInput(float dt){
        if(Constants.CURRENT_LEVELSTATUS== LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS==LevelStatus.PLAY)
            pauseTimer+=dt;

        switch (Constants.CURRENT_LEVELSTATUS){
            case PLAY:
                if(Gdx.input.isTouched()){
                    // Play checks up to five pointers, the other states three. Each touched
                    // pointer is unprojected through guicam into GUI coordinates before any bounds
                    // test.
                    for(int i = 0; i < 5; i++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            // Runs once for each touched pointer, before the button checks, with
                            // touchP already set to that pointer's GUI position.
                            handleAmigo();
                            if (menuBounds.contains(touchP.x, touchP.y)) {
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }
                            if (swapBounds.contains(touchP.x, touchP.y) && Constants.swapTimer > Constants.swapLimit) {
                                // The body position is in world units, and ×100 undoes the 0.01
                                // renderer scale. For example, a body at (2.24, 4.84) is passed on
                                // as (224, 484).
                                game.setScreen(new Labyrinth3a(game,amigo.b2body.getPosition().x*100,amigo.b2body.getPosition().y*100, adsController));
                                // After this reset, another swap waits until swapTimer again
                                // exceeds swapLimit.
                                Constants.swapTimer = 0;
                            }
                        }
                    }
                }

                break;
            case PAUSE:
                if(Gdx.input.isTouched()){
                    for(int i = 0; i < 3; i++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            if (menuBounds.contains(touchP.x, touchP.y)) {
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }
                            // Both conditions must hold. With pauseTimer at 0.3, a tap on
                            // pauseBounds does nothing; at 0.6 it resumes play and restarts the
                            // count from 0.
                            if (pauseBounds.contains(touchP.x, touchP.y) && pauseTimer > .5) {
                                Constants.CURRENT_LEVELSTATUS = LevelStatus.PLAY;
                                pauseTimer = 0;
                            }
                        }
                    }

                }
                break;
            case DEAD:
                if(Gdx.input.isTouched()) {
                    for (int i = 0; i < 3; i++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            if (deadPlay.contains(touchP.x, touchP.y)) {
                                // Retry opens Labyrinth3a through its two-argument constructor
                                // rather than returning to this B screen.
                                game.setScreen(new Labyrinth3a(game, adsController));
                            }
                            if (deadMenu.contains(touchP.x, touchP.y)) {
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }
                            if(watchVideoBounds.contains(touchP.x,touchP.y)){
                                // Passes 1, where the automatic check in update passes 0.
                                adsController.showInterstitialAd(1);
                            }
                        }
                    }
                }
                break;
            case FINISH:
                if(Gdx.input.isTouched()) {
                    for(int i=0; i<3;i++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            // On the finish panel, deadMenu advances to Labyrinth4a and deadPlay
                            // returns to the saga screen. This reverses their roles from the dead
                            // state.
                            if (deadMenu.contains(touchP.x, touchP.y)) {
                                game.setScreen(new Labyrinth4a(game, adsController));
                            }
                            if (deadPlay.contains(touchP.x, touchP.y)) {
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Input is handled before updateStuff, so a status change made by a tap is seen by the shared
     * update in the same frame.
     */
    public void update(float dt){
        handleInput(dt);
        updateStuff(dt);
        // Passes this map's four numbers to the shared coverDeath routine.
        coverDeath(16.16f,9.7f,8.3f,0.3f);

        // Shows the automatic ad, with argument 0, on every frame in which Constants.AC has
        // reached AL. This class never changes either value.
        if(Constants.AC>=Constants.AL)
            adsController.showInterstitialAd(0);
        }


    @Override
    public void render(float delta) {
        // Update runs before any drawing, so the frame shows the state after this frame's input.
        update(delta);
        clearScreenAnim(delta);
        //render our game map
        renderer.render();
        // Playing and paused both use the full play view. Dead and finish draw only the pad,
        // through the GUI camera.
        switch(Constants.CURRENT_LEVELSTATUS) {
            case PLAY:
            case PAUSE:
                drawPlay(delta);
                break;
            case DEAD:
            case FINISH:
                DimGame.sb.setProjectionMatrix(guicam.combined);
                pad.draw(DimGame.sb,delta);
                break;
        }
    }

    @Override
    public void resize(int width, int height) {
        // The viewport's screen size is set explicitly before update recalculates it.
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
     // Every field this class assigns is inherited from LevelStuff, so disposal is handed over
     // entirely.
     disposeLevelStuff();
    }
}
