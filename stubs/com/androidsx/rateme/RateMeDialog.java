package com.androidsx.rateme;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * REPLACEMENT for the rate-me library, which no registry serves: a dialog with the app's icon and
 * name, five stars, a rate button and a close button. Four or five stars open the app's store
 * page; fewer offer a feedback e-mail. Each outcome is reported to the listener once.
 */
public class RateMeDialog extends DialogFragment {
    private static final int HIGH_RATING = 4;
    private Builder builder;

    public static class Builder {
        private final String appPackageName;
        private final String appName;
        private int headerBackgroundColor;
        private int bodyBackgroundColor;
        private int bodyTextColor;
        private int rateButtonBackgroundColor;
        private int rateButtonPressedBackgroundColor;
        private int iconResId;
        private String feedbackEmail;
        private OnRatingListener onRatingListener;

        public Builder(String appPackageName, String appName) {
            this.appPackageName = appPackageName;
            this.appName = appName;
        }

        public Builder setHeaderBackgroundColor(int color) {
            headerBackgroundColor = color;
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            bodyBackgroundColor = color;
            return this;
        }

        public Builder setBodyTextColor(int color) {
            bodyTextColor = color;
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            feedbackEmail = email;
            return this;
        }

        public Builder showAppIcon(int resId) {
            iconResId = resId;
            return this;
        }

        public Builder setRateButtonBackgroundColor(int color) {
            rateButtonBackgroundColor = color;
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            rateButtonPressedBackgroundColor = color;
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            onRatingListener = listener;
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(builder.bodyBackgroundColor);

        TextView header = new TextView(getActivity());
        header.setText(builder.appName);
        header.setTextColor(Color.WHITE);
        header.setBackgroundColor(builder.headerBackgroundColor);
        header.setCompoundDrawablesWithIntrinsicBounds(builder.iconResId, 0, 0, 0);
        layout.addView(header);

        TextView question = new TextView(getActivity());
        question.setText("How would you rate " + builder.appName + "?");
        question.setTextColor(builder.bodyTextColor);
        layout.addView(question);

        final RatingBar stars = new RatingBar(getActivity());
        stars.setNumStars(5);
        stars.setStepSize(1);
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(stars, wrap);

        Button rate = new Button(getActivity());
        rate.setText("Rate");
        rate.setTextColor(Color.WHITE);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(builder.rateButtonPressedBackgroundColor));
        background.addState(new int[0], new ColorDrawable(builder.rateButtonBackgroundColor));
        rate.setBackground(background);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rate(stars.getRating());
            }
        });
        layout.addView(rate);

        Button close = new Button(getActivity());
        close.setText("✕ Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                report(OnRatingListener.RatingAction.DISMISSED_WITH_CROSS, stars.getRating());
            }
        });
        layout.addView(close);

        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(layout);
        return dialog;
    }

    private void rate(final float rating) {
        final Activity activity = getActivity();
        dismiss();
        if (rating >= HIGH_RATING) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + builder.appPackageName)));
            report(OnRatingListener.RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY, rating);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("Would you tell us by e-mail what to improve?")
                .setPositiveButton("Send e-mail", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + builder.feedbackEmail));
                        email.putExtra(Intent.EXTRA_SUBJECT, builder.appName);
                        activity.startActivity(email);
                        report(OnRatingListener.RatingAction.LOW_RATING_GAVE_FEEDBACK, rating);
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        report(OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK, rating);
                    }
                })
                .show();
    }

    private void report(OnRatingListener.RatingAction action, float rating) {
        if (builder.onRatingListener != null) {
            builder.onRatingListener.onRating(action, rating);
        }
    }
}
