/*
 * GridView variant meant for nesting inside a scroll container.
 */
package com.meltano.mobileoazw.ui.view.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView as tall as all its cells, so that it shows whole inside a ScrollView.
 */
public class ImageTextGridView extends GridView {

    public ImageTextGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST limit makes GridView size itself to all rows of cells; the >> 2 fits the
        // 30-bit MeasureSpec size field.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
