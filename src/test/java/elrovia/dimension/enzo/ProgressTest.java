/*
 * Checks that progress lives in the prefs. A level finished in one run is still open in the next,
 * and StatusManager.saveCurrentLevel keeps the best souls and unlocks a saga only when the last
 * level of the saga before it is saved.
 */
package elrovia.dimension.enzo;

import elrovia.dimension.enzo.Screens.Levels.Intro.Intro1a;
import elrovia.dimension.enzo.Screens.Levels.Intro.Intro1b;
import elrovia.dimension.enzo.Screens.Levels.Intro.Intro2a;
import elrovia.dimension.enzo.Tools.Constants;
import elrovia.dimension.enzo.Tools.LevelStatus;
import elrovia.dimension.enzo.Tools.StatusManager;

import static org.junit.Assert.*;

import org.junit.Test;

import standin.Device;

/** Saved progress in the prefs, and the rules that write it. */
public class ProgressTest extends GameTest {

	@Test
	public void aFinishedLevelIsStillDoneAfterTheAppIsStartedAgain() {
		launch();
		game().setScreen(new Intro1a(game(), device.launcher));
		// From (1490, 425) in world B the level finishes with no input.
		game().setScreen(new Intro1b(game(), 1490, 425, device.launcher));
		assertTrue(device.until(() -> Constants.CURRENT_LEVELSTATUS == LevelStatus.FINISH, 5));
		device.frames(0.5f);
		// Takes the activity through pause, stop and destroy, as on leaving the app.
		device.controller.pause().stop().destroy();

		// No launch() here, so the prefs from the first run stay.
		device = new Device(false).start();
		toMainMenu();
		menuTap(40, 60);
		menuTap(98, 65);
		// Intro 2 opens only because level "01" is done.
		menuTap(115, 100);
		assertTrue(device.screen() instanceof Intro2a);
	}

	@Test
	public void saveCurrentLevelKeepsTheBestSoulsAndUnlocksASagaOnlyAfterItsLastLevel() {
		device = new Device(false);
		StatusManager.prefs.clear();
		StatusManager.prefs.flush();

		// Level "11" is saved twice, first with 2 souls and then with 1.
		Constants.cl = "11";
		Constants.currentSouls = 2;
		StatusManager.saveCurrentLevel(Constants.cl);
		Constants.currentSouls = 1;
		// The lower second result must not replace the best.
		StatusManager.saveCurrentLevel(Constants.cl);
		assertTrue(StatusManager.prefs.getBoolean("11"));
		assertEquals(2, StatusManager.prefs.getInteger("souls11"));
		assertFalse(StatusManager.prefs.getBoolean("platsaga") || StatusManager.prefs.getBoolean("labysaga")
				|| StatusManager.prefs.getBoolean("telesaga"));

		Constants.cl = "02";
		// "02" ends the intro saga and unlocks the platform saga; "16" and "26" do the same for
		// the next two.
		StatusManager.saveCurrentLevel(Constants.cl);
		assertTrue(StatusManager.prefs.getBoolean("platsaga"));
		assertFalse(StatusManager.prefs.getBoolean("labysaga"));
		Constants.cl = "16";
		StatusManager.saveCurrentLevel(Constants.cl);
		assertTrue(StatusManager.prefs.getBoolean("labysaga"));
		assertFalse(StatusManager.prefs.getBoolean("telesaga"));
		Constants.cl = "26";
		StatusManager.saveCurrentLevel(Constants.cl);
		assertTrue(StatusManager.prefs.getBoolean("telesaga"));
	}
}
