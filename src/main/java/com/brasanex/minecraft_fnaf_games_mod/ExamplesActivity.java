/*
 * Full-screen portrait pager of example images taken from the "examples" assets folder. onCreate
 * reads the start page from the "Wedlugpos" intent extra and lists the folder once. The file count
 * and names are kept in fields that the inner adapter reads to build one ImageView page per file.
 * A button leads on to KroksActivity, and the back key goes through the StartApp hook first.
 */
package com.brasanex.minecraft_fnaf_games_mod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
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

    /**
     * Stays 0 when the asset listing fails, so the pager then shows no pages.
     */
    int CountExamplesFiles;
    String[] ExamplesFileList;
    ViewPager WedlugViewPager;

    @Override
    public void onBackPressed() {
        // Lets the StartApp SDK handle the back press before the default behaviour finishes the
        // activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examples);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Button WedlugInstallButton = findViewById(R.id.btny_instally);
        WedlugInstallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent DisplayKroksIntent = new Intent(ExamplesActivity.this, KroksActivity.class);
                startActivity(DisplayKroksIntent);
            }
        });

        // The caller must put "Wedlugpos" as a decimal string, because parseInt throws on null or
        // non-numeric text.
        int WedlugInitialPosition = Integer.parseInt(getIntent().getStringExtra("Wedlugpos"));

        AssetManager assets = getResources().getAssets();
        try {
            ExamplesFileList = assets.list("examples");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed list() leaves the array null, so the count falls back to 0 rather than
        // dereferencing it.
        if (ExamplesFileList != null) {
            CountExamplesFiles = ExamplesFileList.length;
        } else {
            CountExamplesFiles = 0;
        }


        WedlugViewPager = findViewById(R.id.WedlugViewPageryExamples);
        // The adapter must be set before the starting item is selected, since the selection is
        // checked against the adapter's count.
        WedlugViewPager.setAdapter(new ExamplesImageAdapter());
        // Opens the pager at the requested position
        WedlugViewPager.setCurrentItem(WedlugInitialPosition);

    }


    /**
     * Builds each page on demand, for adapter position i, from the i-th name in ExamplesFileList.
     */
    class ExamplesImageAdapter extends PagerAdapter {

        LayoutInflater WedlugLayoutInflater = (LayoutInflater) ExamplesActivity.this.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {
            return CountExamplesFiles;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key object, so identity
            // comparison is enough here.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // attachToRoot is false because the view is added to the container explicitly below;
            // attaching it here as well would add it twice.
            View WedlugImageItemView = WedlugLayoutInflater.inflate(R.layout.examples_pager, container,
                    false);

            ImageView WedlugImageView = WedlugImageItemView.findViewById(R.id.imgViewWedlugPagery);

            WedlugImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            WedlugImageView.setBackgroundColor(Color.parseColor("#d2d3d4"));
            WedlugImageView.setPadding(7, 8, 7, 8);

            try {
                // The position is always below the array length, because getCount returns that
                // same length.
                InputStream WedlugImgStream = getAssets().open("examples/" + ExamplesFileList[position]);
                Drawable WedlugDrawable = Drawable.createFromStream(WedlugImgStream, null);

                WedlugImageView.setImageDrawable(WedlugDrawable);
                // If opening the asset throws, the page still appears, with the gray background
                // and no image.
                WedlugImgStream.close();
            } catch (IOException ignored) {}

            container.addView(WedlugImageItemView);

            return WedlugImageItemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view object that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }

}
