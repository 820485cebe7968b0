/*
 * Shows the level picker for saga 1, the platform saga, with six level slots and a back button
 * that leads to the saga picker. When music is on, construction switches the soundtrack to
 * musicThree. Each frame animates the background, handles touches, updates the stars, and draws
 * them with the back button and the inherited level grid for saga 1. Slot i opens platformer level
 * i+1 only when Constants.levelDone[1][i] is true.
 */
package elrovia.dimension.enzo.Screens.Levels;

import elrovia.dimension.enzo.DimGame;
import elrovia.dimension.enzo.Screens.Levels.Platformer.Platformer1a;
import elrovia.dimension.enzo.Screens.Levels.Platformer.Platformer2a;
import elrovia.dimension.enzo.Screens.Levels.Platformer.Platformer3a;
import elrovia.dimension.enzo.Screens.Levels.Platformer.Platformer4a;
import elrovia.dimension.enzo.Screens.Levels.Platformer.Platformer5a;
import elrovia.dimension.enzo.Screens.Levels.Platformer.Platformer6a;
import elrovia.dimension.enzo.Tools.AdController;
import elrovia.dimension.enzo.Tools.AssetManager;
import elrovia.dimension.enzo.Tools.Constants;
import elrovia.dimension.enzo.Tools.SagaStuff;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class PlatformSaga extends SagaStuff implements Screen {

	private DimGame game;
	private AdController adsController;

	public PlatformSaga(DimGame game, AdController adsController) {
		this.game = game;
		this.adsController = adsController;
		// Stops only the first of tracks one, two and four found playing, then starts musicThree
		// unless it is already playing, so returning from a level keeps it going.
		if (Constants.isMusic) {
			if (AssetManager.musicOne.isPlaying()) {
				AssetManager.musicOne.stop();
			} else if (AssetManager.musicTwo.isPlaying()) {
				AssetManager.musicTwo.stop();
			} else if (AssetManager.musicFour.isPlaying()) {
				AssetManager.musicFour.stop();
			}
			if (!AssetManager.musicThree.isPlaying())
				AssetManager.musicThree.play();
		}
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
		animBgColor(delta);
		cam.update();
		// Input is handled before drawing, and after a setScreen call this frame still draws the
		// picker.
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
		// The 1 is the saga row, matching levelDone[1][...] in handleInput.
		drawLevels(1);
		DimGame.sb.end();
	}

	void handleInput() {
		// Uses isTouched, unlike the intro and labyrinth pickers, so a held finger fires again
		// every time the shared timer passes 0.15 s.
		if (Gdx.input.isTouched() && Constants.clickTimer > 0.15) {
			Constants.clickTimer = 0;
			for (int i = 0; i < 3; i++) {
				// A lifted finger keeps its last position, so only pointers that are down count.
				if (!Gdx.input.isTouched(i))
					continue;
				cam.unproject(touchP
						.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
				AssetManager.mouseStars[Constants.random.nextInt(20)].setPosition(touchP.x,
						touchP.y);
				// This is an else-if chain, so for each pointer the first matching unlocked slot
				// wins; a tap on a locked slot moves on to the later tests. Example: bounds[2]
				// with levelDone[1][2] opens Platformer3a.
				if (bounds[0].contains(touchP.x, touchP.y)
						&& Constants.levelDone[1][0]) {
					if (Constants.isSound)
						AssetManager.clickSound.play();
					game.setScreen(new Platformer1a(game, adsController));
				} else if (bounds[1].contains(touchP.x, touchP.y)
						&& Constants.levelDone[1][1]) {
					if (Constants.isSound)
						AssetManager.clickSound.play();
					game.setScreen(new Platformer2a(game, adsController));
				} else if (bounds[2].contains(touchP.x, touchP.y)
						&& Constants.levelDone[1][2]) {
					if (Constants.isSound)
						AssetManager.clickSound.play();
					game.setScreen(new Platformer3a(game, adsController));

				} else if (bounds[3].contains(touchP.x, touchP.y)
						&& Constants.levelDone[1][3]) {
					if (Constants.isSound)
						AssetManager.clickSound.play();
					game.setScreen(new Platformer4a(game, adsController));
				} else if (bounds[4].contains(touchP.x, touchP.y)
						&& Constants.levelDone[1][4]) {
					if (Constants.isSound)
						AssetManager.clickSound.play();
					game.setScreen(new Platformer5a(game, adsController));
				} else if (bounds[5].contains(touchP.x, touchP.y)
						&& Constants.levelDone[1][5]) {
					if (Constants.isSound)
						AssetManager.clickSound.play();
					game.setScreen(new Platformer6a(game, adsController));
				} else if (backBounds.contains(touchP.x, touchP.y)) {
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
