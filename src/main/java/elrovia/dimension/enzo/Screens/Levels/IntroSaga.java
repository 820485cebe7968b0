/*
 * Shows the level picker for saga 0, the intro, with two level icons and a back button that leads
 * to the saga picker. When music is on, construction switches the soundtrack to musicTwo. Each
 * frame animates the background and stars and draws the icons, showing levelMenuLevels[6] for
 * levels not yet done. Only then does it read input, so a tap takes effect after the frame is
 * drawn.
 */
package elrovia.dimension.enzo.Screens.Levels;

import elrovia.dimension.enzo.DimGame;
import elrovia.dimension.enzo.Screens.Levels.Intro.Intro1a;
import elrovia.dimension.enzo.Screens.Levels.Intro.Intro2a;
import elrovia.dimension.enzo.Tools.AdController;
import elrovia.dimension.enzo.Tools.AssetManager;
import elrovia.dimension.enzo.Tools.Constants;
import elrovia.dimension.enzo.Tools.SagaStuff;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class IntroSaga extends SagaStuff implements Screen {

	private DimGame game;
	private AdController adsController;

	public IntroSaga(DimGame game, AdController adsController) {
		this.game = game;
		this.adsController = adsController;
		// The else-if chain stops at most one other track, the first one found playing; musicTwo
		// starts only if it is not already playing, so coming back here does not restart it.
		if (Constants.isMusic) {
			if (AssetManager.musicOne.isPlaying()) {
				AssetManager.musicOne.stop();
			} else if (AssetManager.musicThree.isPlaying()) {
				AssetManager.musicThree.stop();
			} else if (AssetManager.musicFour.isPlaying()) {
				AssetManager.musicFour.stop();
			}
			if (!AssetManager.musicTwo.isPlaying())
				AssetManager.musicTwo.play();
		}
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
		animBgColor(delta);
		cam.update();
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
		// Shows icon i for a done level and levelMenuLevels[6] otherwise; the slots are 30-unit
		// squares at x 70 and x 100, both at y 85.
		if (Constants.levelDone[0][0])
			DimGame.sb.draw(AssetManager.levelMenuLevels[0], 70, 85, 30, 30);
		else
			DimGame.sb.draw(AssetManager.levelMenuLevels[6], 70, 85, 30, 30);

		if (Constants.levelDone[0][1])
			DimGame.sb.draw(AssetManager.levelMenuLevels[1], 100, 85, 30, 30);
		else
			DimGame.sb.draw(AssetManager.levelMenuLevels[6], 100, 85, 30, 30);
		DimGame.sb.end();
		handleInput();
	}

	void handleInput() {
		// justTouched fires only on the frame a touch starts, so holding a finger does not repeat,
		// and the shared 0.15 s timer further spaces taps.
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
				// Each target is tested with its own if, and a level opens only when its
				// levelDone[0][i] entry is true; bounds, backBounds, cam and touchP come from
				// SagaStuff.
				if (bounds[0].contains(touchP.x, touchP.y)
						&& Constants.levelDone[0][0]) {
					if (Constants.isSound)
						AssetManager.clickSound.play();
					game.setScreen(new Intro1a(game, adsController));
				}
				if (bounds[1].contains(touchP.x, touchP.y)
						&& Constants.levelDone[0][1]) {
					if (Constants.isSound)
						AssetManager.clickSound.play();
					game.setScreen(new Intro2a(game, adsController));
				}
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
