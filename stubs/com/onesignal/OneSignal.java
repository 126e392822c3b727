package com.onesignal;

import android.content.Context;
import android.util.Log;

/**
 * STAND-IN for the OneSignal push SDK, which needs Play services, the maker's app id and
 * OneSignal's server: nothing of that is rebuilt. init() and setEmail() only log, and setEmail
 * reports success.
 */
public class OneSignal {
    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface EmailUpdateHandler {
        void onSuccess();

        void onFailure(EmailUpdateError error);
    }

    public static class EmailUpdateError {
    }

    public static class Builder {
        private OSInFocusDisplayOption displayOption;

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        /**
         * Only logs here; the device is not registered for pushes.
         */
        public void init() {
            Log.i("OneSignal", "push started (stand-in), in focus: " + displayOption);
        }
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /**
     * Reports success synchronously without contacting any server; a null handler makes this
     * throw.
     */
    public static void setEmail(String email, String emailAuthHash, EmailUpdateHandler handler) {
        Log.i("OneSignal", "email set (stand-in): " + email);
        handler.onSuccess();
    }
}
