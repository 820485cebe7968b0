/*
 * Hosts the game on Android and serves its ads. onCreate builds the game view from DimGame,
 * creates the banner and two interstitials, and lays the banner over the bottom of the full-screen
 * game view. The game calls back through AdController to show or hide the banner, show an
 * interstitial or check Wi-Fi, and the ad calls are posted to the UI thread. Closing an
 * interstitial writes to shared Constants fields and loads the next ad.
 */
package elrovia.dimension.enzo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import elrovia.dimension.enzo.Tools.AdController;
import elrovia.dimension.enzo.Tools.Constants;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AndroidLauncher extends AndroidApplication implements AdController {
	/**
	 * Both interstitials get a first load in setupAds, and each one reloads itself after it is
	 * closed.
	 */
	protected InterstitialAd interstitialAdAll;
	protected InterstitialAd interstitialAdVideo;
	protected AdView bannerAd;

	/**
	 * Application id passed to MobileAds.initialize; the next three are the unit ids for the
	 * banner, the regular interstitial and the video interstitial.
	 */
	private static final String PUBID = "ca-app-pub-0000000000000000~0000000000";
	private static final String BANNERID = "ca-app-pub-3940256099942544/6300978111";
	private static final String INTERID = "ca-app-pub-0000000000000000/0000000000";
	private static final String VIDEOID = "ca-app-pub-0000000000000000/1111111111";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobileAds.initialize(this, PUBID);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// The game receives this activity so that it can call the AdController methods.
		final View gameView = initializeForView(new DimGame(this),config);
		// Must run before the layout is built, because bannerAd is added to the layout below and
		// would still be null otherwise.
		setupAds();
		RelativeLayout layout = new RelativeLayout(this);
	    layout.addView(gameView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams adParams = 
                new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The banner is added after the game view, so it draws on top of the game view along the
		// bottom edge.
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(bannerAd, adParams);
		setContentView(layout);
	} 
	
	public void setupAds(){
		bannerAd = new AdView(this);
		// The banner starts hidden and is only loaded when showBannerAd is called.
		bannerAd.setVisibility(View.INVISIBLE);
		bannerAd.setBackgroundColor(0xff000000);
		bannerAd.setAdUnitId(BANNERID);
		bannerAd.setAdSize(AdSize.SMART_BANNER);
		interstitialAdAll = new InterstitialAd(this);
		interstitialAdAll.setAdUnitId(INTERID);
		interstitialAdVideo = new InterstitialAd(this);
		interstitialAdVideo.setAdUnitId(VIDEOID);
		// One request object is reused for the first load of both interstitials.
		AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest ad = builder.build();
        interstitialAdAll.loadAd(ad);
        interstitialAdVideo.loadAd(ad);
	}

    @Override
	public void showBannerAd() {
        // View changes must happen on the UI thread, and libGDX runs game code on its own render
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
	            bannerAd.setVisibility(View.VISIBLE);
	            AdRequest.Builder builder = new AdRequest.Builder();
	            AdRequest ad = builder.build();
	            // Each call requests a fresh banner as well as making it visible.
	            bannerAd.loadAd(ad);
            }
        });
    }
    
    @Override
	public void hideBannerAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerAd.setVisibility(View.INVISIBLE);
            }
        });
    }
    
    @Override
    public boolean isWifiConnected() {  
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);  
  
        NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);  
        // getNetworkInfo can return null when the device has no Wi-Fi network type, and that case
        // counts as not connected.
        return ni != null && ni.isConnected();  
    }

	// 0 shows the regular interstitial, 1 the video ad
	@Override
	public void showInterstitialAd(final int adType) {
	    AndroidLauncher.this.runOnUiThread(new Runnable() {
	        public void run() { 
	            if (adType == 0) {
	            	// The listener is replaced on every call, and it also starts loading the next
	            	// ad so that a later call has one ready.
	            	interstitialAdAll.setAdListener(new AdListener() {
	    			    @Override
	    			    public void onAdClosed() {
	    			    	Constants.AC = 0;  //reset ad counter
	    			      	AdRequest.Builder builder = new AdRequest.Builder();
	                        AdRequest ad = builder.build();
	                        interstitialAdAll.loadAd(ad);
	    			    }
	    			});
	    	        // If the ad has not finished loading, nothing is shown and the request is
	    	        // dropped; adType values other than 0 and 1 are ignored as well.
	    	        if (interstitialAdAll.isLoaded()) {
	    	        	interstitialAdAll.show();
	    	        }
	            } else if (adType == 1){
	            	interstitialAdVideo.setAdListener(new AdListener() {
	    			    @Override
	    			    public void onAdClosed() {
	    			    	// Set on close rather than on show, so it becomes true only after the
	    			    	// video has been dismissed.
	    			    	Constants.watchedVideo = true;
	    			      	AdRequest.Builder builder = new AdRequest.Builder();
	                        AdRequest ad = builder.build();
	                        interstitialAdVideo.loadAd(ad);
	    			    }
	    			});
	    	        if (interstitialAdVideo.isLoaded()) {
	    	        	interstitialAdVideo.show();
	    	        }
	            }
	        }
	    });
	}
    
}
