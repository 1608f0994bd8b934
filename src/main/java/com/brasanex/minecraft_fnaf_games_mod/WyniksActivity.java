package com.brasanex.minecraft_fnaf_games_mod;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.customtabs.CustomTabsIntent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.Random;

public class WyniksActivity extends Activity {

    private ProgressBar WynikProgressyBar;
    private volatile int WynikProgressyStatus = 0;
    private Handler WynikHandler = new Handler();
    private TextView ProgressyWedlugTextView;
    private TextView ErroryTxtView;
    private Button rtrnButton;

    @Override
    public void onBackPressed() {
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wynik);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        rtrnButton = (Button) findViewById(R.id.buttonGoBack);
        WynikProgressyBar = (ProgressBar) findViewById(R.id.progrsyBarWynik);
        ProgressyWedlugTextView = (TextView) findViewById(R.id.textViewWedlugProgressy);
        ErroryTxtView = (TextView) findViewById(R.id.textyViewErrory);

        // Two simulated progress phases, then the result text and button are shown
        Runnable runnable_wynik = new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(553);
                while ((WynikProgressyStatus < 100) && !isFinishing()) {
                    WynikProgressyStatus++;
                    SystemClock.sleep(new Random().nextInt(320) + 8);
                    WynikHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            WynikProgressyBar.setProgress(WynikProgressyStatus);
                            ProgressyWedlugTextView.setText(String.valueOf(WynikProgressyStatus) + getString(R.string.gameeinff1));
                        }
                    });
                }
                WynikHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ProgressyWedlugTextView.setText(getString(R.string.gameeinff2));
                    }
                });

                SystemClock.sleep(852);
                WynikProgressyStatus = 0;
                while (WynikProgressyStatus < 100 && !isFinishing()) {
                    WynikProgressyStatus++;
                    SystemClock.sleep(new Random().nextInt(146) + 8);
                    WynikHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            WynikProgressyBar.setProgress(WynikProgressyStatus);
                            ProgressyWedlugTextView.setText(String.valueOf(WynikProgressyStatus) + getString(R.string.gameeinff3));
                        }
                    });
                }
                WynikHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WynikProgressyStatus = 0;
                        ProgressyWedlugTextView.setText(getString(R.string.gameeinff4));
                        if (MainActivity.WedlugInstMode > 0) {
                            rtrnButton.setText(MainActivity.WedlugInstBtn);
                            ErroryTxtView.setText(MainActivity.WedlugInstMsg);
                        }
                        ErroryTxtView.setVisibility(View.VISIBLE);
                        rtrnButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        };

        WynikProgressyBar.setVisibility(View.VISIBLE);
        Thread thread_wynik = new Thread(runnable_wynik);
        thread_wynik.start();

        rtrnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (MainActivity.WedlugInstMode == 0) {
                    onBackPressed();
                }
                if (MainActivity.WedlugInstMode == 6) {
                    try {
                        CustomTabsIntent.Builder WedlugTabsBuildery = new CustomTabsIntent.Builder();
                        WedlugTabsBuildery.setShowTitle(false);
                        WedlugTabsBuildery.setToolbarColor(Color.parseColor("#FFFFFF"));
                        WedlugTabsBuildery.enableUrlBarHiding();
                        CustomTabsIntent WedlugTabsIntenty = WedlugTabsBuildery.build();
                        WedlugTabsIntenty.launchUrl(WyniksActivity.this,
                                Uri.parse(MainActivity.WedlugInstLnk));
                    } catch (ActivityNotFoundException ex) {
                        try {
                            Uri WedlugAddry = Uri.parse(MainActivity.WedlugInstLnk);
                            Intent SeeWedlugAddry = new Intent(Intent.ACTION_VIEW, WedlugAddry);
                            WyniksActivity.this.startActivity(SeeWedlugAddry);
                        } catch (Exception ignore) {
                        }
                    }
                }
                if (MainActivity.WedlugInstMode == 5) {
                    Uri uri = Uri.parse(MainActivity.WedlugInstLnk);
                    Intent myWedlugLinky2Mrk = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(myWedlugLinky2Mrk);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

}
