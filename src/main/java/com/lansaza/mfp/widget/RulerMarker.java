/*
 * Shows a popup for the highlighted point of an MPAndroidChart chart. The popup holds the point's
 * height with a cm or inch suffix and the measurement date of the matching HeightInfo, inside a
 * filled, outlined bubble whose arrow points at the touched point. refreshContent fills the text
 * views, using the entry's x value as an index into the height list. draw asks
 * getOffsetForDrawingAtPoint where to put the box: below the point when there is no room above,
 * and shifted left near the middle or right of the chart. It then traces a Path through the same
 * three horizontal cases. setRulerData swaps the list, whose indices must still match the chart's
 * x values.
 */
package com.lansaza.mfp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * This class represents a MarkerView that can be displayed on a chart. It draws some information
 * upon the selected entry of the chart.
 */
public class RulerMarker extends MarkerView implements IMarker {

    /**
     * Pixel width of the arrow's base and the vertical gap between the point and the box, used
     * both for placement and for the path.
     */
    public static final int ARROW_SIZE = 30;
    /**
     * Pulls the downward arrow tip up from y0, so the tip sits at height + 20. That matches the
     * upward arrow's tip at -20.
     */
    private static final float CIRCLE_OFFSET = 10;
    private static final float STOKE_WIDTH = 1;
    private int index;
    private int oldIndex = -1;
    private String standard;
    private List<HeightInfo> stepListModels;
    /**
     * 0 selects the " cm" suffix and any other value selects " inch".
     */
    private int unit;
    private int themeColor;
    /**
     * Read once in the constructor; a value containing "en" selects the English date pattern.
     */
    private String language;
    private String birthday;
    private int sex;
    private AppCompatTextView tvContent;
    private AppCompatTextView name;
    private AppCompatTextView tvBaseHeight;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param stepListModels
     * @param unit           0是cm，其他是inch
     */
    public RulerMarker(Context context, List<HeightInfo> stepListModels, int unit, String birthday, int sex) {
        // The layout must be inflated by super before findViewById can find the text views.
        super(context, R.layout.ruler_marker_view);

        tvContent = findViewById(R.id.tvContent);
        name = findViewById(R.id.tvDate);
        this.stepListModels = stepListModels;
        this.unit = unit;
        this.sex = sex;
        this.birthday = birthday;
        themeColor = Color.parseColor("#107db7");
        language = SPUtils.getInstance().getString("language");

    }

    /**
     * Only replaces the list that refreshContent reads for dates; nothing is redrawn here.
     */
    public void setRulerData(List<HeightInfo> stepListModels) {
        this.stepListModels = stepListModels;
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
        index = highlight.getDataSetIndex();
        if (unit == 0) {
            // The y value is shown as is, so chart data must already be in the unit chosen by
            // unit.
            tvContent.setText(String.valueOf(DecimalUtil.formatFloat1(e.getY())).concat(" cm"));
        } else {
            tvContent.setText(String.valueOf(DecimalUtil.formatFloat1(e.getY())).concat(" inch"));
        }
        tvContent.setTextColor(Color.WHITE);
        // The x value truncated to int is the list index, so x = 3.0 reads stepListModels.get(3).
        // An x past the end of the list throws IndexOutOfBoundsException.
        name.setText(getYearMonthDayForSave(stepListModels.get((int) e.getX()).getMeasured_time()));

    }

