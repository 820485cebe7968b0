/*
 * Taps the menus through menuTap, which maps the 200 x 120 camera (y upwards) onto the 1000 x 600
 * screen (y downwards), so (15, 102) becomes pixel (75, 90). That corner is the music toggle on
 * the main menu and the back button on the other menus. (140, 65) is the next arrow on the
 * character and saga pickers, (98, 65) opens the saga shown, and (100, 100) picks the character
 * shown. Unlocks are written straight into the prefs and flushed before the screen that reads them
 * opens.
 */
package elrovia.dimension.enzo;

import elrovia.dimension.enzo.Screens.CharacterSelection;
import elrovia.dimension.enzo.Screens.Levels.ChooseSaga;
import elrovia.dimension.enzo.Screens.Levels.Intro.Intro1a;
import elrovia.dimension.enzo.Screens.Levels.Intro.Intro2a;
import elrovia.dimension.enzo.Screens.Levels.IntroSaga;
import elrovia.dimension.enzo.Screens.Levels.Labyrinth.Labyrinth1a;
import elrovia.dimension.enzo.Screens.Levels.LabyrinthSaga;
import elrovia.dimension.enzo.Screens.Levels.PlatformSaga;
import elrovia.dimension.enzo.Screens.MainMenu;
import elrovia.dimension.enzo.Tools.AssetManager;
import elrovia.dimension.enzo.Tools.Constants;
import elrovia.dimension.enzo.Tools.StatusManager;

import static org.junit.Assert.*;

import org.junit.Test;

/** The main menu, character selection, saga picker and saga lists, tapped as a player would. */
public class MenuTest extends GameTest {

	@Test
	public void mainMenuTogglesMusicAndSoundAndOpensPickerAndCharacters() {
		launch();
		toMainMenu();
		// Music is on by default on a first launch.
		assertTrue(AssetManager.musicOne.isPlaying());
		menuTap(15, 102);
		assertFalse(AssetManager.musicOne.isPlaying());
		assertFalse(StatusManager.prefs.getBoolean("music"));
		menuTap(15, 102);
		assertTrue(AssetManager.musicOne.isPlaying());
		assertTrue(StatusManager.prefs.getBoolean("music"));

		// (183, 102), the opposite corner, toggles sound.
		menuTap(183, 102);
		assertFalse(StatusManager.prefs.getBoolean("sound"));

		menuTap(150, 63);
		assertTrue(device.screen() instanceof CharacterSelection);
		menuTap(15, 102);
		assertTrue(device.screen() instanceof MainMenu);
		menuTap(40, 60);
		assertTrue(device.screen() instanceof ChooseSaga);
	}

	@Test
	public void aTapWithinTheDebounceIsIgnored() {
		launch();
		toMainMenu();
		menuTap(15, 102);
		assertFalse(Constants.isMusic);
		// Set back to 0 so that the next tap falls inside the screen's debounce.
		Constants.clickTimer = 0;
		// The same pixel as menuTap(15, 102), tapped without menuTap's wait.
		device.tap(75, 90);
		assertFalse(Constants.isMusic);
		device.frames(0.2f);
		// 0.2 s later the same tap is accepted.
		device.tap(75, 90);
		assertTrue(Constants.isMusic);
	}

	@Test
	public void characterOpensAtSeventeenSoulsAndALevelUsesItsSheet() throws ReflectiveOperationException {
		launch();
		// 16 souls, one short.
		StatusManager.prefs.putInteger("souls11", 16);
		StatusManager.prefs.flush();
		toMainMenu();
		menuTap(150, 63);
		menuTap(140, 65);
		// Still locked, so picking leaves character 0.
		menuTap(100, 100);
		assertEquals(0, StatusManager.prefs.getInteger("currentchar"));
		menuTap(15, 102);

		// With level 12's soul the total reaches 17, enough for character 1.
		StatusManager.prefs.putInteger("souls12", 1);
		StatusManager.prefs.flush();
		menuTap(150, 63);
		menuTap(140, 65);
		menuTap(100, 100);
		assertEquals(1, StatusManager.prefs.getInteger("currentchar"));

		game().setScreen(new Intro1a(game(), device.launcher));
		device.frames(0.1f);
		// The level draws Amigo with the chosen character's texture.
		assertSame(AssetManager.amigos[1], amigo().getTexture());
	}

