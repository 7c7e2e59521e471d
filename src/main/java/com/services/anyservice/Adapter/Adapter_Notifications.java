/*
 * Binds a list of Notificationlist entries into rows inflated from row_notifications, one row per
 * entry. Each row's title, body and date-time text go into three TextViews. The adapter keeps the
 * caller's list by reference, so the caller must call the adapter's notify methods after changing
 * it. onCreateViewHolder looks the views up once per holder, and onBindViewHolder only sets text.
 */
package com.services.anyservice.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.services.anyservice.Notificationlist;
import com.services.anyservice.R;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Notifications extends RecyclerView.Adapter<Adapter_Notifications.ViewHolder>  {
    private final List<Notificationlist> notifications;
    private final Context context;

    /**
     * Stores the given list itself, not a copy, so later edits by the caller show up in
     * getItemCount and onBindViewHolder.
     */
    public Adapter_Notifications(ArrayList<Notificationlist> notifications, Context context) {
        this.notifications = notifications;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int veiwType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_notifications, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        viewHolder.txttitle.setText(notifications.get(i).getTitle());
        viewHolder.desc.setText(notifications.get(i).getBody());
        viewHolder.time.setText(notifications.get(i).getDateTime());

    }
    @Override
    public int getItemCount() {
        return notifications.size();

    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtname, txtexpertin, txtavailable, txtreviews, txtspeciality, txtrating,
                txttitle,desc,time;
        RatingBar favrating;
        ImageView fav2, imgcall, heart;
        LinearLayout llview;
        CardView l_cardview;

        public ViewHolder(View view) {
            super(view);

            time = view.findViewById(R.id.time);
            txttitle = view.findViewById(R.id.txttitle);
            // The body goes into desc; the date goes into time.
            desc = view.findViewById(R.id.desc);

        }
    }


    @Override
    public long getItemId(int position) {

        // The id is the row's position, so it names a slot rather than a particular notification.
        return position;
    }


    @Override
    public int getItemViewType(int position) {

        // Each position is its own view type, so RecyclerView only hands a recycled holder back to
        // the same position. onCreateViewHolder ignores the type and always inflates the same
        // layout.
        return position;

    }
}
