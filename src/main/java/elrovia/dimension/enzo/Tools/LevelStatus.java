/*
 * Possible level states; Constants.CURRENT_LEVELSTATUS holds the current one.
 */
package elrovia.dimension.enzo.Tools;

public enum LevelStatus {
	START, PLAY, PAUSE, DEAD, FINISH
}
