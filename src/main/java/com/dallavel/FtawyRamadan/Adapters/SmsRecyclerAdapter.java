/*
 * Lists fatwa titles on cards, each one sliding into place as it is bound. Tapping a card opens
 * the pager activity with the whole list and the tapped index. Separately, a click on a row's root
 * view is passed through the holder to an optional listener that the adapter stores and hands out.
 */
package com.dallavel.FtawyRamadan.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallavel.FtawyRamadan.Activities.SMS_Pager;
import com.dallavel.FtawyRamadan.R;
import com.dallavel.FtawyRamadan.coreData.ftwa;

import java.util.ArrayList;

public class SmsRecyclerAdapter extends RecyclerView.Adapter<SmsRecyclerAdapter.ItemViewHolder> {

    private ArrayList<ftwa> smsItemList;
    private Context mContext;

    public SmsRecyclerAdapter(Context context, ArrayList<ftwa> smsItemList) {
        this.smsItemList = smsItemList;
        this.mContext = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list_item, parent, false);
        ItemViewHolder viewHolder=new ItemViewHolder(view,this);
        return viewHolder;
    }
    /**
     * Callback for clicks on a row's root view, given the holder and the row position at the time
     * of the click.
     */
    public interface OnItemClickListener{
        void onItemClick(ItemViewHolder item,int position);
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener){
        onItemClickListener=listener;
    }
    public OnItemClickListener getOnItemClickListener(){
        return onItemClickListener;
    }
    @Override
    public void onBindViewHolder(ItemViewHolder customViewHolder, final int pos) {
        final ftwa Item = smsItemList.get(pos);

        customViewHolder.smsTxt.setText(Item.getFatwaTitle());

        customViewHolder.sms_component.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent I=new Intent(mContext,SMS_Pager.class);
                // Sends the whole list as parcelables, so the pager can show every fatwa and start
                // at the tapped one.
                I.putParcelableArrayListExtra("ftawy_Data",smsItemList);
                I.putExtra("Selected_sms_Index",pos);
                mContext.startActivity(I);
            }
        });

        // Runs on every bind, recycled rows included, so a view scrolled back in animates again.
        animateVisible(customViewHolder.sms_component,pos);

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected CardView sms_component;
        protected TextView smsTxt;
        private SmsRecyclerAdapter parent;
        /**
         * Keeps a reference to the adapter so each click can fetch whatever listener is set at
         * that moment.
         */
        public ItemViewHolder(View view,SmsRecyclerAdapter parent) {
           super(view);
            itemView.setOnClickListener(this);
            this.parent=parent;
            this.sms_component = (CardView) view.findViewById(R.id.sms_component);
            this.smsTxt = (TextView) view.findViewById(R.id.smsTxt);
        }
        public CharSequence getItemName(){
            return smsTxt.getText();
        }

        @Override
        public void onClick(View v) {
            SmsRecyclerAdapter.OnItemClickListener listener=parent.getOnItemClickListener();
            // With no listener set, the click is ignored.
            if(listener!=null){
                listener.onItemClick(this,getPosition());
            }
        }
    }

    @Override
    public int getItemCount() {
        return (null != smsItemList ? smsItemList.size() : 0);
    }

    private void animateVisible(View view,int pos) {
        // Cancelling and resetting first makes a reused view start from the same offset, 100
        // pixels down and transparent, instead of from some midpoint of an earlier animation.
        view.animate().cancel();
        view.setTranslationY(100);
        view.setAlpha(0f);
        view.animate().alpha(1.0f).translationY(0).setDuration(200)
                .setStartDelay(pos* 10);
    }

    private void animateGone(View view) {
        view.animate().cancel();
        view.setTranslationY(100);
        view.setAlpha(0f);
        view.animate().alpha(1.0f).translationX(0).setDuration(200)
                .setStartDelay(10);
        view.setVisibility(View.GONE);
    }

}
