/*
 * Android's Filter calls performFiltering off the main thread and publishResults on it. The search
 * always scans filterList, the full list handed in at construction, so each new search starts from
 * every entry rather than from the last result. The matches then replace the adapter's rewardsList
 * and the adapter is told to redraw.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Rewards;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * Searches the leaderboard by name, ignoring case. An empty search shows the whole list again.
 */
public class FilterRewards extends Filter {

    private AdapterRewards adapter;
    private ArrayList<RewardsModel> filterList;

    public FilterRewards(AdapterRewards adapter, ArrayList<RewardsModel> filterList) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // constraint must be non-null here; an empty one matches every name because contains("")
        // is always true.
        String search = constraint.toString().toLowerCase();
        ArrayList<RewardsModel> filteredModels = new ArrayList<>();
        for (RewardsModel model : filterList) {
            if (model.getName().toLowerCase().contains(search)) {
                filteredModels.add(model);
            }
        }
        results.count = filteredModels.size();
        results.values = filteredModels;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.rewardsList = (ArrayList<RewardsModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
