package elrovia.dimension.enzo;

import elrovia.dimension.enzo.Screens.IntroScreen;
import elrovia.dimension.enzo.Tools.AdController;
import elrovia.dimension.enzo.Tools.AssetManager;
import elrovia.dimension.enzo.Tools.Constants;
import elrovia.dimension.enzo.Tools.StatusManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The game: one SpriteBatch for every screen, then the saved progress, the shared constants and
 * the assets, and the splash screen first.
 */
public class DimGame extends Game {
	public static SpriteBatch sb;
	private AdController adsController;

	public DimGame(AdController adsController) {
		this.adsController = adsController;
	}

	@Override
	public void create() {
		sb = new SpriteBatch();
		// StatusManager first: Constants reads its prefs when it initialises.
		new StatusManager();
		new Constants();
		new AssetManager();
		setScreen(new IntroScreen(this, adsController));
	}

	/**
	 * Screens are always made anew and never shown again, so one that hands over during its frame
	 * is freed once that frame is over.
	 */
	@Override
	public void render() {
		Screen shown = screen;
		super.render();
		if (screen != shown)
			shown.dispose();
	}

	@Override
	public void dispose() {
		AssetManager.unLoad();
		sb.dispose();
	}
}
