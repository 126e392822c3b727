package com.androidsx.rateme;

import android.os.Parcelable;

/**
 * REPLACEMENT for the rate-me library, which no registry serves: what the rate dialog reports.
 */
public interface OnRatingListener extends Parcelable {
    enum RatingAction {
        HIGH_RATING_WENT_TO_GOOGLE_PLAY,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        DISMISSED_WITH_CROSS
    }

    void onRating(RatingAction action, float rating);
}
