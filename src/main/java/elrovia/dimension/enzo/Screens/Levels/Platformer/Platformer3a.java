/*
 * Runs the world-A half of platformer level 3 as a libGDX screen. It loads the plat3a tile map
 * into a Box2D world and places the player, three souls and a star backdrop. Each frame it updates
 * state from touches, then draws either the play view or a death/finish pad. Each touch pointer is
 * unprojected into GUI coordinates and routed by the shared Constants.CURRENT_LEVELSTATUS. The
 * swap button hands the player's position to Platformer3b, which swaps back the same way, so
 * progress lives in static Constants fields rather than in either screen.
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

public class Platformer3a extends LevelStuff implements Screen {


	/**
	 * Used when arriving from Platformer3b. x, y and hasPos must be set before initComps, which
	 * reads them to place the player. Soul flags and winx in Constants are left untouched.
	 */
	public Platformer3a(DimGame game, float x, float y, AdController adsController) {
		this.game = game;
		this.adsController = adsController;
        this.x = x;
        this.y = y;
        hasPos = true;
        initComps();
	}

	/**
	 * Order matters here. The map must load before the renderer and B2WorldCreator use it, and the
	 * World must exist before the player body and the map bodies are added to it. The level name,
	 * world letter and cl code are published before initCurrentCoords runs.
	 */
	private void initComps() {
		Constants.CURRENT_LEVELNAME = "Plat. 3";
        Constants.CURRENT_WORLD = "A";
		Constants.cl = "13";

        Constants.initCurrentCoords();
	    mapLoader = new TmxMapLoader();
	    map = mapLoader.load("leveltiles/plat3a.tmx");
	    // map pixels to world units (1/100)
	    renderer = new OrthogonalTiledMapRenderer(map, 0.01f);
	    // Centring the camera on half the viewport's world size puts the view's lower-left corner
	    // at the map origin.
	    cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);
	    // Gravity pulls down along y at 10 units per second squared, and the true flag lets
	    // resting bodies sleep.
	    world = new World(new Vector2(0, -10), true);
		// Without a handed-over position the player starts at (100, 150) and the game time resets
		// to 99. These go to Amigo in the same units as a swapped-in x and y.
		if(!hasPos) {
			amigo = new Amigo(world, 100, 150);
			Constants.GAMETIME = 99;
		}else amigo = new Amigo(world, x, y);

		new B2WorldCreator(world, map);
		// Each soul gets a matching 0.2 by 0.2 bound at the same world position, added in the same
		// order, so index i in soulitems and soulbounds is the same soul.
		soulitems.add(new Soul(1.6f, 2.88f));
		soulitems.add(new Soul(6.4f, 2.82f));
		soulitems.add(new Soul(17f, 3.2f));

		soulbounds.add(new Rectangle(1.6f, 2.88f, .2f, .2f));
		soulbounds.add(new Rectangle(6.4f, 2.82f, .2f, .2f));
		soulbounds.add(new Rectangle(17f, 3.2f, .2f, .2f));

        // nextInt(9) picks a backdrop variant from 0 to 8.
        backgroundstars = new Background(Constants.currentxint, Constants.currentyint, Constants.random.nextInt(9));
        movingStars.add(new MovingStars(.45f, .45f, fscolor, 1, .05f));
        movingStars.add(new MovingStars(.45f, .45f, fscolor, 1, .05f));
        movingStars.add(new MovingStars(.45f, .45f, fscolor, 2, .05f));
        movingStars.add(new MovingStars(.45f, .45f, fscolor, 2, .05f));
        movingStars.add(new MovingStars(.45f, .45f, fscolor, 3, .05f));
        movingStars.add(new MovingStars(.45f, .45f, fscolor, 3, .05f));
        movingStars.add(new MovingStars(.45f, .45f, fscolor, 4, .0043f));
        movingStars.add(new MovingStars(.7f, .7f, fscolor, 5, .05f));


	}

	/**
	 * Fresh start, also used for a restart after death. It clears the six soul flags both in
	 * Constants and in the inherited soulsCollected array. It sets winx to 45.23, the value
	 * coverDeath also receives, and clears hasPos so initComps uses the default spawn.
	 */
	public Platformer3a(DimGame game, AdController adsController) {
		this.game = game;
		this.adsController = adsController;
		hasPos = false;
		Constants.currentSouls = 0;
		Constants.levelSouls = new boolean[6];
		Constants.winx = 45.23f;
		for(int i = 0;i<6;i++){
			Constants.levelSouls[i] = false;
			soulsCollected[i] = false;
		}
		initComps();
	}

	@Override
	public void show() {
		
	}

	public void handleInput(float dt){
        // pauseTimer runs only while playing or paused; it gates the resume tap below.
        if(Constants.CURRENT_LEVELSTATUS == LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY) pauseTimer += dt;
		switch (Constants.CURRENT_LEVELSTATUS) {
		    case PLAY:
				if(Gdx.input.isTouched()){
					// Up to five pointers are checked while playing and three in other states.
					// Each touched pointer is unprojected through guicam so the bounds tests use
					// GUI coordinates.
					for(int i = 0; i < 5; i++){
						if(Gdx.input.isTouched(i)){
							touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0);
							guicam.unproject(touchP);
							// handleAmigo runs for every touched pointer, with touchP already
							// holding that pointer's GUI position, before the menu and swap
							// checks.
							handleAmigo();
							if(menuBounds.contains(touchP.x, touchP.y)){
								game.setScreen(new PlatformSaga(game, adsController));
							}
							else if(swapBounds.contains(touchP.x, touchP.y)){
								// Swapping needs Constants.swapTimer above swapLimit and then
								// resets it to 0, which spaces out repeated swaps. A body at
								// (12.5, 1.8) world units is passed as (1250, 180).
								if(Constants.swapTimer > Constants.swapLimit) {
									// hand the body position over in map pixels
									game.setScreen(new Platformer3b(game, amigo.b2body.getPosition().x * 100f, amigo.b2body.getPosition().y * 100f, adsController));
									Constants.swapTimer = 0;
								}}

					}}}
				break;
			case PAUSE:
				if(Gdx.input.isTouched()){
					for(int i=0;i<3;i++){
						if(Gdx.input.isTouched(i)){
							touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0);
							guicam.unproject(touchP);
							if(menuBounds.contains(touchP.x, touchP.y)){
								game.setScreen(new PlatformSaga(game, adsController));
							}
							// A resume tap counts only once more than half a second has passed
							// since pauseTimer was last reset; resuming resets it.
							if(pauseBounds.contains(touchP.x, touchP.y) && pauseTimer > 0.5){
								Constants.CURRENT_LEVELSTATUS = LevelStatus.PLAY;
								pauseTimer = 0;
							}
						}}}
				break;
			case DEAD:
				if(Gdx.input.isTouched()){
					for(int i=0;i<3;i++){
						if(Gdx.input.isTouched(i)){
							touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0);
							guicam.unproject(touchP);
						if(deadPlay.contains(touchP.x, touchP.y)){
							// Restart goes through the fresh-start constructor, so collected souls
							// are cleared.
							game.setScreen(new Platformer3a(game, adsController));
						}
						if(deadMenu.contains(touchP.x, touchP.y)){
							game.setScreen(new PlatformSaga(game, adsController));
						}
						// The video button requests ad type 1, while update requests type 0
						// whenever Constants.AC reaches AL.
						if(watchVideoBounds.contains(touchP.x, touchP.y)) {
							adsController.showInterstitialAd(1);
                        }
						}}}
				break;
			case FINISH:
				if(Gdx.input.isTouched()){
					for(int i=0;i<3;i++){
						if(Gdx.input.isTouched(i)){
							touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0);
							guicam.unproject(touchP);
						// After finishing, deadMenu leads on to Platformer4a and deadPlay goes
						// back to PlatformSaga.
						if(deadMenu.contains(touchP.x, touchP.y)){
							game.setScreen(new Platformer4a(game, adsController));
						}
						if(deadPlay.contains(touchP.x, touchP.y)){
							game.setScreen(new PlatformSaga(game, adsController));
						}
						}}}
				break;
			default:
				break;
		}
	}

	
	public void update(float dt){
		// coverDeath runs before input here, and its 45.23 matches Constants.winx.
		coverDeath(48.5f, 4.2f, 45.23f, .96f);
		handleInput(dt);
		updateStuff(dt);
		if(Constants.AC >= Constants.AL) {
		    adsController.showInterstitialAd(0);
        }
	}



	@Override
	public void render(float delta) {
		// State updates before drawing, so a status change made by this frame's input shows at
		// once.
		update(delta);
		clearScreenAnim(delta);
		renderer.render();
		switch (Constants.CURRENT_LEVELSTATUS) {
			case PLAY:
			case PAUSE:
			    drawPlay(delta);
				break;
			// In DEAD and FINISH, only the map and the pad appear, with the pad drawn through the
			// GUI camera.
			case DEAD:
			case FINISH:
				DimGame.sb.setProjectionMatrix(guicam.combined);
				pad.draw(DimGame.sb, delta);
				break;
			default:
				break;
		}
		  
	}


	@Override
	public void resize(int width, int height) {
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
		disposeLevelStuff();
	}



}
