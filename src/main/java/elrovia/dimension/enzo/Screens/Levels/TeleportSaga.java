/*
 * Shows the teleport saga screen, which holds only the animated background, the touch stars and a
 * back button. Unlike the other saga screens, its constructor leaves the music untouched and its
 * back button returns to the main menu, not the saga picker. Input is read each frame before
 * drawing, and held touches are accepted whenever the shared click timer passes 0.15 s.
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
import com.badlogic.gdx.graphics.g2d.Sprite;

public class TeleportSaga extends SagaStuff implements Screen {

	private DimGame game;
	private AdController adsController;

	public TeleportSaga(DimGame game, AdController adsController) {
		this.game = game;
		this.adsController = adsController;
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
		animBgColor(delta);
		cam.update();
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
		DimGame.sb.end();
	}

	void handleInput() {
		if (Gdx.input.isTouched() && Constants.clickTimer > 0.15) {
			Constants.clickTimer = 0;
			for (int i = 0; i < 3; i++) {
				// Only pointers that are currently down are unprojected, since a lifted pointer
				// keeps its last coordinates.
				if (Gdx.input.isTouched(i)) {
					cam.unproject(touchP.set(Gdx.input.getX(i),
							Gdx.input.getY(i), 0));
					// Picks one of the first 20 touch stars at random and moves it to the touch
					// point.
					AssetManager.mouseStars[Constants.random.nextInt(20)].setPosition(
							touchP.x, touchP.y);

					// setScreen comes before the click sound here, so the sound starts after the
					// main menu has been built.
					if (backBounds.contains(touchP.x, touchP.y)) {
						game.setScreen(new MainMenu(game, adsController));
						if (Constants.isSound)
							AssetManager.clickSound.play();
					}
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
