package com.brasanex.minecraft_fnaf_games_mod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.IOException;
import java.io.InputStream;

public class ExamplesActivity extends Activity {

    int CountExamplesFiles;
    String[] ExamplesFileList;
    ViewPager WedlugViewPagery;

    @Override
    public void onBackPressed() {
        // The ad SDK handles the back press first, then the activity finishes as usual.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examples);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Button WedlugButtonyToActivate;
        WedlugButtonyToActivate = (Button) findViewById(R.id.btny_instally);
        WedlugButtonyToActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent DisplyKroksIntenty = new Intent(ExamplesActivity.this, KroksActivity.class);
                startActivity(DisplyKroksIntenty);
            }
        });

        // The "Wedlugpos" extra must be a decimal string. If it is missing or not numeric,
        // Integer.parseInt throws NumberFormatException and onCreate fails.
        int WedlugInitialyPosity = Integer.parseInt(getIntent().getStringExtra("Wedlugpos"));

        Resources WedlugResy = getResources();
        AssetManager assets = WedlugResy.getAssets();
        try {
            String fold_exam = "examples";
            // The order of the names returned here sets the page order, and the position from the
            // extra indexes into it.
            ExamplesFileList = assets.list(fold_exam);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the listing failed, the array stays null and the pager gets zero pages rather than
        // crashing.
        if (ExamplesFileList != null) {
            CountExamplesFiles = ExamplesFileList.length;
        } else {
            CountExamplesFiles = 0;
        }


        WedlugViewPagery = (ViewPager) findViewById(R.id.WedlugViewPageryExamples);
        WedlugViewPagery.setAdapter(new ExamplesImageAdapter());
        // Opens the pager at the requested position
        WedlugViewPagery.setCurrentItem(WedlugInitialyPosity);

    }


    /**
     * Builds one page per asset file name, inflating a fresh view each time and removing it again
     * in destroyItem.
     */
    class ExamplesImageAdapter extends PagerAdapter {

        LayoutInflater  WedlugLayoutInflaty = (LayoutInflater) ExamplesActivity.this.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {
            return CountExamplesFiles;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own root view, so identity comparison is enough.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View WedlugImageItemViewy = WedlugLayoutInflaty.inflate(R.layout.examples_pager, container,
                    false);

            ImageView WedlugImageViewy = (ImageView) WedlugImageItemViewy.findViewById(R.id.imgViewWedlugPagery);

            WedlugImageViewy.setScaleType(ImageView.ScaleType.FIT_XY);
            WedlugImageViewy.setBackgroundColor(Color.parseColor("#d2d3d4"));
            WedlugImageViewy.setPadding(7, 8, 7, 8);

            try {
                // The path is relative to the assets root, so this prefix must match the folder
                // listed in onCreate.
                String imag_source = "examples/"+ExamplesFileList[position];
                InputStream WedlugImgStreamy = getAssets().open(imag_source);
                Drawable WedlugDrawably = Drawable.createFromStream(WedlugImgStreamy, null);

                WedlugImageViewy.setImageDrawable(WedlugDrawably);
                WedlugImgStreamy.close();
            } catch (IOException WedlugExy2) {}

            container.addView(WedlugImageItemViewy);

            return WedlugImageItemViewy;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
