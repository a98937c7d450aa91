/*
 * Runs the home screen: it starts a Mint session and OneSignal notifications, fills a side pane
 * with share, more-apps and rate entries, and sends each home button to another screen or a store
 * link, showing a connection dialog instead when offline. The register button chooses between
 * sharing and registration from a counter kept in the "Share" preferences. The back key opens a
 * rating screen until the "User" preferences hold a nonzero userId. sharedpref reloads both values
 * on resume, on each register tap and on back, so they follow changes saved by other screens.
 */
package com.brilaza.lte.volte.jiophone.myjio.Design;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.onesignal.OneSignal;
import com.brilaza.lte.volte.jiophone.myjio.R;
import com.brilaza.lte.volte.jiophone.myjio.Util.Utility;
import com.splunk.mint.Mint;

public class MainActivity extends AppCompatActivity {
    private ListView mDrawerList;
    private SlidingPaneLayout mSlidingPaneLayout;
    /**
     * Static, so the last drawer selection is shared by every instance of this activity;
     * openActivity sets it.
     */
    protected static int position;
    /**
     * Drawer labels; each index is the case number openActivity switches on, so reordering the
     * entries changes what each row does.
     */
    protected String[] listArray = {
            "Share",
            "More Apps",
            "Rate App"
    };
    private Button btn_reg, btn_jioPhone, btn_release_date,btn_jio_plan,btn_jio_specification,btn_jio_features,btn_incometax;
    private ImageView miv_menu;
    /**
     * Index of the drawer row handled last; -1 matches no row, so the first tap of any row is
     * always acted on.
     */
    int lastPosition = -1;
    Activity mactivity;
    private LinearLayout llAd;

    /**
     * Loaded from the "User" preferences by sharedpref; 0, also the default when unset, makes
     * onBackPressed open the rating screen.
     */
    private int userId;
    /**
     * Loaded from the "Share" preferences by sharedpref, defaulting to 0; the register button
     * branches on it.
     */
    private int shareId;

    /**
     * Stays null until the OneSignal id callback reports a non-null user id.
     */
    private String userIDOneSignal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before miv_menu is used further down, because this call is what looks up the
        // menu icon; otherwise the listener line would throw a NullPointerException.
        navmenutool();
        mactivity = this;
        Mint.initAndStartSession(getApplication(), "YOUR_MINT_API_KEY");

