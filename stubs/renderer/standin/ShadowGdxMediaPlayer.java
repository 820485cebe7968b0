// Renderer stand-in (stubs/): every data source plays as one second of sound, so the game's music
// loads and plays without per-file set-up.
package standin;

import android.media.MediaPlayer;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaPlayer.class)
public class ShadowGdxMediaPlayer extends ShadowMediaPlayer {
    @Override
    public void setDataSource(DataSource dataSource) throws java.io.IOException {
        if (getMediaInfo(dataSource) == null) addMediaInfo(dataSource, new MediaInfo(1000, 0));
        super.setDataSource(dataSource);
    }
}
