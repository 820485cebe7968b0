/*
 * Loads the game's textures, sprites, fonts, sounds and music tracks into public static fields, so
 * any class can read them once an AssetManager has been constructed. The constructor runs load(),
 * and its order matters. The sprite lists are built from texture arrays loaded earlier.
 * initCharacterSelection replaces the small font made by initFonts, and initChooseSaga and
 * initLevelMenu dispose and reload textures that initCharacterSelection created. The static
 * unLoad() frees these resources through the matching dispose methods, while addSquare, addCircle
 * and addStar each drop the first sprite in a list and append a newly placed one.
 */
package elrovia.dimension.enzo.Tools;

import elrovia.dimension.enzo.Sprites.Soul;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

public class AssetManager {
	public static Texture bgstartexture[];
	public static Texture amigos[];
	/**
	 * Square sprites built by initMainMenu: 18 after it runs, and addSquare keeps that count by
	 * removing the first sprite for each one it appends.
	 */
	public static Array<Sprite> squareSprites;
	public static Texture mainMenuPlay, mainMenuSelection, mainMenuBg;
	/**
	 * squaresCounter and circlesCounter are the next texture index for addSquare and addCircle and
	 * cycle through 0 to 8; starsCounter is only reset here, because addStar takes its index as a
	 * parameter.
	 */
	public static int squaresCounter, starsCounter, circlesCounter;
	/**
	 * Reset to 0 by initMainMenu, initStars and initCircles, and not otherwise changed in this
	 * class.
	 */
	public static float squaresTimer, starsTimer, circlesTimer;
	public static Music musicOne, musicTwo, musicThree, musicFour;
	public static Texture playButtonTexture, pauseTexture, menuButtonTexture,
			whiteGlobe, blackGlobe, leftSign, rightSign, watchVideo;
	public static Texture upArrow, leftArrow, rightArrow, flyCape, backButton,
			selectbg;
	public static Sound jumpSoundOne, jumpSoundTwo, diesound, clickSound,
			blink, finishsound;
	public static Texture lockedChar;
	public static BitmapFont bigGameFont, normalGameFont, smallGameFont;
	public static Soul gamepadSoul, charselectSoul;
	/**
	 * Each of the three mouse arrays holds 20 sprites with a random texture, size and alpha, built
	 * by its initMouse method.
	 */
	public static Sprite[] mouseCircles;
	public static Sprite[] mouseSquares;
	/**
	 * Star sprites from initStars; addStar keeps the list at 16 by removing one for each one it
	 * adds.
	 */
	public static Array<Sprite> starsArray;
	public static Texture[] squareArray;
	public static Texture[] flyingstars;
	public static Texture[] levelMenuLevels;
	public static Sprite leftPlay, rightPlay;
	public static Sprite choosesagas[];
	public static Texture selected;
	public static Texture[] levelstars;
	public static Sprite[] mouseStars;
	/**
	 * Circle sprites from initCircles, kept at 18 by addCircle.
	 */
	public static Array<Sprite> circleArray;
	public static Texture[] circleTextureArray;
	public static Texture music, nomusic, sound, nosound;

	/**
	 * The file number is one more than the array index: flyingstar1.png goes to index 0 and
	 * flyingstar7.png to index 6.
	 */
	private static void initFlyingStars() {
		flyingstars = new Texture[7];
		for (int i = 0; i < 7; i++) {
			flyingstars[i] = new Texture(Gdx.files.internal("flyingstars/flyingstar" + (i + 1)
							+ ".png"));
		}
	}

	/**
	 * Each dispose method has to run after its init method, because iterating over an array that
	 * is still null throws NullPointerException.
	 */
	private static void disposeFlyingStars() {
		for (Texture texture : flyingstars) {
			texture.dispose();
		}
	}

	/**
	 * initMainMenu, addSquare and initMouseSquares index into this array, so it must be filled
	 * before them.
	 */
	private static void initSquareArray() {
		squareArray = new Texture[9];
		for (int i = 0; i < 9; i++) {
			squareArray[i] = new Texture(Gdx.files.internal("bg/square" + (i + 1) + ".png"));
		}
	}

