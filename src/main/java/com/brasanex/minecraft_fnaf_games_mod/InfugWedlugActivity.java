/*
 * Shows a clickable promo image: "Wedlugui" supplies the image URL and "Wedlugul" supplies the
 * link URL. Tapping the image opens the link in a Custom Tab, falls back to an ACTION_VIEW intent
 * if that fails, and always schedules the activity to finish a few seconds later. The close image
 * finishes it at once. The picture is downloaded on a worker thread and handed to the UI thread
 * for display.
 */
package com.brasanex.minecraft_fnaf_games_mod;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.customtabs.CustomTabsIntent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class InfugWedlugActivity extends Activity {
    /**
     * Link opened on tap, taken from the "Wedlugul" extra.
     */
    String URWedlugLn;
    /**
     * Image address from the "Wedlugui" extra; it must not be null, because startsWith is called
     * on it below.
     */
    String URWedlugIm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infugwedlug);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        DisplayWedlugInfug();
    }


    public void DisplayWedlugInfug() {

        final ImageView WedlugImgKrzysz = findViewById(R.id.imgViewWedlugKrzysz);
        final ImageButton WedlugImgInfug = findViewById(R.id.imgButtonyWedlugInfug);

        URWedlugLn = getIntent().getStringExtra("Wedlugul");
        URWedlugIm = getIntent().getStringExtra("Wedlugui");

        WedlugImgInfug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Custom Tabs throws if no browser can handle the intent; that exception moves
                // control to the plain ACTION_VIEW attempt.
                try {
                    CustomTabsIntent.Builder WedlugTabsBuilder = new CustomTabsIntent.Builder();
                    WedlugTabsBuilder.setToolbarColor(Color.WHITE);
                    WedlugTabsBuilder.enableUrlBarHiding();
                    WedlugTabsBuilder.setShowTitle(false);
                    CustomTabsIntent WedlugTabsIntent = WedlugTabsBuilder.build();
                    WedlugTabsIntent.launchUrl(InfugWedlugActivity.this, Uri.parse(URWedlugLn));
                }
                catch (Exception e)
                {
                    try {
                        Uri WedlugAddress = Uri.parse(URWedlugLn);
                        Intent SeeWedlugAddress = new Intent(Intent.ACTION_VIEW, WedlugAddress);
                        startActivity(SeeWedlugAddress);
                    }
                    catch (Exception e2) {
                        // If neither launch succeeds, the activity closes immediately.
                        finish();
                    }
                }
                // This Handler is created on the UI thread, so finish runs there 5578 ms after any
                // tap, whether or not a launch succeeded.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 5578);
            }
        });

        WedlugImgKrzysz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WedlugImgKrzysz.setVisibility(View.INVISIBLE);
                finish();
            }
        });

        // Only values beginning with "http" trigger a download; anything else leaves the button
        // with its layout image.
        if (URWedlugIm.startsWith("http")) {
            // Network access has to run off the main thread, because Android throws
            // NetworkOnMainThreadException there.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        URL url = new URL(URWedlugIm);
                        HttpURLConnection WedlugUrlConnect = (HttpURLConnection) url.openConnection();
                        WedlugUrlConnect.connect();
                        // Only a 200 response is decoded; any other code leaves the image
                        // unchanged.
                        if (WedlugUrlConnect.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            try {
                                InputStream WedlugInStream = new BufferedInputStream(WedlugUrlConnect.getInputStream());
                                final Bitmap WedlugImgBitmap = BitmapFactory.decodeStream(WedlugInStream);
                                // Views may only be touched on the UI thread, so the decoded
                                // bitmap is posted there.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        WedlugImgInfug.setImageBitmap(WedlugImgBitmap);
                                    }
                                });
                            } finally {
                                // Disconnects even when decoding throws.
                                WedlugUrlConnect.disconnect();
                            }
                        }
                    } catch (Exception e) {
                        //перехват искл
                    }
                }
            }).start();
        }

    }

}
