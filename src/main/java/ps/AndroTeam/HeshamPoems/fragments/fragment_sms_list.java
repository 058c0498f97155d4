/*
 * Shows a vertical list of sms entries whose source depends on the SmsListType argument.
 * onCreateView reads the type, and CategoryID for the by-ID type. setupRecyclerView then loads the
 * list, either from the arguments or from SQLiteAdapter.get_Fav_Msg. It binds the list with
 * SmsRecyclerAdapter, with this fragment as click listener.
 */
package ps.AndroTeam.HeshamPoems.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;

import ps.AndroTeam.HeshamPoems.Adapters.SmsRecyclerAdapter;
import ps.AndroTeam.HeshamPoems.DB.SQLiteAdapter;
import ps.AndroTeam.HeshamPoems.R;
import ps.AndroTeam.HeshamPoems.coreData.sharedData;
import ps.AndroTeam.HeshamPoems.coreData.sms;

public class fragment_sms_list extends Fragment implements SmsRecyclerAdapter.OnItemClickListener {

    boolean IS_Spical = false;
    /**
     * Set only for the favourites list and passed on to the adapter.
     */
    boolean IS_Fav = false;
    ArrayList<sms> smsData = new ArrayList<>();
    ArrayList<Integer> spiIds = new ArrayList<>();
    String SmsListType;
    private String CategoryName;
    private long CategoryID;
    ProgressBar progressBar;
    RecyclerView rv;
    Bundle bundle;
    SQLiteAdapter datasource;
    SharedPreferences save;
    SharedPreferences.Editor editor;

    public fragment_sms_list() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rv = (RecyclerView) inflater.inflate(R.layout.fragment_sms_list, container, false);
        bundle = getArguments();
        // SmsListType must be in the arguments; it is compared with equals here and in
        // setupRecyclerView, so a missing key fails at this line.
        SmsListType = bundle.getString("SmsListType");

        if (SmsListType.equals(sharedData.Sms_Type_By_ID)) {
            // Defaults to 0 when the by-ID arguments carry no CategoryID.
            CategoryID = bundle.getLong("CategoryID", 0);
        }
        setupRecyclerView(rv);

        return rv;
    }


    private void setupRecyclerView(final RecyclerView recyclerView) {

        datasource = new SQLiteAdapter(getActivity().getApplicationContext());
        datasource.open();
        // Example: Sms_Type_special reads spiData, and Sms_Type_fav queries the database and sets
        // IS_Fav. Any other value, including Sms_Type_By_ID, reads SMS_Data.
        if (SmsListType.equals(sharedData.Sms_Type_special)) {
            smsData = bundle.getParcelableArrayList("spiData");
        } else if (SmsListType.equals(sharedData.Sms_Type_fav)) {
            datasource.open();
            smsData = datasource.get_Fav_Msg();
            datasource.close();
            IS_Fav = true;
        } else {
            smsData = bundle.getParcelableArrayList("SMS_Data");

        }
        datasource.close();


        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        SmsRecyclerAdapter smsRecyclerAdapter = new SmsRecyclerAdapter(getActivity(), smsData, IS_Fav);
        smsRecyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(smsRecyclerAdapter);

    }

    @Override
    public void onItemClick(SmsRecyclerAdapter.ItemViewHolder item, int position) {

        // Only shows the position and the item name as a toast.
        Toast.makeText(getActivity(), position + " : " + item.getItemName(), Toast.LENGTH_SHORT).show();


    }
}