	private static void disposeSquareArray() {
		for (Texture texture : squareArray) {
			texture.dispose();
		}

	}

	/**
	 * initMouseStars, initStars and addStar index into these 8 textures, so they must be loaded
	 * before those methods run.
	 */
	private static void initLevelStars() {
		levelstars = new Texture[8];
		for (int i = 0; i < 8; i++) {
			levelstars[i] = new Texture(Gdx.files.internal("level/star" + (i + 1)
							+ ".png"));
		}
	}

	private static void disposeLevelStars() {
		for (Texture texture : levelstars) {
			texture.dispose();
		}

	}

	/**
	 * initMouseCircles, initCircles and addCircle index into this array, which is why load() calls
	 * this method first.
	 */
	private static void initCircleArray() {
		circleTextureArray = new Texture[9];
		for (int i = 0; i < 9; i++) {
			circleTextureArray[i] = new Texture(Gdx.files.internal("select/circle"
							+ (i + 1) + ".png"));
		}
	}

	private static void disposeCircleArray() {
		for (Texture texture : circleTextureArray) {
			texture.dispose();
		}
	}

	/**
	 * Runs the init steps in an order that meets their dependencies: texture arrays come before
	 * the sprite sets drawn from them, initFonts comes before initCharacterSelection, and that
	 * comes before initChooseSaga and initLevelMenu.
	 */
	void load() {
		initCircleArray();
		initLevelStars();
		initSquareArray();
		initFlyingStars();
		initBgStars();
		initAmigo();
		initMouseStars();
		initFonts();
		initGamePad();
		initSounds();
		initMainMenu();
		initMouseCircles();
		initMouseSquares();
		initCircles();
		initStars();
		initCharacterSelection();
		initChooseSaga();
		initLevelMenu();
	}

	/**
	 * Being static, this works on whatever the fields hold when it is called, and it needs load()
	 * to have run first, since each dispose step dereferences fields that start out null.
	 */
	public static void unLoad() {
		disposeCircleArray();
		disposeMainMenu();
		disposeCharacterSelection();
		disposeChooseSaga();
		disposeLevelMenu();
		disposeLevelStars();
		disposeFonts();
		disposeGamePad();
		disposeFlyingStars();
		disposeAmigo();
		disposeBgStars();
		disposeSounds();
		disposeSquareArray();
	}

	private static void disposeSounds() {
		blink.dispose();
		clickSound.dispose();
		diesound.dispose();
		finishsound.dispose();
		jumpSoundOne.dispose();
		jumpSoundTwo.dispose();
		musicOne.dispose();
		musicTwo.dispose();
		musicThree.dispose();
		musicFour.dispose();
	}

	private static void initBgStars() {
		bgstartexture = new Texture[9];
		for (int i = 0; i < 9; i++) {
			bgstartexture[i] = new Texture(Gdx.files.internal("bgstars/star" + (i + 1)
							+ ".png"));
		}
	}

	private static void disposeBgStars() {
		for (Texture texture : bgstartexture) {
			texture.dispose();
		}

	}

	private static void disposeAmigo() {
		for (Texture texture : amigos) {
			texture.dispose();
		}

	}

	/**
	 * Indices 0 to 4 follow the order of the lines below, so reordering them changes which texture
	 * each index returns.
	 */
	private static void initAmigo() {
		amigos = new Texture[5];
		amigos[0] = new Texture(Gdx.files.internal("amigo/dimensionblack.png"));
		amigos[1] = new Texture(Gdx.files.internal("amigo/dimensionwhite.png"));
		amigos[2] = new Texture(Gdx.files.internal("amigo/dimensionblackwhite.png"));
		amigos[3] = new Texture(Gdx.files.internal("amigo/dimensionalienblack.png"));
		amigos[4] = new Texture(Gdx.files.internal("amigo/dimensionalienwhite.png"));
	}

	/**
	 * Constructing an instance is what loads the assets; because the fields are static, a second
	 * instance would overwrite them with newly created objects.
	 */
	public AssetManager() {
		load();
	}

