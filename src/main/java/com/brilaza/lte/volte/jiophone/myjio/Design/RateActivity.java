/*
 * Shows one rate button. When it is tapped online, userId 1 is stored in the "User" preferences,
 * the app's store page is opened and the screen closes, so MainActivity's back handler stops
 * opening it. When it is tapped offline, a connection dialog appears and nothing is stored.
 */
package com.brilaza.lte.volte.jiophone.myjio.Design;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.brilaza.lte.volte.jiophone.myjio.R;
import com.brilaza.lte.volte.jiophone.myjio.Util.Utility;

public class RateActivity extends AppCompatActivity {
    private Button btn_rate_now;
    Activity mactivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);

        mactivity = this;
        btn_rate_now = (Button) findViewById(R.id.btn_rate_now);
        btn_rate_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.isOnline(mactivity)) {
                    SharedPreferences pref = getSharedPreferences("User", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("userId", 1);
                    // commit writes synchronously, so the rated flag is saved before the store
                    // link opens, even if the process ends soon after.
                    editor.commit();
                    Intent moreappsintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brilaza.lte.volte.jiophone.myjio"));
                    Utility.openStoreLink(mactivity, moreappsintent);
                    // Finishing removes this screen from the back stack, so returning from the
                    // store does not land here again.
                    finish();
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

}
