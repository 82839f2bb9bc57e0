/* Stand-in for achartengine's CategorySeries: a titled list of values, each with an optional category name (pie slices, bars). */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {

    private final String mTitle;
    private final List<String> mCategories = new ArrayList<>();
    private final List<Double> mValues = new ArrayList<>();

    public CategorySeries(String title) {
        mTitle = title;
    }

    public void add(double value) {
        add(mCategories.size() + "", value);
    }

    public void add(String category, double value) {
        mCategories.add(category);
        mValues.add(value);
    }

    public int getItemCount() {
        return mValues.size();
    }

    public String getCategory(int index) {
        return mCategories.get(index);
    }

    public double getValue(int index) {
        return mValues.get(index);
    }

    /** The values as points at x = 1, 2, 3, ... */
    public XYSeries toXYSeries() {
        XYSeries xy = new XYSeries(mTitle);
        for (int i = 0; i < mValues.size(); i++) {
            xy.add(i + 1, mValues.get(i));
        }
        return xy;
    }
}
