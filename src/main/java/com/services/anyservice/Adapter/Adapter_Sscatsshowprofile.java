/*
 * Lists names as text rows, inflating row_services for each and putting the name at position i
 * into txtservices. The layout and binding match the services list, and a holder looks up its one
 * TextView when created.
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

public class Adapter_Sscatsshowprofile extends RecyclerView.Adapter<Adapter_Sscatsshowprofile.ViewHolder>  {
    private final List<String> names;
    private final Context context;
    Session session;
    public Adapter_Sscatsshowprofile(ArrayList<String> names, Context context) {
        // Stores the given list by reference, so edits to it reach the view only after the adapter
        // is notified.
        this.names = names;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int veiwType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_services, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        session=new Session(context);


        viewHolder.txtservices.setText(names.get(i));


    }
    @Override
    public int getItemCount() {
        return names.size();

    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView  txtservices;
        ImageView fav2, heart,imgcat;
        LinearLayout ll_cat;
        CardView l_cardview;

        public ViewHolder(View view) {
            super(view);

            txtservices = view.findViewById(R.id.txtservices);


        }
    }


    @Override
    public long getItemId(int position) {

        // Ids equal positions, so the same name gets a new id if it moves.
        return position;
    }


    @Override
    public int getItemViewType(int position) {

        // With the position as the view type, holders are never shared between positions. The type
        // passed to onCreateViewHolder is ignored.
        return position;

    }
}
