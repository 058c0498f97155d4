/*
 * Displays one message: onCreateView reads MSG_Cat and MSG_Txt from the arguments and puts them
 * into the msg_cat and msg_text views.
 */
package ps.AndroTeam.HeshamPoems.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ps.AndroTeam.HeshamPoems.R;

public class fragment_massage_pager_item extends Fragment{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_message_pager_item,container,false);
        // The arguments must be set when the fragment is created; a missing key yields a null
        // string for that view.
        Bundle bundle=getArguments();
        String MSG_Cat=bundle.getString("MSG_Cat");
        String MSG_Txt=bundle.getString("MSG_Txt");

        TextView msg_text=(TextView)view.findViewById(R.id.msg_text);
        TextView msg_cat=(TextView)view.findViewById(R.id.msg_cat);
        msg_cat.setText(MSG_Cat);
        msg_text.setText(MSG_Txt);


        return view;
    }
}
