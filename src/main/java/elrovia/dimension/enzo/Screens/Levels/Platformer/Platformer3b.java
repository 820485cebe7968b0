/*
 * Runs the world-B half of platformer level 3. It builds the plat3b map with the player at the
 * position handed over by Platformer3a, then each frame updates from routed touches and draws the
 * play view or the end pad. Level name, cl code, soul flags and winx are not set here, so the
 * values Platformer3a left in Constants stay in force. Swapping returns to Platformer3a with the
 * player's current position.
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

public class Platformer3b extends LevelStuff implements Screen {


	/**
	 * Called only from the constructor after x and y are stored. There is no default spawn here,
	 * so the player is always placed at the handed-over x and y.
	 */
	void initComps() {
        Constants.CURRENT_WORLD = "B";
	    mapLoader = new TmxMapLoader();
	    map = mapLoader.load("leveltiles/plat3b.tmx");
	    // map pixels to world units (1/100)
	    renderer = new OrthogonalTiledMapRenderer(map, 0.01f);
	    cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);
	    world = new World(new Vector2(0, -10), true);
		amigo = new Amigo(world, x, y);
		new B2WorldCreator(world, map);
        // Souls and bounds are paired by index, as on the world-A screen, at this map's own three
        // positions.
        soulitems.add(new Soul(10, 2.88f));
        soulitems.add(new Soul(15, 3.84f));
        soulitems.add(new Soul(34.24f, 1.92f));

        soulbounds.add(new Rectangle(10, 2.88f, .2f, .2f));
        soulbounds.add(new Rectangle(15, 3.84f, .2f, .2f));
        soulbounds.add(new Rectangle(34.24f, 1.92f, .2f, .2f));

        // currentxint and currentyint are used as they already stand in Constants, since
        // initCurrentCoords is not called here.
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
	 * The only constructor, so this screen always needs a position, supplied by a swap from
	 * Platformer3a.
	 */
	public Platformer3b(DimGame game, float x, float y, AdController adsController) {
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

	public void handleInput(float dt){
        // pauseTimer grows only in PLAY or PAUSE and must pass 0.5 before a resume tap counts.
        if(Constants.CURRENT_LEVELSTATUS == LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY) pauseTimer += dt;
		switch (Constants.CURRENT_LEVELSTATUS) {
		    case PLAY:
				if(Gdx.input.isTouched()){
					// Five pointers are scanned while playing and three otherwise, each
					// unprojected to GUI coordinates before handleAmigo and the button tests.
					for(int i = 0; i < 5; i++){
						if(Gdx.input.isTouched(i)){
							touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0);
							guicam.unproject(touchP);
							handleAmigo();
							if(menuBounds.contains(touchP.x, touchP.y)){
								game.setScreen(new PlatformSaga(game, adsController));
							}
							else if(swapBounds.contains(touchP.x, touchP.y)){
							    // Swapping back needs swapTimer above swapLimit and resets it, so
							    // the two screens cannot swap on consecutive frames. The world
							    // position is multiplied by 100, e.g. 3.2 becomes 320.
							    if(Constants.swapTimer > Constants.swapLimit) {
                                    // hand the body position over in map pixels
                                    game.setScreen(new Platformer3a(game, amigo.b2body.getPosition().x * 100f, amigo.b2body.getPosition().y * 100f, adsController));
                                    Constants.swapTimer = 0;
                                }
                            }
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
						// A restart after death opens a fresh Platformer3a, clearing soul
						// progress, rather than reopening world B.
						if(deadPlay.contains(touchP.x, touchP.y)){
							game.setScreen(new Platformer3a(game, adsController));
						}
						if(deadMenu.contains(touchP.x, touchP.y)){
							game.setScreen(new PlatformSaga(game, adsController));
						}
							if(watchVideoBounds.contains(touchP.x, touchP.y)) {
								adsController.showInterstitialAd(1);
							}
						}}}
				break;
            // There is no FINISH case here, so touches are ignored in that state on this screen.
            default:
                break;
		}
	}

	
	public void update(float dt){
		// coverDeath takes two arguments here and, as on the world-A screen, runs before input.
		coverDeath(48.46f, 4.2f);
		handleInput(dt);
		updateStuff(dt);
        if(Constants.AC >= Constants.AL) {
            adsController.showInterstitialAd(0);
        }
	}



	@Override
	public void render(float delta) {
		update(delta);
		clearScreenAnim(delta);
		// The tile map is drawn in every status, with the play HUD or the end pad layered on top.
		renderer.render();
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
			default:
				break;
		}
		  
	}


	@Override
	public void resize(int width, int height) {
		// Only the viewport is updated on resize here.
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
