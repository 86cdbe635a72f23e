/*
 * Spaces out grid cells: every item gets left and bottom space, items in the first row also get
 * top space, and the last cell of each row also gets right space. Nothing is drawn.
 */
package com.lorralio.scaffold4android.other;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PhotoSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public PhotoSpaceDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Needs a GridLayoutManager; any other layout manager makes this cast throw
        // ClassCastException.
        int column = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // With 3 columns, position 2 gives (2+1)%3 == 0, so the third cell of each row gets right
        // space, and positions 0 to 2 pass the first-row check below.
        if ((position + 1 )% column == 0) {
            outRect.right = mSpace;
        }
        if (position < column) {
            outRect.top = mSpace;
        }
        outRect.bottom = mSpace;
        outRect.left = mSpace;
    }
}
