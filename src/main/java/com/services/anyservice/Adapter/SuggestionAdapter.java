package com.services.anyservice.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.services.anyservice.Interface.onIdRemoveclick;
import com.services.anyservice.R;

import java.util.List;

/**
 * The chosen sub-categories as tappable chips. A tap removes the chip's name from arrayList and
 * reports the id at the same index of idList together with the name through onIdRemoveclick;
 * idList itself is left to the listener, which keeps the selected ids.
 */
public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.HeroViewHolder> {

    private final Context context;
    private final List<String> arrayList;
    private final List<String> idList;
    onIdRemoveclick onIdRemoveclick;

    /**
     * Keeps the caller's lists themselves, not copies.
     */
    public SuggestionAdapter(Context context, List<String> arrayList, List<String> idList, onIdRemoveclick onIdRemoveclick) {
        this.context = context;
        this.arrayList = arrayList;
        this.idList = idList;
        this.onIdRemoveclick = onIdRemoveclick;
    }

    @Override
    public HeroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_suggestion, parent, false);
        return new HeroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HeroViewHolder holder, final int position) {
        holder.mMedicine.setText(arrayList.get(position));
        holder.mMedicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at the tap: a tap can come before the rebind that follows a removal.
                int current = holder.getBindingAdapterPosition();
                if (current != RecyclerView.NO_POSITION) removeAt(current);
            }
        });
    }

    /**
     * Removes the chip at position. The range notification rebinds the later chips.
     */
    public void removeAt(int position) {
        String name = arrayList.get(position);
        // The ids are index-aligned with the names only while each pick added both; "" when the
        // list holds no id at this index.
        String id = position < idList.size() ? idList.get(position) : "";
        arrayList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, arrayList.size() - position);
        onIdRemoveclick.onidremoveclick(id, name);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class HeroViewHolder extends RecyclerView.ViewHolder {
        TextView mMedicine;

        public HeroViewHolder(View itemView) {
            super(itemView);
            mMedicine = itemView.findViewById(R.id.mMedicine);
        }
    }
}
