/*
 * Shows message cards with favourite, copy, WhatsApp and share buttons, and opens SMS_Pager at the
 * tapped index with the whole list. The favourite button flips the item's isFav flag in memory and
 * writes it through SQLiteAdapter.Update_Fav_Msg. In favourites mode (Is_Fav), unmarked items are
 * hidden when bound, and toggling hides the card. Each holder looks up the adapter's optional
 * OnItemClickListener when its item view is tapped. Cards slide in on bind, with a delay that
 * grows with position.
 */
package dradeno.ps.sms.Adapters;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import ps.AndroTeam.HeshamPoems.DB.SQLiteAdapter;
import dradeno.ps.sms.R;
import dradeno.ps.sms.SMS_Pager;
import ps.AndroTeam.HeshamPoems.coreData.sms;

public class SmsRecyclerAdapter extends RecyclerView.Adapter<SmsRecyclerAdapter.ItemViewHolder> {
    private ArrayList<sms> smsItemList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * True when this adapter shows the favourites list; bind and the favourite button then hide
     * cards.
     */
    boolean Is_Fav;
    boolean IS_Spical;
    /**
     * Used only by saveTodaySpiMessage.
     */
    SharedPreferences save;
    Gson gson;
    SharedPreferences.Editor editor;

    /**
     * The list is kept by reference, so favourite toggles change the same sms objects the caller
     * and SMS_Pager receive.
     */
    public SmsRecyclerAdapter(Context context, ArrayList<sms> smsItemList, boolean Is_Fav) {
        this.smsItemList = smsItemList;
        this.mContext = context;
        this.Is_Fav = Is_Fav;

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list_item, parent, false);
        // The holder keeps the adapter and reads the listener when tapped, so a listener set after
        // holders exist still gets the taps.
        ItemViewHolder viewHolder = new ItemViewHolder(view, this);
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder customViewHolder, final int i) {
        // Item and index are captured when the row is bound; the listeners below use these values.
        final sms Item = smsItemList.get(i);
        customViewHolder.smsTxt.setText(Item.getSmsTxt());
        customViewHolder.smsCategory.setText(""+Item.getSmsCategory());
        // A flag of 1 marks a favourite: the icon is tinted opaque red, otherwise a translucent
        // black (alpha 137).
        if (Item.isFav() == 1) {
            customViewHolder.btn_fav.setColorFilter(Color.argb(255, 255, 0, 0));
        } else {
            customViewHolder.btn_fav.setColorFilter(Color.argb(137, 0, 0, 0));
        }
        customViewHolder.sms_component.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent I = new Intent(mContext, SMS_Pager.class);
                // The whole list is sent so the pager can page through it, starting at this row's
                // index.
                I.putParcelableArrayListExtra("SMS_List", smsItemList);
                I.putExtra("Selected_sms_Index", i);
                mContext.startActivity(I);
            }
        });
        customViewHolder.btn_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SQLiteAdapter dataSource = new SQLiteAdapter(mContext);

                // Toggles on the current flag. Each branch updates the in-memory item before
                // writing to the database, so a later bind tints the icon to match.
                if (Item.isFav() == 0) {
                    ObjectAnimator anim = (ObjectAnimator) AnimatorInflater.loadAnimator(mContext, R.anim.flipping_fav);
                    anim.setTarget(customViewHolder.btn_fav);
                    anim.setDuration(1000);
                    anim.start();
                    customViewHolder.btn_fav.setColorFilter(Color.argb(255, 255, 0, 0));
                    Item.setisFav(1);
                    dataSource.Update_Fav_Msg(Item.getSmsID(), 1);
                } else {
                    ObjectAnimator anim = (ObjectAnimator) AnimatorInflater.loadAnimator(mContext, R.anim.flipping_unfav);
                    anim.setTarget(customViewHolder.btn_fav);
                    anim.setDuration(1000);
                    anim.start();
                    Item.setisFav(0);
                    customViewHolder.btn_fav.setColorFilter(Color.argb(137, 0, 0, 0));

                    dataSource.Update_Fav_Msg(Item.getSmsID(), 0);
                }
                // On the favourites list, any toggle hides the card. The item stays in
                // smsItemList, and the next bind shows or hides it by its flag.
                if(Is_Fav)
                {
                    animateGone(customViewHolder.sms_component);
                }
            }
        });
        customViewHolder.btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String CopiedTxt = Item.getSmsTxt();
                // Below Honeycomb only the plain-text android.text.ClipboardManager exists; from
                // Honeycomb on, the text is set as a ClipData clip.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager)
                            mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                    clipboard.setText(CopiedTxt);
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                            mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", CopiedTxt);
                    clipboard.setPrimaryClip(clip);
                }
                // The user gets a short confirmation toast after either clipboard path.
                Toast.makeText(mContext, "تم نسخ النص بنجاح", Toast.LENGTH_SHORT).show();
            }
        });
        customViewHolder.btn_whats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty package name sends the text straight to one app instead of through a
                // chooser.
                shareText(Item.getSmsTxt(), "com.whatsapp");
            }
        });
        customViewHolder.btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareText(Item.getSmsTxt(), "");
            }
        });

        // A recycled holder may come from a hidden card, so visibility is set on every bind; on
        // the favourites list an unmarked item stays hidden.
        customViewHolder.sms_component.setVisibility(Is_Fav && Item.isFav() == 0 ? View.GONE : View.VISIBLE);
        // Position scales the start delay by 10 ms, so row 5 starts after 50 ms and rows appear
        // one after another.
        animateVisible(customViewHolder.sms_component,i);
    }
    /**
     * Stores the given messages as a JSON array under "SpiSms", plus a day stamp under
     * "SpiSms_Date". That is the same date key Splash_Screen uses for its id list. commit() writes
     * synchronously.
     */
    void saveTodaySpiMessage(ArrayList<sms> spiData,String sms_date){
        save = mContext.getSharedPreferences("SAVE_SMS", Context.MODE_PRIVATE);
        editor = save.edit();
        gson = new Gson();
        String smsString=gson.toJson(spiData.toArray(new sms[spiData.size()]));
        editor.putString("SpiSms", smsString);
        editor.putString("SpiSms_Date", sms_date);
        editor.commit();
    }

    /**
     * An empty PackageName opens the system chooser. Any other value targets the package
     * hard-coded at setPackage, whatever name was passed. Failures, such as
     * ActivityNotFoundException when no app handles the intent, are caught and printed, so the tap
     * does nothing.
     */
    public void shareText(String text, String PackageName) {
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, text);

            if (PackageName.isEmpty()) {
                mContext.startActivity(Intent.createChooser(intent, "Share with :"));
            } else {
                intent.setPackage("com.whatsapp");
                mContext.startActivity(intent);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //anim
    private void animateVisible(View view,int pos) {
        // Cancels any running animation first, so a recycled view doesn't finish an older one over
        // the new start values.
        view.animate().cancel();
        view.setTranslationY(100f);
        view.setAlpha(0);
        view.animate().alpha(1).translationY(0).setDuration(200).setStartDelay(pos*10);
    }
    /**
     * Visibility is set to GONE right after the animation starts, so the card leaves the layout at
     * once.
     */
    private void animateGone(View view) {
        view.animate().cancel();
        view.setTranslationY(100);
        view.setAlpha(0);
        view.animate().alpha(1).translationX(0).setDuration(200).setStartDelay(10);
        view.setVisibility(View.GONE);
    }

    /**
     * Looks up the apps that handle a plain-text send and starts the first one whose activity
     * class name contains the literal in the check, setting its component and new-task flags. The
     * text goes in EXTRA_SUBJECT. If none match, nothing starts; exceptions are caught and
     * printed.
     */
    private void shareTextViaFacebook(String txt){
        try{
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");


            shareIntent.putExtra(Intent.EXTRA_SUBJECT, txt);

            List<ResolveInfo> activityList = mContext.getPackageManager().queryIntentActivities(shareIntent, 0);
            for (final ResolveInfo app : activityList) {
                if ((app.activityInfo.name).contains("facebook")) {
                    final ActivityInfo activity = app.activityInfo;
                    final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                    shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    shareIntent.setComponent(name);
                    mContext.startActivity(shareIntent);
                    break;
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }





    @Override
    public int getItemCount() {
        return (null != smsItemList ? smsItemList.size() : 0);
    }

    /**
     * Holds the row's views once, so binding doesn't repeat findViewById. A tap on the whole item
     * view goes to the adapter's OnItemClickListener; each button has its own listener, set in
     * onBindViewHolder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView smsTxt;
        protected TextView smsCategory;
        protected ImageView isNew;
        protected ImageView btn_fav;
        protected ImageView btn_copy;
        protected ImageView btn_whats;
        protected ImageView btn_share;
        protected CardView sms_component;
        private SmsRecyclerAdapter parent;

        public ItemViewHolder(View view, SmsRecyclerAdapter parent) {
            super(view);
            itemView.setOnClickListener(this);
            this.parent = parent;
            this.sms_component = (CardView) view.findViewById(R.id.sms_component);
            this.smsTxt = (TextView) view.findViewById(R.id.smsTxt);
            this.smsCategory = (TextView) view.findViewById(R.id.smsCategory);
            this.isNew = (ImageView) view.findViewById(R.id.isNew);
            this.btn_fav = (ImageView) view.findViewById(R.id.btn_fav);
            this.btn_copy = (ImageView) view.findViewById(R.id.btn_copy);
            this.btn_whats = (ImageView) view.findViewById(R.id.btn_whats);
            this.btn_share = (ImageView) view.findViewById(R.id.btn_share);
        }

        public CharSequence getItemName() {
            return smsTxt.getText();
        }

        @Override
        public void onClick(View v) {
            OnItemClickListener listener = parent.getOnItemClickListener();

            // The listener is optional; with none set, a tap on the item view does nothing here.
            if (listener != null) {
                // Reports the holder's position as getPosition gives it when tapped, not the index
                // captured at bind.
                listener.onItemClick(this, getPosition());
            }
        }
    }

    /**
     * Callback for taps on a row's item view, registered through setOnItemClickListener.
     */
    public interface OnItemClickListener {

        void onItemClick(ItemViewHolder item, int position);
    }

}
