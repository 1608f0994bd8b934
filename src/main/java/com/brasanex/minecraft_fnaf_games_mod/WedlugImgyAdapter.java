package com.brasanex.minecraft_fnaf_games_mod;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class WedlugImgyAdapter extends BaseAdapter {
    private Context mContext;

    public WedlugImgyAdapter(Context c){
        mContext = c;
    }

    public Integer[] WedlugExampleIds = {
            R.drawable.example8x00,
            R.drawable.example8x01,
            R.drawable.example8x02,
            R.drawable.example8x03,
            R.drawable.example8x04,
            R.drawable.example8x05,
            R.drawable.example8x06,
            R.drawable.example8x07,
            R.drawable.example8x08,
            R.drawable.example8x09,
            R.drawable.example8x10,
            R.drawable.example8x11,
            R.drawable.example8x12,
            R.drawable.example8x13,
            R.drawable.example8x14,
            R.drawable.example8x15
    };

    @Override
    public int getCount() {
        return WedlugExampleIds.length;
    }

    @Override
    public Object getItem(int position) {
        return WedlugExampleIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView WedlugImgView;
        if (convertView == null) {
            WedlugImgView = new ImageView(mContext);
            WedlugImgView.setAdjustViewBounds(true);
            WedlugImgView.setBackgroundColor(Color.parseColor("#d2d3d4"));
            WedlugImgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            WedlugImgView.setPadding(7, 8, 7, 8);
        } else {
            WedlugImgView = (ImageView) convertView;
        }
        WedlugImgView.setImageResource(WedlugExampleIds[position]);
        return WedlugImgView;
    }
}
