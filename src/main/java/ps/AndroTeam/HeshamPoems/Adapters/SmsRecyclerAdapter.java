/*
 * Shows message cards in a RecyclerView and wires each card's buttons. The favourite button flips
 * the flag both in the bound item and in the database through SQLiteAdapter, the copy button puts
 * the text on the clipboard, and two buttons send the text through shareText. The Is_Fav flag from
 * the constructor turns on favourites mode: there, un-marking a card hides it at once, and
 * rebinding keeps unmarked items hidden. Every bind restarts an entry animation that slides and
 * fades the card in, staggered by position. Taps on a whole card go to an optional
 * OnItemClickListener, which is looked up at click time.
 */
package ps.AndroTeam.HeshamPoems.Adapters;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.ClipData;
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
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ps.AndroTeam.HeshamPoems.DB.SQLiteAdapter;
import ps.AndroTeam.HeshamPoems.R;
import ps.AndroTeam.HeshamPoems.coreData.sms;

public class SmsRecyclerAdapter extends RecyclerView.Adapter<SmsRecyclerAdapter.ItemViewHolder> {

    private ArrayList<sms> smsItemList;
    /**
     * save, editor and gson are assigned only inside saveTodaySpiMessage, anew on each call.
     */
    SharedPreferences save;
    SharedPreferences.Editor editor;
    Gson gson;
    boolean IS_Spical;
    /**
     * True for the favourites screen; it decides whether a favourite toggle hides the card and
     * whether unmarked items are hidden on bind.
     */
    boolean Is_Fav;
    private Context mContext;
    private OnItemClickListener onItemClickListener;


