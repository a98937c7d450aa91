/*
 * Robolectric tests that drive the home screen and the screens it launches. Most tests click a
 * view and check the intent the click started; they build the target screen with open only when
 * its own behaviour is under test. The static helpers are shared with RegistrationActivityTest:
 * home builds a fully resumed MainActivity, network and offline swap the shadowed active network,
 * and storeInt and storedInt reach the same SharedPreferences files the app reads. Each test
 * starts online, since the shadowed ConnectivityManager reports a connected network until it is
 * changed. Most tests go offline after the online checks, and then a click must start nothing and
 * show the connection dialog.
 */
package com.brilaza.lte.volte.jiophone.myjio.Design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brilaza.lte.volte.jiophone.myjio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Store details link for this app's own package; the Rate App menu entry and the rate screen's
     * button must both open exactly this URI.
     */
    static final String MARKET_APP = "market://details?id=com.brilaza.lte.volte.jiophone.myjio";

    /**
     * setup drives create, start, postCreate, resume and visible, so views are attached and laid
     * out and isShown answers as it would on a device.
     */
    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The app's checks read this value when they run, so it changes the outcome of clicks made
     * after this call, even on an activity that is already built.
     */
    static void network(NetworkInfo active) {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(active);
    }

    /**
     * A null active network is how these tests model having no connection at all.
     */
    static void offline() {
        network(null);
    }

    /** Lets the pane's slide run to its end, as the next frames would. */
    static boolean settledOpen(SlidingPaneLayout pane) {
        // Idling the main looper for a second moves the clock past the slide. computeScroll then
        // lets the pane settle at its end, so isOpen reports the new state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pane.computeScroll();
        return pane.isOpen();
    }

    /**
     * commit writes before it returns, so the value is in place for the next click that reads it.
     */
    static void storeInt(String prefs, String key, int value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(prefs, Context.MODE_PRIVATE)
                .edit().putInt(key, value).commit();
    }

    /**
     * -1 stands for a key that was never written, which the rate test checks before rating.
     */
    static int storedInt(String prefs, String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(prefs, Context.MODE_PRIVATE)
                .getInt(key, -1);
    }

    /** Clicks the view and returns the intent that the activity started, or null. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only starts not
        // yet taken and never mistakes an earlier click for this one.
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Checks the intent's target class before building anything, so a click that started the
        // wrong screen fails here rather than in a later view lookup.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void assertConnectionDialog() {
        // Takes the most recently shown dialog, so it checks the one raised by the last offline
        // action, provided nothing else showed a dialog since.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Connection Problem Check Your Internet Connection",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    static Intent chosen(Intent chooser) {
        // Share actions arrive wrapped by Intent.createChooser; this checks the wrapper and
        // returns the inner intent carried in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * The ad container's visibility is fixed when the activity is created. The first activity,
     * built online, shows it, and only a second one built after going offline hides it.
     */
    @Test
    public void startShowsToolbarButtonsMenuAndAdOnlyOnline() {
        MainActivity activity = home();
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
        assertTrue(activity.findViewById(R.id.iv_drawer_menu).isShown());
        for (int id : new int[]{R.id.btn_register, R.id.btn_jiophone, R.id.btn_release_date, R.id.btn_jio_plan,
                R.id.btn_jiospecification, R.id.btn_jiofeatures, R.id.btn_incometax}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        ListView list = (ListView) activity.findViewById(R.id.list);
        // Positions 0, 1 and 2 in the side menu test depend on exactly this order.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Share", list.getAdapter().getItem(0));
        assertEquals("More Apps", list.getAdapter().getItem(1));
        assertEquals("Rate App", list.getAdapter().getItem(2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_home_ll_ad).getVisibility());

        offline();
        assertEquals(View.GONE, home().findViewById(R.id.activity_home_ll_ad).getVisibility());
    }

    /**
     * Opens the pane with the menu icon. Share must close it and start a chooser, and an immediate
     * second Share must start nothing. More Apps and Rate App must open their store URIs, and
     * offline More Apps only shows the dialog.
     */
    @Test
    public void sideMenuOpensAndEachEntryRunsOnceInARow() {
        MainActivity activity = home();
        SlidingPaneLayout pane = (SlidingPaneLayout) activity.findViewById(R.id.slidingpanel);
        ListView list = (ListView) activity.findViewById(R.id.list);
        activity.findViewById(R.id.iv_drawer_menu).performClick();
        assertTrue(settledOpen(pane));

        // performItemClick takes a view, a position and a row id; the position picks the entry,
        // here Share.
        list.performItemClick(null, 0, 0);
        assertFalse(settledOpen(pane));
        Intent send = chosen(shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://app-share.example"));
        // A repeat right away, without reopening the pane, must start nothing.
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());

        list.performItemClick(null, 1, 1);
        assertEquals("market://search?q=pub:Example%20Studio&hl=en",
                shadowOf(activity).getNextStartedActivity().getDataString());
        list.performItemClick(null, 2, 2);
        assertEquals(MARKET_APP, shadowOf(activity).getNextStartedActivity().getDataString());

        offline();
        list.performItemClick(null, 1, 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertConnectionDialog();
    }

    /**
     * Trace of the stored shareId. When it is unset, the button opens ShareActivity. With 1 it
     * opens RegistrationActivity and the click stores 2. With 2 it opens ShareActivity again, and
     * with 3 it opens RegistrationActivity. Offline the button starts nothing.
     */
    @Test
    public void registerButtonFollowsStoredShareId() {
        MainActivity activity = home();
        assertEquals(ShareActivity.class.getName(), click(activity, R.id.btn_register).getComponent().getClassName());
        storeInt("Share", "shareId", 1);
        assertEquals(RegistrationActivity.class.getName(), click(activity, R.id.btn_register).getComponent().getClassName());
        assertEquals(2, storedInt("Share", "shareId"));
        assertEquals(ShareActivity.class.getName(), click(activity, R.id.btn_register).getComponent().getClassName());
        storeInt("Share", "shareId", 3);
        assertEquals(RegistrationActivity.class.getName(), click(activity, R.id.btn_register).getComponent().getClassName());

        offline();
        assertNull(click(activity, R.id.btn_register));
        assertConnectionDialog();
    }

    @Test
    public void shareNowAdvancesShareIdAndSendsToWhatsapp() {
        // Each pair holds the shareId stored before Share Now and the value expected after it, so
        // 0 becomes 1 and 2 becomes 3.
        for (int[] step : new int[][]{{0, 1}, {2, 3}}) {
            storeInt("Share", "shareId", step[0]);
            ShareActivity share = open(ShareActivity.class, click(home(), R.id.btn_register));
            Intent send = chosen(click(share, R.id.btn_share_now));
            // The inner intent is pinned to the com.whatsapp package, so only that app can receive
            // it through the chooser.
            assertEquals("com.whatsapp", send.getPackage());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://download.example/app"));
            assertEquals(step[1], storedInt("Share", "shareId"));
            assertTrue(share.isFinishing());
        }

        storeInt("Share", "shareId", 0);
        ShareActivity share = open(ShareActivity.class, click(home(), R.id.btn_register));
        // Goes offline after the screen is built; Share Now must then leave shareId at 0 and keep
        // the screen open.
        offline();
        assertNull(click(share, R.id.btn_share_now));
        assertConnectionDialog();
        assertEquals(0, storedInt("Share", "shareId"));
        assertFalse(share.isFinishing());
    }

    /**
     * Back on home opens RateActivity. Offline, the rate button starts nothing and leaves userId
     * unwritten. Online, it opens MARKET_APP, stores userId 1 and finishes, after which back on a
     * new home starts nothing.
     */
    @Test
    public void backPromptsRatingUntilRated() {
        MainActivity activity = home();
        activity.onBackPressed();
        RateActivity rate = open(RateActivity.class, shadowOf(activity).getNextStartedActivity());

        // Keeps the default connected NetworkInfo so that network(online) can restore it after the
        // offline check.
        NetworkInfo online = ((ConnectivityManager) rate.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        offline();
        assertNull(click(rate, R.id.btn_rate_now));
        assertConnectionDialog();
        assertEquals(-1, storedInt("User", "userId"));

        network(online);
        assertEquals(MARKET_APP, click(rate, R.id.btn_rate_now).getDataString());
        assertEquals(1, storedInt("User", "userId"));
        assertTrue(rate.isFinishing());

        MainActivity again = home();
        again.onBackPressed();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void infoButtonsOpenTheirScreensWithText() {
        MainActivity activity = home();
        // Each row pairs a button, the screen it must open and the string resource that screen's
        // text must equal; offline, every one of these buttons must start nothing and raise the
        // dialog.
        Object[][] screens = {
                {R.id.btn_jiophone, JioPhoneActivity.class, R.string.jio_phone_text},
                {R.id.btn_release_date, ReleaseDateActivity.class, R.string.release_date_text},
                {R.id.btn_jio_plan, JioPlanActivity.class, R.string.jio_plan_text},
                {R.id.btn_jiospecification, JioSpecificationActivity.class, R.string.jio_specification_text}};
        for (Object[] screen : screens) {
            Activity info = open((Class<Activity>) screen[1], click(activity, (Integer) screen[0]));
            // android.R.id.content holds the inflated layout, whose root must itself be the
            // TextView for this cast to hold.
            TextView text = (TextView) ((android.view.ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(info.getString((Integer) screen[2]), text.getText().toString());
            assertTrue(text.isShown());
        }

        offline();
        for (Object[] screen : screens) {
            assertNull(click(activity, (Integer) screen[0]));
            assertConnectionDialog();
        }
    }

    @Test
    public void featuresScreenShowsItsThreeLists() {
        JioFeatureActivity features = open(JioFeatureActivity.class, click(home(), R.id.btn_jiofeatures));
        // Each row gives a list's id, its item count, its first item and its last item, read
        // through the adapter so that items scrolled off screen count too.
        Object[][] lists = {{R.id.lv_afeatures, 8, "4G VoLTE Support", "Link With Bank, Debit/Credit Cards"},
                {R.id.lv_bfeatures, 9, "Keypaad Phone", "Headphone Jack"},
                {R.id.lv_mfeatures, 7, "Not Android", "No Good Battery Life"}};
        for (Object[] expected : lists) {
            ListView list = (ListView) features.findViewById((Integer) expected[0]);
            assertTrue(list.isShown());
            assertEquals(expected[1], list.getAdapter().getCount());
            assertEquals(expected[2], list.getAdapter().getItem(0));
            assertEquals(expected[3], list.getAdapter().getItem(list.getAdapter().getCount() - 1));
        }
    }

    /**
     * This button targets another package's store page and, like the others, only shows the dialog
     * when offline.
     */
    @Test
    public void incomeTaxButtonOpensItsStoreLink() {
        MainActivity activity = home();
        assertEquals("market://details?id=com.brilaza.incometax.efilling",
                click(activity, R.id.btn_incometax).getDataString());
        offline();
        assertNull(click(activity, R.id.btn_incometax));
        assertConnectionDialog();
    }
}