    // measured time is in seconds
    private String getYearMonthDayForSave(long seconds) {
        // Stored seconds are turned into milliseconds. English uses "MMM.dd,yyyy"; other languages
        // use "yyyy-MM-dd" in the default locale.
        return TimeUtils.millis2String(seconds * 1000L, language.contains("en") ?
                new SimpleDateFormat("MMM.dd,yyyy", Locale.ENGLISH) : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        MPPointF offset = getOffset();
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        // With height 100, a point at posY 120 is within 130 of the top, so the box goes 30 px
        // below the point. Otherwise it goes above, with a 1 px extra gap for the stroke.
        if (posY <= height + ARROW_SIZE) {
            offset.y = ARROW_SIZE;
        } else {
            offset.y = -height - ARROW_SIZE - STOKE_WIDTH;
        }
        //x
        if (posX > chart.getWidth() - width) {
            // With chart width 1000 and box width 200, posX 850 exceeds 800, so the box's right
            // edge lands on the point.
            offset.x = -width;
        } else {
            offset.x = 0;
            // The box is centered on the point only once posX passes half the box width. Closer to
            // the left edge, it starts at the point.
            if (posX > width / 2) {
                offset.x = -(width / 2);
            }
        }

        offset.y -= SizeUtils.dp2px(0);

        return offset;
    }


    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        //此处是画边框
        Paint paint = new Paint();
        paint.setStrokeWidth(STOKE_WIDTH);//设置画笔宽度
        paint.setStyle(Paint.Style.STROKE);//空心效果
        paint.setStrokeJoin(Paint.Join.ROUND);//拐角处
        paint.setColor(themeColor);

        //此处是填充
        Paint paint1 = new Paint();
        paint1.setStyle(Paint.Style.FILL);//实心效果
        paint1.setColor(themeColor);

        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();
        // Reuses the same offset so the bubble path and the inflated content line up. The path's
        // branches below must mirror that method's conditions.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);

        // 保存当前画布的状态
        int c = canvas.save();

        // Same threshold as getOffsetForDrawingAtPoint, so the arrow direction always agrees with
        // the box placement.
        float y0 = height + ARROW_SIZE;
        Path path;

        // 箭头朝上（标记在点的下方）
        if (posY <= y0) {
            // Arrow up: coordinates are relative to the box's top-left corner, and the tip at y =
            // -20 stays inside the 30 px gap.
            path = new Path();
            path.moveTo(0, 0);
            //右侧
            if (posX > chart.getWidth() - width) {
                // Right case: the tip sits above the right edge at x = width, the spot that
                // offset.x = -width places on the point.
                path.lineTo(width - ARROW_SIZE, 0);
                path.lineTo(width, -20);
                path.lineTo(width, 0);
            } else {
                //中间
                float halfWidth = width / 2;
                if (posX > halfWidth) {
                    // ARROW_SIZE / 2 is integer division, giving 15 px either side of the center
                    // tip, which lies over the point.
                    path.lineTo(halfWidth - ARROW_SIZE / 2, 0);
                    path.lineTo(halfWidth, -20);
                    path.lineTo(halfWidth + ARROW_SIZE / 2, 0);
                }
                //左侧
                else {
                    // Left case: the tip sits above x = 0, which is on the point because offset.x
                    // is 0.
                    path.lineTo(0, -20);
                    path.lineTo(ARROW_SIZE, 0);
                }
            }
            path.lineTo(width + 0, 0);
            path.lineTo(width + 0, height + 0);
            path.lineTo(0, height + 0);
            path.lineTo(0, 0);

            // Moves the path from box-local to canvas coordinates, using the same shift as the
            // translate before the content is drawn.
            path.offset(offset.x + posX, offset.y + posY);
        } else {
            // 箭头朝下（标记在点的上方）
            path = new Path();
            path.moveTo(0, 0);
            path.lineTo(width + 0, 0);
            path.lineTo(width + 0, height + 0);
            if (posX > chart.getWidth() - width) {
                // Arrow down: the tip sits below the box at y0 - CIRCLE_OFFSET, with the same
                // horizontal choice as above.
                path.lineTo(width, y0 - CIRCLE_OFFSET);
                path.lineTo(width - ARROW_SIZE, height + 0);
                path.lineTo(0, height + 0);
            } else {
                float halfWidth = width / 2;
                if (posX > halfWidth) {
                    path.lineTo(halfWidth + ARROW_SIZE / 2, height + 0);
                    path.lineTo(halfWidth, y0 - CIRCLE_OFFSET);
                    path.lineTo(halfWidth - ARROW_SIZE / 2, height + 0);
                    path.lineTo(0, height + 0);
                } else {
                    path.lineTo(ARROW_SIZE, height + 0);
                    path.lineTo(0, y0 - CIRCLE_OFFSET);
                    path.lineTo(0, height + 0);
                }
            }
            path.lineTo(0, 0);

            path.offset(offset.x + posX, offset.y + posY);
        }
        // Fill is drawn first so the stroke outline stays visible on top of it.
        canvas.drawPath(path, paint1);
        canvas.drawPath(path, paint);

        // translate to the correct position and draw
        canvas.translate(posX + offset.x, posY + offset.y);
        // Draws the inflated layout at the translated origin, on top of the bubble.
        draw(canvas);
        // Undoes the translate so later chart drawing is not shifted.
        canvas.restoreToCount(c);
    }

}