	private static void initChooseSaga() {
		// initCharacterSelection loaded these three first.
		backButton.dispose();
		backButton = new Texture(Gdx.files.internal("icons/backbutton.png"));
		// Index 4 is the locked icon, and indices 0 to 3 hold the saga images.
		choosesagas = new Sprite[5];
		choosesagas[4] = new Sprite(new Texture(Gdx.files.internal("icons/locked.png")));
		choosesagas[0] = new Sprite(new Texture(
				Gdx.files.internal("icons/introchoose.png")));
		choosesagas[1] = new Sprite(new Texture(Gdx.files.internal("icons/platchoose.png")));
		choosesagas[2] = new Sprite(new Texture(Gdx.files.internal("icons/labchoose.png")));
		choosesagas[3] = new Sprite(new Texture(
				Gdx.files.internal("icons/underconstruction.png")));
		// These sprites from initCharacterSelection are replaced below, so their textures are
		// freed here first.
		leftPlay.getTexture().dispose();
		rightPlay.getTexture().dispose();
		leftPlay = new Sprite(new Texture(Gdx.files.internal("icons/leftbutt.png")));
		rightPlay = new Sprite(new Texture(Gdx.files.internal("icons/rightbutt.png")));

		// All five sprites share one 60x60 box at (68, 35), so whichever one is drawn fills the
		// same spot.
		for (int i = 0; i < 5; i++) {
			choosesagas[i].setPosition(68, 35);
			choosesagas[i].setSize(60, 60);
		}
		leftPlay.setSize(30, 30);
		rightPlay.setSize(30, 30);
		leftPlay.setPosition(40, 50);
		rightPlay.setPosition(125, 50);
	}

	/**
	 * Frees the texture under every saga sprite, including the locked icon at index 4.
	 */
	private static void disposeChooseSaga() {
		backButton.dispose();
		leftPlay.getTexture().dispose();
		rightPlay.getTexture().dispose();
		for (Sprite sprite : choosesagas) {
			sprite.getTexture().dispose();
		}
	}

	/**
	 * Short effects load as Sound, which libGDX keeps in memory, and the four tracks load as
	 * Music, which it streams. Each track loops at the Constants.musicVolume value read at this
	 * moment, so a later change to that field takes effect only through another setVolume call.
	 */
	private static void initSounds() {
		blink = Gdx.audio.newSound(Gdx.files.internal("musicfiles/blink.mp3"));
		musicOne = Gdx.audio.newMusic(Gdx.files.internal("musicfiles/musicone.mp3"));
		musicOne.setLooping(true);
		musicOne.setVolume(Constants.musicVolume);
		musicTwo = Gdx.audio.newMusic(Gdx.files.internal("musicfiles/musictwo.mp3"));
		musicTwo.setLooping(true);
		musicTwo.setVolume(Constants.musicVolume);
		musicThree = Gdx.audio.newMusic(Gdx.files.internal("musicfiles/musicthree.mp3"));
		musicThree.setLooping(true);
		musicThree.setVolume(Constants.musicVolume);
		musicFour = Gdx.audio.newMusic(Gdx.files.internal("musicfiles/musicfour.mp3"));
		musicFour.setLooping(true);
		musicFour.setVolume(Constants.musicVolume);
		jumpSoundTwo = Gdx.audio.newSound(Gdx.files
				.internal("musicfiles/jumpsoundtwo.mp3"));
		jumpSoundOne = Gdx.audio.newSound(Gdx.files
				.internal("musicfiles/jumpsoundone.mp3"));
		diesound = Gdx.audio.newSound(Gdx.files.internal("musicfiles/diesound.mp3"));
		clickSound = Gdx.audio.newSound(Gdx.files
				.internal("musicfiles/clicksound.mp3"));
		finishsound = Gdx.audio.newSound(Gdx.files
				.internal("musicfiles/finishsound.mp3"));
	}

	private static void disposeFonts() {
		bigGameFont.dispose();
		smallGameFont.dispose();
		normalGameFont.dispose();
	}

