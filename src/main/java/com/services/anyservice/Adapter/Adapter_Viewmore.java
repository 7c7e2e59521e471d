/*
 * Shows a list of strings, one per row_services row, with each string placed in the txtservices
 * text view. The list is kept by reference, so the caller must notify the adapter after changing
 * it.
 */
package com.services.anyservice.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.services.anyservice.R;
import com.services.anyservice.Session.Session;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Viewmore extends RecyclerView.Adapter<Adapter_Viewmore.ViewHolder> {
    private final Context context;
    private final List<String> names;
    Session session;

    public Adapter_Viewmore(ArrayList<String> names, Context context) {
        this.names = names;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_services, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        session = new Session(context);
        holder.txtservices.setText(names.get(position));

    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between positions and
        // onCreateViewHolder ignores viewType.
        return position;
    }

    /**
     * Looks up only txtservices. The other fields are never assigned and stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtservices;
        CardView l_cardview;
        ImageView fav2, heart, imgcat;
        LinearLayout ll_cat;

        public ViewHolder(View itemView) {
            super(itemView);
            txtservices = itemView.findViewById(R.id.txtservices);


        }
    }
}
