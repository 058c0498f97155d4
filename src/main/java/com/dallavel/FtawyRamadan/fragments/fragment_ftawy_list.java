/*
 * Shows a vertical list of fatwas handed in through the fragment's arguments. onCreateView
 * inflates a layout whose root must be a RecyclerView, reads the fatwa list under "ftawy_Data" and
 * binds it through SmsRecyclerAdapter with a linear layout manager. Arguments must be set before
 * the view is created, since getArguments() is dereferenced without a check.
 */
package com.dallavel.FtawyRamadan.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.dallavel.FtawyRamadan.Adapters.SmsRecyclerAdapter;
import com.dallavel.FtawyRamadan.R;
import com.dallavel.FtawyRamadan.coreData.ftwa;

import java.util.ArrayList;

public class fragment_ftawy_list extends Fragment {


    String SmsListType;
    RecyclerView rv;
    private long CategoryID;
    private String CategoryName;
    /**
     * Keeps the arguments Bundle after onCreateView; it is refreshed on each view creation.
     */
    Bundle bundle;

    ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rv = (RecyclerView) inflater.inflate(R.layout.fragment_ftawy_list, container,
                false);
        bundle = getArguments();
        // A missing key yields a null list, which is passed to the adapter unchanged.
        ArrayList<ftwa> ftawy_data= bundle.getParcelableArrayList("ftawy_Data");

        rv.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        SmsRecyclerAdapter smsRecyclerAdapter=new SmsRecyclerAdapter(getActivity(),ftawy_data);
        rv.setAdapter(smsRecyclerAdapter);
        return rv;
    }
}
