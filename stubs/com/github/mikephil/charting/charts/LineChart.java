/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): LineChart, as the app calls it. */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart: it keeps the data sets, axes, legend and marker it is given and draws the lines over
 * a window of the x range, which can be narrowed (setVisibleXRangeMaximum, zoom), moved
 * (moveViewToX, centerViewToAnimated, a drag) and read from (a tap selects the nearest point,
 * shows the marker there and tells the listener). Axis labels come from the axes' formatters.
 */
public class LineChart extends Chart {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final GestureDetector gestures;
    private final float density;

    private LineData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    /**
     * This starts true here, while in MPAndroidChart the grey grid background is off until
     * setDrawGridBackground(true) is called.
     */
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private float borderWidth = 1f;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean scaleXEnabled = true;
    private int maxVisibleValueCount = 100;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float zoomX = 1f;
    private float viewLeft = -Float.MAX_VALUE;
    private float phase = 1f;
    private Highlight highlight;
    private Entry highlighted;
    private IMarker marker;
    private OnChartValueSelectedListener listener;
    private float lastTouchX;
    private boolean dragging;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                selectAt(e.getX());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapToZoomEnabled && scaleXEnabled) {
                    zoom(1.4f, 1f, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setData(LineData data) {
        this.data = data;
        this.highlight = null;
        this.highlighted = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /** Drops the data and the selection. */
    public void clear() {
        setData(null);
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        this.noDataTextColor = color;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setBorderWidth(float width) {
        this.borderWidth = width;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    /** While the whole range is shown, a drag moves the selection along with the finger. */
    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    /** The library's two-finger zoom; the stand-in has no such gesture, so this changes nothing. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    /** Point values are written only while at most this many points are in view. */
    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows at most this much of the x range at once. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Narrows the shown x range by scaleX, around the given pixel. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // scaleY and y are ignored, so only the x window widens or narrows, and a double tap zooms
        // x only; MPAndroidChart's zoom and double-tap zoom scale the y axis as well.
        float before = visibleRange();
        float focus = content.width() > 0 ? viewLeft() + (x - content.left) / content.width() * before : viewLeft();
        zoomX = Math.max(1f, zoomX * scaleX);
        viewLeft = focus - (focus - viewLeft()) * visibleRange() / before;
        invalidate();
    }

    /** Undoes the zoom, so that the whole x range shows again. */
    public void fitScreen() {
        zoomX = 1f;
        viewLeft = -Float.MAX_VALUE;
        invalidate();
    }

    /** Moves the shown range to start at this x. */
    public void moveViewToX(float xValue) {
        viewLeft = xValue;
        invalidate();
    }

    /** Moves the shown range, over duration ms, so that this x sits in its middle. */
    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        // yValue and axis are ignored and only the x window moves, whereas the library centres the
        // view on the point in both axes.
        float from = viewLeft();
        float to = xValue - visibleRange() / 2f;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            viewLeft = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Draws the lines growing in over the given times, in ms. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        // One phase is animated, over the longer of the two times, and yPx applies it to y only,
        // so the lines rise from the bottom; the library's animateXY also reveals the points from
        // left to right over the x duration.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(durationMillisX, durationMillisY));
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Selects the point at this x in the data set of this index and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        List<ILineDataSet> sets = dataSets();
        if (dataSetIndex < 0 || dataSetIndex >= sets.size()) {
            select(null, null);
            return;
        }
        Entry best = null;
        for (Entry e : sets.get(dataSetIndex).getEntries()) {
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                best = e;
            }
        }
        select(best, best == null ? null : new Highlight(best.getX(), best.getY(), dataSetIndex));
    }

    private void select(Entry entry, Highlight h) {
        highlighted = entry;
        highlight = h;
        if (listener != null) {
            if (entry == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(entry, h);
            }
        }
        invalidate();
    }

    /** Selects the point nearest to this pixel column; a tap on the selected point clears it. */
    private void selectAt(float px) {
        // Points are compared by x pixel only, and the first data set wins a tie; the library also
        // weighs the touch's y against each set's point and skips points beyond its maximum
        // highlight distance.
        Entry best = null;
        int bestSet = -1;
        List<ILineDataSet> sets = dataSets();
        for (int i = 0; i < sets.size(); i++) {
            if (!sets.get(i).isHighlightEnabled()) {
                continue;
            }
            for (Entry e : sets.get(i).getEntries()) {
                if (best == null || Math.abs(xPx(e.getX()) - px) < Math.abs(xPx(best.getX()) - px)) {
                    best = e;
                    bestSet = i;
                }
            }
        }
        if (best == null || best == highlighted) {
            select(null, null);
        } else {
            select(best, new Highlight(best.getX(), best.getY(), bestSet));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) {
            return false;
        }
        gestures.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastTouchX;
                if (!dragging && Math.abs(dx) < 8 * density) {
                    break;
                }
                dragging = true;
                lastTouchX = event.getX();
                // A drag stops as soon as the finger lifts, whereas the library keeps the chart
                // gliding after a fling because its drag deceleration is on by default.
                if (visibleRange() < totalRange()) {
                    if (dragEnabled && content.width() > 0) {
                        viewLeft = viewLeft() - dx / content.width() * visibleRange();
                        invalidate();
                    }
                } else if (highlightPerDragEnabled) {
                    selectAt(event.getX());
                }
                break;
            default:
                break;
        }
        return true;
    }

    private List<ILineDataSet> dataSets() {
        return data == null || data.getDataSets() == null ? new ArrayList<>() : data.getDataSets();
    }

    private boolean hasData() {
        for (ILineDataSet set : dataSets()) {
            if (!set.getEntries().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** {lowest x, highest x, lowest y, highest y} of all points. */
    private float[] bounds() {
        float[] b = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (ILineDataSet set : dataSets()) {
            for (Entry e : set.getEntries()) {
                b[0] = Math.min(b[0], e.getX());
                b[1] = Math.max(b[1], e.getX());
                b[2] = Math.min(b[2], e.getY());
                b[3] = Math.max(b[3], e.getY());
            }
        }
        return b;
    }

    private float chartXMin() {
        return bounds()[0] - xAxis.getSpaceMin();
    }

    private float totalRange() {
        float[] b = bounds();
        return Math.max(b[1] + xAxis.getSpaceMax() - chartXMin(), 1f);
    }

    private float visibleRange() {
        return Math.min(totalRange() / zoomX, visibleXRangeMaximum);
    }

    private float viewLeft() {
        float min = chartXMin();
        viewLeft = Math.max(min, Math.min(viewLeft, min + totalRange() - visibleRange()));
        return viewLeft;
    }

    private float yMin() {
        // Both axes and every data set use the left axis's limits; the library gives the right
        // axis its own range, worked out from the sets that depend on it.
        if (axisLeft.getAxisMinimum() != null) {
            return axisLeft.getAxisMinimum();
        }
        float[] b = bounds();
        return b[2] - Math.max((b[3] - b[2]) * 0.1f, 1f);
    }

    private float yMax() {
        if (axisLeft.getAxisMaximum() != null) {
            return Math.max(axisLeft.getAxisMaximum(), yMin() + 1f);
        }
        float[] b = bounds();
        return Math.max(b[3] + Math.max((b[3] - b[2]) * 0.1f, 1f), yMin() + 1f);
    }

    private float xPx(float x) {
        return content.left + (x - viewLeft()) / visibleRange() * content.width();
    }

    private float yPx(float y) {
        float shown = yMin() + (y - yMin()) * phase;
        return content.bottom - (shown - yMin()) / (yMax() - yMin()) * content.height();
    }

    /** The values that get labels: count of them evenly when forced, else steps of whole granules. */
    private static List<Float> labelValues(AxisBase axis, float min, float max) {
        List<Float> values = new ArrayList<>();
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            for (int i = 0; i < count; i++) {
                values.add(min + (max - min) * i / (count - 1));
            }
            return values;
        }
        float step = (max - min) / (count - 1);
        if (axis.getGranularity() > 0) {
            step = Math.max(axis.getGranularity(), (float) Math.ceil(step / axis.getGranularity()) * axis.getGranularity());
        }
        if (step <= 0) {
            return values;
        }
        for (float v = (float) Math.ceil(min / step) * step; v <= max + step * 1e-3f; v += step) {
            values.add(v);
        }
        return values;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextSize(xAxis.getTextSize() * density);
        // Data whose sets are all empty also shows the no-data text here, and onTouchEvent refuses
        // touches the same way; the library does so only while the data is null and otherwise
        // draws an empty chart.
        if (!hasData()) {
            textPaint.setColor(noDataTextColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        float pad = 8 * density;
        float xLabelHeight = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? xAxis.getTextSize() * density + pad : 0;
        float legendHeight = legendItems().isEmpty() ? 0 : legend.getTextSize() * density + pad;
        float left = pad + yLabelWidth(axisLeft);
        float right = getWidth() - pad - yLabelWidth(axisRight);
        boolean xOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        content.set(left, pad + (xOnTop ? xLabelHeight : 0), right, getHeight() - legendHeight - (xOnTop ? 0 : xLabelHeight) - pad);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawXAxis(canvas, xOnTop);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth * density);
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        int saved = canvas.save();
        canvas.clipRect(content);
        for (ILineDataSet set : dataSets()) {
            drawDataSet(canvas, set);
        }
        canvas.restoreToCount(saved);
        // The description is never drawn here, while the library, where it is enabled by default,
        // writes its text in the lower right corner.
        drawHighlight(canvas);
        drawLegend(canvas);
    }

    private float yLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0;
        }
        textPaint.setTextSize(axis.getTextSize() * density);
        float width = 0;
        for (float v : labelValues(axis, yMin(), yMax())) {
            width = Math.max(width, textPaint.measureText(axis.getFormattedLabel(v)));
        }
        return width + 4 * density;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean leftSide) {
        if (!axis.isEnabled()) {
            return;
        }
        float edge = leftSide ? content.left : content.right;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.GRAY);
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(edge, content.top, edge, content.bottom, paint);
        }
        textPaint.setTextSize(axis.getTextSize() * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v : labelValues(axis, yMin(), yMax())) {
            float y = content.bottom - (v - yMin()) / (yMax() - yMin()) * content.height();
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.getFormattedLabel(v), leftSide ? edge - 4 * density : edge + 4 * density, y + textPaint.getTextSize() / 3f, textPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, boolean onTop) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float edge = onTop ? content.top : content.bottom;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.GRAY);
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, edge, content.right, edge, paint);
        }
        textPaint.setTextSize(xAxis.getTextSize() * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float from = viewLeft();
        for (float v : labelValues(xAxis, from, from + visibleRange())) {
            float x = xPx(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                float y = onTop ? edge - 4 * density : edge + textPaint.getTextSize() + 2 * density;
                canvas.drawText(xAxis.getFormattedLabel(v), x, y, textPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float x = xPx(entries.get(i).getX());
            float y = yPx(entries.get(i).getY());
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(xPx(entries.get(entries.size() - 1).getX()), content.bottom);
            fill.lineTo(xPx(entries.get(0).getX()), content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int saved = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(saved);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                // The alpha is fixed at 85, the library's default, and a fill alpha set on the
                // data set is not read as it is in the library.
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * density);
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);
        // Only this set's points on screen are counted, and values may be written at up to the
        // limit; the library compares the entry count of all sets with the limit times the x zoom,
        // and the count must stay below it.
        int inView = 0;
        for (Entry e : entries) {
            float x = xPx(e.getX());
            if (x >= content.left && x <= content.right) {
                inView++;
            }
        }
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(set.getColor());
        for (Entry e : entries) {
            float x = xPx(e.getX());
            float y = yPx(e.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius() * density, paint);
            }
            if (set.isDrawValuesEnabled() && inView <= maxVisibleValueCount) {
                // Values are written with String.valueOf and not through a value formatter, as
                // they are in the library.
                canvas.drawText(String.valueOf(e.getY()), x, y - set.getCircleRadius() * density - 2 * density, textPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlight == null || highlighted == null) {
            return;
        }
        List<ILineDataSet> sets = dataSets();
        int index = highlight.getDataSetIndex();
        if (index < sets.size() && sets.get(index).isHighlightEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(sets.get(index).getHighLightColor());
            float x = xPx(highlighted.getX());
            float y = yPx(highlighted.getY());
            canvas.drawLine(x, content.top, x, content.bottom, paint);
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        float x = xPx(highlighted.getX());
        if (marker != null && x >= content.left && x <= content.right) {
            marker.refreshContent(highlighted, highlight);
            marker.draw(canvas, x, yPx(highlighted.getY()));
        }
    }

    /** The legend's items: the named data sets in the legend's form, then the extra items. */
    private List<LegendEntry> legendItems() {
        List<LegendEntry> items = new ArrayList<>();
        if (!legend.isEnabled()) {
            return items;
        }
        if (legend.getForm() != Legend.LegendForm.NONE) {
            for (ILineDataSet set : dataSets()) {
                if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                    items.add(new LegendEntry(set.getLabel(), legend.getForm(), 8f, 3f, null, set.getColor()));
                }
            }
        }
        for (LegendEntry extra : legend.getExtraEntries()) {
            if (extra.form != Legend.LegendForm.NONE) {
                items.add(extra);
            }
        }
        return items;
    }

    private void drawLegend(Canvas canvas) {
        float x = content.left;
        float y = getHeight() - 8 * density;
        textPaint.setTextSize(legend.getTextSize() * density);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.FILL);
        for (LegendEntry item : legendItems()) {
            float size = item.formSize * density;
            paint.setColor(item.formColor);
            float centerY = y - textPaint.getTextSize() / 3f;
            if (item.form == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + size / 2f, centerY, size / 2f, paint);
            } else {
                canvas.drawRect(x, centerY - size / 2f, x + size, centerY + size / 2f, paint);
            }
            x += size + 4 * density;
            String label = item.label == null ? "" : item.label;
            canvas.drawText(label, x, y, textPaint);
            x += textPaint.measureText(label) + 8 * density;
        }
    }
}
