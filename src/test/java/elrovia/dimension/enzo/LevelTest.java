/*
 * Plays levels through the pad as a player would, timing everything by real-clock frames. The
 * tests cover walking, jumping and swapping between a level's "a" and "b" world screens, pause,
 * death and restart, the win zone and the move to the next level, and one pass that opens every
 * level in both worlds. Pad points are in the level camera's units and padTap turns them into
 * pixels; for example, the swap button at (127, -2) lands on pixel (923.3, 306.7).
 */
package elrovia.dimension.enzo;

import elrovia.dimension.enzo.Screens.Levels.ChooseSaga;
import elrovia.dimension.enzo.Screens.Levels.Intro.Intro1a;
import elrovia.dimension.enzo.Screens.Levels.Intro.Intro1b;
import elrovia.dimension.enzo.Screens.Levels.Intro.Intro2a;
import elrovia.dimension.enzo.Screens.Levels.Intro.Intro2b;
import elrovia.dimension.enzo.Screens.Levels.IntroSaga;
import elrovia.dimension.enzo.Screens.Levels.Labyrinth.Labyrinth5a;
import elrovia.dimension.enzo.Screens.Levels.LabyrinthSaga;
import elrovia.dimension.enzo.Screens.Levels.PlatformSaga;
import elrovia.dimension.enzo.Screens.Levels.Platformer.Platformer4a;
import elrovia.dimension.enzo.Screens.Levels.Platformer.Platformer5a;
import elrovia.dimension.enzo.Screens.Levels.Platformer.Platformer6a;
import elrovia.dimension.enzo.Sprites.Amigo;
import elrovia.dimension.enzo.Tools.AdController;
import elrovia.dimension.enzo.Tools.Constants;
import elrovia.dimension.enzo.Tools.LevelStatus;
import elrovia.dimension.enzo.Tools.StatusManager;

import static org.junit.Assert.*;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;

import org.junit.Test;

/** A level as the player meets it: the pad, the two worlds, death, pause and the exit. */
public class LevelTest extends GameTest {

	/**
	 * Runs frames for up to 5 s until the level reaches this state, and gives false on timeout.
	 */
	private boolean status(LevelStatus status) {
		return device.until(() -> Constants.CURRENT_LEVELSTATUS == status, 5);
	}

	/** Opens a level the way its saga list does, then a place in the other world by a swap. */
	private void enter(Screen fresh, Screen swapped) {
		game().setScreen(fresh);
		// One frame lets the fresh level run before the swapped screen replaces it.
		device.frame();
		game().setScreen(swapped);
	}

	@Test
	public void aLevelFromItsSagaListWalksJumpsAndSwapsWorldsKeepingThePosition() throws ReflectiveOperationException {
		launch();
		toMainMenu();
		// On the main menu (40, 60) opens the saga picker, (98, 65) opens the intro saga and (85,
		// 100) opens its first level.
		menuTap(40, 60);
		menuTap(98, 65);
		menuTap(85, 100);
		assertTrue(device.screen() instanceof Intro1a);
		// A level's countdown starts at 99.
		assertEquals(99, Constants.GAMETIME);

		Amigo amigo = amigo();
		// Waits for the fall after spawning to end before anything is measured.
		assertTrue(device.until(() -> amigo.b2body.getLinearVelocity().y == 0, 5));
		float x = amigo.b2body.getPosition().x;
		// Pixel (250, 523) is level point (-75, -66.9), the walk-right button, held until Amigo is
		// 0.8 world units further on.
		device.press(250, 523);
		assertTrue(device.until(() -> amigo.b2body.getPosition().x > x + 0.8f, 5));
		device.release();
		assertTrue(device.until(() -> amigo.b2body.getLinearVelocity().y == 0, 5));
		device.frames(0.3f);

		float y = amigo.b2body.getPosition().y;
		// The jump button; a rise of 0.3 world units within 2 s counts as a jump.
		padTap(122, -67);
		assertTrue(device.until(() -> amigo.b2body.getPosition().y > y + 0.3f, 2));
		assertTrue(device.until(() -> amigo.b2body.getLinearVelocity().y == 0, 5));
		device.frames(0.5f);

		float landed = amigo.b2body.getPosition().x;
		int textures = Texture.getNumManagedTextures();
		// Swapping to world B must keep x within 0.05 world units.
		padTap(127, -2);
		assertTrue(device.screen() instanceof Intro1b);
		assertEquals("B", Constants.CURRENT_WORLD);
		assertEquals(landed, amigo().b2body.getPosition().x, 0.05f);

		// Each swap frees the screen it leaves: its map, world, renderer and souls.
		device.frames(1f);
		// Swapping back to A; the same texture count as before shows the B screen gave back what
		// it loaded.
		padTap(127, -2);
		assertTrue(device.screen() instanceof Intro1a);
		assertEquals(textures, Texture.getNumManagedTextures());
	}

	@Test
	public void pauseStopsTheTimerAndASecondTapResumes() {
		launch();
		game().setScreen(new Intro1a(game(), device.launcher));
		device.frames(0.7f);
		// The top right corner (130, 70), pixel (933.3, 66.7), pauses, and a second tap there
		// resumes.
		padTap(130, 70);
		assertEquals(LevelStatus.PAUSE, Constants.CURRENT_LEVELSTATUS);
		int time = Constants.GAMETIME;
		device.frames(1.5f);
		// No time is taken off while paused.
		assertEquals(time, Constants.GAMETIME);
		padTap(130, 70);
		assertEquals(LevelStatus.PLAY, Constants.CURRENT_LEVELSTATUS);
		device.frames(1.2f);
		// The timer counts down, so 1.2 s of play takes at least one off.
		assertTrue(Constants.GAMETIME < time);
	}

