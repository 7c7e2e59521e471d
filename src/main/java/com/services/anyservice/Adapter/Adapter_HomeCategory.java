/*
 * Shows each category in a list as a row with its name and a Glide-loaded icon, and opens
 * SubCategoryListActivity when a row is tapped. Binding fills the row and attaches a click
 * listener. The listener stores the category id in the Session and passes the id, icon, name and a
 * "special" flag as intent extras.
 */
package com.services.anyservice.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.services.anyservice.R;
import com.services.anyservice.Session.Session;
import com.services.anyservice.SubCategoryListActivity;
import com.services.anyservice.model.Categoryhome;

import java.util.ArrayList;
import java.util.List;

public class Adapter_HomeCategory extends RecyclerView.Adapter<Adapter_HomeCategory.ViewHolder> {

    private final Context context;

    /**
     * Holds the caller's list by reference. Later changes to it show only after the adapter is
     * notified.
     */
    private final List<Categoryhome> category_home_models;
    /**
     * Replaced with a new Session on every bind. The click listeners use whichever instance the
     * field holds when they run.
     */
    Session session;

    public Adapter_HomeCategory(ArrayList<Categoryhome> category_home_models, Context context) {
        this.category_home_models = category_home_models;
        this.context = context;
    }

    @Override
    public Adapter_HomeCategory.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_category, parent, false);
        return new Adapter_HomeCategory.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Adapter_HomeCategory.ViewHolder holder, final int position) {
        session = new Session(context);
        holder.txtcat.setText(category_home_models.get(position).getName());

        // The icon value is appended to a fixed upload-folder URL, so it has to be a file name
        // relative to that folder. Glide loads it asynchronously into the row's image.
        Glide.with(context).load("https://backend.example/AnyService/assets/uploaded/category/" + category_home_models.get(position).getIcon()).
                into(holder.imgcat);



        holder.ll_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the text "false", in any letter case, takes this branch. Any other value is
                // treated as special and sends "true". A null value throws before either branch
                // runs.
                if (category_home_models.get(position).getSpecial().equalsIgnoreCase("false")) {

                    // The id goes both to the Session and to the intent extras. The two branches
                    // differ only in the "special" extra.
                    session.setCatid(category_home_models.get(position).getId());
                    Intent intent = new Intent(context, SubCategoryListActivity.class);
                    intent.putExtra("id", category_home_models.get(position).getId());
                    intent.putExtra("icon", category_home_models.get(position).getIcon());
                    intent.putExtra("name", category_home_models.get(position).getName());
                    intent.putExtra("special", "false");
                    System.out.println("id<><><><><>     " + category_home_models.get(position).getId());
                    context.startActivity(intent);

                } else {

                    session.setCatid(category_home_models.get(position).getId());
                    Intent intent = new Intent(context, SubCategoryListActivity.class);
                    intent.putExtra("id", category_home_models.get(position).getId());
                    intent.putExtra("icon", category_home_models.get(position).getIcon());
                    intent.putExtra("name", category_home_models.get(position).getName());
                    intent.putExtra("special", "true");
                    System.out.println("id<><><><><>     " + category_home_models.get(position).getId());
                    context.startActivity(intent);
                }


            }
        });


    }

    @Override
    public int getItemCount() {
        return category_home_models.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so a recycled holder is reused
     * only at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtcat;
        private final ImageView imgcat;
        CardView l_cardview;
        ImageView fav2, heart;

        LinearLayout ll_cat;

        public ViewHolder(View itemView) {
            super(itemView);


            // Only these three views are looked up. l_cardview, fav2 and heart stay null.
            txtcat = itemView.findViewById(R.id.txtcat);
            imgcat = itemView.findViewById(R.id.imgcat);
            ll_cat = itemView.findViewById(R.id.ll_cat);


        }
    }
}