	/**
	 * All three fonts are set to white; initCharacterSelection later replaces smallGameFont with a
	 * fresh load of the same file.
	 */
	private static void initFonts() {
		bigGameFont = new BitmapFont(Gdx.files.internal("shizzo.fnt"));
		bigGameFont.setColor(Color.WHITE);
		normalGameFont = new BitmapFont(Gdx.files.internal("shizzo12.fnt"));
		normalGameFont.setColor(Color.WHITE);
		smallGameFont = new BitmapFont(Gdx.files.internal("shizzo10.fnt"));
		smallGameFont.setColor(Color.WHITE);
	}

	private static void initCharacterSelection() {
		lockedChar = new Texture(Gdx.files.internal("icons/lockedchar.png"));
		charselectSoul = new Soul(5, 60);
		charselectSoul.setSize(20, 20);
		// Replaces the font made by initFonts, so initFonts must run first or this dispose call
		// throws on a null field.
		smallGameFont.dispose();
		smallGameFont = new BitmapFont(Gdx.files.internal("shizzo10.fnt"));
		selected = new Texture(Gdx.files.internal("amigo/selected.png"));
		selectbg = new Texture(Gdx.files.internal("amigo/charbg.png"));
		backButton = new Texture(Gdx.files.internal("icons/backbutton.png"));
		leftPlay = new Sprite(new Texture(Gdx.files.internal("icons/leftbutt.png")));
		rightPlay = new Sprite(new Texture(Gdx.files.internal("icons/rightbutt.png")));
		leftPlay.setSize(30, 30);
		rightPlay.setSize(30, 30);
		leftPlay.setPosition(40, 50);
		rightPlay.setPosition(125, 50);
	}

	private static void disposeCharacterSelection() {
		lockedChar.dispose();
		selected.dispose();
		smallGameFont.dispose();
		selectbg.dispose();
		backButton.dispose();
		leftPlay.getTexture().dispose();
		rightPlay.getTexture().dispose();
		charselectSoul.getTexture().dispose();
	}

	/**
	 * Needs levelstars to be loaded. Each of the 20 sprites takes one of the 8 star textures at
	 * random, a square size from 0 to 6 and an alpha in [0, 1).
	 */
	private static void initMouseStars() {
		mouseStars = new Sprite[20];
		for (int i = 0; i < 20; i++) {
			mouseStars[i] = new Sprite(levelstars[Constants.random.nextInt(8)]);
			int x = Constants.random.nextInt(7);
			mouseStars[i].setSize(x, x);
			mouseStars[i].setAlpha(Constants.random.nextFloat());
			// At (-7, -7) even the largest 6-unit sprite lies wholly below and to the left of the
			// origin until it is moved.
			mouseStars[i].setPosition(-7, -7);
		}
	}

	/**
	 * Follows the same pattern as initMouseStars, choosing from the nine circle textures.
	 */
	private static void initMouseCircles() {
		mouseCircles = new Sprite[20];
		for (int i = 0; i < 20; i++) {
			mouseCircles[i] = new Sprite(circleTextureArray[Constants.random
					.nextInt(9)]);
			int x = Constants.random.nextInt(7);
			mouseCircles[i].setSize(x, x);
			mouseCircles[i].setAlpha(Constants.random.nextFloat());
			mouseCircles[i].setPosition(-7, -7);
		}
	}

	/**
	 * Follows the same pattern as initMouseStars, choosing from the nine square textures.
	 */
	private static void initMouseSquares() {
		mouseSquares = new Sprite[20];
		for (int i = 0; i < 20; i++) {
			mouseSquares[i] = new Sprite(squareArray[Constants.random.nextInt(9)]);
			int x = Constants.random.nextInt(7);
			mouseSquares[i].setSize(x, x);
			mouseSquares[i].setAlpha(Constants.random.nextFloat());
			mouseSquares[i].setPosition(-7, -7);
		}
	}

