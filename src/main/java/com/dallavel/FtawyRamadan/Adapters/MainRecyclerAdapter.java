/*
 * Shows the category list: one card per category with its name and fatwa count, where tapping a
 * card opens that category's fatwa list. The adapter only reads the list passed to its constructor
 * and asks nothing of the database itself, so the counts must already be set on each category
 * item. The context it is given is the one used to start the next activity.
 */
package com.dallavel.FtawyRamadan.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallavel.FtawyRamadan.Activities.CategoryFtawyList;
import com.dallavel.FtawyRamadan.R;
import com.dallavel.FtawyRamadan.coreData.category;

import java.util.List;

public class MainRecyclerAdapter extends RecyclerView.Adapter<MainRecyclerAdapter.CustomViewHolder> {

    private List<category> categoryItemList;
    private Context mContext;

    /**
     * Keeps the list reference it is given, so later changes to that list appear only once the
     * adapter is notified.
     */
    public MainRecyclerAdapter(Context context, List<category> categoryItemList) {
        this.categoryItemList = categoryItemList;
        this.mContext = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main_cat_row, viewGroup, false);
        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // Declared final so the click listener below can still use this row's category after the
        // method returns.
        final category Item = categoryItemList.get(i);

        Log.e("hhhh", "hhhh");

        //Setting text view title
        customViewHolder.categoryName_txt.setText(Item.getCategoryName());
        // Appending an empty string turns the count into text, because setText with a plain int
        // would be read as a string resource id.
        customViewHolder.ftawy_count.setText(Item.getFtawyCount()+"");

        customViewHolder.category_component.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent I=new Intent(mContext,CategoryFtawyList.class);
                // The receiving activity reads these two keys, "CategoryID" and "Cat_Name", so
                // they must stay in step with it.
                I.putExtra("CategoryID",Item.getCategoryID());
                I.putExtra("Cat_Name",Item.getCategoryName());
                mContext.startActivity(I);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return (null != categoryItemList ? categoryItemList.size() : 0);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected CardView category_component;
        protected TextView categoryName_txt;
        protected TextView ftawy_count;

        public CustomViewHolder(View view) {
            super(view);
            this.category_component = (CardView) view.findViewById(R.id.category_component);
            this.categoryName_txt = (TextView) view.findViewById(R.id.categoryName_txt);
            this.ftawy_count = (TextView) view.findViewById(R.id.category_count);
        }
    }
}
