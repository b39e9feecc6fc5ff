/*
 * List whose number of visible rows is computed from a height supplied from outside. The theme
 * supplies the item height and the column count, and setAdapter wraps any adapter in
 * EmailServicesAdapterWrapper. Each measure pass works out how many rows fit and pushes that count
 * into the wrapper. An adapter must be set before measuring, since onMeasure casts and uses it.
 */
package ru.pelraro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import ru.pelraro.Authenticator.R;

public class EmailServicesView extends ListView {

    private int columnCount;
    private int itemHeight;

    private int rowCount;
    private int measuredHeight;

    public EmailServicesView(Context context) {
        this(context, null);
    }

    public EmailServicesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmailServicesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyle(context, attrs, defStyleAttr);
    }

    private void readStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = null;
        try {
            typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EmailServicesView, defStyleAttr, 0);
            itemHeight = typedArray.getDimensionPixelSize(R.styleable.EmailServicesView_itemHeight, defaultItemHeight());
            columnCount = typedArray.getInt(R.styleable.EmailServicesView_columnCount, 6);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    // 64 density-independent pixels, based on the horizontal screen density
    private int defaultItemHeight() {
        // Example: an xdpi of 320 gives 320 / 160 * 64 = 128 pixels.
        return Math.round(getContext().getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT * 64);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // rowCount is still 0 if this runs before the first measure; onMeasure then corrects it on
        // the wrapper.
        super.setAdapter(new EmailServicesAdapterWrapper(adapter, rowCount, columnCount));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded, and the list is capped at the height set through
        // setMeasuredHeight, which stays 0 until that method is called.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer division drops a partial row: a height of 600 px with 20 px top and bottom
        // padding and 128 px items gives 560 / 128 = 4 rows. itemHeight must be positive.
        rowCount = (measuredHeight - getPaddingTop() - getPaddingBottom()) / itemHeight;

        getWrapperAdapter().setRowCount(rowCount);
        getWrapperAdapter().notifyDataSetChanged();
    }

    public void setMeasuredHeight(int measuredHeight) {
        this.measuredHeight = measuredHeight;
    }

    @Override
    public int getSolidColor() {
        return ContextCompat.getColor(getContext(), R.color.email_services_solid);
    }

    private EmailServicesAdapterWrapper getWrapperAdapter() {
        return (EmailServicesAdapterWrapper) getAdapter();
    }

}