	@Test
	public void leavingTheMapKillsAndTheDeathScreenRestartsAFreshLevel() {
		launch();
		Screen level = new Intro1a(game(), device.launcher);
		game().setScreen(level);
		walkOffTheLeftEdge();
		// Walking off the map counts one death.
		assertEquals(1, Constants.AC);
		device.frames(0.3f);
		// Moved away from 99 so that the reset on restart shows.
		Constants.GAMETIME = 50;

		padTap(25, 5);
		assertTrue(device.screen() instanceof Intro1a);
		// The restart makes a new instance rather than reusing the dead one.
		assertNotSame(level, device.screen());
		assertEquals(99, Constants.GAMETIME);
		device.frames(0.5f);
		assertEquals(LevelStatus.PLAY, Constants.CURRENT_LEVELSTATUS);
		// The restart itself adds no death.
		assertEquals(1, Constants.AC);
	}

	@Test
	public void theWinZoneFinishesSavesTheBestSoulsAndNextOpensTheNextLevel() {
		launch();
		// A lower best is already saved, so this run's 2 souls must replace it.
		StatusManager.prefs.putInteger("souls01", 1);
		StatusManager.prefs.flush();
		// Swapped into world B at (1421, 425); walking right from there reaches the win zone
		// within 5 s.
		enter(new Intro1a(game(), device.launcher), new Intro1b(game(), 1421, 425, device.launcher));
		Constants.currentSouls = 2;
		device.frames(0.5f);
		assertEquals(LevelStatus.PLAY, Constants.CURRENT_LEVELSTATUS);
		device.press(250, 523);
		assertTrue(status(LevelStatus.FINISH));
		device.release();
		assertTrue(StatusManager.prefs.getBoolean("01"));
		assertEquals(2, StatusManager.prefs.getInteger("souls01"));

		// On the finish screen (-25, 5) opens the next level, while (25, 5) opens the saga list.
		padTap(-25, 5);
		assertTrue(device.screen() instanceof Intro2a);
		device.frame();
		// Opening level 2 does not mark it as done.
		assertFalse(StatusManager.prefs.getBoolean("02"));
	}

	@Test
	public void finishingIntroTwoOpensThePlatformSagaInThePicker() {
		launch();
		// From (1500, 425) in world B the level finishes with no input.
		enter(new Intro2a(game(), device.launcher), new Intro2b(game(), 1500, 425, device.launcher));
		assertTrue(status(LevelStatus.FINISH));
		padTap(25, 5);
		assertTrue(device.screen() instanceof IntroSaga);
		device.frames(0.3f);
		// (15, 102) goes back to the picker, (140, 65) turns to the next saga and (98, 65) opens
		// it; this works only because finishing Intro 2 unlocked the platform saga.
		menuTap(15, 102);
		assertTrue(device.screen() instanceof ChooseSaga);
		menuTap(140, 65);
		menuTap(98, 65);
		assertTrue(device.screen() instanceof PlatformSaga);
	}

	/** These levels place their flying stars at random, and none can kill in the first 0.4 s. */
	@Test
	public void platformerFourAndFiveFinishOntoTheirNextPlatformLevels() {
		launch();
		// Platformer4a also takes a start place, and from (4590, 110) the level finishes with no
		// input.
		enter(new Platformer4a(game(), device.launcher), new Platformer4a(game(), 4590, 110, device.launcher));
		assertTrue(status(LevelStatus.FINISH));
		padTap(-25, 5);
		assertTrue(device.screen() instanceof Platformer5a);

		// Set straight to a place in level 5 that finishes with no input.
		game().setScreen(new Platformer5a(game(), 270, 1450, device.launcher));
		assertTrue(status(LevelStatus.FINISH));
		padTap(-25, 5);
		assertTrue(device.screen() instanceof Platformer6a);
	}

	@Test
	public void labyrinthFiveMenuButtonGoesToTheLabyrinthList() {
		launch();
		game().setScreen(new Labyrinth5a(game(), device.launcher));
		// Within the first 0.4 s no flying star can kill, and this level places its stars at random.
		device.frame();
		// (-130, 70), the top left corner, is the menu button.
		padTap(-130, 70);
		assertTrue(device.screen() instanceof LabyrinthSaga);
	}

	@Test
	public void everyLevelOpensInBothWorlds() throws ReflectiveOperationException {
		launch();
		// A name plus "a" gives the world A class, built with (DimGame, AdController); plus "b" it
		// gives the world B class, which also takes a start x and y.
		String[] levels = {"Intro.Intro1", "Intro.Intro2", "Platformer.Platformer1", "Platformer.Platformer2",
				"Platformer.Platformer3", "Platformer.Platformer4", "Platformer.Platformer5", "Platformer.Platformer6",
				"Labyrinth.Labyrinth1", "Labyrinth.Labyrinth2", "Labyrinth.Labyrinth3", "Labyrinth.Labyrinth4",
				"Labyrinth.Labyrinth5", "Labyrinth.Labyrinth6"};
		for (String level : levels) {
			String name = "elrovia.dimension.enzo.Screens.Levels." + level;
			game().setScreen((Screen) Class.forName(name + "a").getConstructor(DimGame.class, AdController.class)
					.newInstance(game(), device.launcher));
			device.frame();
			assertEquals("A", Constants.CURRENT_WORLD);
			// (100, 100) serves as any start place, and one frame is enough for the world to be
			// set.
			game().setScreen((Screen) Class.forName(name + "b").getConstructor(DimGame.class, float.class, float.class,
					AdController.class).newInstance(game(), 100f, 100f, device.launcher));
			device.frame();
			assertEquals("B", Constants.CURRENT_WORLD);
		}
	}
}
