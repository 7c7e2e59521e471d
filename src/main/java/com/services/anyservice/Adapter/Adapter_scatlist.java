/*
 * Shows a list of strings, one per row of the row_categorylist layout, with each string written
 * into the row's txtcat text view. No row reacts to taps, and the list is read but never changed.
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

public class Adapter_scatlist extends RecyclerView.Adapter<Adapter_scatlist.ViewHolder> {
    /**
     * Held as passed in. getItemCount and onBindViewHolder both read it directly, so a caller that
     * changes it must notify the adapter.
     */
    private final List<String> names;
    private final Context context;
    Session session;

    public Adapter_scatlist(ArrayList<String> names, Context context) {
        this.names = names;
        this.context = context;
    }

    @Override
    public Adapter_scatlist.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This method inflate the default layout from xml.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_categorylist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Adapter_scatlist.ViewHolder holder, final int i) {
        // Get element from your data source at the specific position and
        // replace the contents of the view with that element
        session =new Session(context);
        // Position i indexes names directly; it is in range because the row count is names.size().
        holder.txtcat.setText(names.get(i));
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
        // One view type per position, so holders are reused only for the same position; every type
        // still inflates the same layout.
        return position;
    }



    public class ViewHolder extends RecyclerView.ViewHolder {


        ImageView imgcat,heart,fav2;
        TextView txtcat;
        CardView l_cardview;
        LinearLayout ll_cat;
        /**
         * Finds three of the row's views; only txtcat is written during binding.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txtcat=itemView.findViewById(R.id.txtcat);
            imgcat=itemView.findViewById(R.id.imgcat);
            ll_cat=itemView.findViewById(R.id.ll_cat);

        }
    }
}
