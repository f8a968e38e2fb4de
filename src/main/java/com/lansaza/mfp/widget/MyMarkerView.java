/*
 * Chart marker that shows the highlighted entry's value as text, formatted by the constructor's
 * unit codes. A heightUint of 0 or more selects height mode: 0 gives plain centimetres, and any
 * other value goes through CalcUtil.getInchStr. Otherwise the value is shown as a weight, with one
 * decimal place when wUinit is -1 or through getMkDisplay when it is not. getOffset places the
 * marker above the point.
 */
package com.lansaza.mfp.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.lansaza.mfp.R;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.calc.UnitUtil;
import com.lansaza.mfp.calc.WeightFormatUtil;

/**
 * Custom implementation of the MarkerView.
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;
    public MyMarkerView(Context context, int layoutResource,int wUinit ,int heightUint,int weightPont) {
        super(context, layoutResource);

        this.heightUint =heightUint;
        this.wUinit = wUinit;
        this.weightPont = weightPont;


        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    /**
     * -1 means unset; while heightUint is negative the marker stays in weight mode.
     */
    private int weightPont =-1;

    private int heightUint = -1;

    private int wUinit=-1;


    @Override
    public void refreshContent(Entry e, Highlight highlight) {


      String msg;
      if(heightUint>=0){
          if (e instanceof CandleEntry) {
              CandleEntry ce = (CandleEntry) e;
              // The cast truncates: a y of 172.8 becomes 172, shown as "172" here and as "172cm"
              // for a non-candle entry below.
              int temp = (int)e.getY();
              if(heightUint == 0){
                  //0类型的cm
                  msg = String.valueOf(temp) ;

              }else {
                  //1 类型的inch
                  msg = CalcUtil.getInchStr(temp) ;

              }

              tvContent.setText(msg);
          } else {


              int temp = (int)e.getY();

              if(heightUint == 0){
                  //0类型的cm
                  msg = String.valueOf(temp).concat("cm") ;

              }else {
                  //1 类型的inch
                  msg = CalcUtil.getInchStr(temp) ;

              }

              tvContent.setText(msg);

          }
      }else {

          if (e instanceof CandleEntry) {
              CandleEntry ce = (CandleEntry) e;
              if(wUinit!=-1){
                  // Candle entries show their high value, not getY.
                  msg = getMkDisplay(ce.getHigh());
              }else {
                  msg = WeightFormatUtil.formatStrByPoint(ce.getHigh(), 1, false);
              }

              // Any comma from the number formatting becomes a dot, so a formatted 70,5 shows as
              // 70.5.
              tvContent.setText(msg.replace(",","."));
          } else {
              if(wUinit!=-1){
                  msg = getMkDisplay(e.getY());
              }else {
                  msg = WeightFormatUtil.formatStrByPoint(e.getY(), 1, false);
              }

              tvContent.setText(msg.replace(",","."));
          }
      }

        // The base refreshContent measures and lays out the marker, so it runs after the text is
        // set so that the marker sizes to that text.
        super.refreshContent(e, highlight);
    }

    /**
     * A 100×40 marker gets offset (-50, -40), which puts its bottom centre on the highlighted
     * point.
     */
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }


    /**
     * wUinit 3 joins the two CalcUtil results as a whole number, a colon, the formatted remainder
     * and " st:lb". wUinit 2 appends " lb", and any other value appends " kg". The numbers are
     * formatted by UnitUtil with weightPont.
     */
    private String getMkDisplay(double data) {
        String msg;
        if (wUinit == 3) {

            int msg_st1 = CalcUtil.lbToGetSt1(data);
            double msg_lb = CalcUtil.lbToGetStLb(data);
            msg = String.valueOf(msg_st1).
                    concat(":").
                    concat(UnitUtil.formatStrByPoint(msg_lb, weightPont, true).
                            concat(" st:lb"));

        } else if (wUinit == 2) {
            //lb
            msg = UnitUtil.formatStrByPoint(data, weightPont, true).concat(" lb");
        } else {
            //kg
            msg = UnitUtil.formatStrByPoint(data, weightPont, true).concat(" kg");
        }

        return msg;
    }


}
