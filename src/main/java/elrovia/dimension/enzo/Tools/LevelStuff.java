/*
 * Base for level screens that keeps the Box2D world, tiled map, cameras and touch rectangles, and
 * provides per-frame update, death and finish checks, drawing and disposal. world, map, renderer,
 * amigo, game, backgroundstars and the soul arrays are not set here, so a subclass must assign
 * them before updateStuff, drawPlay or disposeLevelStuff runs. Each frame, updateStuff steps
 * physics, picks up souls and moves the camera while the shared Constants.CURRENT_LEVELSTATUS is
 * PLAY. coverDeath then tests Amigo's position and may switch that status to DEAD or FINISH.
 * drawPlay draws the GUI in guicam units and the level in cam units.
 */
package elrovia.dimension.enzo.Tools;

import elrovia.dimension.enzo.DimGame;
import elrovia.dimension.enzo.Scenes.GamePad;
import elrovia.dimension.enzo.Sprites.Amigo;
import elrovia.dimension.enzo.Sprites.Background;
import elrovia.dimension.enzo.Sprites.MovingStars;
import elrovia.dimension.enzo.Sprites.Soul;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

public abstract class LevelStuff
{
//---Box2d
	protected World world;
//--------BG
	protected TiledMap map;
	protected TmxMapLoader mapLoader;
	protected float a;
	protected OrthogonalTiledMapRenderer renderer;
	protected OrthographicCamera cam;
	protected AdController adsController;
	protected Background backgroundstars;
	protected float dt;
	protected float bgtimer;
	protected boolean hasPos;
 	 
	 
// -----Amigo
    protected Amigo amigo;
	protected Rectangle amigoBounds;
	protected DimGame game;
    
// -Math
	protected float y;
	protected float r;
	protected float g;
	protected float b;
	protected float x;
	protected float changeSpeed;
	protected boolean isOne;
	protected int fscolor;

	protected  float pauseTimer;
	protected  float jumpTimer;

// ---- Joystick	
	protected  GamePad pad;  
	
	protected FitViewport port; 
	
	protected float amigox;
	protected float amigoy;


 
// ----- Arrays
	protected Array<Soul> soulitems;

	protected Array<Rectangle> soulbounds;

	protected Array<MovingStars> movingStars;

	protected  Rectangle leftBounds;
	protected  Rectangle rightBounds;
	protected Rectangle upBounds;
	protected Rectangle menuBounds;
	protected Rectangle swapBounds;
	protected Rectangle pauseBounds;
	protected Rectangle deadMenu;
	protected Rectangle deadPlay;
	protected Rectangle watchVideoBounds;
	protected Rectangle glideBounds;
	
	protected OrthographicCamera guicam;
	protected Vector3 touchP;
	
	protected boolean[] soulsCollected;
/* Soul Status:
 * 
 * 0 - 3 For World A Levels
 * 3 - 6 For World B Levels
 * 
 * */
	
	
	
	
    protected  LevelStuff() 
	{

		// Each new screen starts in PLAY with playTimer at zero, which restarts the settle window
		// at the top of updateStuff.
		Constants.CURRENT_LEVELSTATUS = LevelStatus.PLAY;
		Constants.playTimer = 0.0f;
		
		r = 0;
		g = 0;
		b = 0;
		x = 0;
		changeSpeed = 0.005f;
		isOne = false;
		// nextInt(7) yields 0 to 6, so fscolor ranges from 1 to 7.
		fscolor = Constants.random.nextInt(7) + 1;
		
		  pauseTimer = 0;
		  jumpTimer = 0;
		
		pad = new GamePad();
		
		// These rectangles are in guicam units, which run from -150 to 150 across and -90 to 90
		// up. For example, leftBounds spans x -145 to -100 and y -90 to -45 in the bottom-left
		// corner. touchP must be unprojected through guicam before handleAmigo tests it.
		leftBounds = new Rectangle(-145.0f, -90.0f, 45.0f, 45.0f);
		rightBounds = new Rectangle(-98.0f, -90.0f, 45.0f, 45.0f);
		upBounds = new Rectangle(100.0f, -90.0f, 45.0f, 45.0f);
		menuBounds = new Rectangle(-145.0f, 55.0f, 30.0f, 30.0f);
		swapBounds = new Rectangle(110.0f, -20.0f, 35.0f, 35.0f);
		pauseBounds = new Rectangle(115.0f, 55.0f, 30.0f, 30.0f);
	    deadMenu = new Rectangle(-40.0f, -10.0f, 30.0f , 30.0f); 
		deadPlay = new Rectangle(10.0f, -10.0f, 30.0f, 30.0f );
		watchVideoBounds = new Rectangle(-30.0f, -55.0f, 60.0f, 40.0f);
		glideBounds = new Rectangle(50.0f, -90.0f, 45.0f, 45.0f);
		
		guicam = new OrthographicCamera(300.0f, 180.0f);
		guicam.position.set(0,0,0);
		touchP = new Vector3();
		

		// Init gameboard
		cam = new OrthographicCamera();

				// The world viewport is 3 by 1.8 units, the GUI size divided by 100. Its
				// half-extents of 1.5 and 0.9 are the camera clamps used in updateStuff.
				port = new FitViewport(300.0f / 100.0f,
				180.0f / 100.0f, cam);

		soulitems = new Array<Soul>();

		soulbounds = new Array<Rectangle>();

 		movingStars = new Array<MovingStars>();

		soulsCollected = new boolean[6];

	}

