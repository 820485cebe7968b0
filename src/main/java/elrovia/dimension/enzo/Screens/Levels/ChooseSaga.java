/*
 * Runs the saga picker: a carousel over four sagas, indices 0 to 3, which the player steps through
 * with left and right arrows and enters by tapping the centre picture. Each frame, render advances
 * the shared click timer, animates the inherited background, reads touches, then draws the stars,
 * the back button, and the arrows, title and picture for the current saga. Both entering a saga
 * and showing its own picture depend on Constants.levelDone[saga][0], so a saga opens only once
 * its first level is marked done. The back button returns to the main menu.
 */
package elrovia.dimension.enzo.Screens.Levels;

import elrovia.dimension.enzo.DimGame;
import elrovia.dimension.enzo.Screens.MainMenu;
import elrovia.dimension.enzo.Tools.AdController;
import elrovia.dimension.enzo.Tools.AssetManager;
import elrovia.dimension.enzo.Tools.Constants;
import elrovia.dimension.enzo.Tools.SagaStuff;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class ChooseSaga extends SagaStuff implements Screen {

	/**
	 * Seconds since the last arrow step. It grows every frame without bound and gates arrow and
	 * picture taps at 0.5 s, on top of the shared 0.15 s gate in Constants.
	 */
	private float clickTimer;
	private float rotation;
	/**
	 * Saga on show, kept within 0 to 3 by the arrow guards in handleInput; it indexes both
	 * Constants.levelDone and AssetManager.choosesagas.
	 */
	private int currentSaga;

	private DimGame game;
	private AdController adsController;
	OrthographicCamera cam;

	private Vector3 touchP;

	private Rectangle leftBounds;
	private Rectangle rightBounds;
	private Rectangle backBounds;
	private Rectangle sagaBounds;

	public ChooseSaga(DimGame game, AdController adsController) {
		this.game = game;
		this.adsController = adsController;
		cam = new OrthographicCamera();
		// The world is 200 by 120 units with y pointing up, the space that every rectangle and
		// draw position here uses.
		cam.setToOrtho(false, 200, 120);

		// Same square as the back button drawn in render, so the hit area matches the picture.
		backBounds = new Rectangle(5, 92, 20, 20);

		// backg vars
		changeSpeed = 0.005f;
		isOne = false;
		r = 1;
		g = 1;
		b = 1;
		currentSaga = 0;
		a = 1;
		time = 0;
		starCounter = 1;

		// input vars
		touchP = new Vector3(-3, -3, 0);

		alpha = 0;
		alphaCounter = 0;
		alphaTimer = 0;

		// Hit areas for the left arrow, the right arrow and the centre saga picture, in camera
		// units.
		leftBounds = new Rectangle(40, 50, 30, 30);
		rightBounds = new Rectangle(125, 50, 30, 30);
		sagaBounds = new Rectangle(68, 35, 60, 60);

	}

	@Override
	public void show() {
	}

	void handleInput(float dt) {
		clickTimer += dt;
		// Uses isTouched, so a held finger fires again each time the shared timer passes 0.15 s;
		// arrow steps additionally wait for the local 0.5 s timer.
		if (Gdx.input.isTouched() && Constants.clickTimer > 0.15) {
			Constants.clickTimer = 0;
			for (int i = 0; i < 3; i++) {
				// A lifted finger keeps its last position, so only pointers that are down count.
				if (!Gdx.input.isTouched(i))
					continue;
				cam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i),
						0));
				// Moves one of the first 20 touch stars, picked at random, to the touch point, so
				// the array must hold at least 20 sprites.
				AssetManager.mouseStars[Constants.random.nextInt(20)]
						.setPosition(touchP.x, touchP.y);
				if (backBounds.contains(touchP.x, touchP.y)) {
					if (Constants.isSound)
						AssetManager.clickSound.play();
					game.setScreen(new MainMenu(game, adsController));
				} else if (leftBounds.contains(touchP.x, touchP.y)
						&& clickTimer > 0.5 && currentSaga > 0) {
					if (Constants.isSound)
						AssetManager.clickSound.play();
					currentSaga--;
					clickTimer = 0;
				} else if (rightBounds.contains(touchP.x, touchP.y)
						&& clickTimer > 0.5 && currentSaga <= 2) {
					if (Constants.isSound)
						AssetManager.clickSound.play();
					currentSaga++;
					clickTimer = 0;
				} else if (sagaBounds.contains(touchP.x, touchP.y)
						&& clickTimer > 0.5) {
					if (Constants.isSound)
						AssetManager.clickSound.play();
					// When the chosen saga's first level is not done this does nothing, though the
					// tap has already reset the shared timer.
					initSaga();
				}
			}
		}
	}

	/**
	 * Opens the screen for currentSaga if its first level is done; any other value falls through
	 * the switch with no effect.
	 */
	void initSaga() {

		switch (currentSaga) {
		case 0:
			if (Constants.levelDone[0][0])
				game.setScreen(new IntroSaga(game, adsController));
			break;
		case 1:
			if (Constants.levelDone[1][0])
				game.setScreen(new PlatformSaga(game, adsController));
			break;
		case 2:
			if (Constants.levelDone[2][0])
				game.setScreen(new LabyrinthSaga(game, adsController));
			break;
		case 3:
			if (Constants.levelDone[3][0])
				game.setScreen(new TeleportSaga(game, adsController));
			break;
		}
	}

	@Override
	public void render(float delta) {
		if (Constants.clickTimer <= 0.15)
			Constants.clickTimer += delta;
		animBgColor(delta);
		handleInput(delta);
		cam.update();
		rotation += 5;
		if (rotation > 360)
			rotation = 0;
		updateStars(delta);

		// handleInput may already have called setScreen, yet this frame still finishes drawing the
		// picker.
		DimGame.sb.setProjectionMatrix(cam.combined);
		DimGame.sb.begin();
		for (Sprite s : AssetManager.starsArray) {
			s.draw(DimGame.sb);
		}
		for (Sprite s : AssetManager.mouseStars) {
			s.setRotation(Constants.random.nextInt(360) / 360f);
			s.draw(DimGame.sb);
		}
		AssetManager.normalGameFont.setColor(Color.BLACK);
		DimGame.sb.draw(AssetManager.backButton, 5, 92, 20, 20);
		// Arrows are drawn only where a step is possible: saga 0 shows just the right arrow and
		// saga 3 just the left, matching the guards in handleInput.
		switch (currentSaga) {
		case 0:
			AssetManager.rightPlay.draw(DimGame.sb);
			AssetManager.normalGameFont.draw(DimGame.sb, "INTRO", 200 / 2f - 25, 100);
			break;
		case 1:
			AssetManager.normalGameFont.draw(DimGame.sb, "PLATFORM SAGA",
					30, 100);
			AssetManager.rightPlay.draw(DimGame.sb);
			AssetManager.leftPlay.draw(DimGame.sb);
			break;
		case 2:
			AssetManager.rightPlay.draw(DimGame.sb);
			AssetManager.leftPlay.draw(DimGame.sb);
			AssetManager.normalGameFont.draw(DimGame.sb, "LABYRINTH SAGA",
					30, 100);
			break;
		case 3:
			AssetManager.normalGameFont.draw(DimGame.sb, "TELEPORT SAGA",
					28, 100);
			AssetManager.leftPlay.draw(DimGame.sb);
			break;
		}
		// Index 4 of choosesagas is the picture for a saga whose first level is not done; indices
		// 0 to 3 are the per-saga pictures.
		if (!Constants.levelDone[currentSaga][0])
			AssetManager.choosesagas[4].draw(DimGame.sb);
		else
			AssetManager.choosesagas[currentSaga].draw(DimGame.sb);
		DimGame.sb.end();
	}

	@Override
	public void resize(int width, int height) {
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
	}

}
