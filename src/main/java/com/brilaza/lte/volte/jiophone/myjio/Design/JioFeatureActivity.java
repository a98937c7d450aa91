/*
 * Screen whose onCreate only inflates activity_jio_feature, so the feature lists it shows come
 * from that layout and its resources.
 */
package com.brilaza.lte.volte.jiophone.myjio.Design;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brilaza.lte.volte.jiophone.myjio.R;

public class JioFeatureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jio_feature);
    }
}
