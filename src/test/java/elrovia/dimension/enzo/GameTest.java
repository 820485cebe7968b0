package elrovia.dimension.enzo;

import elrovia.dimension.enzo.Screens.MainMenu;
import elrovia.dimension.enzo.Sprites.Amigo;
import elrovia.dimension.enzo.Tools.Constants;
import elrovia.dimension.enzo.Tools.LevelStatus;
import elrovia.dimension.enzo.Tools.LevelStuff;
import elrovia.dimension.enzo.Tools.StatusManager;

import static org.junit.Assert.assertTrue;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/**
 * Starts the app on the device stand-in from empty prefs, as on a first launch, and taps in the
 * units each screen uses.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected Device device;

	/** The game's statics outlive a test, so each one starts from known prefs and counters. */
	protected Device launch() {
		device = new Device(false);
		StatusManager.prefs.clear();
		StatusManager.prefs.flush();
		Constants.AC = 0;
		Constants.watchedVideo = false;
		Constants.swapTimer = 0;
		Constants.clickTimer = 0;
		return device.start();
	}

	protected void toMainMenu() {
		assertTrue(device.until(() -> device.screen() instanceof MainMenu, 3));
		device.frames(0.2f);
	}

	protected DimGame game() {
		return (DimGame) device.launcher.getApplicationListener();
	}

	/** The player of the level on screen. */
	protected Amigo amigo() throws ReflectiveOperationException {
		java.lang.reflect.Field field = LevelStuff.class.getDeclaredField("amigo");
		field.setAccessible(true);
		return (Amigo) field.get(device.screen());
	}

	/** A point of the menus' 200 x 120 camera, then time for the screen's own click timers. */
	protected void menuTap(float x, float y) {
		device.tap(5 * x, 600 - 5 * y);
		device.frames(0.6f);
	}

	/** Past the level's first half second, holds walk-left until Amigo leaves the map and dies. */
	protected void walkOffTheLeftEdge() {
		device.frames(0.5f);
		device.press(93, 523);
		assertTrue(device.until(() -> Constants.CURRENT_LEVELSTATUS == LevelStatus.DEAD, 5));
		device.release();
	}

	/** A quick tap on a point of the levels' 300 x 180 camera centred on 0. */
	protected void padTap(float x, float y) {
		device.tap((x + 150) * 10 / 3f, (90 - y) * 10 / 3f);
	}
}
