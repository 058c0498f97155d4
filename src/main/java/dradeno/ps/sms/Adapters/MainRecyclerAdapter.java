/*
 * Binds each category into a card that shows its message count and name. Tapping a card starts
 * CategorySmsList with that category's id. The adapter keeps the caller's list by reference, and
 * getItemCount treats a null list as empty, so nothing is bound.
 */
package dradeno.ps.sms.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ps.AndroTeam.HeshamPoems.CategorySmsList;
import dradeno.ps.sms.R;
import ps.AndroTeam.HeshamPoems.coreData.category;

/**
 * Main Category Adapter Menu for list of category with some Details
 */
public class MainRecyclerAdapter extends RecyclerView.Adapter<MainRecyclerAdapter.CustomViewHolder> {
    private List<category> categoryItemList;
    private Context mContext;

    public MainRecyclerAdapter(Context context, List<category> categoryItemList) {
        this.categoryItemList = categoryItemList;
        this.mContext = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null root means the row root's layout_ attributes from XML are not
        // applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main_cat_row, null);
        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // Final so the click listener below keeps this row's category even after the holder is
        // rebound.
        final category Item = categoryItemList.get(i);
        // The empty-string prefix turns the int into text; passing an int to setText would be read
        // as a string resource id.
        customViewHolder.sms_count.setText(""+Item.getSms_count());
        customViewHolder.new_sms_count.setText(""+Item.getSms_count());
        customViewHolder.categoryName_txt.setText(Item.getCategoryName());

        customViewHolder.category_component.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent I = new Intent(mContext, CategorySmsList.class);
                // Only the id travels in the intent; the started screen gets the category's
                // messages from this id.
                I.putExtra("CategoryID",Item.getCategoryID());
                mContext.startActivity(I);
            }
        });

    }
    @Override
    public int getItemCount() {
        return (null != categoryItemList ? categoryItemList.size() : 0);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected TextView sms_count;
        protected TextView new_sms_count;
        protected TextView categoryName_txt;
        protected CardView category_component;

        public CustomViewHolder(View view) {
            super(view);
            this.category_component = (CardView) view.findViewById(R.id.category_component);
            this.sms_count = (TextView) view.findViewById(R.id.sms_count);
            this.new_sms_count = (TextView) view.findViewById(R.id.new_sms_count);
            this.categoryName_txt = (TextView) view.findViewById(R.id.categoryName_txt);
        }
    }

}