	private static void initMainMenu() {
		squareSprites = new Array<Sprite>();
		squaresTimer = 0;
		// Starting at 1 means the first sprite added by addSquare uses squareArray[1].
		squaresCounter = 1;
		music = new Texture(Gdx.files.internal("icons/music.png"));
		nomusic = new Texture(Gdx.files.internal("icons/nomusic.png"));
		sound = new Texture(Gdx.files.internal("icons/sound.png"));
		nosound = new Texture(Gdx.files.internal("icons/nosound.png"));
		// i runs from 1 to 18: i 1 to 8 take squareArray[1..8], i 9 to 17 take squareArray[0..8],
		// and i 18 takes squareArray[0], which gives 18 sprites with texture 0 used twice.
		for (int i = 1; i <= 18; i++) {
			if (i < 9) {
				squareSprites.add(new Sprite(squareArray[i]));
			} else if (i < 18) {
				squareSprites.add(new Sprite(squareArray[i - 9]));
			} else {
				squareSprites.add(new Sprite(squareArray[i - 18]));
			}
		}

		for (Sprite sprite : squareSprites) {
			sprite.setPosition(Constants.random.nextInt(190),
					Constants.random.nextInt(115));
			// About 30% of the sprites get a random alpha in [0, 1), and the rest get 0.3.
			if (Math.random() > 0.7) {
				sprite.setAlpha((float) Math.random());
			} else {
				sprite.setAlpha(0.3f);
			}
			int x = Constants.random.nextInt(6);
			sprite.setSize(x, x);
			// libGDX takes rotation in degrees, so 5/12 tilts each sprite by about 0.42 degrees.
			sprite.setRotation(5f / 12f);

		}
		mainMenuBg = new Texture(Gdx.files.internal("bg/blackwhitebg2.png"));
		mainMenuSelection = new Texture(Gdx.files.internal("icons/charchoose.png"));
		mainMenuPlay = new Texture(Gdx.files.internal("icons/play.png"));
	}

	/**
	 * Needs initMainMenu to have run first. The new sprite keeps the default Sprite alpha rather
	 * than the reduced alpha initMainMenu sets, and its y range is 0 to 109 instead of 0 to 114.
	 */
	public static void addSquare() {
		squareSprites.removeIndex(0);
		Sprite x = new Sprite(squareArray[squaresCounter]);
		squaresCounter++;
		// Wraps the texture index: with the counter at 8 the sprite uses squareArray[8], then the
		// counter becomes 9 and resets to 0.
		if (squaresCounter > 8) {
			squaresCounter = 0;
		}
		x.setPosition(Constants.random.nextInt(190),
				Constants.random.nextInt(110));
		int r = Constants.random.nextInt(6);
		x.setSize(r, r);
		x.setRotation(5f / 12f);
		squareSprites.add(x);
	}

	private static void initGamePad() {
		watchVideo = new Texture(Gdx.files.internal("icons/watchvideo.png"));
		leftSign = new Texture(Gdx.files.internal("icons/arrowleft.png"));
		rightSign = new Texture(Gdx.files.internal("icons/arrowright.png"));
		gamepadSoul = new Soul(-138, -10);
		gamepadSoul.setSize(20, 20);
		playButtonTexture = new Texture(Gdx.files.internal("pad/playwhite.png"));
		// These load the same files as leftPlay and rightPlay but as separate Texture objects, so
		// each is disposed on its own.
		leftArrow = new Texture(Gdx.files.internal("icons/leftbutt.png"));
		rightArrow = new Texture(Gdx.files.internal("icons/rightbutt.png"));
		flyCape = new Texture(Gdx.files.internal("pad/flycape.png"));
		pauseTexture = new Texture(Gdx.files.internal("pad/pausewhite.png"));
		upArrow = new Texture(Gdx.files.internal("icons/upbutt.png"));
		blackGlobe = new Texture(Gdx.files.internal("pad/globeblack.png"));
		whiteGlobe = new Texture(Gdx.files.internal("pad/globewhite.png"));
		menuButtonTexture = new Texture(Gdx.files.internal("pad/menuwhite.png"));
	}

	private static void disposeGamePad() {
		leftArrow.dispose();
		rightArrow.dispose();
		upArrow.dispose();
		flyCape.dispose();
		watchVideo.dispose();
		leftSign.dispose();
		rightSign.dispose();
		gamepadSoul.getTexture().dispose();
		pauseTexture.dispose();
		blackGlobe.dispose();
		whiteGlobe.dispose();
		menuButtonTexture.dispose();
		playButtonTexture.dispose();
		// Besides freeing textures, this resets the shared level status to PLAY.
		Constants.CURRENT_LEVELSTATUS = LevelStatus.PLAY;
	}

