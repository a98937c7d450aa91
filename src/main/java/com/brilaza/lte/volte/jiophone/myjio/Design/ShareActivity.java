/*
 * Shows one share button that, when online, sends a fixed promotional text through ACTION_SEND
 * limited to a single target package, gated by an int shareId kept in the private "Share"
 * preferences. A share happens only when the stored value is 0 or 2, and each share moves it
 * forward by one (0 to 1, 2 to 3) and closes the screen. At any other value an online tap does
 * nothing, and an offline tap shows a dialog and leaves the value unchanged.
 */
package com.brilaza.lte.volte.jiophone.myjio.Design;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.brilaza.lte.volte.jiophone.myjio.R;
import com.brilaza.lte.volte.jiophone.myjio.Util.Utility;

public class ShareActivity extends AppCompatActivity {
    private Button btn_share_now;
    Activity mactivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        mactivity = this;
        btn_share_now = (Button) findViewById(R.id.btn_share_now);
        btn_share_now.setOnClickListener(new View.OnClickListener() {
            // Reloaded from preferences on every click, so the listener keeps no count of its own
            // between taps.
            public int shareId;
            @Override
            public void onClick(View view) {
                SharedPreferences pref = getSharedPreferences("Share", MODE_PRIVATE);
                shareId = pref.getInt("shareId",0);
                if (Utility.isOnline(mactivity)) {
                    if (shareId == 0) {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("shareId", 1);
                        // commit writes synchronously before the chooser opens, so the value has
                        // already advanced even if the user then cancels the share.
                        editor.commit();
                        String message = "Find out more about “JioPhone Free” from this wonderful app.Download and Register for it from JioPhone Registration app: http://download.example/app";
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_TEXT, message);
                        // setPackage limits the send to that one app, and createChooser wraps the
                        // intent with the given title.
                        i.setPackage("com.whatsapp");
                        startActivity(Intent.createChooser(i, "Suggest to Friends"));
                        // Closes this screen right after the chooser is launched, so returning
                        // from the share does not come back here.
                        finish();
                    } else if (shareId == 2) {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("shareId", 3);
                        editor.commit();
                        String message = "Find out more about “JioPhone Free” from this wonderful app.Download and Register for it from JioPhone Registration app: http://download.example/app";
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_TEXT, message);
                        i.setPackage("com.whatsapp");
                        startActivity(Intent.createChooser(i, "Suggest to Friends"));
                        finish();
                    }
                }else{
                    AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(mactivity);
                    dlgAlert.setMessage("Connection Problem Check Your Internet Connection");
                    dlgAlert.setPositiveButton("OK", null);
                    dlgAlert.setCancelable(true);
                    dlgAlert.create().show();
                }
            }
        });
    }
}
