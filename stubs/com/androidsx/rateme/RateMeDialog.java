/*
 * Replacement for the rating-dialog library, which no registry serves: a dialog with the app's
 * icon and name, a close icon, stars preset to the default number and a rate button that opens
 * the app's store page, in the colours that the Builder is given.
 */
package com.androidsx.rateme;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RateMeDialog extends DialogFragment {

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder(String packageName, String appName) {
            args.putString("packageName", packageName);
            args.putString("appName", appName);
        }

        private Builder put(String key, int value) {
            args.putInt(key, value);
            return this;
        }

        public Builder setIconCloseColorFilter(int color) {
            return put("iconCloseColor", color);
        }

        public Builder setBodyBackgroundColor(int color) {
            return put("bodyBackgroundColor", color);
        }

        public Builder setBodyTextColor(int color) {
            return put("bodyTextColor", color);
        }

        public Builder setHeaderBackgroundColor(int color) {
            return put("headerBackgroundColor", color);
        }

        public Builder setRateButtonBackgroundColor(int color) {
            return put("rateButtonColor", color);
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            return put("rateButtonPressedColor", color);
        }

        public Builder setRateButtonTextColor(int color) {
            return put("rateButtonTextColor", color);
        }

        public Builder setDefaultNumberOfStars(int stars) {
            return put("defaultStars", stars);
        }

        public Builder showAppIcon(int iconResource) {
            return put("appIcon", iconResource);
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        Context context = getActivity();

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(16, 16, 16, 16);
        header.setBackgroundColor(args.getInt("headerBackgroundColor"));
        if (args.containsKey("appIcon")) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(args.getInt("appIcon"));
            header.addView(icon);
        }
        TextView name = new TextView(context);
        name.setText(args.getString("appName"));
        name.setTextColor(Color.WHITE);
        name.setPadding(16, 0, 16, 0);
        header.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setColorFilter(args.getInt("iconCloseColor"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        header.addView(close);

        RatingBar stars = new RatingBar(context);
        stars.setNumStars(5);
        stars.setStepSize(1);
        stars.setRating(args.getInt("defaultStars"));

        StateListDrawable rateBackground = new StateListDrawable();
        rateBackground.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(args.getInt("rateButtonPressedColor")));
        rateBackground.addState(new int[0], new ColorDrawable(args.getInt("rateButtonColor")));
        Button rate = new Button(context);
        rate.setText("Rate");
        rate.setTextColor(args.getInt("rateButtonTextColor"));
        rate.setBackground(rateBackground);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + args.getString("packageName"))));
                } catch (ActivityNotFoundException ignored) {
                }
                dismiss();
            }
        });

        TextView question = new TextView(context);
        question.setText("Do you like this app? Rate it!");
        question.setTextColor(args.getInt("bodyTextColor"));

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        body.setPadding(16, 16, 16, 16);
        body.setBackgroundColor(args.getInt("bodyBackgroundColor"));
        body.addView(question);
        body.addView(stars, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        body.addView(rate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(header);
        root.addView(body);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        return dialog;
    }
}
