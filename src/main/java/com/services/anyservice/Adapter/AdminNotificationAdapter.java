/*
 * Shows admin notifications, one row per entry of the given list. Title, description and creation
 * time are copied in as text, and a picture is loaded by Glide from the demos media path. A
 * question-mark drawable fills the image view while the picture loads.
 */
package com.services.anyservice.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.services.anyservice.R;
import com.services.anyservice.model.AdminNotificationModel;

import java.util.List;

public class AdminNotificationAdapter extends RecyclerView.Adapter<AdminNotificationAdapter.ViewHolder> {
    private final List<AdminNotificationModel.Value> data;
    private final Context  context;

    public AdminNotificationAdapter(Context context,List<AdminNotificationModel.Value> data) {
        this.context = context;

        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_admin_notification, parent, false));
    }

    /**
     * CheckResult is suppressed because the value returned by the Glide builder chain is not used.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Read once per bind. The list is held as passed in, so the caller must notify the adapter
        // after changing it.
        AdminNotificationModel.Value currentItem = data.get(position);
        holder.title.setText(currentItem.getTitle());
        holder.description.setText(currentItem.getDescription());
        // The created date is shown exactly as the model holds it, without reformatting.
        holder.time.setText(currentItem.getCreatedDate());
        Glide.with(context).load("https://backend.example/app/assets/media/demos/"+currentItem.getImage())
                .placeholder(AppCompatResources.getDrawable(context,R.drawable.questionmark))
                .into(holder.notificationImage);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, description, time;
        ImageView notificationImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_title);
            description = itemView.findViewById(R.id.text_description);
            time = itemView.findViewById(R.id.text_time);
            notificationImage = itemView.findViewById(R.id.image_notification);
        }
    }
}
