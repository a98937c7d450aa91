/*
 * Shows a fixed list of seven feature strings in a ListView, bound through the row_list_data
 * layout used by the other feature fragments. The view is inflated unattached and handed back for
 * the fragment manager to add.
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

public class Fragment_mfeatures extends Fragment {
    private ListView mListView;
    /**
     * The trailing comma after the last entry is allowed in a Java array initializer and adds no
     * empty row, so the list has seven rows.
     */
    protected String[] listArray = new String[]{"Not Android",
            "No Front Camera",
            "No Wi-Fi Support (Not Sure)",
            "No Whatsapp",
            "No USB OTG",
            "No GPS",
            "No Good Battery Life",};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview =  inflater.inflate(R.layout.fragment_fragment_mfeatures,container,false);
        mListView = (ListView) rootview.findViewById(R.id.lv_mfeatures);
        // The adapter uses the context of the attached activity, which is available once
        // onCreateView runs.
        mListView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.row_list_data,listArray));
        return rootview;
    }
}
