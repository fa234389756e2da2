/*
 * Turns the screen into a solid-colour light: the window is full screen and kept on, and the root
 * layout's background starts white and can be changed through a colour picker. A seek bar sets the
 * window brightness, and tapping the background hides or shows the seek bar, images, palette
 * button and banner, with mSystemUiVisible tracking which state is current. Two separate consent
 * lookups each load their own ad once the status arrives: one loads the banner and the other loads
 * an interstitial. The interstitial is shown when the user presses back, before the activity
 * finishes.
 */
package com.sysazo.flashlightpinkfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.marcasralib.audio.Sound;

public class MainActivity2 extends AppCompatActivity implements ColorPickerDialogListener {

    /**
     * Root layout that acts as the light surface; its background colour is what the user sees, and
     * a tap on it toggles the controls.
     */
    private View myLayoutView;

    private static final int DIALOG_ID = 0;

    private ImageButton myImageButton;

    Context context;
    /**
     * Starts true because every control is visible when the layout is first shown; the background
     * click listener flips it through setSystemUiVisible.
     */
    private boolean mSystemUiVisible = true;

    private static final String LOG_TAG = "MainActivity2";
    SeekBar seekbar;
    ImageView imageView1, imageView2;
    String text;
    TextView textview_battery;
    private FrameLayout preview;

    private AdView mAdView;
    /**
     * Stays null until an interstitial load succeeds, and is reset to null when a load fails.
     */
    private InterstitialAd mInterstitialAd;
    private boolean mShowPersonalAds = true;
    /**
     * Bundle key under which the personal-ads choice is read back from saved instance state.
     */
    private String SHOW_PERSONAL_ADS_KEY = "show.personal.ads.key";


    private static final String TAG = "MainActivity2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_2);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);



        mAdView = findViewById(R.id.adView_main2);
        // Restores the earlier personal-ads choice; loadAds overwrites it once the consent
        // callback for the banner runs.
        if (savedInstanceState != null) {
            mShowPersonalAds = savedInstanceState.getBoolean(SHOW_PERSONAL_ADS_KEY);
        }
        // Both consent lookups are asynchronous and independent, so the interstitial and the
        // banner can finish loading in either order.
        checkAdConsent_Interstitial();
        checkAdConsent();

        SharedPreferences sharedPref;

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        Boolean test = sharedPref.getBoolean(
                "pref_key_startLED", false);




        // Each tap on the background toggles between showing and hiding the controls.
        myLayoutView = findViewById(R.id.relativeLayout2);
        myLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSystemUiVisible) {
                    setSystemUiVisible(false);

                } else {
                    setSystemUiVisible(true);

                }
            }
        });
        // Initial light colour; onColorSelected later replaces it.
        myLayoutView.setBackgroundColor(getResources().getColor(R.color.white));

        imageView1 = findViewById(R.id.imageView1);
        imageView2 = findViewById(R.id.imageView2);
        seekbar = findViewById(R.id.seekBar1);
        // Progress runs from 0 to 100 so that progress/100 maps directly onto the 0.0 to 1.0
        // brightness range, starting at the midpoint.
        seekbar.setMax(100);
        seekbar.setProgress(50);

        // Writes 50/100 = 0.5 into the window's layout parameters as the starting brightness.
        getWindow().getAttributes().screenBrightness =  (float) seekbar.getProgress()/100;

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Fetched once when the listener is created, so every progress change edits and
            // reapplies this same parameters object.
            WindowManager.LayoutParams lp = getWindow().getAttributes();

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps brightness at 0.1 or above: progress 60 gives 0.6, progress 11 gives 0.11,
                // while progress 10 or 3 gives 0.1.
                if (progress > 10) {
                    lp.screenBrightness =  (float) progress/100;
                    getWindow().setAttributes(lp);

                } else {
                    lp.screenBrightness = 0.1f;
                    getWindow().setAttributes(lp);

                }
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }


        });
        context = this;
        myImageButton = findViewById(R.id.imageButtonPalette);
        myImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
// vibrate checks the same sound preference itself, so the vibration, the sound and the picker all
// follow one tap, and the first two happen only when that setting is on.
vibrate();
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity2.this);
                Boolean soundOnSetting = sharedPref.getBoolean("check_box_preference_sound", false);

                if (soundOnSetting){

                    Sound sound;
                    sound = new Sound(MainActivity2.this);
                    sound.playSound_pingponghit(MainActivity2.this);
                }
                            showColorPicker();
            }

        });

    }
/**
 * Opens a presets-only picker with no custom presets, starting at black and with an alpha slider;
 * the chosen colour comes back through onColorSelected, tagged with DIALOG_ID.
 */
void showColorPicker(){
    ColorPickerDialog.newBuilder()
            .setDialogType(ColorPickerDialog.TYPE_PRESETS)
            .setAllowPresets(false)
            .setDialogId(DIALOG_ID)
            .setColor(Color.BLACK)
            .setShowAlphaSlider(true)
            .show(this);

}
/**
 * Gives a 5 ms haptic tick, gated on the sound checkbox preference (default false).
 */
