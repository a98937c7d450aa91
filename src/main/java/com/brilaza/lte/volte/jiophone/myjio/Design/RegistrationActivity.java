/*
 * Collects a first name, last name, email, contact number and pincode, checks them in a fixed
 * order, and when all pass sends them two ways at once: a Retrofit registration call that also
 * carries the OneSignal user id, and a WebView page load with the same fields as query parameters.
 * OneSignal is started in onCreate and fills userIDOneSignal asynchronously, so a submit sends
 * whatever the field holds at that moment. getAds loads an interstitial that onBackPressed shows
 * if it is ready; the toolbar arrow and the finished WebView page both leave the screen through
 * onBackPressed.
 */
package com.brilaza.lte.volte.jiophone.myjio.Design;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;
import com.brilaza.lte.volte.jiophone.myjio.Interface.APIInterface;
import com.brilaza.lte.volte.jiophone.myjio.R;
import com.brilaza.lte.volte.jiophone.myjio.Util.Utility;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationActivity extends AppCompatActivity {
    Activity mactivity;
    private ImageView miv_menu;
    private InterstitialAd interstitial;
    private Button btn_submit;
    private EditText ed_name, ed_last_name, ed_email, ed_contactno, ed_pincode;
    private Matcher matcherEmail;
    private WebView webView;
    /**
     * Set only from the idsAvailable callback, and only with a non-null id; it stays null until
     * that callback delivers one.
     */
    private String userIDOneSignal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Must follow setContentView because it looks up the toolbar and menu icon in the inflated
        // layout.
        backmenutools();
        mactivity = this;
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        OneSignal.getPermissionSubscriptionState();
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                Log.d("debug", "User:" + userId);

                if (userId != null) {
                    userIDOneSignal = userId;
                }
            }
        });

        // Runs after mactivity is assigned, since getAds passes it to isOnline and to the ad
        // constructor.
        getAds();
        webView = (WebView) findViewById(R.id.frg_pdfopen_wv_loader);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        ed_name = (EditText) findViewById(R.id.ed_name);
        ed_last_name = (EditText) findViewById(R.id.ed_last_name);
        ed_email = (EditText) findViewById(R.id.ed_email);
        ed_pincode = (EditText) findViewById(R.id.ed_pincode);
        ed_contactno = (EditText) findViewById(R.id.ed_contactno);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            public APIInterface apiInterface;
            @Override
            public void onClick(View view) {
                Pattern patternEmail = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
                matcherEmail = patternEmail.matcher(ed_email.getText().toString().trim());
                // Offline taps skip validation entirely and only show the connection dialog.
                if (Utility.isOnline(mactivity)) {
                    // Checks stop at the first failing field, which gets the error text and focus;
                    // lengths are character counts of the untrimmed text.
                    if (ed_name.getText().toString().length() == 0) {
                        ed_name.setError("Please Enter the First Name");
                        ed_name.requestFocus();
                    }else if (ed_last_name.getText().toString().length() == 0) {
                        ed_last_name.setError("Please Enter the Last Name");
                        ed_last_name.requestFocus();
                    }else if (!matcherEmail.matches()) {
                        ed_email.setError("Please Enter The Proper Email Address");
                        ed_email.requestFocus();
                    }else if (ed_email.getText().toString().length() == 0) {
                        ed_email.setError("Please Enter the Email");
                        ed_email.requestFocus();
                    }else if (ed_contactno.getText().toString().length() == 0) {
                        ed_contactno.setError("Please Enter the Contact Number");
                        ed_contactno.requestFocus();
                    }else if (ed_contactno.getText().toString().length() <10) {
                        ed_contactno.setError("Contact no is must be of 10 Digits");
                        ed_contactno.requestFocus();
                    }else if (ed_contactno.getText().toString().length() >10) {
                        ed_contactno.setError("Contact no is must be of 10 Digits");
                        ed_contactno.requestFocus();
                    }else if (ed_pincode.getText().toString().length() == 0) {
                        ed_pincode.setError("Please Enter the Pincode");
                        ed_pincode.requestFocus();
                    }else if (ed_pincode.getText().toString().length() <6) {
                        ed_pincode.setError("Pincode is must be of 6 Digits");
                        ed_pincode.requestFocus();
                    }else if (ed_pincode.getText().toString().length() >6) {
                        ed_pincode.setError("Pincode is must be of 6 Digits");
                        ed_pincode.requestFocus();
                    }else {
                        // A new service instance is created on every submit that passes
                        // validation.
                        apiInterface = APIJioPhone.getClient().create(APIInterface.class);
                        // Blocks repeat submissions while the request is out; a failed request
                        // makes the button clickable again.
                        btn_submit.setClickable(false);
                        // First and last name are joined with one space, so "first" and "last" are
                        // sent as "first last"; the OneSignal id goes as the last argument and may
                        // be null.
                        Call<List<SendModel>> call = apiInterface.register(ed_name.getText().toString()+" "+ed_last_name.getText().toString(),
                            ed_email.getText().toString(),ed_contactno.getText().toString(),ed_pincode.getText().toString(),userIDOneSignal);
                        // The response body is ignored; the user is told whether the request
                        // succeeded, and after a failure may submit again.
                        call.enqueue(new Callback<List<SendModel>>() {
                            @Override
                            public void onResponse(Call<List<SendModel>> call, Response<List<SendModel>> response) {
                                if (response.isSuccessful()) {
                                    Toast.makeText(mactivity,"Registration Successful", Toast.LENGTH_SHORT).show();
                                } else {
                                    // A non-2xx response is routed to onFailure with an
                                    // IOException such as "HTTP 500", so both error paths
                                    // re-enable the button and show the same failure toast; after
                                    // a success the button stays unclickable.
                                    onFailure(call, new IOException("HTTP " + response.code()));
                                }
                            }
                            @Override
                            public void onFailure(Call<List<SendModel>> call, Throwable t) {
                                call.cancel();
                                btn_submit.setClickable(true);
                                Toast.makeText(mactivity,"Registration Failed, Please Try Again", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // User input is encoded so it cannot break or add query parameters
                        String url = "https://www.jio.com/cs/Satellite?pagename=RIL/FeaturePhone/RegisterInterestLeads&fname="+Uri.encode(ed_name.getText().toString())
                        +"&lname="+Uri.encode(ed_last_name.getText().toString())+"&email="+Uri.encode(ed_email.getText().toString())+"&pnumber="+Uri.encode(ed_contactno.getText().toString())+
                        "&source=feature_phone&userCaptcha=&pincode="+Uri.encode(ed_pincode.getText().toString())+"&param1ID=null";
                        Log.i("Tag1",url);
                        // JavaScript is enabled before the page loads so the loaded page can run
                        // its scripts.
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.loadUrl(url);
                        // When the page finishes, onBackPressed closes this screen and may show
                        // the interstitial.
                        webView.setWebViewClient(new WebViewClient(){
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                onBackPressed();
                            }
                        });
                    }
                }else{
                    // The dialog has one OK button that only dismisses it, and tapping outside
                    // also dismisses it.
                    AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(mactivity);
                    dlgAlert.setMessage("Connection Problem Check Your Internet Connection");
                    dlgAlert.setPositiveButton("OK", null);
                    dlgAlert.setCancelable(true);
                    dlgAlert.create().show();
                }
            }
        });
    }

    /**
     * Enables the up arrow on the toolbar and hides the drawer menu icon; getSupportActionBar is
     * non-null here because the toolbar was just installed as the action bar.
     */
    public void backmenutools(){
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
     * The ad loads only when online; otherwise interstitial stays null, and onBackPressed then
     * shows nothing.
     */
    public void getAds(){
        if (Utility.isOnline(mactivity)) {
            interstitial = new InterstitialAd(mactivity);
            interstitial.setAdUnitId(getString(R.string.INS1));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The null check covers the offline case and isLoaded covers a load that has not finished;
        // super runs first, so the activity is already finishing when the ad appears.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
