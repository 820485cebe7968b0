/*
 * Runs the B-world version of Lab. 4 as a libGDX Screen on shared LevelStuff state. Its single
 * constructor takes a position and calls initComps, which sets the world letter, loads lab4b.tmx
 * and builds the Box2D world, Amigo, the background, the stars and three souls. On each frame,
 * render calls update to read touches by level status, run the shared logic and maybe show an ad,
 * then draws the play view or the pad. Swapping returns to Labyrinth4a at Amigo's current
 * position, and retry restarts Labyrinth4a from scratch.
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

public class Labyrinth4b extends LevelStuff implements Screen {

    /**
     * x, y and hasPos are assigned before initComps because it reads them to place Amigo.
     */
    public Labyrinth4b(DimGame game, float x, float y, AdController adsController) {
        this.game = game;
        this.adsController = adsController;
        this.x = x;
        this.y = y;
        hasPos = true;
        initComps();

    }


    private void initComps() {
        // Only the world letter changes. The Lab. 4 id, name and soul state written by Labyrinth4a
        // are left as they are.
        Constants.CURRENT_WORLD = "B";

        mapLoader = new TmxMapLoader();
        map = mapLoader.load("leveltiles/lab4b.tmx");
        // A unit scale of 0.01 gives 100 map pixels per world unit. The swap's ×100 converts back.
        renderer = new OrthogonalTiledMapRenderer(map, 0.01f);
        // Centering the camera at half the viewport's world size puts the world origin at the
        // lower-left.
        cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);
        // Downward gravity of 10; true lets idle bodies sleep.
        world = new World(new Vector2(0, -10), true);
        // hasPos is always true from the constructor, so Amigo uses the supplied x and y.
        if (!hasPos) {
            amigo = new Amigo(world);
        } else {
            amigo = new Amigo(world, x, y);
        }

        // Not stored. It receives the world and the map once both exist.
        new B2WorldCreator(world, map);

        // nextInt(9) yields 0 to 8.
        backgroundstars = new Background(Constants.currentxint, Constants.currentyint, Constants.random.nextInt(9));
        // Eight layers, with the fourth argument running from 1 to 5.
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 1, 0.05f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 1, 0.05f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 2, 0.05f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 2, 0.05f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 3, 0.05f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 3, 0.05f));
        movingStars.add(new MovingStars(0.5f, 0.5f, fscolor, 4, 0.0052f));
        movingStars.add(new MovingStars(0.9f, 0.9f, fscolor, 5, 0.05f));

        soulitems.add(new Soul(1.28f, 2.26f));
        soulitems.add(new Soul(5.7f,3.06f));
        soulitems.add(new Soul(9.78f,5.7f));

        // Rectangles are added in soulitems order, so index i matches soul i's origin. Each is 0.2
        // by 0.2 world units.
        soulbounds.add(new Rectangle(1.28f, 2.26f, 0.2f, 0.2f));

        soulbounds.add(new Rectangle(5.7f, 3.06f, 0.2f, 0.2f));
        soulbounds.add(new Rectangle(9.78f, 5.7f, 0.2f, 0.2f));

    }

    @Override
    public void show() {

    }

    public void handleInput(float dt){
        // pauseTimer accumulates only in play or pause, and it feeds the 0.5 second resume guard.
        if(Constants.CURRENT_LEVELSTATUS== LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS==LevelStatus.PLAY)
            pauseTimer+=dt;

        switch (Constants.CURRENT_LEVELSTATUS){
            case PLAY:
                if(Gdx.input.isTouched()){
                    // Up to five pointers are checked here and three elsewhere. Each is
                    // unprojected through guicam first.
                    for(int i = 0; i < 5; i++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            // Runs for each touched pointer before the button checks, with touchP
                            // set for that pointer.
                            handleAmigo();
                            if (menuBounds.contains(touchP.x, touchP.y)) {
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }
                            if (swapBounds.contains(touchP.x, touchP.y)&& Constants.swapTimer>Constants.swapLimit) {
                                // ×100 reverses the 0.01 scale. For example, a body at (5.7, 3.06)
                                // is passed on as (570, 306).
                                game.setScreen(new Labyrinth4a(game, amigo.b2body.getPosition().x * 100, amigo.b2body.getPosition().y * 100, adsController));
                                // Restarts the cooldown that swapLimit gates.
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
                            // At pauseTimer 0.3 a tap does nothing; at 0.6 play resumes and the
                            // timer resets.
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
                                // Retry goes to Labyrinth4a's two-argument constructor, which
                                // resets soul progress and winx rather than reopening this B
                                // screen.
                                game.setScreen(new Labyrinth4a(game, adsController));
                            }
                            if (deadMenu.contains(touchP.x, touchP.y)) {
                                game.setScreen(new LabyrinthSaga(game, adsController));
                            }
                            if(watchVideoBounds.contains(touchP.x,touchP.y)){
                                // Passes 1, where update passes 0.
                                adsController.showInterstitialAd(1);
                            }
                        }
                    }
                }
                break;
            case FINISH:
                if(Gdx.input.isTouched()) {
                    for (int i = 0; i < 3; i++) {
                        if (Gdx.input.isTouched(i)) {
                            guicam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                            // On the finish panel, deadMenu advances to Labyrinth5a and deadPlay
                            // returns to the saga screen.
                            if (deadMenu.contains(touchP.x, touchP.y)) {
                                game.setScreen(new Labyrinth5a(game, adsController));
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

    public void update(float dt){
        // Input runs before updateStuff, so status changes from taps apply in the same frame.
        handleInput(dt);
        updateStuff(dt);
        // Uses the two-argument form, where Labyrinth4a passes four numbers.
        coverDeath(16.153f, 6.461f);
        // Shows the automatic ad on any frame in which AC has reached AL. This class changes
        // neither value.
        if(Constants.AC>=Constants.AL)
            adsController.showInterstitialAd(0);
        }


    @Override
    public void render(float delta) {
        // Update comes before drawing, so each frame shows the post-input state.
        update(delta);
        clearScreenAnim(delta);
        //render our game map
        renderer.render();
        // Play and pause draw the play view. Dead and finish draw the pad through guicam.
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
        // The screen size is set before update recalculates the viewport.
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
     // All fields assigned here are inherited from LevelStuff, so release is handed over to it.
     disposeLevelStuff();
    }
}