	/**
	 * Only souls not yet taken are drawn. levelSouls slots 0-2 belong to world A and 3-5 to world
	 * B, but soulitems holds one level's three souls, so world B slot i draws soulitems i-3. Must
	 * run between sb.begin and sb.end.
	 */
	protected  void drawSouls()
	{
		if (Constants.CURRENT_WORLD == "A")
		{
 		for (int i = 0; i < 3; i++)
			if ( Constants.levelSouls[i] == false  )
				soulitems.get(i).draw(game.sb);
		}
		else
			for (int i = 3; i < 6; i++)
				if (Constants.levelSouls[i] == false )
					soulitems.get(i-3).draw(game.sb);		

	}

	 

	/**
	 * While playTimer is at or below 0.4 s, the status is forced back to PLAY every frame. Between
	 * 0.4 and 0.5 s, dieTwice is cleared. After that, playTimer stops growing. At 60 fps this
	 * forcing lasts about 25 frames.
	 */
	protected void updateStuff(float dt)

	{
		
		if ( Constants.playTimer <= 0.4 )
		{
		  
			Constants.CURRENT_LEVELSTATUS = LevelStatus.PLAY;
			Constants.playTimer += dt;
		 
			 
		}	else if ( Constants.playTimer <= 0.5 )
		{
			Constants.playTimer += dt;
			Constants.dieTwice = false;
		}

		switch (Constants.CURRENT_LEVELSTATUS)
		{
		case PLAY:
		 
			// Rebuilt every frame with the body position as its lower-left corner, 0.1 wide and
			// 0.175 tall.
			amigoBounds = new Rectangle(amigo.b2body.getPosition().x,amigo.b2body.getPosition().y,0.1f, 0.175f);

			if (backgroundstars != null)
			backgroundstars.update(dt);

			
			/* Souls picked up
			 * 0 - 3 For World A Levels
			 * 3 - 6 For World B Levels
			 */

			for (int i = 0; i < 3; i++)
				if ( (Constants.CURRENT_WORLD == "A") &&
						(amigoBounds.contains(soulbounds.get(i).x + 0.15f, soulbounds.get(i).y + 0.15f))
						&& (Constants.levelSouls[i] == false ))
				{
					 
					// A soul counts when the point 0.15 right of and above its bounds' corner lies
					// inside amigoBounds. The levelSouls check keeps one soul from adding to
					// currentSouls more than once.
					Constants.levelSouls[i] = true;
					Constants.currentSouls++;
				}
			else if ( (Constants.CURRENT_WORLD == "B") &&
					(amigoBounds.contains(soulbounds.get(i).x + 0.15f, soulbounds.get(i).y + 0.15f))
					&& (Constants.levelSouls[i + 3] == false ))
			{
				 
				Constants.levelSouls[i + 3] = true;
				
				Constants.currentSouls++;
			}
			
			
			
			// swapTimer grows only while under its limit, so this guard stops it just past 0.5,
			// and the second guard below stops it just past 1.
			if ( Constants.swapTimer <= 0.5f )
			Constants.swapTimer += dt;
		
			
			    amigo.update(dt);
			
		    
			// Fixed 1/60 s step with 6 velocity and 2 position iterations, independent of dt.
			// amigo.update runs first and so acts on the previous step's position.
			world.step(1 / 60f, 6, 2);
		
			
			if ( Constants.swapTimer <= 1 )
			Constants.swapTimer += dt;

			// Camera follows Amigo, clamped to the level edges
			if (amigo.b2body.getPosition().x > 1.5)
				cam.position.x = amigo.b2body.getPosition().x;
			else
				cam.position.x = 1.5f;

			// Applied after the lower clamp. When currentxend is 10 and Amigo is at x 9, the
			// camera sits at 8.5 instead of 9.
			if (amigo.b2body.getPosition().x > Constants.currentxend - 1.5f)
				cam.position.x = Constants.currentxend - 1.5f;

			if (amigo.b2body.getPosition().y > 0.9)
				cam.position.y = amigo.b2body.getPosition().y;
			else
				cam.position.y = 0.9f;

			if (amigo.b2body.getPosition().y > Constants.currentyend - 0.9f)
				cam.position.y = Constants.currentyend - 0.9f;

			cam.update();

			// amigox and amigoy are written by coverDeath, so stars follow the position from its
			// last call.
			if ( movingStars != null )
			for (MovingStars star : movingStars)
				star.update(amigox, amigoy, dt);
 			for (Soul soul : soulitems)
				soul.update(dt);			 

			break;
		// While dead, physics, Amigo and the souls freeze and only the camera refreshes. PAUSE and
		// FINISH do nothing in this switch, but setView below still runs.
		case DEAD:
			
			cam.update();
			 
			break;
		default:
			break;
		}

		renderer.setView(cam);
	}

