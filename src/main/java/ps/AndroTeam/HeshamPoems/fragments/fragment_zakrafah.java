/*
 * Shows a text passed under the txt argument in a TextView and offers two buttons that share it.
 * Each click reads the view's current text and refuses an empty one with a toast. Otherwise it
 * hands the text to shareText, which either targets one fixed app directly or opens the system
 * chooser.
 */
package ps.AndroTeam.HeshamPoems.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import ps.AndroTeam.HeshamPoems.R;

public class fragment_zakrafah extends Fragment {
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public fragment_zakrafah() {
    }

    ArrayList<String> data = new ArrayList<>();
    String boxTxt;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zakrafa, container, false);
        Bundle bundle = getArguments();
        // The arguments must be set; a missing txt gives null, which TextUtils.isEmpty treats like
        // an empty string.
        boxTxt = bundle.getString("txt");

        ImageView btn_whats = (ImageView) view.findViewById(R.id.btn_whats);
        ImageView btn_share = (ImageView) view.findViewById(R.id.btn_share);
        final TextView ZakrafahTxt = (TextView) view.findViewById(R.id.AboutTxt);
        // An empty text keeps the about text that the layout holds.
        if (!TextUtils.isEmpty(boxTxt)) {
            ZakrafahTxt.setText(boxTxt);
        }
        // Hides any soft keyboard open for the window holding this view.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ZakrafahTxt.getWindowToken(), 0);
        ZakrafahTxt.setTextColor(Color.BLACK);
        btn_whats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the text at click time rather than boxTxt, so the shared text is whatever
                // the view shows, including the layout's own text when boxTxt was empty.
                String CopiedTxt = ZakrafahTxt.getText().toString();
                if (CopiedTxt.isEmpty()) {
                    Toast.makeText(getActivity(), "النص فارغ", Toast.LENGTH_SHORT).show();
                } else {
                    // A non-empty package argument makes shareText send directly to one app
                    // instead of opening the chooser.
                    shareText(CopiedTxt, "com.whatsapp");
                    Toast.makeText(getActivity(), "btn_whats " + CopiedTxt, Toast.LENGTH_SHORT).show();


                }

            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String CopiedTxt = ZakrafahTxt.getText().toString();
                if (CopiedTxt.isEmpty()) {
                    Toast.makeText(getActivity(), "النص فارغ", Toast.LENGTH_SHORT).show();
                } else {
                    // An empty package argument makes shareText open the chooser.
                    shareText(CopiedTxt, "");

                }

            }
        });


        return view;
    }


    /**
     * Builds a plain-text ACTION_SEND intent carrying the text as EXTRA_TEXT. An empty PackageName
     * wraps it in a chooser titled Share with. Any non-empty PackageName restricts it to the
     * package fixed in the code and starts it directly.
     */
    public void shareText(String text, String PackageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");

            intent.putExtra(Intent.EXTRA_TEXT, text);
            if (PackageName.isEmpty()) {
                getActivity().startActivity(Intent.createChooser(intent, "Share with :"));

            } else {
                intent.setPackage("com.whatsapp");
                getActivity().startActivity(intent);
            }

        } catch (Exception ex) {
            // Any failure to start the activity, such as no app handling the intent, is caught and
            // printed so the click does not crash the screen.
            ex.printStackTrace();
        }
    }

    private void shareTextViaFacebook(String txt) {
        try {
            Intent intent1 = new Intent();
            intent1.setClassName("com.facebook.katana",
                    "com.facebook.katana.activity.composer.ImplicitShareIntentHandler");
            intent1.setAction(Intent.ACTION_SEND);
            intent1.setType("text/plain");
            intent1.putExtra(Intent.EXTRA_TEXT, txt);
            getActivity().startActivity(intent1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
