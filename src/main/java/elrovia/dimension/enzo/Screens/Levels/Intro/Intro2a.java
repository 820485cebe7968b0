/*
 * Runs the world-A half of the second intro level as a libGDX screen. It loads the intro2a tile
 * map, builds a Box2D world around the player body, places three souls with matching pickup
 * rectangles, and draws hint text that depends on the player's position. Each frame, render calls
 * update, which reads touches according to Constants.CURRENT_LEVELSTATUS and then lets updateStuff
 * from LevelStuff advance the level. Touching the swap button replaces this screen with Intro2b at
 * the player's current position, and Intro2b swaps back through the position constructor. The soul
 * state kept in Constants therefore carries across swaps, while a fresh start resets it.
 */
package elrovia.dimension.enzo.Screens.Levels.Intro;

import elrovia.dimension.enzo.DimGame;
import elrovia.dimension.enzo.Screens.Levels.IntroSaga;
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

public class Intro2a extends LevelStuff implements Screen {

	
	
	/**
	 * Used when arriving from a swap. x and y are the player position at pixel scale (the Box2D
	 * position times 100), and the soul and win state in Constants is left as it was.
	 */
	public Intro2a(DimGame game, float x, float y, AdController adsController){
		this.game =game;
		this.x =x;
		this.y =y;
		this.adsController=adsController;
		hasPos=true;
		initComps();
	}
	/**
	 * Shared setup for both constructors. Constants.cl is set before Constants.initCurrentCoords
	 * is called, and the Background is built last from Constants.currentxint and currentyint.
	 */
	private void initComps() {
		Constants.cl="02";
		Constants.initCurrentCoords();
		Constants.CURRENT_LEVELNAME="Intro 2";
		Constants.CURRENT_WORLD="A";
		movingStars.add(new MovingStars(0.28f,0.28f,2,0.025f,1.5f,3.0f,1600,450,1));
		movingStars.add(new MovingStars(0.28f,0.28f,2,0.025f,5.2f,1.5f,1600,450,2));
		movingStars.add(new MovingStars(0.28f,0.28f,2,0.025f,8.0f,4.5f,1600,450,3));
		movingStars.add(new MovingStars(0.28f,0.28f,2,0.03f,2.0f,4,1600,450,1));
		movingStars.add(new MovingStars(0.28f,0.28f,2,0.03f,8.0f,4,1600,450,2));
		movingStars.add(new MovingStars(0.28f,0.28f,2,0.03f,13.0f,4,1600,450,3));
		movingStars.add(new MovingStars(0.25f,0.25f,2,0.005f,13.0f,4,1600,450,4));
		
		mapLoader = new TmxMapLoader();
		map = mapLoader.load("leveltiles/intro2a.tmx");
		// The 0.01 scale turns map pixels into world units, so 520 map pixels draw at 5.2 units;
		// the swap code multiplies body positions by 100 to go back.
		renderer = new OrthogonalTiledMapRenderer(map,0.01f);

		cam.position.set(port.getWorldWidth() / 2, port.getWorldHeight() / 2, 0);
		world = new World(new Vector2(0, -10), true);
		// A fresh start spawns the player at (60,150) at pixel scale and resets GAMETIME to 99. A
		// swap reuses the given position and leaves GAMETIME alone.
		if(!hasPos){
		amigo = new Amigo(world,60,150);
		Constants.GAMETIME= 99;}else{amigo = new Amigo(world,x,y);}
		new B2WorldCreator(world, map);
		
		// Each soul sprite gets a 0.2 by 0.2 pickup rectangle at the same coordinates. Both lists
		// are filled in the same order, so their indices line up.
		soulitems.add(new Soul(4.0f,2.88f));
		soulitems.add(new Soul(8.64f,2.88f));
		soulitems.add(new Soul(13.76f,3.86f));
		soulbounds.add(new Rectangle(4.0f,2.88f,0.2f,0.2f));
		soulbounds.add(new Rectangle(8.64f,2.88f,0.2f,0.2f));
		soulbounds.add(new Rectangle(13.76f,3.86f,0.2f,0.2f));
		
	    backgroundstars =new Background(Constants.currentxint,Constants.currentyint,3);
	}
	/**
	 * Fresh start of the level. It sets Constants.winx to 14.538 and clears all six soul slots,
	 * both in Constants.levelSouls and in soulsCollected, before the shared setup runs.
	 */
	public Intro2a(DimGame game, AdController adsController){
		this.game = game;
		this.adsController=adsController;
		hasPos=false;
		Constants.winx=14.538f;
		Constants.currentSouls=0;	
		Constants.levelSouls= new boolean[6];
		for(int i =0;i<6;i++){
			Constants.levelSouls[i]=false;
			soulsCollected[i]=false;}
		initComps();
	}
	
	@Override
	public void show() {}

