/*
 * Runs the world-B half of the second intro level. It loads the intro2b tile map, rebuilds the
 * Box2D world around the player at the position handed over from Intro2a, and places its own three
 * souls and pickup rectangles. Its only constructor takes a position, so it is reached through a
 * swap from Intro2a, and swapping back hands the current position to Intro2a. Each frame, render
 * calls update, which runs coverDeath, reads touches by Constants.CURRENT_LEVELSTATUS and then
 * calls updateStuff from LevelStuff. Unlike Intro2a, it handles the FINISH state, leading on to
 * Platformer1a or back to IntroSaga.
 */
package elrovia.dimension.enzo.Screens.Levels.Intro;

import elrovia.dimension.enzo.DimGame;
import elrovia.dimension.enzo.Screens.Levels.IntroSaga;
import elrovia.dimension.enzo.Screens.Levels.Platformer.Platformer1a;
import elrovia.dimension.enzo.Sprites.Amigo;
import elrovia.dimension.enzo.Sprites.Background;
import elrovia.dimension.enzo.Sprites.MovingStars;
import elrovia.dimension.enzo.Sprites.Soul;
import elrovia.dimension.enzo.Tools.AdController;
import elrovia.dimension.enzo.Tools.AssetManager;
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

public class Intro2b extends LevelStuff implements Screen {
	
	/**
	 * x and y are the player position at pixel scale from the swap. The level name, soul counts
	 * and win position are not touched, so the values Intro2a set stay in Constants.
	 */
	public Intro2b(DimGame game, float x, float y, AdController adsController){
		this.game = game;
		this.adsController =adsController;
		this.x =x;
		this.y=y;
		hasPos=true;
		initComps();
	}
	
	/**
	 * Of the level identity in Constants, only CURRENT_WORLD changes, to B. The stars, map, world
	 * and souls are rebuilt from scratch for this half, with star and soul positions that differ
	 * from Intro2a.
	 */
	private void initComps() {
		movingStars.add(new MovingStars(0.28f,0.28f,2,0.025f,1.0f,3.0f,1600,450,1));
		movingStars.add(new MovingStars(0.28f,0.28f,2,0.025f,5.0f,1.5f,1600,450,2));
		movingStars.add(new MovingStars(0.28f,0.28f,2,0.025f,10.0f,4.5f,1600,450,3));
		movingStars.add(new MovingStars(0.28f,0.28f,2,0.03f,2.0f,4,1600,450,1));
		movingStars.add(new MovingStars(0.28f,0.28f,2,0.03f,8.0f,4,1600,450,2));
		movingStars.add(new MovingStars(0.28f,0.28f,2,0.03f,13.0f,4,1600,450,3));
		movingStars.add(new MovingStars(0.25f,0.25f,2,0.005f,13.0f,4,1600,450,4));
		Constants.CURRENT_WORLD="B";
		mapLoader = new TmxMapLoader();
		map = mapLoader.load("leveltiles/intro2b.tmx");
		// The 0.01 scale maps map pixels to world units, the inverse of the times-100 step used
		// when swapping.
		renderer = new OrthogonalTiledMapRenderer(map,0.01f);

		cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);
		world = new World(new Vector2(0, -10), true);
		// The body is always placed at the handed-over position; there is no default spawn in this
		// class.
		amigo = new Amigo(world,x,y);
		new B2WorldCreator(world, map);
		// Each soul and its 0.2 by 0.2 pickup rectangle are added in the same order, so the
		// indices of the two lists line up.
		soulitems.add(new Soul(3.84f,2.24f));
		soulitems.add(new Soul(8.46f,2.88f));
		soulitems.add(new Soul(10.56f,3.2f));
		soulbounds.add(new Rectangle(3.84f,2.24f,0.2f,0.2f));
		soulbounds.add(new Rectangle(8.46f,2.88f,0.2f,0.2f));
		soulbounds.add(new Rectangle(10.56f,3.2f,0.2f,0.2f));
		