    public SmsRecyclerAdapter(Context context, ArrayList<sms> smsItemList ,boolean Is_Fav) {
        this.smsItemList = smsItemList;
        this.mContext = context;
        this.Is_Fav = Is_Fav;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(final ViewGroup parent, int i) {


        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_list_item, parent, false);

        ItemViewHolder viewHolder = new ItemViewHolder(view, this);
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder customViewHolder, final int pos) {
        // Item is final so every listener below acts on the object of this bind; changing its
        // favourite flag changes the list element itself, so a later rebind reads the new state.
        final sms Item = smsItemList.get(pos);

        customViewHolder.smsTxt.setText(Item.getSmsTxt());
        customViewHolder.smsCategory.setText(Item.getSmsCategory() + "");

        // Only 1 counts as marked here: it tints the icon opaque red (alpha 255), and any other
        // value tints it black at alpha 137, about 54% opacity.
        if (Item.isFav() == 1) {

            customViewHolder.btn_fav.setColorFilter(Color.argb(255, 255, 0, 0));

        } else {

            customViewHolder.btn_fav.setColorFilter(Color.argb(137, 0, 0, 0));
        }

        customViewHolder.btn_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new SQLiteAdapter is built on each click; its constructor prepares and opens
                // the database, so a failure there surfaces from the click as an Error or
                // SQLException.
                SQLiteAdapter dataSource = new SQLiteAdapter(mContext);

                // The choice uses the in-memory flag, not the database, and the icon, the item and
                // the FAV column are flipped together: for example, isFav 0 becomes 1, the icon
                // turns red and the row is set to 1.
                if (Item.isFav() == 0) {

                    final ObjectAnimator anim = (ObjectAnimator) AnimatorInflater.loadAnimator(mContext,
                            R.animator.flipping_fav);
                    anim.setTarget(customViewHolder.btn_fav);
                    // The 1000 ms duration overrides whatever duration the animator resource sets.
                    anim.setDuration(1000);
                    anim.start();
                    customViewHolder.btn_fav.setColorFilter(Color.argb(255, 255, 0, 0));
                    Item.setisFav(1);
                    dataSource.Update_Fav_Msg(Item.getSmsID(), 1);

                } else {

                    ObjectAnimator anim = (ObjectAnimator) AnimatorInflater.loadAnimator(mContext,
                            R.animator.flipping_unfav);
                    anim.setTarget(customViewHolder.btn_fav);
                    anim.setDuration(1000);
                    anim.start();
                    Item.setisFav(0);
                    customViewHolder.btn_fav.setColorFilter(Color.argb(137, 0, 0, 0));
                    dataSource.Update_Fav_Msg(Item.getSmsID(), 0);
                }

                // On the favourites screen any toggle hides the card, but the item stays in
                // smsItemList, so getItemCount and positions do not change.
                if (    Is_Fav){
                    animateGone(customViewHolder.sms_component);
                }
            }

        });

        customViewHolder.btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String CopiedTxt = Item.getSmsTxt();

                // Below API 11 only the older android.text.ClipboardManager exists; from API 11
                // on, the content ClipboardManager takes a ClipData labelled "Copied Text".
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                    clipboard.setText(CopiedTxt);

                } else {

                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copied Text", CopiedTxt);
                    clipboard.setPrimaryClip(clip);
                }
                // A short confirmation toast follows either clipboard path.
                Toast.makeText(mContext, "تم نسخ النص بنجاح", Toast.LENGTH_SHORT).show();
            }
        });

        customViewHolder.btn_whats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any non-empty package argument makes shareText target the fixed messaging app.
                shareText(Item.getSmsTxt(), "com.whatsapp");
            }
        });

        customViewHolder.btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The empty package name makes shareText show the system chooser.
                shareText(Item.getSmsTxt(), "");
            }
        });

        // A recycled holder may come from a hidden card, so visibility is set on every bind; on
        // the favourites screen an unmarked item stays hidden.
        customViewHolder.sms_component.setVisibility(Is_Fav && Item.isFav() == 0 ? View.GONE : View.VISIBLE);
        // Runs on every bind, hidden cards included, and restarts the entry animation from the
        // beginning.
        animateVisible(customViewHolder.sms_component, pos);
    }

    /**
     * Serialises the items to a JSON array with Gson and stores it, together with the date string,
     * in the private "SAVE_SMS" preferences under "SpiSms" and "SpiSms_Date". commit writes
     * synchronously and replaces earlier values.
     */
    void saveTodaySpiMessage(ArrayList<sms> spiData,String sms_date) {

        save = mContext.getSharedPreferences("SAVE_SMS", Context.MODE_PRIVATE);
        editor = save.edit();
        gson = new Gson();
        String smsString = gson.toJson(spiData.toArray(new sms[spiData.size()]));
        editor.putString("SpiSms", smsString);
        editor.putString("SpiSms_Date", sms_date);
        editor.commit();
    }

    /**
     * An empty PackageName opens a chooser titled "Share with :". Any other value sends the intent
     * to com.whatsapp. Failures such as ActivityNotFoundException when no app can handle the
     * intent are caught and only logged.
     */
    public void shareText(String text, String PackageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // PackageName must not be null, or isEmpty throws. That exception is caught and logged,
            // and nothing is shared.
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

    /**
     * Cancelling first stops a half-finished animation left on a recycled holder. The view then
     * starts 100 px lower and fully transparent, and rises and fades in over 200 ms. The start
     * delay is pos * 10 ms, so position 0 starts at once, position 5 waits 50 ms and position 40
     * waits 400 ms.
     */
    private void animateVisible(View view, int pos) {
        view.animate().cancel();
        view.setTranslationY(100);
        view.setAlpha(0);
        view.animate()
                .alpha(1)
                .translationY(0)
                .setDuration(200)
                .setStartDelay(pos * 10);
    }

    /**
     * The view is set to GONE right after the animation is queued, so the card leaves the layout
     * at once rather than after the 200 ms.
     */
    private void animateGone(View view) {

        view.animate().cancel();
        view.setTranslationY(100);
        view.setAlpha(0);
        view.animate()
                .alpha(1)
                .translationX(0)
                .setDuration(200)
                .setStartDelay(10);
        view.setVisibility(View.GONE);
    }

    /**
     * Lists the activities that accept a plain-text ACTION_SEND and starts the first one whose
     * activity class name contains the fixed substring, addressing it by component with new-task
     * flags. The text goes in EXTRA_SUBJECT. If no activity matches, nothing starts and the user
     * sees no error.
     */
    private void shareTextViaFacebook(String txt) {

        try {
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return (null != smsItemList ? smsItemList.size() : 0);
    }

    /**
     * Callback for a tap on a whole card, given the holder and its position at the time of the
     * tap.
     */
    public interface OnItemClickListener {

        void onItemClick(ItemViewHolder item, int position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected CardView sms_component;
        protected TextView smsTxt;
        protected TextView smsCategory;
        protected ImageView btn_fav;
        protected ImageView btn_copy;
        protected ImageView btn_whats;
        protected ImageView btn_share;
        /**
         * Kept so the listener is read from the adapter at click time; a listener set after this
         * holder was created still gets the clicks.
         */
        private SmsRecyclerAdapter parent;

        public ItemViewHolder(View view, SmsRecyclerAdapter parent) {
            super(view);
            this.itemView.setOnClickListener(this);

            this.parent = parent;

            this.sms_component = (CardView) view.findViewById(R.id.sms_component);
            this.smsTxt = (TextView) view.findViewById(R.id.smsTxt);
            this.smsCategory = (TextView) view.findViewById(R.id.smsCategory);
            this.btn_fav = (ImageView) view.findViewById(R.id.btn_fav);
            this.btn_copy = (ImageView) view.findViewById(R.id.btn_copy);
            this.btn_whats = (ImageView) view.findViewById(R.id.btn_whats);
            this.btn_share = (ImageView) view.findViewById(R.id.btn_share);

        }

        @Override
        public void onClick(View v) {

            OnItemClickListener listener = parent.getOnItemClickListener();
            // With no listener set, taps on the card body are ignored.
            if (listener != null) {
                listener.onItemClick(this, this.getPosition());
            }
        }

        /**
         * Returns whatever text the last bind put into smsTxt.
         */
        public CharSequence getItemName() {
            return smsTxt.getText();
        }
    }
}