	/**
	 * pauseTimer grows in both PAUSE and PLAY. Resuming needs more than 0.5 s on it and then
	 * zeroes it, so another resume cannot happen until another half second has built up.
	 */
	public void handleInput(float dt) {
		//do this even if no update
		if(Constants.CURRENT_LEVELSTATUS==LevelStatus.PAUSE || Constants.CURRENT_LEVELSTATUS==LevelStatus.PLAY)	
			pauseTimer+=dt;
		switch(Constants.CURRENT_LEVELSTATUS){
		case PAUSE:
			if(Gdx.input.isTouched()){
				// Only the first three pointers are checked. Each touch is unprojected through
				// guicam so it can be tested against the GUI button rectangles.
				for(int i=0;i<3;i++){
					if(Gdx.input.isTouched(i)){
						guicam.unproject(touchP.set(Gdx.input.getX(i),Gdx.input.getY(i), 0));
						if(menuBounds.contains(touchP.x,touchP.y))game.setScreen(new IntroSaga(game,adsController));
						if(pauseBounds.contains(touchP.x,touchP.y)&&pauseTimer>0.5){Constants.CURRENT_LEVELSTATUS=LevelStatus.PLAY;pauseTimer=0;}}}}
			break;
		case PLAY:
			for(int i=0;i<5;i++){
				if(Gdx.input.isTouched(i)){
					guicam.unproject(touchP.set(Gdx.input.getX(i),Gdx.input.getY(i), 0));
					// handleAmigo runs for every touched pointer, before the button checks, while
					// touchP holds that pointer's GUI coordinates.
					handleAmigo();
					// A swap needs Constants.swapTimer above swapLimit. It passes the body
					// position times 100 to Intro2b (body x 5.2 becomes 520, the pixel scale Amigo
					// is built with) and then zeroes swapTimer.
					if(menuBounds.contains(touchP.x,touchP.y))game.setScreen(new IntroSaga(game,adsController));
					else if(swapBounds.contains(touchP.x,touchP.y)&&Constants.swapTimer>Constants.swapLimit){game.setScreen(new Intro2b(game, amigo.b2body.getPosition().x*100, amigo.b2body.getPosition().y*100, adsController));Constants.swapTimer=0;}
			}}
			break;
		case DEAD:
			if(Gdx.input.isTouched()){
				for(int i=0;i<3;i++){
					if(Gdx.input.isTouched(i)){
						guicam.unproject(touchP.set(Gdx.input.getX(i),Gdx.input.getY(i), 0));
						// Retry always rebuilds world A through the fresh constructor, so souls
						// and GAMETIME reset. The video button calls showInterstitialAd with 1.
						if(deadPlay.contains(touchP.x,touchP.y))game.setScreen(new Intro2a(game,adsController));
						if(deadMenu.contains(touchP.x,touchP.y))game.setScreen(new IntroSaga(game,adsController));
						if(watchVideoBounds.contains(touchP.x,touchP.y))adsController.showInterstitialAd(1);}}}
			break;
		// No touch handling for FINISH here; only Intro2b reacts in that state.
		case FINISH:
			break;
		}
	}

	/**
	 * Input is handled before updateStuff advances the level, and then coverDeath runs with this
	 * level's fixed arguments. An interstitial is requested with 0 whenever Constants.AC has
	 * reached Constants.AL.
	 */
	public void update(float dt) {
		handleInput(dt);
		updateStuff(dt);
		coverDeath(48.46f, 4.8461f);
		if(Constants.AC>=Constants.AL)	adsController.showInterstitialAd(0);	
	}

	@Override
	public void render(float delta) {
		// State is updated before anything is drawn. PAUSE and PLAY draw the level plus hint text,
		// while DEAD and FINISH draw only the pad over the map, in GUI coordinates.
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
			break;}
	}

	private void drawText() {
		// The hint follows the body's world x: below 3, from 3 to 7, and from 7 to 10. An x of
		// exactly 7 falls in the second band, and past 10 no hint is drawn. The text uses guicam
		// coordinates, so it stays fixed on screen.
		if(amigo.b2body.getPosition().x <3){
			DimGame.sb.setProjectionMatrix(guicam.combined);
			DimGame.sb.begin();
			AssetManager.smallGameFont.draw(DimGame.sb,"SOME SPOTS REQUIRE JUMPING",-110,50);
			AssetManager.smallGameFont.draw(DimGame.sb,"BEFORE SWAPPING",-60,40);
			DimGame.sb.end();
		}else if(amigo.b2body.getPosition().x >=3 && amigo.b2body.getPosition().x <= 7){
			DimGame.sb.setProjectionMatrix(guicam.combined);
			DimGame.sb.begin();
			AssetManager.smallGameFont.draw(DimGame.sb,"OTHER SPOTS REQUIRE YOU TO GET",-130,50);
			AssetManager.smallGameFont.draw(DimGame.sb,"INTO PLATFORMS BY SWAPPING",-120,40);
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
		// The screen size is set on the viewport before update recomputes it from the new window
		// size.
		port.setScreenHeight(height);
		port.setScreenWidth(width);
		port.update(width, height);
	}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void hide() {}

	@Override
	public void dispose() {
		disposeLevelStuff();	
	}
}
