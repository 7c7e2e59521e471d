/*
 * Shows recommended sellers in rows of row_vendor_recomendationlist. Each row holds the name in
 * upper case, the category, the review count, expertise, completed-work, recommendation and
 * favourite counts, a rating as text and stars, and a profile picture loaded by Glide. Tapping a
 * row's llback layout opens VendorInfoActivity for that seller. All values come from the
 * Recomendedlistmodel at the bound position of the caller's list, which the adapter keeps by
 * reference.
 */
package com.services.anyservice.Adapter;

import android.content.Context;
import android.content.Intent;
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
import com.services.anyservice.model.Recomendedlistmodel;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Recommendedlist extends RecyclerView.Adapter<Adapter_Recommendedlist.ViewHolder> {
    private final List<Recomendedlistmodel> recommendations;
    private final Context context;

    public Adapter_Recommendedlist(ArrayList<Recomendedlistmodel> recommendations, Context context) {
        this.recommendations = recommendations;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int veiwType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_vendor_recomendationlist, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {


        // getSeller_name must not be null, because toUpperCase is called on it directly.
        viewHolder.txtrecname.setText(recommendations.get(i).getSeller_name().toUpperCase());
        viewHolder.txtrecexpertin.setText(recommendations.get(i).getRcat());
        // Wraps the count in brackets with spaces, so a value of 12 shows as "( 12 reviews )".
        viewHolder.txtrecreview.setText("( " +recommendations.get(i).getAll_revies()+" reviews )");
        viewHolder.txtexpertise.setText(recommendations.get(i).getExpertise());
        viewHolder.txtwrkcompleterec.setText(recommendations.get(i).getCompleted_works());
        viewHolder.txtrecrecomend.setText(recommendations.get(i).getTotal_reccomened());
        viewHolder.txtlikes.setText(recommendations.get(i).getTotatal_favorite());
        // A rating is shown only if it is non-null, non-empty and neither the text "null" nor "0".
        // For example, "4.5" sets the label to 4.5 and the bar to 4.5 stars, and "0" or "null"
        // show "0.0". "0.0" passes the check and parses to zero stars. Any value that passes must
        // parse as a float. In the else branch the bar is not touched.
        if(recommendations.get(i).getRating()!=null && !recommendations.get(i).getRating().isEmpty() &&
                !recommendations.get(i).getRating().equals("null") && !recommendations.get(i).getRating().equals("0"))
        {
            viewHolder.txtratingrec.setText(recommendations.get(i).getRating());
            viewHolder.rating.setRating(Float.parseFloat(recommendations.get(i).getRating()));

        }else{
            viewHolder.txtratingrec.setText("0.0");

        }
        viewHolder.llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Carries the seller id and the type "sellerreccomend" to VendorInfoActivity. i is
                // the position captured when this row was bound.
                Intent intent=new Intent(context, VendorInfoActivity.class);
                intent.putExtra("id",recommendations.get(i).getSeeler_id());
                intent.putExtra("type","sellerreccomend");
                context.startActivity(intent);
            }
        });

        // The profile picture name is appended to the backend's uploaded-images folder URL.
        Glide.with(context).load("https://backend.example/AnyService/assets/uploaded/images/"+recommendations.get(i).getSeller_profile_pic()).into(viewHolder.imgpropicrec);

    }
    @Override
    public int getItemCount() {
        return recommendations.size();

    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtrecname, txtrecexpertin, txtrecreview, txtexpertise, txtratingrec,
                txtwrkcompleterec,txtrecrecomend,txtlikes;
        RatingBar rating;
        ImageView image, fav2, heart;
        RoundedImageView imgpropicrec;
        LinearLayout llback;
        CardView l_cardview;

        public ViewHolder(View view) {
            super(view);

            imgpropicrec = view.findViewById(R.id.imgpropicrec);
            txtrecname = view.findViewById(R.id.txtrecname);
            txtrecexpertin = view.findViewById(R.id.txtrecexpertin);
            txtratingrec = view.findViewById(R.id.txtratingrec);
            txtrecreview = view.findViewById(R.id.txtrecreview);
            txtexpertise = view.findViewById(R.id.txtexpertise);
            txtwrkcompleterec = view.findViewById(R.id.txtwrkcompleterec);
            txtrecrecomend = view.findViewById(R.id.txtrecrecomend);
            txtlikes = view.findViewById(R.id.txtlikes);
            llback = view.findViewById(R.id.llback);
            rating = view.findViewById(R.id.rating);

        }
    }


    @Override
    public long getItemId(int position) {

        return position;
    }


    @Override
    public int getItemViewType(int position) {

        // Returning the position as the view type gives each row its own type, so holders are
        // reused only for the same position.
        return position;

    }
}
