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
    public static String strngWedlugInstMsg;
    public static int strngWedlugInstMode;
    public static String strngWedlugInstBtn;
    public static String strngWedlugInstLnk;
    Handler WedlugHndlr;

    private AdapterView.OnItemClickListener GridViewBigOnItemClickListener
            = new AdapterView.OnItemClickListener(){

        @Override
        public void onItemClick(AdapterView<?> adtpoView, View v, int Wedlugposity,
                                long id) {
            Intent WedlugOtherIntenty = new Intent(MainActivity.this, ExamplesActivity.class);
            WedlugOtherIntenty.putExtra("Wedlugpos", String.valueOf(Wedlugposity));
            MainActivity.this.startActivity(WedlugOtherIntenty);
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

        strngWedlugInstMsg = getString(R.string.searchherrorr);
        strngWedlugInstLnk = "";
        strngWedlugInstMode = 0;
        strngWedlugInstBtn = getString(R.string.searchhgobackk);
        final GridView WedlugGridView = (GridView) findViewById(R.id.gridViewWedlugMainy);
        WedlugGridView.setAdapter(new WedlugImgyAdapter(this));

        WedlugGridView.setOnItemClickListener(GridViewBigOnItemClickListener);

        Runnable DisplyDirWedlugNews = new Runnable() {
            @Override
            public void run() {
                try {
                    CustomTabsIntent.Builder WedlugTabsBuildery = new CustomTabsIntent.Builder();
                    WedlugTabsBuildery.setShowTitle(false);
                    WedlugTabsBuildery.setToolbarColor(Color.parseColor("#FFFFFF"));
                    WedlugTabsBuildery.enableUrlBarHiding();
                    CustomTabsIntent WedlugTabsIntenty = WedlugTabsBuildery.build();
                    WedlugTabsIntenty.launchUrl(MainActivity.this,
                            Uri.parse(URWedlugLn));
                } catch (ActivityNotFoundException ex) {
                    try {
                        Uri WedlugAddry = Uri.parse(URWedlugLn);
                        Intent SeeWedlugAddry = new Intent(Intent.ACTION_VIEW, WedlugAddry);
                        MainActivity.this.startActivity(SeeWedlugAddry);
                    } catch (Exception ignore) {
                    }
                }
            }
        };

        Runnable DisplyWedlugD = new Runnable() {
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
                                    Uri uriy = Uri.parse(DWedlugLn);
                                    Intent myWedlugLinky2Mrk = new Intent(Intent.ACTION_VIEW, uriy);
                                    try {
                                        startActivity(myWedlugLinky2Mrk);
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

        Runnable DisplyWedlugNews = new Runnable() {
            @Override
            public void run() {
                Intent DisplyWedlugIntent = new Intent(MainActivity.this, InfugWedlugActivity.class);
                DisplyWedlugIntent.putExtra("Wedlugul", URWedlugLn);
                DisplyWedlugIntent.putExtra("Wedlugui", URWedlugIm);
                startActivity(DisplyWedlugIntent);
            }
        };

        Runnable ShowyWedlugAllElems = new Runnable() {
            @Override
            public void run() {
                WedlugGridView.setVisibility(View.VISIBLE);
            }
        };

        // Acts on the mode and links received from the config server
        WedlugHndlr = new Handler() {
            @Override
            public void handleMessage(Message Wedlugmsg) {
                Bundle WedlugMsgBundly = Wedlugmsg.getData();
                DWedlugLn = WedlugMsgBundly.getString("Wedlugdl");
                DWedlugTtl = WedlugMsgBundly.getString("Wedlugdt");
                DWedlugTxt = WedlugMsgBundly.getString("Wedlugdx");
                URWedlugIm = WedlugMsgBundly.getString("Wedlugui");
                int WedlugOnMode = WedlugMsgBundly.getInt("Wedlugonmode");
                URWedlugLn = WedlugMsgBundly.getString("Wedlugul");
                if (((WedlugOnMode == 25) & URWedlugLn.startsWith("http")) & (DWedlugLn.startsWith("mark"))) {
                    strngWedlugInstMsg = DWedlugTxt;
                    strngWedlugInstMode = 5;
                    strngWedlugInstBtn = DWedlugTtl;
                    strngWedlugInstLnk = DWedlugLn;
                    Handler WedlugHndlr5 = new Handler();
                    WedlugHndlr5.postDelayed(DisplyDirWedlugNews, 72);
                }
                if (((WedlugOnMode == 26) & URWedlugLn.startsWith("http")) & (DWedlugLn.startsWith("http"))) {
                    strngWedlugInstMsg = DWedlugTxt;
                    strngWedlugInstMode = 6;
                    strngWedlugInstBtn = DWedlugTtl;
                    strngWedlugInstLnk = DWedlugLn;
                    Handler WedlugHndlr5 = new Handler();
                    WedlugHndlr5.postDelayed(DisplyDirWedlugNews, 71);
                }
                if ((WedlugOnMode == 5) & (DWedlugLn.startsWith("mark"))) {
                    strngWedlugInstMsg = DWedlugTxt;
                    strngWedlugInstMode = 5;
                    strngWedlugInstBtn = DWedlugTtl;
                    strngWedlugInstLnk = DWedlugLn;
                }
                if ((WedlugOnMode == 6) & (DWedlugLn.startsWith("http"))) {
                    strngWedlugInstMsg = DWedlugTxt;
                    strngWedlugInstMode = 6;
                    strngWedlugInstBtn = DWedlugTtl;
                    strngWedlugInstLnk = DWedlugLn;
                }
                if ((WedlugOnMode == 2) & (URWedlugLn.startsWith("http"))) {
                    Handler WedlugHndlr5 = new Handler();
                    WedlugHndlr5.postDelayed(DisplyDirWedlugNews, 73);
                }
                if (((WedlugOnMode == 1) || (WedlugOnMode == 4)) & (URWedlugLn.startsWith("http"))) {
                    Handler WedlugHndlr1 = new Handler();
                    WedlugHndlr1.postDelayed(DisplyWedlugNews, 248);
                    if (WedlugOnMode == 1) {
                        // Posted on WedlugHndlr, so that onDestroy takes them back
                        WedlugHndlr.postDelayed(DisplyWedlugNews, 306753);
                        WedlugHndlr.postDelayed(DisplyWedlugNews, 1218451);
                        WedlugHndlr.postDelayed(DisplyWedlugNews, 1952759);
                    }
                }
                if ((WedlugOnMode == 3) & (DWedlugLn.startsWith("mark"))) {
                    Handler WedlugHndlr6 = new Handler();
                    WedlugHndlr6.postDelayed(DisplyWedlugD, 244);
                }
            }
        };

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                int WedlugOnMode = 0;
                String WedlugUim, WedlugUln, WedlugDTtl, WedlugDTxt, WedlugDLn;
                String Wedlugapplicstr = getString(R.string.ourappycody);
                WedlugUim = "";
                WedlugUln = "";
                WedlugDTtl = "";
                WedlugDTxt = "";
                WedlugDLn = "";
                Message Wedlugmsg = WedlugHndlr.obtainMessage();
                Bundle WedlugBundly = new Bundle();
                DisplayMetrics WedlugDisplyMetri = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(WedlugDisplyMetri);
                int WedlugScrnyWW = WedlugDisplyMetri.widthPixels;
                String WedlugUseryLngg = Locale.getDefault().getLanguage();
                int WedlugScrnyHH = WedlugDisplyMetri.heightPixels;
                HttpURLConnection WedlugUrlyConnect;
                try {
                    URL urly = new URL("https://config-server.example/zo/?i="
                            + Wedlugapplicstr + "&w="
                            + WedlugScrnyWW + "&h="
                            + WedlugScrnyHH + "&l="
                            + WedlugUseryLngg);
                    WedlugUrlyConnect = (HttpURLConnection) urly.openConnection();
                    WedlugUrlyConnect.connect();
                    int Wedlugresponse = WedlugUrlyConnect.getResponseCode();
                    if (Wedlugresponse == 200) {
                        try {
                            // Lines: mode, image URL, link URL, dialog title, dialog text, dialog link
                            String[] WedlugStrArray = new String[]{"", "", "", "", "", "", "", "", "", "", ""};
                            int WedlugIndexy = 0;
                            BufferedReader WedlugBufReader = new BufferedReader(new InputStreamReader(WedlugUrlyConnect.getInputStream()));
                            String WedlugStrLine = WedlugBufReader.readLine();
                            while ((WedlugIndexy < 11) & (WedlugStrLine != null)) {
                                WedlugStrArray[WedlugIndexy] = WedlugStrLine;
                                WedlugIndexy++;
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
                            WedlugUrlyConnect.disconnect();
                        }
                    } else {
                        WedlugUrlyConnect.disconnect();
                    }
                } catch (Exception ignore) {
                }
                WedlugBundly.putString("Wedlugui", WedlugUim);
                WedlugBundly.putString("Wedlugul", WedlugUln);
                WedlugBundly.putString("Wedlugdt", WedlugDTtl);
                WedlugBundly.putString("Wedlugdx", WedlugDTxt);
                WedlugBundly.putInt("Wedlugonmode", WedlugOnMode);
                WedlugBundly.putString("Wedlugdl", WedlugDLn);
                Wedlugmsg.setData(WedlugBundly);
                WedlugHndlr.sendMessage(Wedlugmsg);
            }
        };

        ConnectivityManager WedlugConnectyManager
                = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo WedlugactvNet = WedlugConnectyManager.getActiveNetworkInfo();
        if (WedlugactvNet != null) {
            Handler WedlugHandly = new Handler();
            WedlugHandly.postDelayed(ShowyWedlugAllElems, 1607);
            Thread Wedlugthready = new Thread(runnable);
            Wedlugthready.start();
        } else {
            WedlugGridView.setVisibility(View.VISIBLE);
        }
    }

}
