/*
 * Declares the calls for showing banner and interstitial ads, hiding the banner, and checking
 * whether Wi-Fi is connected.
 */
package elrovia.dimension.enzo.Tools;

public interface AdController {

	void showBannerAd();

	void hideBannerAd();

	void showInterstitialAd(int adType);

	boolean isWifiConnected();

}
