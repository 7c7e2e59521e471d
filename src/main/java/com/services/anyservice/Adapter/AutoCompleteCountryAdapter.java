/*
 * Supplies suggestion rows for a text field that filters as the user types. The adapter keeps its
 * own copy of the full list. Its Filter picks the entries whose name contains the typed text,
 * ignoring case. publishResults then swaps the adapter's shown items for those matches, and
 * getView draws each shown entry's name into a row layout.
 */
package com.services.anyservice.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.services.anyservice.R;
import com.services.anyservice.model.Searchmodeldata;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteCountryAdapter extends ArrayAdapter<Searchmodeldata> {
    Context context;
    /**
     * Filled once in the constructor and never changed. ArrayAdapter keeps the list it was given,
     * and publishResults clears and refills that list, so without this copy a first narrow search
     * would lose every non-matching entry for later searches.
     */
    private final List<Searchmodeldata> searchListFull;
    public AutoCompleteCountryAdapter(@NonNull Context context, @NonNull List<Searchmodeldata> searchList) {
        super(context, 0, searchList);
        this.context = context;
        searchListFull = new ArrayList<>(searchList);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return searchFilter;

    }
    private final Filter searchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<Searchmodeldata> suggestions = new ArrayList<>();

            // A null or empty query brings back the whole snapshot, so clearing the field restores
            // every entry.
            if (constraint == null || constraint.length() == 0) {
                suggestions.addAll(searchListFull);
            } else {
                // The query is lowercased and then trimmed at both ends. For example " AL" becomes
                // "al", which matches both "Alpha" and "Royal", because the test below is a
                // substring test rather than a prefix test.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (Searchmodeldata item : searchListFull) {
                    if (item.getName().toLowerCase().contains(filterPattern)) {
                        suggestions.add(item);
                    }
                }
            }

            results.values = suggestions;
            results.count = suggestions.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread after filtering. Clearing and adding all results changes the
            // list the adapter draws from, and notifyDataSetChanged then redraws the dropdown.
            clear();
            addAll((List) results.values);
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((Searchmodeldata) resultValue).getName();
        }
    };
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as it is; a row is inflated only when none is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.country_autocomplete_row, parent, false
            );
        }

        TextView name = convertView.findViewById(R.id.mMedicine_name);

        Searchmodeldata searchItem = getItem(position);
        if (searchItem != null) {
            name.setText(searchItem.getName());
        }
        return convertView;
    }
}