        // Notifications that arrive while the app is in front are shown as system notifications,
        // and the device is unsubscribed when the user turns notifications off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        OneSignal.getPermissionSubscriptionState();
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                Log.d("debug", "User:" + userId);
                // A null id leaves any earlier value in place.
                if (userId != null)
                    userIDOneSignal = userId;
            }
        });

        llAd = (LinearLayout) findViewById(R.id.activity_home_ll_ad);
        btn_reg = (Button) findViewById(R.id.btn_register);
        btn_jioPhone = (Button) findViewById(R.id.btn_jiophone);
        btn_release_date = (Button) findViewById(R.id.btn_release_date);
        btn_jio_plan = (Button) findViewById(R.id.btn_jio_plan);
        btn_jio_specification = (Button) findViewById(R.id.btn_jiospecification);
        btn_jio_features = (Button) findViewById(R.id.btn_jiofeatures);
        btn_incometax = (Button) findViewById(R.id.btn_incometax);

        mDrawerList = (ListView) findViewById(R.id.list);
        mSlidingPaneLayout = (SlidingPaneLayout) findViewById(R.id.slidingpanel);

        // The ad row is shown and an ad requested only if the device is online when the screen is
        // created; nothing here retries later.
        if (Utility.isOnline(mactivity)) {
            llAd.setVisibility(View.VISIBLE);
            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        // The menu icon opens the side pane that holds the drawer list.
        miv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSlidingPaneLayout.openPane();
            }
        });


        // Rows come from listArray, so a tapped position is an index into it and the case number
        // used by openActivity.
        mDrawerList.setAdapter(new ArrayAdapter<>(this, R.layout.drawer_list_item, listArray));
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openActivity(position);
            }
        });

        btn_reg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reloads both counters so the branch below sees values written since the last
                // resume, including a 2 written by an earlier tap.
                sharedpref();
                if (Utility.isOnline(mactivity)) {
                    // Trace: a stored 0 or 2 opens ShareActivity; a stored 1 is raised to 2 and
                    // opens RegistrationActivity, so the next tap goes to sharing again; 3 or more
                    // always opens registration.
                    if (shareId == 0) {
                        Intent in = new Intent(MainActivity.this,
                                ShareActivity.class);
                        startActivity(in);
                    } else if (shareId == 1) {
                        SharedPreferences pref = getSharedPreferences("Share", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("shareId", 2);
                        // commit writes synchronously, so the 2 is saved before the registration
                        // screen starts.
                        editor.commit();
                        Intent in = new Intent(MainActivity.this,
                                RegistrationActivity.class);
                        startActivity(in);
                    } else if (shareId == 2) {
                        Intent in = new Intent(MainActivity.this,
                                ShareActivity.class);
                        startActivity(in);

                    } else if (shareId > 2) {
                        Intent in = new Intent(MainActivity.this,
                                RegistrationActivity.class);
                        startActivity(in);

                    }

                } else {
                    // Every button uses this same offline dialog: one OK button that only
                    // dismisses it, and it can also be cancelled with back or an outside tap.
                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(mactivity);
                    dlgAlert.setMessage("Connection Problem Check Your Internet Connection");
                    dlgAlert.setPositiveButton("OK", null);
                    dlgAlert.setCancelable(true);
                    dlgAlert.create().show();
                }
            }
        });

        // Each remaining button follows one pattern: connectivity is checked at tap time, then its
        // screen is started or the offline dialog is shown.
        btn_jioPhone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (Utility.isOnline(mactivity)) {
                    Intent in = new Intent(MainActivity.this,
                            JioPhoneActivity.class);
                    startActivity(in);
                } else {
                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(mactivity);
                    dlgAlert.setMessage("Connection Problem Check Your Internet Connection");
                    dlgAlert.setPositiveButton("OK", null);
                    dlgAlert.setCancelable(true);
                    dlgAlert.create().show();

                }
            }
        });

        btn_release_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (Utility.isOnline(mactivity)) {
                    Intent in = new Intent(MainActivity.this,
                            ReleaseDateActivity.class);
                    startActivity(in);
                } else {
                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(mactivity);
                    dlgAlert.setMessage("Connection Problem Check Your Internet Connection");
                    dlgAlert.setPositiveButton("OK", null);
                    dlgAlert.setCancelable(true);
                    dlgAlert.create().show();
                }
            }
        });
        btn_jio_plan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (Utility.isOnline(mactivity)) {
                    Intent in = new Intent(MainActivity.this,
                            JioPlanActivity.class);
                    startActivity(in);
                } else {
                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(mactivity);
                    dlgAlert.setMessage("Connection Problem Check Your Internet Connection");
                    dlgAlert.setPositiveButton("OK", null);
                    dlgAlert.setCancelable(true);
                    dlgAlert.create().show();
                }
            }
        });
        btn_jio_specification.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (Utility.isOnline(mactivity)) {
                    Intent in = new Intent(MainActivity.this,
                            JioSpecificationActivity.class);
                    startActivity(in);
                } else {
                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(mactivity);
                    dlgAlert.setMessage("Connection Problem Check Your Internet Connection");
                    dlgAlert.setPositiveButton("OK", null);
                    dlgAlert.setCancelable(true);
                    dlgAlert.create().show();
                }
            }
        });
        btn_jio_features.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (Utility.isOnline(mactivity)) {
                    Intent in = new Intent(MainActivity.this,
                            JioFeatureActivity.class);
                    startActivity(in);
                } else {
                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(mactivity);
                    dlgAlert.setMessage("Connection Problem Check Your Internet Connection");
                    dlgAlert.setPositiveButton("OK", null);
                    dlgAlert.setCancelable(true);
                    dlgAlert.create().show();
                }
            }
        });
        btn_incometax.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (Utility.isOnline(mactivity)) {
                    // Play Store deep link; this needs a store app that handles market URIs to
                    // resolve, and without one a toast says so.
                    Intent moreappsintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brilaza.incometax.efilling"));
                    // Unlike the other buttons, this one leaves the app for a store listing
                    // instead of starting a screen here.
                    Utility.openStoreLink(mactivity, moreappsintent);
                } else {
                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(mactivity);
                    dlgAlert.setMessage("Connection Problem Check Your Internet Connection");
                    dlgAlert.setPositiveButton("OK", null);
                    dlgAlert.setCancelable(true);
                    dlgAlert.create().show();
                }
            }
        });


    }

    protected void openActivity(int position) {
        // The pane is closed first so it is not left open over whatever the chosen entry launches.
        mSlidingPaneLayout.closePane();
        MainActivity.position = position;
        // The same row tapped twice in a row is ignored: Share (0) then Share again does nothing,
        // but Share, More Apps, Share runs all three.
        if (lastPosition != position) {
            switch (position) {
                case 0:
                    // Sharing has no connectivity check, unlike the store entries; the chooser
                    // lets the user pick the sending app.
                    String text = "Find out more about “JioPhone Free” from this wonderful app." +
                            "Download and Register for it from JioPhone Registration app:" +
                            " http://app-share.example";
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_TEXT, text);
                    startActivity(Intent.createChooser(i, "Suggest to Friends"));
                    break;
                case 1:

                    if (Utility.isOnline(mactivity)) {
                        // Opens a store search for the publisher's apps rather than a single
                        // listing.
                        Intent moreappsintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example%20Studio&hl=en"));
                        Utility.openStoreLink(mactivity, moreappsintent);
                    } else {
                        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(mactivity);
                        dlgAlert.setMessage("Connection Problem Check Your Internet Connection");
                        dlgAlert.setPositiveButton("OK", null);
                        dlgAlert.setCancelable(true);
                        dlgAlert.create().show();
                    }
                    break;
                case 2:

                    if (Utility.isOnline(mactivity)) {
                        // Points at this app's own store page, the same one RateActivity opens.
                        Intent moreappsintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brilaza.lte.volte.jiophone.myjio"));
                        Utility.openStoreLink(mactivity, moreappsintent);
                    } else {
                        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(mactivity);
                        dlgAlert.setMessage("Connection Problem Check Your Internet Connection");
                        dlgAlert.setPositiveButton("OK", null);
                        dlgAlert.setCancelable(true);
                        dlgAlert.create().show();
                    }

                    break;


            }
        }
        // Updated even when the action was skipped, so only repeats that come one right after
        // another are suppressed.
        lastPosition = position;

    }

    /**
     * Switches the toolbar to back-arrow mode: the up arrow is shown, the menu icon hidden, and an
     * arrow tap goes through onBackPressed, which may open the rating screen.
     */
    public void backmenutools() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        miv_menu = (ImageView) findViewById(R.id.iv_drawer_menu);
        miv_menu.setVisibility(View.GONE);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Menu mode, the opposite of backmenutools: no up arrow and a visible menu icon; it also
     * assigns miv_menu, which onCreate relies on.
     */
    public void navmenutool() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        miv_menu = (ImageView) findViewById(R.id.iv_drawer_menu);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        miv_menu.setVisibility(View.VISIBLE);

    }

    /**
     * Reads both values fresh from preferences each time; keys never written yield 0.
     */
    public void sharedpref() {
        SharedPreferences userprefernce = getSharedPreferences("User", Context.MODE_PRIVATE);
        userId = userprefernce.getInt("userId", 0);

        SharedPreferences pref = getSharedPreferences("Share", Context.MODE_PRIVATE);
        shareId = pref.getInt("shareId", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screens opened from here may have changed the values, for example RateActivity storing
        // userId 1, so they are reloaded whenever this screen returns.
        sharedpref();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, so this screen is already finishing when the rating
        // screen starts; while userId is still 0, every back press opens it again.
        super.onBackPressed();
        sharedpref();
        if (userId == 0) {
            Intent intent = new Intent(this, RateActivity.class);
            startActivity(intent);
        }
    }
}