	private static void disposeMainMenu() {
		music.dispose();
		nomusic.dispose();
		sound.dispose();
		nosound.dispose();
		mainMenuPlay.dispose();
		mainMenuSelection.dispose();
		mainMenuBg.dispose();

	}

	/**
	 * Builds 18 sprites by going twice through the nine circle textures; x here is 0 to 179, while
	 * addCircle uses 0 to 189.
	 */
	private static void initCircles() {
		circlesCounter = 0;
		circlesTimer = 0;
		circleArray = new Array<Sprite>();
		for (int i = 0; i < 18; i++) {
			if (i < 9) {
				circleArray.add(new Sprite(circleTextureArray[i]));
			} else {
				circleArray.add(new Sprite(circleTextureArray[i - 9]));
			}
		}
		for (Sprite sprite : circleArray) {
			int r = Constants.random.nextInt(6);
			sprite.setSize(r, r);
			sprite.setRotation(4f / 9f);
			sprite.setPosition(Constants.random.nextInt(180),
					Constants.random.nextInt(115));
		}

	}

	/**
	 * Rotates the list the same way addSquare does: with circlesCounter at 8 it uses
	 * circleTextureArray[8] and wraps the counter to 0.
	 */
	public static void addCircle() {
		circleArray.removeIndex(0);
		Sprite x = new Sprite(circleTextureArray[circlesCounter]);
		circlesCounter++;
		if (circlesCounter > 8) {
			circlesCounter = 0;
		}
		int rand = Constants.random.nextInt(6);
		x.setSize(rand, rand);
		x.setRotation(4f / 9f);
		x.setPosition(Constants.random.nextInt(190),
				Constants.random.nextInt(115));
		circleArray.add(x);
	}

	private static void initLevelMenu() {
		// Frees the backButton texture left by initChooseSaga before loading it again.
		backButton.dispose();
		backButton = new Texture(Gdx.files.internal("icons/backbutton.png"));
		levelMenuLevels = new Texture[7];
		// level1 to level6 fill indices 0 to 5 and level0 goes last at index 6, so slot i shows
		// level i + 1 except for the final slot.
		for (int i = 0; i < 6; i++) {
			levelMenuLevels[i] = new Texture(Gdx.files.internal("level/level" + (i + 1)
							+ ".png"));
		}
		levelMenuLevels[6] = new Texture(Gdx.files.internal("level/level0.png"));
	}

	private static void disposeLevelMenu() {
		for (Texture texture : levelMenuLevels) {
			texture.dispose();
		}
		backButton.dispose();
	}

	/**
	 * Builds 16 sprites by going twice through the 8 star textures, each with a size from 0 to 4.
	 */
	private static void initStars() {
		starsCounter = 0;
		starsTimer = 0;
		starsArray = new Array<Sprite>();
		for (int i = 0; i < 16; i++) {
			if (i < 8) {
				starsArray.add(new Sprite(levelstars[i]));
			} else {
				starsArray.add(new Sprite(levelstars[i - 8]));
			}
		}
		for (Sprite sprite : starsArray) {
			sprite.setPosition(Constants.random.nextInt(190),
					Constants.random.nextInt(115));
			int x = Constants.random.nextInt(5);
			sprite.setSize(x, x);
			sprite.setRotation(4f / 9f);
		}
	}

	/**
	 * The caller chooses the texture, so i must be 0 to 7 or indexing levelstars throws. x is
	 * shifted to 10 to 199, and the list keeps its length.
	 */
	static void addStar(int i) {
		starsArray.removeIndex(0);
		Sprite x = new Sprite(levelstars[i]);
		x.setPosition(Constants.random.nextInt(190) + 10,
				Constants.random.nextInt(110));
		int a = Constants.random.nextInt(5);
		x.setSize(a, a);
		x.setRotation(4f / 9f);
		starsArray.add(x);
	}

}
