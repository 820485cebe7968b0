/*
 * Holds game-wide mutable state in public static fields, plus a table of coordinate pairs keyed by
 * short strings. Constructing a Constants fills that table, and initCurrentCoords then copies the
 * entry for the key in cl into float fields and their hundredfold int forms.
 */
package elrovia.dimension.enzo.Tools;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Constants {
	public static float musicVolume = 0.7f;
	public static float currentxend = 0, currentyend = 0;
	public static int currentxint = 0, currentyint = 0;
	public static boolean dieTwice = false;
	public static float playTimer = 0;
	public static float winx = 0;
	public static boolean watchedVideo = false;
	/**
	 * Read once when the class is initialized, so StatusManager.prefs must be ready before
	 * Constants is first used.
	 */
	public static boolean isMusic = StatusManager.prefs.getBoolean("music");
	public static boolean isSound = StatusManager.prefs.getBoolean("sound");
	public static float swapTimer = 0;
	public static String cl = "";
	public static float swapLimit = 1.0f;
	public static int currentSouls = 0;
	public static int AC = 0;
	public static float clickTimer = 0;
	public static String CURRENT_WORLD = "";
	public static String CURRENT_LEVELNAME = "";
	public static LevelStatus CURRENT_LEVELSTATUS = LevelStatus.PLAY;
	public static final int AL = 9;
	public static int[][] soulsCollected;
	public static boolean[] levelSouls;
	public static Random random = new Random();
	public static int CHARACTERID;
	public static boolean[][] levelDone;
	public static Map<String, float[]> mapvalues;
	public static int GAMETIME = -1;

	public Constants() {
		initMap();
	}

	/**
	 * Needs mapvalues to be built and cl to be a key in it, otherwise get returns null and this
	 * throws. For cl "22", the values 16 and 6.4 become 1600 and 640.
	 */
	public static void initCurrentCoords() {
		currentxend = mapvalues.get(cl)[0];
		currentyend = mapvalues.get(cl)[1];
		currentxint = (int) (currentxend * 100);
		currentyint = (int) (currentyend * 100);

	}

	/**
	 * Every construction rebuilds the table and replaces the earlier one.
	 */
	void initMap() {
		mapvalues = new HashMap<String, float[]>();
		mapvalues.put("01", new float[] { 16, 4.8f });
		mapvalues.put("02", new float[] { 16, 4.8f });

		mapvalues.put("11", new float[] { 48, 4.16f });
		mapvalues.put("12", new float[] { 48, 4.16f });
		mapvalues.put("13", new float[] { 48, 4.16f });
		mapvalues.put("14", new float[] { 48, 4.16f });
		mapvalues.put("15", new float[] { 4.8f, 16 });
		mapvalues.put("16", new float[] { 8, 16 });

		mapvalues.put("21", new float[] { 48, 4.14f });

		mapvalues.put("22", new float[] { 16, 6.4f });
		mapvalues.put("23", new float[] { 16, 9.6f });
		mapvalues.put("24", new float[] { 16, 6.4f });
		mapvalues.put("25", new float[] { 16, 9.6f });
		mapvalues.put("26", new float[] { 16, 9.6f });

	}

}
