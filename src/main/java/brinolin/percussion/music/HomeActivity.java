/*
 * Shows the menu screen, which holds a falling-notes animation, a banner ad and three buttons that
 * open BeginnerActivity, MiddleActivity and GameActivity. Each button first asks the interstitial
 * ad to load and then starts its screen at once. The ad listener shows the interstitial as soon as
 * it finishes loading. The animation pauses and resumes with this screen, and both ads are
 * destroyed with it.
 */
package brinolin.percussion.music;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class HomeActivity extends AppCompatActivity {
    private VusikView2 vusikView;
    private Button btn_beginner, btn_middle, btn_master;
    private AdView adView;
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        vusikView =(VusikView2) findViewById(R.id.musicView);


        // One interstitial object serves all three buttons, and each click calls loadAd on it
        // again.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

// Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            // Showing the ad from this callback makes it appear when loading finishes rather than
            // at the click. An ad that fails to load reaches onError instead and shows nothing.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });


        vusikView.setImages(new int[]{R.drawable.node,R.drawable.node,R.drawable.node}).start();

        btn_beginner = (Button)findViewById(R.id.btn_beginner);
        btn_beginner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // loadAd returns before the ad arrives, so startActivity runs at once without
                // waiting for it.
                interstitialAd.loadAd();
                Intent intent = new Intent(HomeActivity.this, BeginnerActivity.class);
                startActivity(intent);
            }
        });

        btn_master = (Button)findViewById(R.id.btn_master);
        btn_master.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interstitialAd.loadAd();
                Intent intent = new Intent(HomeActivity.this, GameActivity.class);
                startActivity(intent);
            }
        });

        btn_middle = (Button)findViewById(R.id.btn_middle);
        btn_middle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interstitialAd.loadAd();
                Intent intent = new Intent(HomeActivity.this, MiddleActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Only the notes animation is paused here; this screen plays no music that would need
     * stopping.
     */
    @Override
    public void onPause() {
        super.onPause();
        vusikView.pauseNotesFall();



    }

    @Override
    public void onStop() {
        super.onStop();

    }
    @Override
    public void onResume() {

        // This restarts the falling notes that onPause froze.
        super.onResume();
        vusikView.resumeNotesFall();
    }

    @Override
    public void onDestroy() {
        // The ads hold their listener, and through it this screen, until they are destroyed.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

}
