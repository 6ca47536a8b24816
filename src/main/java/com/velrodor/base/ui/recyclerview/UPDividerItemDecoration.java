/*
 * Draws horizontal dividers under RecyclerView rows. getItemOffsets reserves dividerHeight pixels
 * beneath every row but the last, and onDraw paints a rectangle into each reserved gap across the
 * padded width. Both methods use the same position test, so a row with no reserved space never
 * gets a line.
 */
package com.velrodor.base.ui.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velrodor.base.ui.R;

/**
 * 纵向列表的分割线：每一项下方画一条线，最后一项除外
 */
public class UPDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;
    private final int dividerHeight;

    @SuppressWarnings("deprecation")
    public UPDividerItemDecoration(Context context) {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getResources().getColor(R.color.up_base_ui_divider_color));
        // Clamped to at least 1 pixel, so a zero dimension still leaves a visible line.
        dividerHeight = Math.max(1, context.getResources().getDimensionPixelSize(R.dimen.up_base_ui_divider_height));
    }

    public void setDividerColor(int color) {
        // Takes a color value, not a resource id; the change shows on the next draw pass.
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get the gap and position 4 gets none; rows at NO_POSITION
        // also get none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the bottom margin and follows translationY, so it moves with
            // rows that are animating.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
