/*
 * Shared state and helpers for saga level-select menus drawn in a 200 by 120 camera. They lay out
 * six 30-unit level tiles in two columns with a back button, cycle the clear colour, and animate
 * the stars in AssetManager.starsArray. The constructor reloads saved progress through
 * StatusManager.initScores, so drawLevels reads current levelDone flags.
 */
package elrovia.dimension.enzo.Tools;

import elrovia.dimension.enzo.DimGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class SagaStuff
{
	protected OrthographicCamera cam = new OrthographicCamera();

	protected Rectangle[] bounds;

	protected Rectangle backBounds;

	protected float changeSpeed;
	protected boolean isOne;
	protected float r;
	protected float g;
	protected float b;
	protected float a;
	protected float time;

	protected int starCounter;

	protected float rotation;
	protected Vector3 touchP;

	protected float alpha;

	protected int alphaCounter;
	protected float alphaTimer;
	 

	public SagaStuff()
	{
		// The camera is y-up with its origin at the bottom-left, and every rectangle here uses
		// these units.
		cam.setToOrtho(false, 200, 120);
		// Only slots 0 to 5 are filled below, and each matches a tile drawn by drawLevels.
		bounds = new Rectangle[8];
		backBounds = new Rectangle(5, 92, 20, 20);
		changeSpeed = 0.005f;
		isOne = false;
		r = 1;
		g = 1;
		b = 1;
		a = 1;
		time = 0;
		starCounter = 0;
		rotation = 0;
		bounds[0] = new Rectangle(70f, 85f, 30f, 30f);
		bounds[1] = new Rectangle(100f, 85f, 30f, 30f);
		bounds[2] = new Rectangle(70f, 45f, 30f, 30f);
		bounds[3] = new Rectangle(100f, 45f, 30f, 30f);
		bounds[4] = new Rectangle(70f, 5f, 30f, 30f);
		bounds[5] = new Rectangle(100f, 5f, 30f, 30f);
 		// The starting point lies outside every rectangle, so no button counts as touched before a
 		// real touch.
 		touchP = new Vector3(-3, -3, 0);
		alpha = 0;
		alphaCounter = 0;
		alphaTimer = 0;
		 
		 
		StatusManager.initScores();
	}

	/**
	 * Tile k draws levelMenuLevels[k] when levelDone[sagalevel][k] is true, and the shared
	 * levelMenuLevels[6] image otherwise. Slot 0 is the saga-unlock flag loaded by initScores.
	 * Must run inside a begin/end pair.
	 */
	protected void drawLevels(int sagalevel)
	{
		
		if (Constants.levelDone[sagalevel][0] == true)
			DimGame.sb.draw(AssetManager.levelMenuLevels[0], 70f, 85f, 30f, 30f);
		
		else
			DimGame.sb.draw(AssetManager.levelMenuLevels[6], 70f, 85f, 30f, 30f);
		
		if (Constants.levelDone[sagalevel][1] == true)
			DimGame.sb.draw(AssetManager.levelMenuLevels[1], 100f, 85f, 30f, 30f);
		else
			DimGame.sb.draw(AssetManager.levelMenuLevels[6], 100f, 85f, 30f, 30f);

		if (Constants.levelDone[sagalevel][2] == true)
			DimGame.sb.draw(AssetManager.levelMenuLevels[2], 70f, 45f, 30f, 30f);
		else
			DimGame.sb.draw(AssetManager.levelMenuLevels[6], 70f, 45f, 30f, 30f);

		if (Constants.levelDone[sagalevel][3] == true)
			DimGame.sb.draw(AssetManager.levelMenuLevels[3], 100f, 45f, 30f, 30f);
		else
			DimGame.sb.draw(AssetManager.levelMenuLevels[6], 100f, 45f, 30f, 30f);

		if (Constants.levelDone[sagalevel][4] == true)
			DimGame.sb.draw(AssetManager.levelMenuLevels[4], 70f, 5f, 30f, 30f);
		else
			DimGame.sb.draw(AssetManager.levelMenuLevels[6], 70f, 5f, 30f, 30f);

		if (Constants.levelDone[sagalevel][5] == true)
			DimGame.sb.draw(AssetManager.levelMenuLevels[5], 100f, 5f, 30f, 30f);
		else
			DimGame.sb.draw(AssetManager.levelMenuLevels[6], 100f, 5f, 30f, 30f);


	}
	 
	/**
	 * Runs the same channel cycle as the level screens, but starts with all channels at 1 and
	 * isOne false. The first step therefore flips isOne, and the colours fade down first.
	 */
	protected void animBgColor(float dt)
	{
		time += dt;

		if (time > 0.005)
		{
			time -= 0.005;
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
	 * Every 0.1 s the stars rotate 0.4167 degrees, about 4.17 degrees per second. Ticks 1-10 raise
	 * alpha by 0.1, ticks 11-20 lower it, and tick 21 resets it and advances starCounter modulo 8
	 * for addStar, so one cycle lasts 2.1 s.
	 */
	protected void updateStars(float dt)
	{
		if ( Constants.clickTimer <= 0.15 )
		Constants.clickTimer += dt;
		
		alphaTimer += dt;
		if (alphaTimer > 0.1)
		{
			alphaTimer -= 0.1;

			for (Sprite sprite : AssetManager.starsArray)
				sprite.rotate( 0.41666666f );

			
			alphaCounter++;

			if (alphaCounter <= 10)
			{
				alpha += 0.1;
				initAlpha();
			} else 
				if (alphaCounter <= 20)
				{
					alpha -= 0.1;
					initAlpha();

				} else
				{
					initAlpha();

					alphaCounter = 0;
					alpha = 0;
					starCounter++;
					if (starCounter >= 8)
						starCounter = 0;
					AssetManager.addStar(starCounter);
 
				}

		 }

	}

	/**
	 * The first eight sprites take alpha and the rest take 1 - alpha, so the two groups crossfade.
	 */
	protected void initAlpha()
	{
		for (int i = 0; i < AssetManager.starsArray.size; i++)
			if (i < 8)
				AssetManager.starsArray.get(i).setAlpha(alpha);
			else
				AssetManager.starsArray.get(i).setAlpha(1 - alpha);

	}

}
