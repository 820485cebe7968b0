/*
 * Drives the in-level overlay. Each draw call first advances the soul animation and the level
 * countdown, then renders the screen for the current level status from shared Constants. While the
 * status is PLAY, GAMETIME drops by one for each elapsed second, and reaching zero sets the status
 * to DEAD and adds one to the ad counter. The PAUSE, DEAD and FINISH screens draw their own
 * buttons and messages.
 */
package elrovia.dimension.enzo.Scenes;

import elrovia.dimension.enzo.Tools.AssetManager;
import elrovia.dimension.enzo.Tools.Constants;
import elrovia.dimension.enzo.Tools.LevelStatus;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class GamePad {
	
	/**
	 * Play time not yet taken off GAMETIME, counted in seconds.
	 */
	private float counter = 0;
	
	void update(float dt) {
		AssetManager.gamepadSoul.update(dt);
		if (Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY){
			counter += dt;
		}
		// one second of play time elapsed
		if (counter > 1){
			// Subtracting rather than zeroing keeps the leftover fraction; for example, 1.02
			// leaves 0.02 toward the next second.
			counter -= 1;
			Constants.GAMETIME--;
		}
		if (Constants.GAMETIME == 0){
			Constants.CURRENT_LEVELSTATUS = LevelStatus.DEAD;
			// Setting -1 makes the zero check fire only once, so AC is incremented once per
			// timeout.
			Constants.GAMETIME = -1;
			Constants.AC++;
		}
	}
	
	public void draw(SpriteBatch sb, float dt) {	
		// The countdown is updated before drawing, so the frame already shows the DEAD screen once
		// time runs out.
		update(dt);
		switch(Constants.CURRENT_LEVELSTATUS){
			case START: case PLAY: 
				sb.begin();
				if (Constants.CURRENT_WORLD == "A"){
					sb.draw(AssetManager.whiteGlobe, 110, -20, 35, 35);
				} else {
					sb.draw(AssetManager.blackGlobe, 110, -20, 35, 35);
				}
				sb.draw(AssetManager.pauseTexture, 115, 55, 30, 30);
				sb.draw(AssetManager.menuButtonTexture, -145, 55, 30, 30);
				sb.draw(AssetManager.leftArrow, -145, -90, 45, 45);
				sb.draw(AssetManager.rightArrow, -98, -90, 45, 45);
				sb.draw(AssetManager.flyCape, 50, -90, 45, 45);
				sb.draw(AssetManager.upArrow, 100, -90, 45, 45);
				AssetManager.gamepadSoul.draw(sb);  
				AssetManager.smallGameFont.draw(sb, Constants.CURRENT_LEVELNAME,-31,85);
				AssetManager.smallGameFont.draw(sb, "World " + Constants.CURRENT_WORLD,-30.8f,78);
				AssetManager.smallGameFont.draw(sb, String.valueOf(Constants.GAMETIME),-13,71);
				// The count 1 is drawn 3 units further right than other values.
				if (Constants.currentSouls == 1){
					AssetManager.smallGameFont.draw(sb, String.valueOf(Constants.currentSouls),-130,-15);
				} else {
					AssetManager.smallGameFont.draw(sb, String.valueOf(Constants.currentSouls),-133,-15);
				}
				sb.end();
				break;
			case PAUSE:
				sb.begin();
				sb.draw(AssetManager.playButtonTexture, 115, 55, 30, 30);
				sb.draw(AssetManager.menuButtonTexture, -145, 55, 30, 30);
				AssetManager.bigGameFont.draw(sb,  "GAME PAUSED", -145, -78);
				sb.end();
				break;
			case DEAD:
				sb.begin();
				AssetManager.bigGameFont.draw(sb,  "YOU DIED!", -57, 37);
				sb.draw(AssetManager.watchVideo, -30,  -55, 60, 40);
				sb.draw(AssetManager.menuButtonTexture, -35, -15, 30, 30);
				sb.draw(AssetManager.playButtonTexture, 10, -15, 30, 30);  
				sb.end();
				break;
			case FINISH:
				sb.begin();
				AssetManager.bigGameFont.draw(sb,  "LEVEL", -43, 47);
				AssetManager.bigGameFont.draw(sb,  "COMPLETE", -70, 27);
				// The score is the number of seconds left on GAMETIME when the level ends.
				AssetManager.bigGameFont.draw(sb,  "SCORE:" + String.valueOf(Constants.GAMETIME), -70, -30);
				sb.draw(AssetManager.playButtonTexture, -35, -15, 30, 30);
				sb.draw(AssetManager.menuButtonTexture, 10, -15, 30, 30);
				sb.end();
				break;
		default:
			break;
		}
	
	}
	
}
