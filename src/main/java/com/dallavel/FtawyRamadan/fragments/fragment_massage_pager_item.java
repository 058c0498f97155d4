/*
 * Shows one fatwa's title, answer and reference from the fragment's arguments and lets the user
 * copy or share them. onCreateView stores the three strings in fields, fills three text views and
 * wires two buttons: copy puts the joined text on the clipboard, share calls shareDialog.
 * shareDialog opens a dialog with four targets, each rebuilding the same joined text from the
 * fields at click time and starting an activity with it. The fields must be set by onCreateView
 * before any button can be pressed, which holds because the buttons live in the view it returns.
 */
package com.dallavel.FtawyRamadan.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dallavel.FtawyRamadan.R;

public class fragment_massage_pager_item extends Fragment {

    /**
     * Start empty but are replaced in onCreateView; Bundle.getString gives null for a missing key,
     * and concatenation then prints "null". For title "A", text "B", ref "C" every copy or share
     * sends "A \n B \n C", a space, newline and space between parts.
     */
    String FatwaTitle="" ,FatwaText="", FatwaRef="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View V = inflater.inflate(R.layout.fragment_message_pager_item, container, false);

        //get data
        Bundle bundle= this.getArguments();
        // The arguments must carry these three keys; a null Bundle fails here before any view is
        // filled.
        FatwaTitle= bundle.getString("FatwaTitle");
        FatwaText= bundle.getString("FatwaText");
        FatwaRef= bundle.getString("FatwaRef");


        TextView FtwaQuestion = (TextView) V.findViewById(R.id.FtwaQuestion);
        TextView FtwaAnswerTxt = (TextView) V.findViewById(R.id.FtwaAnswerTxt);
        TextView Ref_txt = (TextView) V.findViewById(R.id.Ref_txt);

        ImageButton btn_copy = (ImageButton) V.findViewById(R.id.btn_copy);
        ImageButton btn_share = (ImageButton) V.findViewById(R.id.btn_share);

        FtwaQuestion.setText(FatwaTitle);
        FtwaAnswerTxt.setText(FatwaText);
        Ref_txt.setText(FatwaRef);


        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String CopiedTxt=FatwaTitle+ " \n " + FatwaText+ " \n " +FatwaRef;

                // ClipData and android.content.ClipboardManager exist only from API 11
                // (Honeycomb), so older devices fall back to the text-only
                // android.text.ClipboardManager.
                if(android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.HONEYCOMB){
                    android.text.ClipboardManager clipboard=(android.text.ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                    clipboard.setText(CopiedTxt);
                }
                else{
                    android.content.ClipboardManager clipboard=(android.content.ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                    // "Copied Text" is the clip's description label, not its content.
                    android.content.ClipData clip=android.content.ClipData.newPlainText("Copied Text",CopiedTxt);
                    clipboard.setPrimaryClip(clip);
                }

                // Confirms the copy with a short toast on either clipboard path.
                Toast.makeText(getActivity(), "تم نسخ النص بنجاح" , Toast.LENGTH_SHORT).show();

            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog();
            }
        });

        return V;
    }


    /**
     * Builds a title-less dialog from the share_dialog layout and attaches one listener per
     * target. Showing it before the listeners are set is harmless, as clicks are handled on the
     * main thread only after this method returns.
     */
    public void shareDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background removes the default dialog frame so only the layout's
        // own drawing shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.share_dialog);

        ImageView btn_facebook = (ImageView) dialog.findViewById(R.id.btn_facebook);
        ImageView btn_share = (ImageView) dialog.findViewById(R.id.btn_share);
        ImageView btn_whatsapp = (ImageView) dialog.findViewById(R.id.btn_whatsapp);
        ImageView btn_send = (ImageView) dialog.findViewById(R.id.btn_send);

        dialog.show();

        btn_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String CopiedTxt=FatwaTitle+ " \n " + FatwaText+ " \n " +FatwaRef;

                Intent intent1 = new Intent();
                // NEW_TASK lets the target start as its own task.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.setAction(Intent.ACTION_SEND);
                intent1.putExtra(Intent.EXTRA_TEXT, CopiedTxt);
                intent1.setType("text/plain");
                // Limiting the intent to one package means startActivity throws
                // ActivityNotFoundException when that app is absent, which the catch below turns
                // into a toast.
                intent1.setPackage("com.facebook.orca");

                try {
                    getActivity().startActivity(intent1);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "Facebook Messenger not Installed",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String CopiedTxt=FatwaTitle+ " \n " + FatwaText+ " \n " +FatwaRef;

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, CopiedTxt);
                // The chooser lets the user pick any installed app that accepts plain text, rather
                // than one fixed package.
                getActivity().startActivity(Intent.createChooser(sharingIntent, "Share with :"));

            }
        });

        btn_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String CopiedTxt=FatwaTitle+ " \n " + FatwaText+ " \n " +FatwaRef;

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT,CopiedTxt);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // As with the Messenger button, a missing app is told in a toast.
                sendIntent.setPackage("com.whatsapp");
                try {
                    getActivity().startActivity(sendIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "WhatsApp not Installed",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String CopiedTxt=FatwaTitle+ " \n " + FatwaText+ " \n " +FatwaRef;

                // VIEW with the messaging MIME type and the "sms_body" extra opens a messaging app
                // with the text pre-filled; if no app handles it, a toast says so.
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.putExtra("sms_body",CopiedTxt);
                sendIntent.setType("vnd.android-dir/mms-sms");
                try {
                    getActivity().startActivity(sendIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "SMS app not Installed",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    
}