	/** A lifted finger keeps its last place, as the second one of a two-finger tap does here. */
	@Test
	public void arrowsAnswerOverTheirWholeAreaAndOnlyToFingersThatAreDown() {
		launch();
		StatusManager.prefs.putInteger("souls11", 77);
		StatusManager.prefs.flush();
		toMainMenu();
		menuTap(150, 63);
		// (128, 65) is still on the right arrow, nearer its inner edge.
		menuTap(128, 65);
		menuTap(100, 100);
		assertEquals(1, StatusManager.prefs.getInteger("currentchar"));

		// Pixel (900, 500) is menu point (180, 20), and (700, 275) is (140, 65) on the right
		// arrow.
		device.twoFingerTap(900, 500, 700, 275);
		device.frames(0.6f);
		menuTap(180, 20);
		menuTap(100, 100);
		// Character 2 means the two-finger tap and the single tap moved the choice on by one place
		// in all.
		assertEquals(2, StatusManager.prefs.getInteger("currentchar"));
	}

	@Test
	public void levelSixSoulsCountTowardsTheLastCharacter() {
		launch();
		for (String level : new String[] {"01", "02", "11", "12", "13", "14", "15", "21", "22", "23", "24", "25"})
			StatusManager.prefs.putInteger("souls" + level, 5);
		StatusManager.prefs.putInteger("souls16", 8);
		StatusManager.prefs.putInteger("souls26", 9);
		StatusManager.prefs.flush();
		toMainMenu();
		menuTap(150, 63);
		// Four arrow taps reach character 4.
		for (int i = 0; i < 4; i++)
			menuTap(140, 65);
		menuTap(100, 100);
		assertEquals(4, StatusManager.prefs.getInteger("currentchar"));
	}

	@Test
	public void sagaPickerOpensOnlyUnlockedSagas() {
		launch();
		toMainMenu();
		menuTap(40, 60);
		menuTap(98, 65);
		assertTrue(device.screen() instanceof IntroSaga);
		menuTap(15, 102);
		assertTrue(device.screen() instanceof ChooseSaga);
		menuTap(140, 65);
		menuTap(98, 65);
		// The platform saga is locked, so tapping it stays on the picker.
		assertTrue(device.screen() instanceof ChooseSaga);
		menuTap(15, 102);
		assertTrue(device.screen() instanceof MainMenu);

		StatusManager.prefs.putBoolean("platsaga", true);
		StatusManager.prefs.flush();
		menuTap(40, 60);
		menuTap(140, 65);
		menuTap(98, 65);
		assertTrue(device.screen() instanceof PlatformSaga);
	}

	@Test
	public void sagaListOpensALevelOnlyAfterTheOneBefore() {
		launch();
		toMainMenu();
		menuTap(40, 60);
		menuTap(98, 65);
		// (115, 100) is the second level slot, locked while "01" is unset.
		menuTap(115, 100);
		assertTrue(device.screen() instanceof IntroSaga);
		menuTap(15, 102);
		assertTrue(device.screen() instanceof ChooseSaga);

		StatusManager.prefs.putBoolean("01", true);
		StatusManager.prefs.flush();
		menuTap(98, 65);
		menuTap(115, 100);
		assertTrue(device.screen() instanceof Intro2a);
	}

	@Test
	public void aLevelListTapIsReadOnlyFromFingersThatAreDown() {
		launch();
		// Unlocks the labyrinth saga, which is two arrow taps on from intro.
		StatusManager.prefs.putBoolean("labysaga", true);
		StatusManager.prefs.flush();
		toMainMenu();
		menuTap(40, 60);
		menuTap(140, 65);
		menuTap(140, 65);
		menuTap(98, 65);
		assertTrue(device.screen() instanceof LabyrinthSaga);

		// First finger at menu point (180, 20), second at (85, 100), the first level slot.
		device.twoFingerTap(900, 500, 425, 100);
		assertTrue(device.screen() instanceof Labyrinth1a);
		// Within the first 0.4 s no flying star can kill, and this level places its stars at random.
		padTap(-130, 70);
		assertTrue(device.screen() instanceof LabyrinthSaga);
		// Lets the list's click timers run out before going back.
		device.frames(0.6f);
		menuTap(15, 102);
		assertTrue(device.screen() instanceof ChooseSaga);
	}
}
