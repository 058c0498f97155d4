/*
 * Shows a list of category objects, passed in the arguments under Cat_Data, as a vertical grid.
 * onCreateView inflates a layout whose root must be a RecyclerView and reads the list.
 * setupRecyclerView then picks the column count and attaches MainRecyclerAdapter.
 */
package ps.AndroTeam.HeshamPoems.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import ps.AndroTeam.HeshamPoems.Adapters.MainRecyclerAdapter;
import ps.AndroTeam.HeshamPoems.R;
import ps.AndroTeam.HeshamPoems.coreData.category;

public class fragment_category_list extends Fragment {
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public fragment_category_list() {
    }

    /**
     * Filled in onCreateView and handed as-is to the adapter.
     */
    ArrayList<category> data;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView rv = (RecyclerView) inflater.inflate(R.layout.fragment_category_list, container, false);
        // The arguments must hold a Cat_Data list before the view is created; the fragment has no
        // other source of data.
        data = getArguments().getParcelableArrayList("Cat_Data");
        setupRecyclerView(rv);

        return rv;
    }


    private void setupRecyclerView(RecyclerView recyclerView) {
        int orientation = this.getActivity().getResources().getConfiguration().orientation;
        // Example: portrait gives 2 columns, and landscape or any other orientation gives 3.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(),2,GridLayoutManager.VERTICAL, false));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3,GridLayoutManager.VERTICAL, false));
        }
        recyclerView.setAdapter(new MainRecyclerAdapter(getActivity(),data));
    }
}
