// Stand-in for the OneSignal push SDK (its served build needs Google Play services and Firebase):
// no notifications; init gives this install an id, a random UUID kept in the app's
// SharedPreferences, and idsAvailable hands it on once init has run.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OneSignal {
    private static String userId;

    public enum OSInFocusDisplayOption { Notification }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            SharedPreferences pref = context.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
            if (!pref.contains("userId")) {
                pref.edit().putString("userId", UUID.randomUUID().toString()).commit();
            }
            userId = pref.getString("userId", null);
        }
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static void getPermissionSubscriptionState() {
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
        // Before init the handler is dropped, unlike OneSignal, which calls it once ids arrive.
        if (userId != null) {
            handler.idsAvailable(userId, null);
        }
    }
}
