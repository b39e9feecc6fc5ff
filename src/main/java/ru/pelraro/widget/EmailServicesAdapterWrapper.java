/*
 * Turns a flat list adapter into an adapter of rows. getCount gives the number of rows, and
 * getView builds one horizontal LinearLayout per row from the wrapped adapter's views for that
 * row's positions. Each cell has weight 1 against a weight sum of columnCount, so all cells are
 * equally wide, including those in a short last row.
 */
package ru.pelraro.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Lays out the items of an adapter in rows of columnCount equal cells, as many rows as the items
 * fill but at most rowCount.
 */
class EmailServicesAdapterWrapper extends BaseAdapter {
    private final ListAdapter adapter;
    private final int columnCount;
    private int rowCount;

    EmailServicesAdapterWrapper(ListAdapter adapter, int rowCount, int columnCount) {
        this.adapter = adapter;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    @Override
    public int getCount() {
        // Divides rounding up, then caps at rowCount: 7 items in 3 columns give (7 + 2) / 3 = 3
        // rows, and a rowCount of 2 makes it 2.
        return Math.min(rowCount, (adapter.getCount() + columnCount - 1) / columnCount);
    }

    @Override
    public Object getItem(int row) {
        // The row's first item stands for the whole row.
        return adapter.getItem(row * columnCount);
    }

    @Override
    public long getItemId(int row) {
        return row;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        LinearLayout rowView = new LinearLayout(parent.getContext());
        // The weight sum stays columnCount even in a short last row, so its cells keep the width
        // of full rows' cells.
        rowView.setWeightSum(columnCount);
        int end = Math.min(adapter.getCount(), (row + 1) * columnCount);
        for (int position = row * columnCount; position < end; position++) {
            // Passes null as convertView, so every call builds new cell views; the wrapper's own
            // convertView is also ignored.
            rowView.addView(adapter.getView(position, null, rowView),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return rowView;
    }
}
