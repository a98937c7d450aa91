/*
 * Robolectric tests for the registration form, reached through the home screen with shareId 3 and
 * the MainActivityTest helpers. One test walks the validation rules field by field and then the
 * offline refusal. Another submits a valid form to a RegsBackend on a free local port, passed to
 * the app through the backend.url system property. It then checks what the backend recorded, the
 * URL the WebView loaded, the success toast and that the screen finishes when the page completes.
 * The last test builds APIInterface requests without sending them.
 */
package com.brilaza.lte.volte.jiophone.myjio.Design;

import static com.brilaza.lte.volte.jiophone.myjio.Design.MainActivityTest.assertConnectionDialog;
import static com.brilaza.lte.volte.jiophone.myjio.Design.MainActivityTest.click;
import static com.brilaza.lte.volte.jiophone.myjio.Design.MainActivityTest.home;
import static com.brilaza.lte.volte.jiophone.myjio.Design.MainActivityTest.offline;
import static com.brilaza.lte.volte.jiophone.myjio.Design.MainActivityTest.open;
import static com.brilaza.lte.volte.jiophone.myjio.Design.MainActivityTest.storeInt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.brilaza.lte.volte.jiophone.myjio.Interface.APIInterface;
import com.brilaza.lte.volte.jiophone.myjio.R;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.RegsBackend;
import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {
    static {
        // Retrofit hands its callbacks to the main thread, as the toasts need, only when the VM's
        // name says Android.
        String vm = System.getProperty("java.vm.name");
        // Class.forName initializes retrofit2.Platform, so Retrofit picks its platform while the
        // name reads Dalvik. A class initializer runs only once per JVM, so that choice then stays
        // and the real name can be restored in finally. For the same reason, this block changes
        // nothing if Platform was loaded earlier.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            // If Retrofit is absent, the test class fails to load at once rather than failing
            // later inside a request.
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    static RegistrationActivity registration() {
        // With shareId 3 the register button opens RegistrationActivity, which open checks before
        // building it.
        storeInt("Share", "shareId", 3);
        return open(RegistrationActivity.class, click(home(), R.id.btn_register));
    }

    static void fill(RegistrationActivity form, String... values) {
        // Values go in this field order: first name, last name, email, contact number, pincode.
        // Every field is overwritten, so one case leaves nothing for the next, and fewer than five
        // values throw.
        int[] ids = {R.id.ed_name, R.id.ed_last_name, R.id.ed_email, R.id.ed_contactno, R.id.ed_pincode};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
    }

    /**
     * The cases show the rules: all five fields are required, and a@b is rejected with the same
     * message as an empty email. The contact number must have exactly 10 digits (9 and 11 fail),
     * and the pincode exactly 6 (5 and 7 fail). The error lands on the broken field, which takes
     * focus.
     */
    @Test
    public void eachCheckStopsTheSubmitWithItsOwnError() {
        RegistrationActivity form = registration();
        WebView web = (WebView) form.findViewById(R.id.frg_pdfopen_wv_loader);
        Object[][] cases = {
                {new String[]{"", "Last", "a@b.in", "9876543210", "560001"}, R.id.ed_name, "Please Enter the First Name"},
                {new String[]{"First", "", "a@b.in", "9876543210", "560001"}, R.id.ed_last_name, "Please Enter the Last Name"},
                {new String[]{"First", "Last", "a@b", "9876543210", "560001"}, R.id.ed_email, "Please Enter The Proper Email Address"},
                {new String[]{"First", "Last", "", "9876543210", "560001"}, R.id.ed_email, "Please Enter The Proper Email Address"},
                {new String[]{"First", "Last", "a@b.in", "", "560001"}, R.id.ed_contactno, "Please Enter the Contact Number"},
                {new String[]{"First", "Last", "a@b.in", "987654321", "560001"}, R.id.ed_contactno, "Contact no is must be of 10 Digits"},
                {new String[]{"First", "Last", "a@b.in", "98765432100", "560001"}, R.id.ed_contactno, "Contact no is must be of 10 Digits"},
                {new String[]{"First", "Last", "a@b.in", "9876543210", ""}, R.id.ed_pincode, "Please Enter the Pincode"},
                {new String[]{"First", "Last", "a@b.in", "9876543210", "56000"}, R.id.ed_pincode, "Pincode is must be of 6 Digits"},
                {new String[]{"First", "Last", "a@b.in", "9876543210", "5600011"}, R.id.ed_pincode, "Pincode is must be of 6 Digits"}};
        for (Object[] c : cases) {
            fill(form, (String[]) c[0]);
            form.findViewById(R.id.btn_submit).performClick();
            EditText field = (EditText) form.findViewById((Integer) c[1]);
            assertEquals(c[2], String.valueOf(field.getError()));
            assertTrue(field.hasFocus());
            // Several cases share a field, so clearing the error stops one case's message from
            // passing the next case's check.
            field.setError(null);
        }
        // No invalid submit got as far as loading the WebView.
        assertNull(shadowOf(web).getLastLoadedUrl());

        fill(form, "First", "Last", "a@b.in", "9876543210", "560001");
        offline();
        form.findViewById(R.id.btn_submit).performClick();
        assertConnectionDialog();
        assertNull(shadowOf(web).getLastLoadedUrl());
        // The refused submit leaves the button enabled, unlike the successful submit in the next
        // test.
        assertTrue(form.findViewById(R.id.btn_submit).isClickable());
    }

    @Test
    public void validSubmitRegistersWithTheBackendAndGoesBack() throws Exception {
        // Port 0 lets the system pick a free port; the port actually bound is read back from the
        // server's address.
        RegsBackend backend = new RegsBackend(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + backend.server.getAddress().getPort());
        try {
            RegistrationActivity form = registration();
            String[] pid = new String[1];
            // Captures this install's OneSignal id, which the registration must carry as pid. With
            // the OneSignal stub the handler runs at once, but only after init has run; otherwise
            // pid[0] stays null.
            OneSignal.idsAvailable((userId, registrationId) -> pid[0] = userId);
            fill(form, "Mary Ann", "O&Neil", "mary.ann@mail.in", "9876543210", "560001");
            form.findViewById(R.id.btn_submit).performClick();

            // The request and the backend run on other threads, so this polls up to 100 times at
            // 50 ms, five seconds in all, until a registration arrives.
            for (int i = 0; i < 100 && backend.registrations.isEmpty(); i++) {
                Thread.sleep(50);
            }
            assertEquals(1, backend.registrations.size());
            SendModel sent = backend.registrations.get(0);
            // First and last name arrive joined by one space, and the ampersand in O&Neil survives
            // the trip because the backend decodes its query.
            assertEquals("Mary Ann O&Neil", sent.name);
            assertEquals("mary.ann@mail.in", sent.email);
            assertEquals("9876543210", sent.contactno);
            assertEquals("560001", sent.pincode);
            assertEquals(pid[0], sent.pid);

            WebView web = (WebView) form.findViewById(R.id.frg_pdfopen_wv_loader);
            String url = shadowOf(web).getLastLoadedUrl();
            // The form values appear percent-encoded: the space as %20, & as %26 and @ as %40.
            assertTrue(url, url.startsWith("https://www.jio.com/cs/Satellite?pagename=RIL/FeaturePhone/RegisterInterestLeads"
                    + "&fname=Mary%20Ann&lname=O%26Neil&email=mary.ann%40mail.in&pnumber=9876543210"));
            assertTrue(url, url.endsWith("&pincode=560001&param1ID=null"));
            // The toast comes from a callback posted to the main looper, so each round both waits
            // and idles that looper, again for up to five seconds.
            for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Registration Successful", ShadowToast.getTextOfLatestToast());
            assertFalse(form.findViewById(R.id.btn_submit).isClickable());

            // The shadow WebView loads no page, so the test fires onPageFinished itself, and the
            // activity's client then finishes the screen.
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            assertTrue(form.isFinishing());
        } finally {
            // stop(0) closes the server without waiting for open exchanges. Clearing the property
            // keeps later tests from aiming at the stopped server.
            backend.server.stop(0);
            System.clearProperty("backend.url");
        }
    }

    /**
     * request() builds the OkHttp request without sending it, so the URL can be checked offline.
     * Query parameters follow the interface's order, @ is encoded as %40, and needasoftware uses
     * the URL it is given unchanged.
     */
    @Test
    public void apiClientBuildsItsOtherRequests() {
        APIInterface api = APIJioPhone.getClientJio().create(APIInterface.class);
        HttpUrl url = api.getRegResponse("page", "First", "Last", "a@b.in", "9876543210", "src", "cap", "560001", "age")
                .request().url();
        assertEquals("https://jio.com/cs/Satellite?pagename=page&fname=First&lname=Last&email=a%40b.in"
                + "&pnumber=9876543210&source=src&userCaptcha=cap&pincode=560001&param1ID=age", url.toString());
        assertEquals("https://jio.com/some/page",
                api.needasoftware("https://jio.com/some/page").request().url().toString());
    }
}
