/*
 * Stores progress and settings in the libGDX Preferences file "myprefs" and mirrors them into
 * static Constants arrays. Level keys join a saga digit and a level digit, such as "12", and keep
 * soul counts under "souls12". init writes defaults once and then calls initScores to load. Each
 * save method writes its keys and flushes.
 */
package elrovia.dimension.enzo.Tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class StatusManager
{
	/**
	 * Calls Gdx.app during static initialisation, so the class must not load before the libGDX
	 * application exists.
	 */
	public static Preferences prefs = Gdx.app.getPreferences("myprefs");

	public StatusManager()
	{
		init();
	}

	public static void saveCurrentChar()
	{
		prefs.putInteger("currentchar", Constants.CHARACTERID);
		prefs.flush();
	}

	/**
	 * Completing "02", "16" or "26" also sets the next saga's unlock flag. The soul count is
	 * stored only when it beats the saved best: a stored 1 with currentSouls 3 writes 3, while 0
	 * leaves it alone.
	 */
	public static void saveCurrentLevel(String level)
	{
		if (Constants.cl == "02")
			prefs.putBoolean("platsaga", true);
		else
			if (Constants.cl == "16")
				prefs.putBoolean("labysaga", true);
		
		else
			if (Constants.cl == "26")
				prefs.putBoolean("telesaga", true);

		
		prefs.putBoolean(level, true);
		
		if ( prefs.getInteger("souls" + level) < Constants.currentSouls)
		prefs.putInteger("souls" +  level, Constants.currentSouls);
		
		prefs.flush();
	}

	 

	public static void initScores()
	{

		// Fresh arrays replace the old ones, so references kept to the previous arrays stop
		// receiving updates.
		Constants.soulsCollected = new int[4][6];
		Constants.levelDone = new boolean[4][7];

		// Intro Saga
		Constants.levelDone[0][1] = prefs.getBoolean("01");
		Constants.levelDone[0][2] = prefs.getBoolean("02");
		Constants.soulsCollected[0][1] = prefs.getInteger("souls01");
		Constants.soulsCollected[0][2] = prefs.getInteger("souls02");

		// Platform Saga
		Constants.levelDone[1][1] = prefs.getBoolean("11");
		Constants.levelDone[1][2] = prefs.getBoolean("12");
		Constants.levelDone[1][3] = prefs.getBoolean("13");
		Constants.levelDone[1][4] = prefs.getBoolean("14");
		Constants.levelDone[1][5] = prefs.getBoolean("15");
		
		
		Constants.soulsCollected[1][0] = prefs.getInteger("souls11");
		Constants.soulsCollected[1][1] = prefs.getInteger("souls12");
		Constants.soulsCollected[1][2] = prefs.getInteger("souls13");
		Constants.soulsCollected[1][3] = prefs.getInteger("souls14");
		Constants.soulsCollected[1][4] = prefs.getInteger("souls15");
		Constants.soulsCollected[1][5] = prefs.getInteger("souls16");
		
		
		
		// Labyrinth Saga
		Constants.levelDone[2][1] = prefs.getBoolean("21");
		Constants.levelDone[2][2] = prefs.getBoolean("22");
		Constants.levelDone[2][3] = prefs.getBoolean("23");
		Constants.levelDone[2][4] = prefs.getBoolean("24");
		Constants.levelDone[2][5] = prefs.getBoolean("25");
		
	 
		Constants.soulsCollected[2][0] = prefs.getInteger("souls21");
		Constants.soulsCollected[2][1] = prefs.getInteger("souls22");
		Constants.soulsCollected[2][2] = prefs.getInteger("souls23");
		Constants.soulsCollected[2][3] = prefs.getInteger("souls24");
		Constants.soulsCollected[2][4] = prefs.getInteger("souls25");
		Constants.soulsCollected[2][5] = prefs.getInteger("souls26");
		 
		// Column 0 of levelDone holds saga-unlock flags, and columns 1 to 5 hold level completion.
		// Sagas 1 and 2 store key "sk" souls at soulsCollected index k-1, while saga 0 uses index
		// k.
		Constants.levelDone[0][0] = prefs.getBoolean("introsaga");
		Constants.levelDone[1][0] = prefs.getBoolean("platsaga");
		Constants.levelDone[2][0] = prefs.getBoolean("labysaga");
		Constants.levelDone[3][0] = prefs.getBoolean("telesaga");

		 
		Constants.CHARACTERID = prefs.getInteger("currentchar");

	}

	public static void saveSoundSettings()
	{
		prefs.putBoolean("music", Constants.isMusic);
		prefs.putBoolean("sound", Constants.isSound);
		prefs.flush();
 	}

	/**
	 * "introsaga" false marks a first run, and writing it true keeps this block from running
	 * again. The loop resets keys 01 to 26 and their soul counts. Only the first character starts
	 * unlocked, and music and sound start on.
	 */
	public static void init()
	{
		if (prefs.getBoolean("introsaga") == false)
		{

			for (int i = 0; i < 3; i++)
				for (int j = 1; j < 7; j++)
				{
					prefs.putBoolean(i + "" + j, false);
					prefs.putInteger("souls" + i + "" + j, 0);
				}

			prefs.putBoolean("introsaga", true);
			prefs.putBoolean("platsaga", false);
			prefs.putBoolean("labysaga", false);
			prefs.putBoolean("telesaga", false);
			prefs.putInteger("souls", 0);

			prefs.putBoolean("char1", true);

			prefs.putBoolean("char2", false);
			prefs.putBoolean("char3", false);
			prefs.putBoolean("char4", false);
			prefs.putBoolean("char5", false);

			prefs.putInteger("currentchar", 0);

			
			prefs.putBoolean("music", true);
			prefs.putBoolean("sound", true);
			prefs.flush();

		}

		initScores();
	}

}
