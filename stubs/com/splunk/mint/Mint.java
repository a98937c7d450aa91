// Stand-in for Splunk MINT crash reporting (a service not served here): starts no session.
package com.splunk.mint;

import android.app.Application;

public class Mint {

    public static void initAndStartSession(Application application, String apiKey) {
    }
}
