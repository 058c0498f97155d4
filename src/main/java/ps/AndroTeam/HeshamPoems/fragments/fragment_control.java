/*
 * Reads a category list from the Cat_Data argument and shows it as a grid: 2 columns in portrait,
 * 3 otherwise, bound with MainRecyclerAdapter. It works like fragment_category_list but inflates
 * fragment_control_main and casts its root view to RecyclerView, so that layout's root must be
 * one.
 */
package ps.AndroTeam.HeshamPoems.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import ps.AndroTeam.HeshamPoems.Adapters.MainRecyclerAdapter;
import ps.AndroTeam.HeshamPoems.R;
import ps.AndroTeam.HeshamPoems.coreData.category;

/**
 * Inflates the control screen layout and shows the "Cat_Data" categories in a grid.
 */
public class fragment_control extends Fragment {
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public fragment_control() {
    }

    ArrayList<category> data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_control_main, container, false);
        // The arguments must hold a Cat_Data list, and the list is later logged with toString, so
        // it must not be null.
        data = getArguments().getParcelableArrayList("Cat_Data");
        setupRecyclerView((RecyclerView) view);
        return view;
    }


    private void setupRecyclerView(RecyclerView recyclerView) {
        // The orientation is read each time the view is created, so a rotation that recreates the
        // fragment also changes the column count.
        int orientation = this.getActivity().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(),2,GridLayoutManager.VERTICAL,false));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3,GridLayoutManager.VERTICAL,false));
        }
        recyclerView.setAdapter(new MainRecyclerAdapter(getActivity(),data));
        Log.e("data2: : :", data.toString());
    }


}
