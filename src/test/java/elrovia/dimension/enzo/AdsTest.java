/*
 * Drives the ad side of the launcher through the game: a death count that brings up an
 * interstitial, a rewarded video from the death screen, the banner's visibility and the Wi-Fi
 * check. InterstitialAd here loads at once, and its show() calls the listener's onAdClosed
 * straight away, so the close happens within the same tap.
 */
package elrovia.dimension.enzo;

import elrovia.dimension.enzo.Screens.Levels.Intro.Intro1a;
import elrovia.dimension.enzo.Tools.Constants;
import elrovia.dimension.enzo.Tools.LevelStatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.Device;

/** The launcher as the game's AdController. */
public class AdsTest extends GameTest {

	@Test
	public void ninthDeathShowsAnInterstitialWhoseClosingResetsTheCount() {
		launch();
		game().setScreen(new Intro1a(game(), device.launcher));
		// Eight deaths already, so walking off the map makes the ninth.
		Constants.AC = 8;
		walkOffTheLeftEdge();
		// The count is back to 0, and isLoaded can only be true again if loadAd was called after
		// show() cleared it.
		assertEquals(0, Constants.AC);
		assertTrue(device.launcher.interstitialAdAll.isLoaded());
	}

	@Test
	public void watchingTheVideoOnTheDeathScreenSetsWatchedVideoForTheRestart() {
		launch();
		game().setScreen(new Intro1a(game(), device.launcher));
		walkOffTheLeftEdge();
		assertFalse(Constants.watchedVideo);
		// Level point (0, -35) is pixel (500, 416.7), the video button of the death screen.
		padTap(0, -35);
		assertTrue(Constants.watchedVideo);
		// (25, 5) restarts the level, and the flag must last into the new play.
		padTap(25, 5);
		device.frames(0.5f);
		assertEquals(LevelStatus.PLAY, Constants.CURRENT_LEVELSTATUS);
		assertTrue(Constants.watchedVideo);
	}

	@Test
	public void bannerShowsAndHides() {
		// Only the activity is needed, so the game is never started.
		device = new Device(false);
		device.launcher.showBannerAd();
		assertEquals(View.VISIBLE, device.launcher.bannerAd.getVisibility());
		device.launcher.hideBannerAd();
		assertEquals(View.INVISIBLE, device.launcher.bannerAd.getVisibility());
	}

	@Test
	public void wifiStateIsReported() {
		device = new Device(false);
		ConnectivityManager cm = (ConnectivityManager) device.launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Robolectric's ConnectivityManager shadow switches the Wi-Fi network info between
		// connected and disconnected.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(device.launcher.isWifiConnected());
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(device.launcher.isWifiConnected());
	}
}
