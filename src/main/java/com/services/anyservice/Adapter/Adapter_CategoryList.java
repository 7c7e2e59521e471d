/*
 * Binds a list of categories to rows that show each category's name and an icon, which Glide loads
 * from the uploaded-category folder on the server. Tapping a row stores the category id in the
 * Session. It then opens SubCategoryListActivity with the id, icon, name and a special flag as
 * extras. The adapter keeps the caller's list object as it is, so later changes to that list show
 * only after the adapter is notified.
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

public class Adapter_CategoryList extends RecyclerView.Adapter<Adapter_CategoryList.ViewHolder> {

    /**
     * This is the same list object the caller passed in, and the item count and every bind read it
     * directly.
     */
    private final List<Categoryhome> category_home_models;
    private final Context context;
    Session session;


    public Adapter_CategoryList(ArrayList<Categoryhome> category_home_models, Context context) {
        this.category_home_models = category_home_models;
        this.context = context;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_categorylist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A new Session is built on every bind, and the click listener below uses whichever
        // instance was assigned last.
        session=new Session(context);
        holder.txtcat.setText(category_home_models.get(position).getName());
        // The icon value is appended to a fixed folder URL, so it is expected to be a file name
        // relative to that folder. Glide loads it asynchronously into the row's image.
        Glide.with(context).load("https://provider.example/AnyService/assets/uploaded/category/"+category_home_models.get(position).getIcon()).into(holder.imgcat);

        holder.ll_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two branches differ only in the special extra. A value of "false" in any
                // letter case sends "false", and anything else, such as "TRUE" or "yes", sends
                // "true". The item is looked up by the position captured when the row was bound.
                if(category_home_models.get(position).getSpecial().equalsIgnoreCase("false")) {
                    session.setCatid(category_home_models.get(position).getId());
                    Intent intent = new Intent(context, SubCategoryListActivity.class);
                    intent.putExtra("id", category_home_models.get(position).getId());
                    intent.putExtra("icon", category_home_models.get(position).getIcon());
                    intent.putExtra("name", category_home_models.get(position).getName());
                    intent.putExtra("special", "false");
                    System.out.println("id<><><><><>     " + category_home_models.get(position).getId());
                    context.startActivity(intent);
                }
                else{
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
        // The item id is simply the row's position.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. RecyclerView then reuses a
        // holder only for the same position, and onCreateViewHolder runs once per distinct
        // position.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtcat;

        CardView l_cardview;
        ImageView heart;
        LinearLayout ll_cat;

        ImageView fav2,imgcat;


        public ViewHolder(View view) {
            super(view);

            // Only the name, the icon and the clickable container are looked up from
            // row_categorylist.
            txtcat = view.findViewById(R.id.txtcat);
            imgcat = view.findViewById(R.id.imgcat);
            ll_cat = view.findViewById(R.id.ll_cat);


        }
    }
}
