/*
 * Shows a vertical list of categories handed in through the fragment's arguments. onCreateView
 * inflates a layout whose root must be a RecyclerView, reads the category list under "Cat_Data"
 * and then calls setupRecyclerView, which binds it through MainRecyclerAdapter. Arguments must be
 * set before the view is created, or getArguments() yields null and the read fails.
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

import com.dallavel.FtawyRamadan.Adapters.MainRecyclerAdapter;
import com.dallavel.FtawyRamadan.R;
import com.dallavel.FtawyRamadan.coreData.category;

import java.util.ArrayList;

public class fragment_category_list extends Fragment {


    /**
     * Filled in onCreateView before setupRecyclerView, which reads it; the order of those two
     * calls must stay.
     */
    ArrayList<category> data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        RecyclerView rv = (RecyclerView) inflater.inflate(R.layout.fragment_category_list, container,
                false);

        // The key must match the one the caller used when putting the list into the arguments; a
        // missing key gives a null list to the adapter.
        data = getArguments().getParcelableArrayList("Cat_Data");
        setupRecyclerView(rv);
        return rv;
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        // Uses the application context, so the layout manager does not hold on to the activity.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        MainRecyclerAdapter adapter = new MainRecyclerAdapter(getActivity(), data);
        recyclerView.setAdapter(adapter);

    }
}
