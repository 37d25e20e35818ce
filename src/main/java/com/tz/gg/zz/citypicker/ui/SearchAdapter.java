/*
 * A dropdown adapter whose filter asks CityDataManager.search about the typed text and replaces
 * the shown cities with the result. Per Filter's contract, performFiltering runs on a worker
 * thread and publishResults runs on the main thread.
 */
package com.tz.gg.zz.citypicker.ui;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.tz.gg.zz.citypicker.bean.City;
import com.tz.gg.zz.citypicker.data.CityDataManager;

import java.util.ArrayList;
import java.util.List;

/** Search suggestions: the cities that CityDataManager.search finds for the typed text. */
public class SearchAdapter extends ArrayAdapter<City> {
    private final CityDataManager cityManager;

    public SearchAdapter(Context context, List<City> cities, CityDataManager cityManager) {
        // The list is copied, so clear and addAll change only the adapter's own list, never the
        // caller's.
        super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(cities));
        this.cityManager = cityManager;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                FilterResults results = new FilterResults();
                // A null constraint becomes the key "null" here, not an empty key.
                List<City> found = cityManager.search(String.valueOf(text));
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                clear();
                addAll((List<City>) results.values);
            }
        };
    }
}
