/*
 * Shows one card per category in a RecyclerView and opens CategorySmsList for the card that is
 * tapped. The list given to the constructor is kept and read on each bind, so its size and order
 * decide what is shown, and a null list shows no rows. The Context from the constructor is the one
 * used to start the next activity.
 */
package ps.AndroTeam.HeshamPoems.Adapters;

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
import ps.AndroTeam.HeshamPoems.R;
import ps.AndroTeam.HeshamPoems.coreData.category;

public class MainRecyclerAdapter extends RecyclerView.Adapter<MainRecyclerAdapter.CustomViewHolder> {

    private List<category> categoryItemList;
    private Context mContext;

    public MainRecyclerAdapter(Context context, List<category> categoryItemList) {
        this.categoryItemList = categoryItemList;
        this.mContext = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_main_cat_row, null);
        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // Item is final so the click listener below captures the category of this bind; when the
        // holder is rebound, a new listener replaces the old one.
        final category Item = categoryItemList.get(i);

        customViewHolder.categoryName_txt.setText(Item.getCategoryName());

        customViewHolder.category_component.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent I = new Intent(mContext,CategorySmsList.class);
                // The category id goes to the next screen as an Intent extra under the key
                // "CategoryID".
                I.putExtra("CategoryID",Item.getCategoryID());
                mContext.startActivity(I);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return (null != categoryItemList ? categoryItemList.size() : 0);
    }

    /**
     * Looks up the card and its name label once per inflated row, so each bind only sets text and
     * a listener.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        protected CardView category_component;
        protected TextView categoryName_txt;

        public CustomViewHolder(View view) {
            super(view);

            this.category_component = (CardView) view.findViewById(R.id.category_component);
            this.categoryName_txt = (TextView) view.findViewById(R.id.categoryName_txt);

        }
    }
}
