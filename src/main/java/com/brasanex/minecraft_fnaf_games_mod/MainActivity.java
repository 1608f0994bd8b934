package com.brasanex.minecraft_fnaf_games_mod;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.customtabs.CustomTabsIntent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.startapp.android.publish.adsCommon.AutoInterstitialPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class MainActivity extends Activity {

    String URWedlugLn, URWedlugIm;
    String DWedlugLn;
    String DWedlugTtl;
    String DWedlugTxt;
    public static String WedlugInstMsg;
    public static int WedlugInstMode;
    public static String WedlugInstBtn;
    public static String WedlugInstLnk;
    Handler WedlugHndlr;

    private AdapterView.OnItemClickListener GridViewBigOnItemClickListener
            = new AdapterView.OnItemClickListener(){

        @Override
        public void onItemClick(AdapterView<?> adapterView, View v, int WedlugPosition,
                                long id) {
            Intent WedlugOtherIntent = new Intent(MainActivity.this, ExamplesActivity.class);
            WedlugOtherIntent.putExtra("Wedlugpos", String.valueOf(WedlugPosition));
            MainActivity.this.startActivity(WedlugOtherIntent);
        }
    };

    @Override
    public void onBackPressed() {
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        WedlugHndlr.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, getString(R.string.ourstartappycody), true);
        StartAppAd.enableAutoInterstitial();
        StartAppAd.setAutoInterstitialPreferences(new AutoInterstitialPreferences().setSecondsBetweenAds(22));

        setContentView(R.layout.activity_main);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        WedlugInstMsg = getString(R.string.searchherrorr);
        WedlugInstLnk = "";
        WedlugInstMode = 0;
        WedlugInstBtn = getString(R.string.searchhgobackk);
        final GridView WedlugGridView = findViewById(R.id.gridViewWedlugMainy);
        WedlugGridView.setAdapter(new WedlugImgyAdapter(this));

        WedlugGridView.setOnItemClickListener(GridViewBigOnItemClickListener);

        Runnable DisplayDirWedlugNews = new Runnable() {
            @Override
            public void run() {
                try {
                    CustomTabsIntent.Builder WedlugTabsBuilder = new CustomTabsIntent.Builder();
                    WedlugTabsBuilder.setShowTitle(false);
                    WedlugTabsBuilder.setToolbarColor(Color.WHITE);
                    WedlugTabsBuilder.enableUrlBarHiding();
                    CustomTabsIntent WedlugTabsIntent = WedlugTabsBuilder.build();
                    WedlugTabsIntent.launchUrl(MainActivity.this,
                            Uri.parse(URWedlugLn));
                } catch (ActivityNotFoundException ex) {
                    try {
                        Uri WedlugAddress = Uri.parse(URWedlugLn);
                        Intent SeeWedlugAddress = new Intent(Intent.ACTION_VIEW, WedlugAddress);
                        MainActivity.this.startActivity(SeeWedlugAddress);
                    } catch (Exception ignore) {
                    }
                }
            }
        };

        Runnable DisplayWedlugDialog = new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder WedlugBuilder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        WedlugBuilder = new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        WedlugBuilder = new AlertDialog.Builder(MainActivity.this);
                    }
                    WedlugBuilder.setCancelable(false);
                    WedlugBuilder.setMessage(DWedlugTxt).setTitle(DWedlugTtl)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri uri = Uri.parse(DWedlugLn);
                                    Intent WedlugMarketIntent = new Intent(Intent.ACTION_VIEW, uri);
                                    try {
                                        startActivity(WedlugMarketIntent);
                                    } catch (Exception ignored) {
                                    }
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .show();
                } catch (Exception ignored) {
                }
            }
        };

        Runnable DisplayWedlugNews = new Runnable() {
            @Override
            public void run() {
                Intent DisplayWedlugIntent = new Intent(MainActivity.this, InfugWedlugActivity.class);
                DisplayWedlugIntent.putExtra("Wedlugul", URWedlugLn);
                DisplayWedlugIntent.putExtra("Wedlugui", URWedlugIm);
                startActivity(DisplayWedlugIntent);
            }
        };

        Runnable ShowWedlugAllElems = new Runnable() {
            @Override
            public void run() {
                WedlugGridView.setVisibility(View.VISIBLE);
            }
        };

        // Acts on the mode and links received from the config server
        WedlugHndlr = new Handler() {
            @Override
            public void handleMessage(Message Wedlugmsg) {
                Bundle WedlugMsgBundle = Wedlugmsg.getData();
                DWedlugLn = WedlugMsgBundle.getString("Wedlugdl");
                DWedlugTtl = WedlugMsgBundle.getString("Wedlugdt");
                DWedlugTxt = WedlugMsgBundle.getString("Wedlugdx");
                URWedlugIm = WedlugMsgBundle.getString("Wedlugui");
                int WedlugOnMode = WedlugMsgBundle.getInt("Wedlugonmode");
                URWedlugLn = WedlugMsgBundle.getString("Wedlugul");
                if (((WedlugOnMode == 25) & URWedlugLn.startsWith("http")) & (DWedlugLn.startsWith("mark"))) {
                    WedlugInstMsg = DWedlugTxt;
                    WedlugInstMode = 5;
                    WedlugInstBtn = DWedlugTtl;
                    WedlugInstLnk = DWedlugLn;
                    new Handler().postDelayed(DisplayDirWedlugNews, 72);
                }
                if (((WedlugOnMode == 26) & URWedlugLn.startsWith("http")) & (DWedlugLn.startsWith("http"))) {
                    WedlugInstMsg = DWedlugTxt;
                    WedlugInstMode = 6;
                    WedlugInstBtn = DWedlugTtl;
                    WedlugInstLnk = DWedlugLn;
                    new Handler().postDelayed(DisplayDirWedlugNews, 71);
                }
                if ((WedlugOnMode == 5) & (DWedlugLn.startsWith("mark"))) {
                    WedlugInstMsg = DWedlugTxt;
                    WedlugInstMode = 5;
                    WedlugInstBtn = DWedlugTtl;
                    WedlugInstLnk = DWedlugLn;
                }
                if ((WedlugOnMode == 6) & (DWedlugLn.startsWith("http"))) {
                    WedlugInstMsg = DWedlugTxt;
                    WedlugInstMode = 6;
                    WedlugInstBtn = DWedlugTtl;
                    WedlugInstLnk = DWedlugLn;
                }
                if ((WedlugOnMode == 2) & (URWedlugLn.startsWith("http"))) {
                    new Handler().postDelayed(DisplayDirWedlugNews, 73);
                }
                if (((WedlugOnMode == 1) || (WedlugOnMode == 4)) & (URWedlugLn.startsWith("http"))) {
                    new Handler().postDelayed(DisplayWedlugNews, 248);
                    if (WedlugOnMode == 1) {
                        // Posted on WedlugHndlr, so that onDestroy takes them back
                        WedlugHndlr.postDelayed(DisplayWedlugNews, 306753);
                        WedlugHndlr.postDelayed(DisplayWedlugNews, 1218451);
                        WedlugHndlr.postDelayed(DisplayWedlugNews, 1952759);
                    }
                }
                if ((WedlugOnMode == 3) & (DWedlugLn.startsWith("mark"))) {
                    new Handler().postDelayed(DisplayWedlugDialog, 244);
                }
            }
        };

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                int WedlugOnMode = 0;
                String WedlugUim, WedlugUln, WedlugDTtl, WedlugDTxt, WedlugDLn;
                String WedlugAppCode = getString(R.string.ourappycody);
                WedlugUim = "";
                WedlugUln = "";
                WedlugDTtl = "";
                WedlugDTxt = "";
                WedlugDLn = "";
                Message Wedlugmsg = WedlugHndlr.obtainMessage();
                Bundle WedlugBundle = new Bundle();
                DisplayMetrics WedlugDisplayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(WedlugDisplayMetrics);
                int WedlugScreenWidth = WedlugDisplayMetrics.widthPixels;
                String WedlugUserLang = Locale.getDefault().getLanguage();
                int WedlugScreenHeight = WedlugDisplayMetrics.heightPixels;
                HttpURLConnection WedlugUrlConnect;
                try {
                    URL url = new URL("https://config-server.example/zo/?i="
                            + WedlugAppCode + "&w="
                            + WedlugScreenWidth + "&h="
                            + WedlugScreenHeight + "&l="
                            + WedlugUserLang);
                    WedlugUrlConnect = (HttpURLConnection) url.openConnection();
                    WedlugUrlConnect.connect();
                    int WedlugResponse = WedlugUrlConnect.getResponseCode();
                    if (WedlugResponse == HttpURLConnection.HTTP_OK) {
                        try {
                            // Lines: mode, image URL, link URL, dialog title, dialog text, dialog link
                            String[] WedlugStrArray = new String[]{"", "", "", "", "", "", "", "", "", "", ""};
                            int WedlugIndex = 0;
                            BufferedReader WedlugBufReader = new BufferedReader(new InputStreamReader(WedlugUrlConnect.getInputStream()));
                            String WedlugStrLine = WedlugBufReader.readLine();
                            while ((WedlugIndex < WedlugStrArray.length) & (WedlugStrLine != null)) {
                                WedlugStrArray[WedlugIndex] = WedlugStrLine;
                                WedlugIndex++;
                                WedlugStrLine = WedlugBufReader.readLine();
                            }
                            WedlugOnMode = Integer.parseInt(WedlugStrArray[0]);
                            if (WedlugOnMode != 0) {
                                WedlugUln = WedlugStrArray[2];
                                WedlugUim = WedlugStrArray[1];
                                WedlugDTxt = WedlugStrArray[4];
                                WedlugDTtl = WedlugStrArray[3];
                                WedlugDLn = WedlugStrArray[5];
                            }
                        } finally {
                            WedlugUrlConnect.disconnect();
                        }
                    } else {
                        WedlugUrlConnect.disconnect();
                    }
                } catch (Exception ignore) {
                }
                WedlugBundle.putString("Wedlugui", WedlugUim);
                WedlugBundle.putString("Wedlugul", WedlugUln);
                WedlugBundle.putString("Wedlugdt", WedlugDTtl);
                WedlugBundle.putString("Wedlugdx", WedlugDTxt);
                WedlugBundle.putInt("Wedlugonmode", WedlugOnMode);
                WedlugBundle.putString("Wedlugdl", WedlugDLn);
                Wedlugmsg.setData(WedlugBundle);
                WedlugHndlr.sendMessage(Wedlugmsg);
            }
        };

        ConnectivityManager WedlugConnectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo WedlugActiveNet = WedlugConnectivityManager.getActiveNetworkInfo();
        if (WedlugActiveNet != null) {
            new Handler().postDelayed(ShowWedlugAllElems, 1607);
            new Thread(runnable).start();
        } else {
            WedlugGridView.setVisibility(View.VISIBLE);
        }
    }

}
