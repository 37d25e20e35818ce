/*
 * Renders cities as the item rows of a RefreshRecyclerView, with each index letter in the colour
 * given at construction. setCities does not notify the adapter, so the caller refreshes the list
 * after calling it.
 */
package com.tz.gg.zz.citypicker.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tz.citypicker.R;
import com.tz.gg.zz.citypicker.bean.City;
import com.tz.gg.zz.citypicker.views.pull2refresh.RefreshRecyclerView;

import java.util.List;

/** City rows; the first city of each index letter shows the letter above its name. */
public class CityAdapter extends RefreshRecyclerView.HeaderAdapter<City> {
    private final Context context;
    private final int indexTextColor;

    public CityAdapter(Context context, int indexTextColor) {
        this.context = context;
        this.indexTextColor = indexTextColor;
    }

    public void setCities(List<City> cities) {
        // Keeps the caller's list itself, so later changes to that list show on the next bind.
        items = cities;
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.city_list_item, parent, false);
    }

    @Override
    protected void bindItem(View view, int index) {
        City city = items.get(index);
        TextView letter = view.findViewById(R.id.city_letter);
        letter.setText(city.getIndexLetter());
        letter.setTextColor(indexTextColor);
        // The index already excludes header rows, so the first city always shows its letter. For
        // cities with letters B, B and C, only the first B and the C show a letter.
        boolean first = index == 0 || !items.get(index - 1).getIndexLetter().equals(city.getIndexLetter());
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.city_name)).setText(city.getName());
    }
}