	    backgroundstars =new Background(Constants.currentxint,Constants.currentyint,3);
}

	@Override
	public void show() {
	}

	/**
	 * Same timer rule as Intro2a: resuming needs pauseTimer above 0.5 s and then resets it. The
	 * buttons here use else-if, so one touch fires at most one of them.
	 */
	public void handleInput(float dt) {
		//do this even if no update
		if(Constants.CURRENT_LEVELSTATUS==LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS==LevelStatus.PLAY)	
			pauseTimer+=dt;
		switch(Constants.CURRENT_LEVELSTATUS){
		case PAUSE:
			if(Gdx.input.isTouched()){
				for(int i=0;i<3;i++){
					if(Gdx.input.isTouched(i)){
						guicam.unproject(touchP.set(Gdx.input.getX(i),Gdx.input.getY(i), 0));
						if(menuBounds.contains(touchP.x,touchP.y))game.setScreen(new IntroSaga(game,adsController));
						else if(pauseBounds.contains(touchP.x,touchP.y)&&pauseTimer>0.5){Constants.CURRENT_LEVELSTATUS=LevelStatus.PLAY;pauseTimer=0;}}}}
			break;
		case PLAY:
			// Up to five pointers are checked. handleAmigo gets each touched pointer's GUI
			// coordinates before the menu and swap buttons are tested.
			if(Gdx.input.isTouched()){
				for(int i=0;i<5;i++){
					if(Gdx.input.isTouched(i)){
						guicam.unproject(touchP.set(Gdx.input.getX(i),Gdx.input.getY(i), 0));
						handleAmigo();
						// Swapping back needs swapTimer above swapLimit. It converts the body
						// position to pixel scale by multiplying by 100 (x 8.46 becomes 846) and
						// then zeroes swapTimer.
						if(menuBounds.contains(touchP.x,touchP.y))game.setScreen(new IntroSaga(game,adsController));
						else if(swapBounds.contains(touchP.x,touchP.y)&&Constants.swapTimer>Constants.swapLimit){game.setScreen(new Intro2a(game, amigo.b2body.getPosition().x*100, amigo.b2body.getPosition().y*100, adsController));Constants.swapTimer=0;}
			}}}
			break;
		case DEAD:
			if(Gdx.input.isTouched()){
				for(int i=0;i<3;i++){
					if(Gdx.input.isTouched(i)){
						guicam.unproject(touchP.set(Gdx.input.getX(i),Gdx.input.getY(i), 0));
						// Retry opens Intro2a through its fresh constructor, so restarting from
						// world B begins again in world A with the souls cleared.
						if(deadPlay.contains(touchP.x,touchP.y))game.setScreen(new Intro2a(game,adsController));
						else if(deadMenu.contains(touchP.x,touchP.y))game.setScreen(new IntroSaga(game,adsController));
						else if(watchVideoBounds.contains(touchP.x,touchP.y))adsController.showInterstitialAd(1);}}}
			break;
		case FINISH:
			// The finish screen reuses the deadMenu and deadPlay rectangles: deadMenu continues to
			// Platformer1a, and deadPlay returns to IntroSaga.
			if(Gdx.input.isTouched()){
				for(int i=0;i<3;i++){
					if(Gdx.input.isTouched(i)){
						guicam.unproject(touchP.set(Gdx.input.getX(i),Gdx.input.getY(i), 0));
						if(deadMenu.contains(touchP.x,touchP.y)){game.setScreen(new Platformer1a(game, adsController));
						}else if(deadPlay.contains(touchP.x,touchP.y))game.setScreen(new IntroSaga(game,adsController));}}}
			break;
		}
	}

	public void update(float dt) {
		// Here coverDeath runs before input is read and takes two extra arguments. The 14.538
		// among them matches the winx value that the fresh Intro2a constructor sets.
		coverDeath(48.46f, 4.8461f, 14.538f, 4.18f);
		handleInput(dt);
		updateStuff(dt);
		if(Constants.AC>=Constants.AL)	adsController.showInterstitialAd(0);	
	}
	

	@Override
	public void render(float delta) {
		// The update runs first. PAUSE and PLAY then draw the level and hints, while DEAD and
		// FINISH draw only the pad in GUI coordinates.
		update(delta);
		clearScreenAnim(delta);
		renderer.render();

		switch(Constants.CURRENT_LEVELSTATUS){
		case PAUSE:
		case PLAY:
			drawPlay(delta);
			drawText();
			break;
		case DEAD:
		case FINISH:
			DimGame.sb.setProjectionMatrix(guicam.combined);
			pad.draw(DimGame.sb,delta);
			break;
		}
	}

	private void drawText() {
		// The hint bands match Intro2a (below 3, 3 to 7, 7 to 10), with slightly different x
		// offsets. Past x 10 no hint is drawn.
		if(amigo.b2body.getPosition().x <3){
			DimGame.sb.setProjectionMatrix(guicam.combined);
			DimGame.sb.begin();
			AssetManager.smallGameFont.draw(DimGame.sb,"SOME SPOTS REQUIRE JUMPING",-115,50);
			AssetManager.smallGameFont.draw(DimGame.sb,"BEFORE SWAPPING",-70,40);
			DimGame.sb.end();
		}else if(amigo.b2body.getPosition().x >=3 && amigo.b2body.getPosition().x <= 7){
			DimGame.sb.setProjectionMatrix(guicam.combined);
			DimGame.sb.begin();
			AssetManager.smallGameFont.draw(DimGame.sb,"OTHER SPOTS REQUIRE YOU TO GET",-130,50);
			AssetManager.smallGameFont.draw(DimGame.sb,"INTO PLATFORMS BY SWAPPING",-115,40);
			DimGame.sb.end();
		}else if(amigo.b2body.getPosition().x >=7 && amigo.b2body.getPosition().x <= 10){
			DimGame.sb.setProjectionMatrix(guicam.combined);
			DimGame.sb.begin();
			AssetManager.smallGameFont.draw(DimGame.sb,"NOW YOU KNOW EVERYTHING YOU",-130,50);
			AssetManager.smallGameFont.draw(DimGame.sb,"NEED TO KNOW, ENJOY THE PROBABLY",-140,40);
			AssetManager.smallGameFont.draw(DimGame.sb,"HARDEST GAME EVER!!!",-80,30);
			DimGame.sb.end();
	}}
	@Override
	public void resize(int width, int height) {
		// The screen size is set on the viewport before update recomputes it for the new window
		// size.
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
