/*
 * Binds favourite sellers to rows showing name, recommendation count, completed works, expertise,
 * review count, rating, speciality, likes, an availability badge and a profile picture. The name
 * is painted with a three-colour gradient sized to its measured width. The rating bar is filled
 * only when a usable rating is present. Tapping a row opens VendorInfoActivity for that seller.
 * Each position gets its own view type.
 */
package com.services.anyservice.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.services.anyservice.R;
import com.services.anyservice.VendorInfoActivity;
import com.services.anyservice.model.Favoriteslistmodel;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Favorite extends RecyclerView.Adapter<Adapter_Favorite.ViewHolder> {

    /**
     * This is the caller's list, read directly for the item count and every bind.
     */
    private final List<Favoriteslistmodel> favorites;
    private final Context context;


    public Adapter_Favorite(ArrayList<Favoriteslistmodel> favorites, Context context) {
        this.favorites = favorites;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_favourites_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The name set here is replaced by its upper-case form further down.
        holder.txtname.setText(favorites.get(position).getSeller_name());
        holder.txtrecomend.setText(favorites.get(position).getTotal_reccomened());
        holder.txtwrkcompletedwrk.setText(favorites.get(position).getCompleted_works());
        holder.txtexpertin.setText(favorites.get(position).getExpertise());
        // The review count is wrapped in text, so 12 becomes "(12 reviews)".
        holder.txtreviews.setText("("+favorites.get(position).getAll_revies()+" reviews)");
        // This text is overwritten by the rating check below, which shows "0.0" when the value is
        // missing.
        holder.txtrating.setText(favorites.get(position).getRating());
        holder.txtspeciality.setText(favorites.get(position).getRcat());
        holder.txtlikes.setText(favorites.get(position).getTotatal_favorite());
        System.out.println("rcat--------      "+favorites.get(position).getRcat());
        // A prefix test: "Available" shows the green badge, everything else (such as "Not
        // Available") shows red.
        if (favorites.get(position).getIs_avail().startsWith("Available")) {
            holder.txtavailable.setText("Available");
            holder.txtavailable.setBackgroundResource(R.drawable.gradientbackground);
        } else {
            holder.txtavailable.setText("Not Avail");
            holder.txtavailable.setBackgroundResource(R.drawable.gradientbackgroundred);
        }
        // The gradient width below is measured against this upper-case text, so both must use the
        // same string.
        holder.txtname.setText(favorites.get(position).getSeller_name().toUpperCase());
        // The width is measured on the upper-case name as drawn. The gradient runs from x=0 to
        // that width, with the three colours spread evenly and the edge colours extended past both
        // ends.
        float width = holder.txtname.getPaint().measureText(favorites.get(position).getSeller_name().toUpperCase());
        // The end point's y is the text size, not a fixed offset, so the gradient slants. With
        // 40px text it runs from (0, 90) to (width, 40).
        Shader textShader = new LinearGradient(0, 90, width, holder.txtname.getTextSize(),
                new int[]{
                        Color.parseColor("#6b2942"),
                        Color.parseColor("#667baa"),
                        Color.parseColor("#4768ad"),
                }, null, Shader.TileMode.CLAMP);
        // Setting the shader on the view's own Paint makes it apply to all text this TextView
        // draws until it is replaced.
        holder.txtname.getPaint().setShader(textShader);

        // A rating counts as usable unless it is null, empty, the text "null" or exactly "0". A
        // value such as "4.5" sets the text to 4.5 and fills the bar to 4.5 through
        // Float.parseFloat. "0.0" also passes, because only "0" is excluded.
        if (favorites.get(position).getRating() != null && !favorites.get(position).getRating().isEmpty() && !favorites.get(position).getRating().equals("null")
                && !favorites.get(position).getRating().equals("0")) {
            holder.txtrating.setText(favorites.get(position).getRating());
            holder.favrating.setRating(Float.parseFloat(favorites.get(position).getRating()));
        }
        else {
            // The rating bar is left untouched here, so it keeps whatever rating the layout or an
            // earlier bind gave it.
            holder.txtrating.setText("0.0");
        }
        System.out.println("favourites -----    https://provider.example/AnyService/assets/uploaded/images/"+favorites.get(position).getSeller_profile_pic());
        // The profile picture's file name is appended to the uploaded-images folder URL and loaded
        // asynchronously by Glide into the rounded view.
        Glide.with(context).load("https://provider.example/AnyService/assets/uploaded/images/"+favorites.get(position).getSeller_profile_pic()).into(holder.imgprofile);

        holder.llview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VendorInfoActivity.class);
                // Sends the seller id under "id" and a type of "0" for VendorInfoActivity to read.
                intent.putExtra("id", favorites.get(position).getSeeler_id());
                intent.putExtra("type", "0");
                context.startActivity(intent);
            }
        });

    }






    @Override
    public int getItemCount() {
        return favorites.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so holders are never shared between different
        // positions.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtrecomend;
        TextView txtwrkcompletedwrk;
        TextView txtexpertin;
        TextView txtreviews;
        TextView txtrating;
        TextView txtspeciality;
        TextView txtavailable,txtname,txtlikes;
        RoundedImageView imgprofile;
        CardView l_cardview;
        ImageView heart;
        LinearLayout llview;
        ImageView fav2,imgcall;
        RatingBar favrating;


        public ViewHolder(View view) {
            super(view);

            txtrecomend = view.findViewById(R.id.txtrecomend);
            txtwrkcompletedwrk = view.findViewById(R.id.txtwrkcompletedwrk);
            txtexpertin = view.findViewById(R.id.txtexpertin);
            txtreviews = view.findViewById(R.id.txtreviews);
            txtrating = view.findViewById(R.id.txtrating);
            txtspeciality = view.findViewById(R.id.txtspeciality);
            txtavailable = view.findViewById(R.id.txtavailable);
            txtname = view.findViewById(R.id.txtname);
            imgprofile = view.findViewById(R.id.imgprofile);
            llview = view.findViewById(R.id.llview);
            txtlikes = view.findViewById(R.id.txtlikes);
            favrating = view.findViewById(R.id.favrating);

        }
    }
}
