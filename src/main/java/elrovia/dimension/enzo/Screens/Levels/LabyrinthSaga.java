/*
 * Shows the level picker for saga 2, the labyrinth saga: six level slots and a back button that
 * leads to the saga picker. When music is on, construction switches the soundtrack to musicFour.
 * Each frame animates the background, reads input, moves the stars and draws them with the back
 * button and the inherited level grid for saga 2. A tap on slot i opens labyrinth level i+1 only
 * if Constants.levelDone[2][i] is true.
 */
package elrovia.dimension.enzo.Screens.Levels;

import elrovia.dimension.enzo.DimGame;
import elrovia.dimension.enzo.Screens.Levels.Labyrinth.Labyrinth1a;
import elrovia.dimension.enzo.Screens.Levels.Labyrinth.Labyrinth2a;
import elrovia.dimension.enzo.Screens.Levels.Labyrinth.Labyrinth3a;
import elrovia.dimension.enzo.Screens.Levels.Labyrinth.Labyrinth4a;
import elrovia.dimension.enzo.Screens.Levels.Labyrinth.Labyrinth5a;
import elrovia.dimension.enzo.Screens.Levels.Labyrinth.Labyrinth6a;
import elrovia.dimension.enzo.Tools.AdController;
import elrovia.dimension.enzo.Tools.AssetManager;
import elrovia.dimension.enzo.Tools.Constants;
import elrovia.dimension.enzo.Tools.SagaStuff;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class LabyrinthSaga extends SagaStuff implements Screen {

	private DimGame game;
	private AdController adsController;

	public LabyrinthSaga(DimGame game, AdController adsController) {
		this.game = game;
		this.adsController = adsController;
		// Stops only the first of tracks one, two and three found playing, then starts musicFour
		// unless it is already playing, so returning from a level keeps it running.
		if (Constants.isMusic) {
			if (AssetManager.musicOne.isPlaying()) {
				AssetManager.musicOne.stop();
			} else if (AssetManager.musicTwo.isPlaying()) {
				AssetManager.musicTwo.stop();
			} else if (AssetManager.musicThree.isPlaying()) {
				AssetManager.musicThree.stop();
			}
			if (!AssetManager.musicFour.isPlaying())
				AssetManager.musicFour.play();
		}
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
		animBgColor(delta);
		cam.update();
		// Input is read before drawing, and a screen change made here still lets this frame draw
		// the picker.
		handleInput();
		updateStars(delta);

		DimGame.sb.setProjectionMatrix(cam.combined);
		DimGame.sb.begin();
		for (Sprite s : AssetManager.starsArray) {
			s.draw(DimGame.sb);
		}
		for (Sprite s : AssetManager.mouseStars) {
			s.draw(DimGame.sb);
		}
		DimGame.sb.draw(AssetManager.backButton, 5, 92, 20, 20);
		// drawLevels comes from SagaStuff; the 2 matches the saga row used in the levelDone checks
		// in handleInput.
		drawLevels(2);
		DimGame.sb.end();
	}

	void handleInput() {
		// justTouched limits each touch to one action, on the frame it begins, with the shared
		// timer as a second gate.
		if (Gdx.input.justTouched() && Constants.clickTimer > 0.15) {
			Constants.clickTimer = 0;
			for (int i = 0; i < 3; i++) {
				// A lifted finger keeps its last position, so only pointers that are down count.
				if (!Gdx.input.isTouched(i))
					continue;
				cam.unproject(touchP
						.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
				AssetManager.mouseStars[Constants.random.nextInt(20)].setPosition(touchP.x,
						touchP.y);
				// The slot index maps to the level number minus one: bounds[3] with
				// levelDone[2][3] opens Labyrinth4a. These checks are independent ifs, not an
				// else-if chain.
				if (bounds[0].contains(touchP.x, touchP.y)
						&& Constants.levelDone[2][0]) {
					if (Constants.isSound)
						AssetManager.clickSound.play();
					game.setScreen(new Labyrinth1a(game, adsController));
				}
				if (bounds[1].contains(touchP.x, touchP.y)
						&& Constants.levelDone[2][1]) {
					if (Constants.isSound)
						AssetManager.clickSound.play();
					game.setScreen(new Labyrinth2a(game, adsController));
				}
				if (bounds[2].contains(touchP.x, touchP.y)
						&& Constants.levelDone[2][2]) {
					if (Constants.isSound)
						AssetManager.clickSound.play();
					game.setScreen(new Labyrinth3a(game, adsController));
				}
				if (bounds[3].contains(touchP.x, touchP.y)
						&& Constants.levelDone[2][3]) {
					if (Constants.isSound)
						AssetManager.clickSound.play();
					game.setScreen(new Labyrinth4a(game, adsController));
				}
				if (bounds[4].contains(touchP.x, touchP.y)
						&& Constants.levelDone[2][4]) {
					if (Constants.isSound)
						AssetManager.clickSound.play();
					game.setScreen(new Labyrinth5a(game, adsController));
				}
				if (bounds[5].contains(touchP.x, touchP.y)
						&& Constants.levelDone[2][5]) {
					if (Constants.isSound)
						AssetManager.clickSound.play();
					game.setScreen(new Labyrinth6a(game, adsController));
				}
				// Back leads to the saga picker, not the main menu.
				if (backBounds.contains(touchP.x, touchP.y)) {
					if (Constants.isSound)
						AssetManager.clickSound.play();
					game.setScreen(new ChooseSaga(game, adsController));
				}
			}
		}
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
