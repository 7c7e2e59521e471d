/*
 * Shows a list of strings in a RecyclerView, one list_suggestion row per entry, writing each
 * string into the row's mMedicine text view.
 */
package com.services.anyservice.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.services.anyservice.Interface.onIdRemoveclick;
import com.services.anyservice.R;

import java.util.List;

public class SelectedSubsAdapter extends RecyclerView.Adapter<SelectedSubsAdapter.HeroViewHolder> {

    onIdRemoveclick onIdRemoveclick;

    //this context we will use to inflate the layout
    private final Context context;

    //the items shown in the list
    private final List<String> arrayList;
    /**
     * The adapter holds the caller's list itself, not a copy, so rows reflect the caller's edits
     * once a notify call is made.
     */
    public SelectedSubsAdapter(Context context, List<String> arrayList
    ) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public HeroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing parent with attachToRoot false lets the row's layout params apply while leaving
        // attachment to RecyclerView.
        View view = inflater.inflate(R.layout.list_suggestion, parent, false);
        return new HeroViewHolder(view);
    }

    @Override

    public void onBindViewHolder(final SelectedSubsAdapter.HeroViewHolder holder, final int position) {

        holder.mMedicine.setText(arrayList.get(position));


        holder.mMedicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return arrayList.size();
    }

    class HeroViewHolder extends RecyclerView.ViewHolder {
        TextView mMedicine;
        ImageView imageView,imageView2;


        /**
         * The text view is looked up once per holder and reused on every bind.
         */
        public HeroViewHolder(View itemView) {
            super(itemView);
            mMedicine = itemView.findViewById(R.id.mMedicine);
        }

    }

}
