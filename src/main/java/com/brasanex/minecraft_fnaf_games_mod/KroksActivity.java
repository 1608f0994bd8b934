/*
 * Shows a timed, two-phase progress display and then offers a results button. A worker thread
 * raises a shared volatile counter from 1 to 100 twice, with random sleeps between steps. For each
 * step it posts a UI update through a Handler. The button that starts the run stays disabled until
 * the results button is pressed, so only one worker runs at a time. A rate-me dialog is shown on
 * every creation.
 */
package com.brasanex.minecraft_fnaf_games_mod;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidsx.rateme.RateMeDialog;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.Random;

public class KroksActivity  extends Activity {

    private ProgressBar KroksProgressBar;
    /**
     * Written by the worker thread and read by the runnables posted to the UI thread; volatile
     * makes each write visible across threads.
     */
    private volatile int KroksProgressStatus = 0;
    /**
     * Created while the activity is being constructed on the main thread, so posted runnables run
     * on the UI thread.
     */
    private Handler KroksHandler = new Handler();
    private TextView ProgressWedlugTextView;
    private Button KroksButton;
    /**
     * Hidden until both phases have finished.
     */
    private Button WynikButton;

    @Override
    public void onBackPressed() {
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kroks);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        KroksButton = findViewById(R.id.buttonKroks);
        KroksProgressBar = findViewById(R.id.progrsyBar);
        ProgressWedlugTextView = findViewById(R.id.textViewWedlugProgressy);
        WynikButton = findViewById(R.id.buttonWynik);
        WynikButton.setVisibility(View.INVISIBLE);


        final Runnable runnable_wyniks = new Runnable() { //Runnable for выводa результата
            public void run() {

                // Short pause before the first phase starts counting.
                SystemClock.sleep(631);
                // isFinishing lets the loop stop early once the activity is closing.
                while (KroksProgressStatus < 100 && !isFinishing()) {
                    KroksProgressStatus++;
                    // nextInt(324) returns 0 to 323, so each step sleeps 8 to 331 ms; 100 steps
                    // average about 17 s.
                    SystemClock.sleep(8 + new Random().nextInt(324));
                    // The posted runnable reads the field when it runs, not when it is posted, so
                    // a slow UI thread may show a later value than this step's.
                    KroksHandler.post(new Runnable() {
                        public void run() {
                            KroksProgressBar.setProgress(KroksProgressStatus);
                            ProgressWedlugTextView.setText(String.valueOf(KroksProgressStatus) + getString(R.string.downninff1));
                        }
                    });
                }
                // The worker resets the counter itself after the 841 ms sleep, so a late UI thread
                // can neither skip the second phase nor restart it halfway.
                KroksHandler.post(new Runnable() {
                    public void run() {
                        ProgressWedlugTextView.setText(getString(R.string.downninff2));
                    }
                });
                SystemClock.sleep(841);
                KroksProgressStatus = 0;
                while (KroksProgressStatus < 100 && !isFinishing()) {
                    KroksProgressStatus++;
                    // Each step here sleeps 8 to 176 ms, so this phase averages about 9 s.
                    SystemClock.sleep(8 + new Random().nextInt(169));
                    KroksHandler.post(new Runnable() {
                        public void run() {
                            KroksProgressBar.setProgress(KroksProgressStatus);
                            ProgressWedlugTextView.setText(String.valueOf(KroksProgressStatus) + getString(R.string.downninff3));
                        }
                    });
                }
                // Runs even if a loop stopped early because the activity was finishing.
                KroksHandler.post(new Runnable() {
                    public void run() {
                        KroksProgressStatus = 0;
                        ProgressWedlugTextView.setText(getString(R.string.downninff4));
                        WynikButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        };


        // --------------------------------- Rate-Me Window Settings ------------------------//
        final RateMeDialog rate_me_dialog = new RateMeDialog.Builder(getPackageName(), getString(R.string.app_name))
                .setIconCloseColorFilter(getResources().getColor(R.color.dlg_primary_light))
                .setBodyBackgroundColor(getResources().getColor(R.color.dlg_primary_light))
                .setRateButtonPressedBackgroundColor(getResources().getColor(R.color.dlg_btn_primary))
                .setRateButtonBackgroundColor(getResources().getColor(R.color.dlg_btn_primary))
                .setRateButtonTextColor(getResources().getColor(R.color.dlg_txt_foreground))
                .setHeaderBackgroundColor(getResources().getColor(R.color.dlg_primary))
                .setBodyTextColor(getResources().getColor(R.color.dlg_txt_foreground))
                .setDefaultNumberOfStars(5)
                .showAppIcon(R.mipmap.ic_launcher)
                .build();

        // Shown each time onCreate runs, including after recreation.
        rate_me_dialog.show(getFragmentManager(), "custom-dialog");

        // --------------------------------- Rate-Me Window Settings ------------------------//


        WynikButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-enabling the start button here is the only way to start another run.
                KroksButton.setEnabled(true);
                WynikButton.setVisibility(View.INVISIBLE);
                KroksProgressStatus = 0;
                KroksProgressBar.setVisibility(View.INVISIBLE);
                ProgressWedlugTextView.setText("");
                Intent DisplayWyniksIntent = new Intent(KroksActivity.this, WyniksActivity.class);
                startActivity(DisplayWyniksIntent);
            }
        });

        KroksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button first prevents a second worker thread from updating the
                // same counter at the same time.
                KroksButton.setEnabled(false);
                KroksProgressBar.setVisibility(View.VISIBLE);
                WynikButton.setVisibility(View.INVISIBLE);
                // ---- Starting the thread Kroks with Runnable_wyniks
                Thread kroks_thread = new Thread(runnable_wyniks);
                kroks_thread.start();
            }
        });


    }

}
