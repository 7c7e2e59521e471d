package com.services.anyservice.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.services.anyservice.R;

import java.util.List;

/**
 * Shows arrayList as tappable rows. idList runs parallel to it, so the id for a row sits at the
 * same index.
 */
public class SubservicesshowonlistAdapter extends RecyclerView.Adapter<SubservicesshowonlistAdapter.HeroViewHolder> {
    /**
     * Context for this Adapter.
     */
    private final Context context;
    /**
     * Array list.
     */
    private final List<String> arrayList;
    /**
     * Id array list.
     */
    private final List<String> idList;

    /**
     * Constuctor for this class.
     *
     * @param arrayList
     * @param context
     * @param idList
     */
    public SubservicesshowonlistAdapter(Context context, List<String> arrayList, List<String> idList) {
        this.context = context;
        this.arrayList = arrayList;
        this.idList = idList;
    }

    @Override
    public HeroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_suggestion, parent, false);
        return new HeroViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final HeroViewHolder holder, final int position) {
        holder.mMedicine.setText(arrayList.get(position));
        holder.mMedicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's position is read at the tap, since a tap can come before the rebind
                // that follows a removal; a row already removed has none.
                int current = holder.getBindingAdapterPosition();
                if (current != RecyclerView.NO_POSITION) removeAt(current);
            }
        });
    }

    /**
     * Remove position wise item.
     *
     * @param position
     */
    public void removeAt(int position) {
        // Both lists lose the same index to stay parallel. idList must be at least as long as
        // arrayList.
        arrayList.remove(position);
        idList.remove(position);
        notifyItemRemoved(position);
        // Rebinding from the removed index onward refreshes the shown rows. For example, removing
        // index 1 of 5 moves the old index 2 to 1, and it is rebound with position 1.
        notifyItemRangeChanged(position, arrayList.size() - position);
        // While the lists are the same length, this covers the same range as the call above.
        notifyItemRangeChanged(position, idList.size() - position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class HeroViewHolder extends RecyclerView.ViewHolder {
        TextView mMedicine;
        /**
         * imageView and imageView2 are never assigned, and only mMedicine is bound.
         */
        ImageView imageView;
        ImageView imageView2;

        public HeroViewHolder(View itemView) {
            super(itemView);

            mMedicine = itemView.findViewById(R.id.mMedicine);


        }
    }
}
