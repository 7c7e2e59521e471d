/*
 * Fills rows of rating_review_lay from a list of Ratingmodel reviews: reviewer name, review date,
 * message, a star rating parsed from text, and a profile picture. Glide fetches the picture from
 * the backend's uploaded-images folder. The constructor keeps the caller's list and context, and
 * Glide.with(context) ties each image load to that context.
 */
package com.services.anyservice.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.services.anyservice.R;
import com.services.anyservice.model.Ratingmodel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Rating_review extends RecyclerView.Adapter<Adapter_Rating_review.ViewHolder> {
    private final List<Ratingmodel> ratings;
    private final Context context;
    String catids;
    List<String> cat_idlist = new ArrayList<>();

    public Adapter_Rating_review(ArrayList<Ratingmodel> ratings, Context context) {
        this.ratings = ratings;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int veiwType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rating_review_lay, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        viewHolder.user_name.setText(ratings.get(i).getName());
        viewHolder.date.setText(ratings.get(i).getReview_date());

        viewHolder.user_review.setText(ratings.get(i).getMsg());
        // The stored image value is appended to a fixed folder URL, so it must be a bare file name
        // such as avatar.png. Glide loads it off the main thread and sets it into the circular
        // image view.
        Glide.with(context).load("https://backend.example/AnyService/assets/uploaded/images/" + ratings.get(i).getImage()).into(viewHolder.user_img);

        // getRated must be a decimal string such as "4.5", which gives 4.5 stars. Float.parseFloat
        // throws on null or non-numeric text.
        viewHolder.rating.setRating(Float.parseFloat( ratings.get(i).getRated()));

    }
    @Override
    public int getItemCount() {
        return ratings.size();

    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView user_name,user_review,date;
        ImageView image, fav2, heart;
        CircleImageView user_img;
        RatingBar rating;
        CheckBox chkname;
        public ViewHolder(View view) {
            super(view);

            user_name = view.findViewById(R.id.user_name);
            user_review = view.findViewById(R.id.user_review);
            user_img = view.findViewById(R.id.user_img);
            date = view.findViewById(R.id.date);
            rating = view.findViewById(R.id.rating);


        }
    }


    @Override
    public long getItemId(int position) {

        return position;
    }


    @Override
    public int getItemViewType(int position) {

        // Using the position as the view type keeps every holder tied to its own row.
        return position;

    }
}
