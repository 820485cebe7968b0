/*
 * Checks a first launch from empty prefs: the launcher's layout of game view and hidden banner,
 * what DimGame.create sets up, and the splash screen handing over to the main menu after about two
 * seconds.
 */
package elrovia.dimension.enzo;

import elrovia.dimension.enzo.Screens.IntroScreen;
import elrovia.dimension.enzo.Screens.MainMenu;
import elrovia.dimension.enzo.Tools.AssetManager;
import elrovia.dimension.enzo.Tools.Constants;
import elrovia.dimension.enzo.Tools.StatusManager;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class StartTest extends GameTest {

	@Test
	public void launcherLaysOutGameViewAndHiddenBannerThenShowsSplash() {
		launch();
		ViewGroup content = device.launcher.findViewById(android.R.id.content);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
		// The game view is the RelativeLayout's first child, with the banner after it and hidden
		// until shown.
		assertSame(device.graphics.getView(), layout.getChildAt(0));
		assertTrue(layout.getChildAt(1) instanceof AdView);
		assertEquals(View.INVISIBLE, layout.getChildAt(1).getVisibility());

		assertTrue(device.screen() instanceof IntroScreen);
		assertNotNull(DimGame.sb);
		assertNotNull(Constants.mapvalues);
		assertNotNull(AssetManager.levelMenuLevels);
		// Empty prefs still open the intro saga and its first level.
		assertTrue(StatusManager.prefs.getBoolean("introsaga"));
		assertTrue(Constants.levelDone[0][0]);
	}

	@Test
	public void splashGivesWayToMainMenuAfterTwoSeconds() {
		launch();
		// Still on the splash at 1.5 s; by 3 s the main menu is up and its music is playing.
		device.frames(1.5f);
		assertTrue(device.screen() instanceof IntroScreen);
		assertTrue(device.until(() -> device.screen() instanceof MainMenu, 1.5f));
		assertTrue(AssetManager.musicOne.isPlaying());
	}
}
