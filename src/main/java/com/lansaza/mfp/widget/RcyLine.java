/*
 * RecyclerView item decoration that reserves space for divider lines and paints them.
 * getItemOffsets adds space below items, to their right or on both sides, depending on the mode
 * set through setOrientation. onDraw then paints into that space from the children's current
 * bounds. The line comes from the theme's listDivider drawable, a drawable resource or a solid
 * Paint color, depending on the constructor; each constructor sets only one of mDrawable and
 * mPaint.
 */
package com.lansaza.mfp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RcyLine extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute read by the two-argument constructor to get the platform list divider
     * drawable.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * HORIZONTAL_LIST adds space and a horizontal line below each item; VERTICAL_LIST adds a
     * vertical line to the right of each item.
     */
    public static final int HORIZONTAL_LIST = 0;

    public static final int VERTICAL_LIST = 1;

    /**
     * list + grid 分割线
     */
    public static final int BOTH_SET = 2;


    private Drawable mDrawable;

    private int mOrientation;

    /**
     * Divider thickness in pixels, used both for the reserved offset and for the drawn band.
     */
    private int mDividerHeight = 1;

    private Paint mPaint;

    //默认色值
    private int lineColor =  Color.parseColor("#d4d4d4");

    /**
     * 使用主题下的颜色作为分割线
     *
     * @param context
     * @param orientation
     */
    public RcyLine(Context context, int orientation) {
        setOrientation(orientation);
        // The thickness stays at the default 1 px, so the theme drawable is drawn into a 1 px
        // band.
        final TypedArray ta = context.obtainStyledAttributes(ATTRS);
        this.mDrawable = ta.getDrawable(0);
        ta.recycle();
    }

    /**
     * 使用自定义drawable作分割线
     *
     * @param context
     * @param orientation
     * @param drawableId
     */
    public RcyLine(Context context, int orientation, int drawableId) {
        setOrientation(orientation);
        this.mDrawable = ContextCompat.getDrawable(context, drawableId);
        // The offset and the band take the drawable's intrinsic height, so the drawable must
        // declare a size.
        mDividerHeight = mDrawable.getIntrinsicHeight();
    }

    /**
     * 使用自定义颜色作分割线
     *
     * @param context
     * @param orientation
     * @param dividerHeight
     * @param color
     */
    public RcyLine(Context context, int orientation, int dividerHeight, int color) {
        setOrientation(orientation);
        // -1 keeps the default for either argument. Color.WHITE is also -1 as an int, so passing
        // white keeps the grey default.
        if (dividerHeight != -1) {
            this.mDividerHeight = dividerHeight;
        }
        if (color != -1) {
            this.lineColor = color;
        }
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(lineColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Only 0, 1 and 2 are accepted and anything else throws, so the switch and onDraw see no other
     * value.
     */
    public void setOrientation(int orientation) {
        if (orientation < HORIZONTAL_LIST || orientation > BOTH_SET) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int itemPostion = layoutParams.getViewLayoutPosition();
        int itemCount = parent.getAdapter().getItemCount();
        switch (mOrientation) {
            case VERTICAL_LIST:
                // The pre-decrement turns the item count into the last position: with 5 items,
                // positions 0 to 3 get a right offset and position 4 gets none.
                outRect.set(0, 0, itemPostion != --itemCount ? mDividerHeight : 0, 0);
                break;
            case HORIZONTAL_LIST:
                // Same rule as above, applied to the bottom edge.
                outRect.set(0, 0, 0, itemPostion != --itemCount ? mDividerHeight : 0);
                break;
            case BOTH_SET:
                // The last-row test runs before the last-column test. With a vertical
                // GridLayoutManager, 3 spans and 8 items, positions 6 and 7 form the last row and
                // get only a right offset. Positions 2 and 5 end their rows and get only a bottom
                // offset, and the rest get both.
                int spanCount = getSpanCount(parent);
                if (isLastRaw(parent, itemPostion, spanCount, itemCount)) {// 如果是最后一行，则不需要绘制底部
                    outRect.set(0, 0, mDividerHeight, 0);
                } else if (isLastColum(parent, itemPostion, spanCount, itemCount)) {// 如果是最后一列，则不需要绘制右边
                    outRect.set(0, 0, 0, mDividerHeight);
                } else {
                    outRect.set(0, 0, mDividerHeight, mDividerHeight);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(canvas, parent);
        } else if (mOrientation == HORIZONTAL_LIST) {
            drawHorizontal(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
            drawVertical(canvas, parent);
        }
    }

    /**
     * 绘制横向 item 分割线
     *
     * @param canvas
     * @param parent
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Lines run across the parent's width inside its padding and start at each child's bottom
        // margin edge.
        int spanCount = getSpanCount(parent);
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            // The loop stops before the last attached child, so the child currently last on screen
            // gets no line even when it is not the adapter's last item.
            if(i==childSize-1){
                return;
            }
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDrawable != null) {
                if (mOrientation == BOTH_SET && i + 1 == childSize) {// 如果是最后一行，则需要绘制在最后一列的右边
                    mDrawable.setBounds(left, top, right - (spanCount - childSize % spanCount) * child.getWidth(), bottom);
                } else {
                    mDrawable.setBounds(left, top, right, bottom);
                }
                mDrawable.draw(canvas);
            }
            // At most one of the drawable and the paint is non-null for any instance, so each band
            // is painted once.
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * 绘制纵向 item 分割线
     *
     * @param canvas
     * @param parent
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Unlike drawHorizontal, every attached child gets a line at its right margin edge,
        // spanning the parent's full padded height.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + mDividerHeight;
            if (mDrawable != null) {
                mDrawable.setBounds(left, top, right, bottom);
                mDrawable.draw(canvas);
            }
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * 获取列数
     *
     * @param parent
     * @return
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        // Returns -1 for managers other than GridLayoutManager and StaggeredGridLayoutManager,
        // such as LinearLayoutManager, so the span count is only meaningful with a grid manager.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * 是否是最后一列
     *
     * @param parent
     * @param pos
     * @param spanCount
     * @param childCount
     * @return
     */
    private boolean isLastColum(RecyclerView parent, int pos, int spanCount, int childCount) {
        // In a vertical grid, the last column is every position whose next index is a multiple of
        // spanCount. In a horizontal grid, it is the positions after the last full group: 3 spans
        // and 8 items give 8 - 8 % 3 = 6, so positions 6 and 7.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (((GridLayoutManager) layoutManager).getOrientation() == GridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount) {// 如果是最后一列，则不需要绘制右边
                    return true;
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount) {// 如果是最后一列，则不需要绘制右边
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否是最后一行
     *
     * @param parent
     * @param pos
     * @param spanCount
     * @param childCount
     * @return
     */
    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
        // Mirrors isLastColum with the two orientations swapped. In a vertical grid, the positions
        // after the last full group form the last row; in a horizontal grid, the last row is each
        // position where pos + 1 is divisible by spanCount.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            childCount = childCount - childCount % spanCount;
            if (((GridLayoutManager) layoutManager).getOrientation() == GridLayoutManager.VERTICAL) {
                if (pos >= childCount) {// 如果是最后一行，则不需要绘制底部
                    return true;
                }
            } else {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一行，则不需要绘制底部
                    return true;
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount) {// 如果是最后一行，则不需要绘制底部
                    return true;
                }
            } else {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一行，则不需要绘制底部
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Offsets already computed stay until the RecyclerView lays out again, for example after
     * invalidateItemDecorations().
     */
    public void setDividerHeight(int height) {
        mDividerHeight = height;
    }
}
