/*
 * Shows a fixed list of nine feature strings in a ListView, with the entries bound by an
 * ArrayAdapter through the shared row_list_data row layout. The root view is inflated unattached
 * and returned for the fragment manager to add.
 */
package com.brilaza.lte.volte.jiophone.myjio.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brilaza.lte.volte.jiophone.myjio.R;

public class Fragment_bfeatures extends Fragment {
    private ListView mListView;
    /**
     * One row per entry, shown in this order; the spelling in each string is shown exactly as
     * written.
     */
    protected String[] listArray = new String[]{"Keypaad Phone",
            "2.4 inch Display",
            "SD Card Slot",
            "Back Camera",
            "FM Radio",
            "Bluetooth",
            "Torch Light",
            "Microphone",
            "Headphone Jack"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview =  inflater.inflate(R.layout.fragment_fragment_bfeatures,container,false);
        mListView = (ListView) rootview.findViewById(R.id.lv_bfeatures);
        // Each string becomes a row's text, so the row layout's root has to be a TextView.
        mListView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.row_list_data,listArray));
        return rootview;
    }
}