void vibrate() {
    SharedPreferences sharedPref;

    sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
    Boolean soundOnSetting = sharedPref.getBoolean("check_box_preference_sound", false);



    if (soundOnSetting){
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // API 26 and later take a VibrationEffect one-shot at the default amplitude; older
        // releases use the plain duration overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(5, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(5);
        }
    }
}
    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Shows the interstitial when one has loaded; if none has, the null reference throws, the
     * exception is caught and ignored, and back navigation still proceeds.
     */
    @Override
    public void onBackPressed(){

        try{
            mInterstitialAd.show(this);
        }catch(Exception e){

        }


        super.onBackPressed();


    }

    /**
     * Records the new state for the background click listener, then shows or hides the seek bar,
     * both images, the palette button and the banner.
     */
    void setSystemUiVisible(boolean visible) {
        mSystemUiVisible = visible;

        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();

        if (visible) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            seekbar.setVisibility(View.VISIBLE);
            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.VISIBLE);
            myImageButton.setVisibility(View.VISIBLE);
            mAdView.setVisibility(View.VISIBLE);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // INVISIBLE rather than GONE keeps the hidden views' layout space, so nothing shifts
            // when the controls come back.
            seekbar.setVisibility(View.INVISIBLE);
            imageView1.setVisibility(View.INVISIBLE);
            imageView2.setVisibility(View.INVISIBLE);
            myImageButton.setVisibility(View.INVISIBLE);
            mAdView.setVisibility(View.INVISIBLE);
        }

        // Reapplies the window parameters, so any brightness value held in them is pushed to the
        // window again.
        window.setAttributes(winParams);


    }

    /**
     * Requests the consent status for the listed publisher and loads the banner to match; when the
     * update fails, no banner request is made.
     */
    private void checkAdConsent() {
        // Create a ConsentInformation object.
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);

        // Create an array and add publisher IDs that you want to target
        // Your AdMob publisher ID starts with “pub-“
        String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};

        // Call requestConsentInfoUpdate, passing the array of publisher IDs you've created
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {


            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                if (consentStatus == ConsentStatus.PERSONALIZED) {
                    // Personalized consent gives a normal banner request; both NON_PERSONALIZED
                    // and UNKNOWN fall back to non-personalized ads.
                    loadAds(true);
                }
                if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                    loadAds(false);
                }
                if (consentStatus == ConsentStatus.UNKNOWN) {
                    loadAds(false);
                }

                Log.d(LOG_TAG, "onConsentInfoUpdated, Consent Status = ${consentStatus.name}");
            }



            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });
    }


    /**
     * Stores the choice in mShowPersonalAds, looks the banner view up again and loads it with a
     * request built for that choice.
     */
    private void loadAds(Boolean adConsentAccepted) {
        mShowPersonalAds = adConsentAccepted;
        mAdView = findViewById(R.id.adView_main2);
        AdRequest adRequest ;
        if (mShowPersonalAds) {
            adRequest = new AdRequest.Builder().build();
           mAdView.loadAd(adRequest);
        } else {
            Bundle extras = new Bundle();
            // With the "npa" extra set to "1" and passed through the AdMob adapter, the request
            // asks for non-personalized ads.
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder()
                    // Pass the AdMob adapter extra
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            mAdView.loadAd(adRequest);
        }

    }

    /**
     * Same consent check as checkAdConsent, but each status leads to an interstitial load instead
     * of a banner.
     */
    private void checkAdConsent_Interstitial() {
        // Create a ConsentInformation object.
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);

        // Create an array and add publisher IDs that you want to target
        // Your AdMob publisher ID starts with “pub-“
        String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};

        // Call requestConsentInfoUpdate, passing the array of publisher IDs you've created
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {


            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                if (consentStatus == ConsentStatus.PERSONALIZED) {
                    // Follows the same mapping as the banner: only PERSONALIZED yields
                    // personalized ads.
                    loadAds_Interstitial(true);
                }
                if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                    loadAds_Interstitial(false);
                }
                if (consentStatus == ConsentStatus.UNKNOWN) {
                    loadAds_Interstitial(false);
                }
                Log.d(LOG_TAG, "onConsentInfoUpdated, Consent Status = ${consentStatus.name}");
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });
    }


    /**
     * Builds a request that is personalized or carries the non-personalized extra, then
     * asynchronously loads an interstitial for the ad unit ID held in the fullSCreen string
     * resource.
     */
    private void loadAds_Interstitial(Boolean adConsentAccepted) {
        AdRequest adRequest ;
        if (adConsentAccepted) {
            adRequest = new AdRequest.Builder().build();



        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder()
                    // Pass the AdMob adapter extra
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

        }


        InterstitialAd.load(this, getResources().getString(R.string.fullSCreen), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;

                Log.i("AllInOneCompress", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.i("AllInOneCompress", loadAdError.getMessage());
                // Clearing the reference means a later back press shows no ad from an earlier
                // load.
                mInterstitialAd = null;
            }
        });
    }

    /**
     * The colour can include an alpha value because the picker has its alpha slider enabled;
     * dialogId is not checked, so any picker result recolours the background.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {

        myLayoutView.setBackgroundColor(color);
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }
}
