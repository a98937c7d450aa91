/*
 * Shows a fixed list of eight feature strings in a ListView, one row per array entry in array
 * order. The layout is inflated without attaching it to the container, because the fragment
 * manager adds the returned view itself.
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

public class Fragment_afeatures extends Fragment {
    private ListView mListView;
    /**
     * Rows appear in this order; reassigning the array before onCreateView runs changes what is
     * shown.
     */
    protected String[] listArray = new String[]{"4G VoLTE Support",
            "Micro GSM Dual SIM",
            "4GB Internal Memory, 512MB RAM",
            "2000 mAh Battery",
            "NFC Support Tap and Pay",
            "Facebook",
            "Automatic Software Update",
            "Link With Bank, Debit/Credit Cards"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview =  inflater.inflate(R.layout.fragment_fragment_afeatures,container,false);
        mListView = (ListView) rootview.findViewById(R.id.lv_afeatures);
        // With this ArrayAdapter constructor, each string becomes the text of the row layout, so
        // row_list_data's root must be a TextView.
        mListView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.row_list_data,listArray));
        return rootview;
    }
}