	/**
	 * Leaving x 0 to xend or dropping below y 0 kills Amigo: currentSouls resets, AC increments
	 * and watchedVideo clears. With sound on, the death sound plays only when dieTwice is false
	 * and then sets it. A true dieTwice is cleared instead of playing.
	 */
	protected void coverDeath(float xend, float yend)
	{
	
		// A screen that has just handed over (restart, next level) sees the new level's PLAY here;
		// only the screen on show may die or finish.
		if (Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY && game.getScreen() == this)
		 
		 {

			amigox = amigo.b2body.getPosition().x;
			amigoy = amigo.b2body.getPosition().y;

			// Leaving the left or right edge, or falling below 0, is a death. Going above yend is
			// not; the body is held at yend instead.
			if ((amigox < 0) || (amigox > xend) || (amigoy < 0))
			{
			
			Constants.CURRENT_LEVELSTATUS = LevelStatus.DEAD;
			Constants.currentSouls = 0;
			Constants.AC++;
			Constants.watchedVideo = false;
			 
			if (Constants.isSound)
			if ( Constants.dieTwice == false )
				{
						AssetManager.diesound.play();
						Constants.dieTwice = true;
				}
			else
					if ( Constants.dieTwice == true)
							Constants.dieTwice = false;
			
				 
			} else if (amigoy > yend)
				amigo.b2body.setTransform(amigox, yend, amigo.b2body.getAngle());

		}

	}

	/**
	 * The death check comes first, then the win zone, then the top clamp. The win zone is the open
	 * box from winx to winx+0.96 and winy to winy+0.32. With winx 5 and winy 1, x must lie
	 * strictly between 5 and 5.96 and y between 1 and 1.32. Finishing gates its sound on isMusic,
	 * sets FINISH and saves Constants.cl.
	 */
	protected void coverDeath(float xend, float yend, float winx, float winy)
	{
		if (Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY && game.getScreen() == this)
		 
		 {

			amigox = amigo.b2body.getPosition().x;
			amigoy = amigo.b2body.getPosition().y;

			if ((amigox < 0) || (amigox > xend) || (amigoy < 0))
			{
			  
				Constants.CURRENT_LEVELSTATUS = LevelStatus.DEAD;
				Constants.currentSouls = 0;
				Constants.AC++;
				Constants.watchedVideo = false;
 				if (Constants.isSound )
				if ( Constants.dieTwice == false )
				{
						AssetManager.diesound.play();
						Constants.dieTwice = true;
				}
			else
					if ( Constants.dieTwice == true)
							Constants.dieTwice = false;
				 
			} else if ((amigox > winx && amigox < winx + 0.96)
					&& (amigoy > winy && amigoy < (winy + 0.32)))
			{
	
				if ( Constants.isMusic )
					AssetManager.finishsound.play(0.5f);
				Constants.CURRENT_LEVELSTATUS = LevelStatus.FINISH;
				StatusManager.saveCurrentLevel(Constants.cl);
				
			}

			else if (amigoy > yend)
				amigo.b2body.setTransform(amigox, yend, amigo.b2body.getAngle());

		}
	}

