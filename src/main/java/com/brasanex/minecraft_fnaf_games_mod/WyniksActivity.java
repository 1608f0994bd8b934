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

    private ProgressBar WynikProgressBar;
    private volatile int WynikProgressStatus = 0;
    private Handler WynikHandler = new Handler();
    private TextView ProgressWedlugTextView;
    private TextView ErrorTxtView;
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

        rtrnButton = findViewById(R.id.buttonGoBack);
        WynikProgressBar = findViewById(R.id.progrsyBarWynik);
        ProgressWedlugTextView = findViewById(R.id.textViewWedlugProgressy);
        ErrorTxtView = findViewById(R.id.textyViewErrory);

        // Two simulated progress phases, then the result text and button are shown
        Runnable runnable_wynik = new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(553);
                while ((WynikProgressStatus < 100) && !isFinishing()) {
                    WynikProgressStatus++;
                    SystemClock.sleep(new Random().nextInt(320) + 8);
                    WynikHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            WynikProgressBar.setProgress(WynikProgressStatus);
                            ProgressWedlugTextView.setText(String.valueOf(WynikProgressStatus) + getString(R.string.gameeinff1));
                        }
                    });
                }
                WynikHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ProgressWedlugTextView.setText(getString(R.string.gameeinff2));
                    }
                });

                SystemClock.sleep(852);
                WynikProgressStatus = 0;
                while (WynikProgressStatus < 100 && !isFinishing()) {
                    WynikProgressStatus++;
                    SystemClock.sleep(new Random().nextInt(146) + 8);
                    WynikHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            WynikProgressBar.setProgress(WynikProgressStatus);
                            ProgressWedlugTextView.setText(String.valueOf(WynikProgressStatus) + getString(R.string.gameeinff3));
                        }
                    });
                }
                WynikHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WynikProgressStatus = 0;
                        ProgressWedlugTextView.setText(getString(R.string.gameeinff4));
                        if (MainActivity.WedlugInstMode > 0) {
                            rtrnButton.setText(MainActivity.WedlugInstBtn);
                            ErrorTxtView.setText(MainActivity.WedlugInstMsg);
                        }
                        ErrorTxtView.setVisibility(View.VISIBLE);
                        rtrnButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        };

        WynikProgressBar.setVisibility(View.VISIBLE);
        Thread thread_wynik = new Thread(runnable_wynik);
        thread_wynik.start();

        rtrnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.WedlugInstMode == 0) {
                    onBackPressed();
                }
                if (MainActivity.WedlugInstMode == 6) {
                    try {
                        CustomTabsIntent.Builder WedlugTabsBuilder = new CustomTabsIntent.Builder();
                        WedlugTabsBuilder.setShowTitle(false);
                        WedlugTabsBuilder.setToolbarColor(Color.WHITE);
                        WedlugTabsBuilder.enableUrlBarHiding();
                        CustomTabsIntent WedlugTabsIntent = WedlugTabsBuilder.build();
                        WedlugTabsIntent.launchUrl(WyniksActivity.this,
                                Uri.parse(MainActivity.WedlugInstLnk));
                    } catch (ActivityNotFoundException ex) {
                        try {
                            Uri WedlugAddress = Uri.parse(MainActivity.WedlugInstLnk);
                            Intent SeeWedlugAddress = new Intent(Intent.ACTION_VIEW, WedlugAddress);
                            WyniksActivity.this.startActivity(SeeWedlugAddress);
                        } catch (Exception ignore) {
                        }
                    }
                }
                if (MainActivity.WedlugInstMode == 5) {
                    Uri uri = Uri.parse(MainActivity.WedlugInstLnk);
                    Intent WedlugMarketIntent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(WedlugMarketIntent);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

}
