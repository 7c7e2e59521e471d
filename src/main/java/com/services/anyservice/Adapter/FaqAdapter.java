/*
 * Binds a list of FAQ models to RecyclerView rows inflated from row_faq, and fills each row's
 * question and answer text from the model at that row's position.
 */
package com.services.anyservice.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.services.anyservice.R;
import com.services.anyservice.model.GetFaqModel;

import java.util.List;

/**
 * One row per FAQ entry: the question above its answer.
 */
public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.ViewHolder> {
    /**
     * Kept as passed, not copied, so a change the caller makes to the list shows only after the
     * caller notifies this adapter.
     */
    private final List<GetFaqModel> getFaqModels;
    private final Context context;

    public FaqAdapter(List<GetFaqModel> getFaqModels, Context context) {
        this.getFaqModels = getFaqModels;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets row_faq keep its layout params, and
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_faq, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position is always below getItemCount, so both lookups hit an existing model.
        holder.txtquestion.setText(getFaqModels.get(position).getQuestion());
        holder.txtanswer.setText(getFaqModels.get(position).getAnswer());
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no rows.
        return getFaqModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtquestion, txtanswer;

        public ViewHolder(View itemView) {
            super(itemView);
            txtquestion = itemView.findViewById(R.id.txtquestion);
            txtanswer = itemView.findViewById(R.id.txtanswer);
        }
    }
}