	/**
	 * Each time 0.005 s accumulates, one channel moves by changeSpeed. r, g, b and a rise to 1 in
	 * turn, then fall to 0 in the same order, then repeat. A channel takes about 200 steps. Only
	 * one step runs per call, and the remaining time carries over.
	 */
	protected void clearScreenAnim(float dt)
	{
		// handleAmigo passes this stored dt to jump, so this method must run earlier in the same
		// frame for jump to get the current dt.
		this.dt = dt;
		bgtimer += dt;

		if (bgtimer > 0.005)
		{
			bgtimer -= 0.005;
			if (isOne == false)
			{
				if (r < 1.0f)
					r += changeSpeed;
				else if (g < 1.0f)
					g += changeSpeed;
				else if (b < 1.0f)
					b += changeSpeed;
				else if (a < 1.0f)
					a += changeSpeed;
				else
					isOne = true;
			}

			else
			{
				if (r > 0f)
					r -= changeSpeed;
				else if (g > 0f)
					g -= changeSpeed;
				else if (b > 0f)
					b -= changeSpeed;
				else if (a > 0f)
					a -= changeSpeed;
				else
					isOne = false;
			}

		}

		Gdx.gl.glClearColor(r, g, b, a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

	}


	/**
	 * Each button is tested on its own. Pause needs pauseTimer above 0.5 s, and since nothing here
	 * advances pauseTimer, the caller must increase it.
	 */
	protected void handleAmigo(){
		// Handle Amigo glide, walking, jump and pause

		if (glideBounds.contains(touchP.x, touchP.y))
		{
			amigo.glide();
		}
	 	if (leftBounds.contains(touchP.x, touchP.y))
		{ 
			amigo.walkLeft();
		}

		if (rightBounds.contains(touchP.x, touchP.y))
		{ 
			amigo.walkRight();
		}
		
		if (upBounds.contains(touchP.x, touchP.y))
		{
			amigo.jump(dt);
		}
		
		if (pauseBounds.contains(touchP.x, touchP.y) && (pauseTimer > 0.5))
		{
			Constants.CURRENT_LEVELSTATUS = LevelStatus.PAUSE;
			pauseTimer = 0;
		}
		
	
	}
	
	/**
	 * Opens and closes its own batch, so it must be called outside sb.begin/end. It points left
	 * once Amigo is past Constants.winx and right otherwise.
	 */
	protected void drawArrow()
	{
		 game.sb.begin();
			
			if (amigox > Constants.winx)
 			game.sb.draw(AssetManager.leftSign, -18, 40, 25, 25);

			else
			game.sb.draw(AssetManager.rightSign, -18, 40, 25, 25);
			
			 
			 game.sb.end();
	}
	
	
	protected void drawPlay(float delta )
	{
		// The order matters: the pad and arrow use guicam, and the projection then switches to cam
		// before the level sprites are drawn.
		game.sb.setProjectionMatrix(guicam.combined);
		
		pad.draw(game.sb, delta);
	 
			if (Constants.watchedVideo) { 
				drawArrow();
			}
				
		game.sb.setProjectionMatrix(cam.combined);
		
		game.sb.begin(); 
		if (backgroundstars != null)
		for (Sprite sprite : backgroundstars.bgsprites)
		sprite.draw(game.sb);
		amigo.draw(game.sb);
 		drawSouls();
 		if (movingStars != null)
			for (MovingStars star : movingStars)
				star.draw(game.sb);
		 
		game.sb.end();
	}

	/**
	 * Frees this screen's own world, map, renderer and soul textures.
	 */
	protected void disposeLevelStuff()
	{
		 // After this the screen's world, map, renderer and soul textures are gone, so it must not
		 // be updated or drawn again.
		 world.dispose();
		 map.dispose(); 
		 renderer.dispose();
		 for (Soul soul : soulitems)
			 soul.getTexture().dispose();
		 

	}

}
