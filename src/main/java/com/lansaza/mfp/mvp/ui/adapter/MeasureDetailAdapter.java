/*
 * Binds a two-level expandable list of body measurements. Each parent row shows one result with
 * its icon and value and opens or closes its child row. Each child row draws a segmented standard
 * bar with threshold labels, status names and an animated marker placed where the measured value
 * falls. convert dispatches on view type, and child rows switch on the sub-item type to get
 * thresholds from the calc helpers. Those thresholds depend on the user's sex, age and height and
 * on the account's unit and bfa_type. A viewScrollTo method then maps the value onto a track that
 * is 90% of the screen width. Clicks share preExpanPos so that at most one parent is open at a
 * time.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcAge;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.calc.CalcWeight;
import com.lansaza.mfp.calc.NewHealthRange;
import com.lansaza.mfp.calc.UnitUtil;
import com.lansaza.mfp.calc.WeightFormatUtil;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.MeasureInfo;
import com.lansaza.mfp.mvp.model.entity.MeasureSebitem;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each item's type picks one of the two layouts registered in the constructor, so every item must
 * report TYPE_LEVEL_0 or TYPE_LEVEL_1.
 */
public class MeasureDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
  /**
   * Parent rows are cast to MeasureInfo and bound to item_meadure_detail_parent; TYPE_LEVEL_1
   * child rows are cast to MeasureSebitem and use the child layout.
   */
  public static final int TYPE_LEVEL_0 = 0;
  public static final int TYPE_LEVEL_1 = 1;
  private HashMap<Integer, String> itemNameMap;
  /**
   * Refilled from the row's context on every convert call; the child cases read their status
   * captions from it by integer keys 30 to 39.
   */
  private HashMap<Integer, String> standardNameMap;

  private int ponit = 2;

  /**
   * Position of the parent that is currently expanded, or -1 when none is; only the parent click
   * handler reads and writes it.
   */
  private int preExpanPos = -1;
  /**
   * Read once when the adapter is created, so a later language change is not seen by this adapter;
   * a value containing "ko" switches skeletal-muscle rows to kg thresholds.
   */
  private String language= SPUtils.getInstance().getString("language");

  private User user;
  private WeightInfo weightInfo;
  private int unit;
  /**
   * Marker offset in pixels (15 dp, so 45 px at density 3), subtracted from every computed marker
   * position before clamping.
   */
  private int ballWith;
  private AccountInfo accountInfo;
  private String unitStr;
  /**
   * unit and unitStr come from the account's weight unit and format every weight-type threshold
   * label; user and weightInfo supply the values that all child rows compare.
   */
  public MeasureDetailAdapter(List<MultiItemEntity> data, User user, WeightInfo weightInfo, AccountInfo accountInfo) {
    super(data);
    addItemType(TYPE_LEVEL_0, R.layout.item_meadure_detail_parent);
    addItemType(TYPE_LEVEL_1, R.layout.item_meadure_detail_child);
    this.user= user;
    this.weightInfo= weightInfo;
    this.unit= accountInfo.getWeight_unit();
    this.ballWith= SizeUtils.dp2px(15);
    this.accountInfo= accountInfo;
    this.unitStr= WeightFormatUtil.getUnitStr(unit);
    this.ponit= UnitUtil.getPoint(weightInfo,accountInfo.getWeight_unit());
  }

  /**
   * Runs for each visible row; parent rows only bind text and a click handler, while child rows
   * rebuild the whole standard bar because the child layout is shared by all measurement kinds.
   */
  @Override
  protected void convert(BaseViewHolder holder, MultiItemEntity item) {
    // Both maps are fetched from the view's context on every bind, so the captions follow that
    // context's resources.
    itemNameMap= ViewUtil.getBodyItemName(holder.itemView.getContext());
    standardNameMap= ViewUtil.getStandardItemName(holder.itemView.getContext());
    switch (holder.getItemViewType()) {
      case TYPE_LEVEL_0:
        final MeasureInfo measureInfo = (MeasureInfo) item;
        holder.setText(R.id.measure_detail_item_name, measureInfo.getName())
                .setText(R.id.measure_detail_item_value, measureInfo.getValue())
                .setImageResource(R.id.measure_detail_item_icon, measureInfo.getIconId())
                .setImageResource(R.id.measure_detail_arrow_status, measureInfo.isExpanded() ? R.drawable.arrow_up : R.drawable.arrow_down);
        // With this BaseViewHolder, setGone(id, false) removes the arrow for rows that cannot
        // expand; other rows get it back, which matters because row views are recycled.
        if(measureInfo.isNoExp()){
          holder.setGone(R.id.measure_detail_arrow_status,false);
        }else{
          holder.setVisible(R.id.measure_detail_arrow_status,true);
        }

        holder.itemView.setOnClickListener(v -> {
          // Rows flagged as not expandable, and rows whose displayed value contains a hyphen,
          // ignore clicks, so no standard bar opens for them.
          if(measureInfo.isNoExp() || measureInfo.getValue().contains("-")){
            return;
          }
          // The position is read at click time rather than at bind time because earlier expands
          // and collapses shift rows.
          int pos = holder.getLayoutPosition();
          if (measureInfo.isExpanded()) {
            collapse(pos);
            preExpanPos = -1;
          } else {
            // The previously open parent is collapsed first. Because that removes rows above a
            // later parent, the clicked position moves up by one, which assumes one child per
            // parent. For example, with parent 2 open (child at 3), clicking parent 5 moves it to
            // 4, then expand(4) runs and preExpanPos becomes 4.
            if(preExpanPos != -1){
              collapse(preExpanPos);
              if(pos > preExpanPos){
                pos-=1;
              }
            }
            expand(pos);
            preExpanPos = pos;
          }
        });
        break;
      case TYPE_LEVEL_1:
        final MeasureSebitem measureSebitem = (MeasureSebitem) item;
              // The tip is set from a resource id; any failure is only logged, so the bar below is
              // still drawn.
              try {
                           holder.setText(R.id.standard_tips,measureSebitem.getTipId());
                          } catch (Exception e) {
              Log.e(TAG, e.getMessage());
              }

        // Views are looked up on each bind; every case below decides which of the four threshold
        // labels, the five status captions and the five bars are shown.
        AppCompatImageView point = (AppCompatImageView)holder.itemView.findViewById(R.id.point);
        AppCompatTextView weight_thin = (AppCompatTextView)holder.itemView.findViewById(R.id.weight_thin);
        AppCompatTextView weight_normal = (AppCompatTextView)holder.itemView.findViewById(R.id.weight_normal);
        AppCompatTextView weight_overweight = (AppCompatTextView)holder.itemView.findViewById(R.id.weight_overweight);
        AppCompatTextView weight_max = (AppCompatTextView)holder.itemView.findViewById(R.id.weight_max);

        AppCompatTextView status_1 = (AppCompatTextView)holder.itemView.findViewById(R.id.status_1);
        AppCompatTextView status_2 = (AppCompatTextView)holder.itemView.findViewById(R.id.status_2);
        AppCompatTextView status_3 = (AppCompatTextView)holder.itemView.findViewById(R.id.status_3);
        AppCompatTextView status_4 = (AppCompatTextView)holder.itemView.findViewById(R.id.status_4);
        AppCompatTextView status_5 = (AppCompatTextView)holder.itemView.findViewById(R.id.status_5);

        View bar_1 = holder.itemView.findViewById(R.id.bar_1);
        View bar_2 = holder.itemView.findViewById(R.id.bar_2);
        View bar_3 = holder.itemView.findViewById(R.id.bar_3);
        View bar_4 = holder.itemView.findViewById(R.id.bar_4);
        View bar_5 = holder.itemView.findViewById(R.id.bar_5);
        // Order matters: setBarStatus shows or hides bars by their index in this list.
        ArrayList<View> barLiseView= new ArrayList<>();
        barLiseView.add(bar_1);
        barLiseView.add(bar_2);
        barLiseView.add(bar_3);
        barLiseView.add(bar_4);
        barLiseView.add(bar_5);
        // Type 4 is the only five-segment bar, so it alone shows the fifth status and bar and
        // centers the two middle labels; every other type hides them and aligns those labels to
        // the end.
        if(measureSebitem.getSubItemType() == 4){
          status_5.setVisibility(View.VISIBLE);
          bar_5.setVisibility(View.VISIBLE);
          weight_normal.setGravity(Gravity.CENTER);
          weight_overweight.setGravity(Gravity.CENTER);
        }else{
          status_5.setVisibility(View.GONE);
          bar_5.setVisibility(View.GONE);
          weight_normal.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
          weight_overweight.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }

        // Track length in pixels, for example 972 px on a 1080 px wide screen; each viewScrollTo
        // method maps a value into the range 0 to fx.
        double fx= ScreenUtils.getScreenWidth()*(9/10.00);

        // Each case shows or hides labels, fills in thresholds and captions, sets the bar count
        // and then moves the marker. Types without a case, such as 8, 17 or 18, change nothing, so
        // a recycled view keeps whatever its last binding set.
        switch (measureSebitem.getSubItemType()){
          // Weight: thresholds come from the user's height in kg and are shown to one decimal in
          // the account's unit. The marker compares the raw kg weight with the kg thresholds, so
          // the display unit does not affect placement.
          case 1:
            weight_normal.setVisibility(View.VISIBLE);
            weight_thin.setVisibility(View.VISIBLE);
            weight_max.setVisibility(View.VISIBLE);
            weight_overweight.setVisibility(View.VISIBLE);
            weight_max.setText("");
            setBarStatus(3,barLiseView);
            double[] weightArray= WeightFormatUtil.getHealthWeight(user.getHeight());
            weight_thin.setText(WeightFormatUtil.getDisplayStrWithValue(weightArray[0],1,unit,false).concat(unitStr));
            weight_normal.setText(WeightFormatUtil.getDisplayStrWithValue(weightArray[1],1,unit,false).concat(unitStr));
            weight_overweight.setText(WeightFormatUtil.getDisplayStrWithValue(weightArray[2],1,unit,false).concat(unitStr));
            viewScrollToWith4Part(point,fx,weightInfo.getWeight_kg(),weightArray[0],weightArray[1],weightArray[2]);
            status_1.setText(standardNameMap.get(30));
            status_2.setText(standardNameMap.get(31));
            status_3.setText(standardNameMap.get(32));
            status_4.setText(standardNameMap.get(33));
            weight_overweight.setGravity(Gravity.END);
            status_3.setVisibility(View.VISIBLE);
            status_4.setVisibility(View.VISIBLE);
            break;
          // BMI uses fixed thresholds of 18.5, 24 and 28 for both labels and marker; a BMI of 22
          // lands 3.5/5.5 of the way through the second of four segments.
          case 2:
            weight_normal.setVisibility(View.VISIBLE);
            weight_thin.setVisibility(View.VISIBLE);
            weight_overweight.setVisibility(View.VISIBLE);
            weight_max.setVisibility(View.VISIBLE);
            weight_max.setText("");
            setBarStatus(3,barLiseView);
            weight_thin.setText("18.5");
            weight_normal.setText("24");
            weight_overweight.setText("28");
            status_1.setText(standardNameMap.get(34));
            status_2.setText(standardNameMap.get(31));
            status_3.setText(standardNameMap.get(35));
            status_4.setText(standardNameMap.get(36));
            status_4.setVisibility(View.VISIBLE);
            status_3.setVisibility(View.VISIBLE);
            weight_overweight.setGravity(Gravity.END);
            viewScrollToWith4Part(point,fx,weightInfo.getBmi(),18.5,24,28);
            break;
          case 3:
            weight_normal.setVisibility(View.VISIBLE);
            weight_thin.setVisibility(View.VISIBLE);
            weight_overweight.setVisibility(View.VISIBLE);
            weight_max.setVisibility(View.GONE);
            status_1.setText(standardNameMap.get(34));
            status_2.setText(standardNameMap.get(31));
            status_3.setText(standardNameMap.get(35));
            status_4.setText(standardNameMap.get(36));
            status_3.setVisibility(View.VISIBLE);
            weight_overweight.setGravity(Gravity.END);
            // When bfa_type is 0 there are two body-fat thresholds and three segments; any other
            // value gives three thresholds and four segments. geBfrStandard also receives sex and
            // the age computed from the birthday.
            if(accountInfo.getBfa_type() == 0){
              weight_max.setVisibility(View.GONE);
              status_4.setVisibility(View.GONE);
              setBarStatus(2,barLiseView);
              double[] bfrStandardArray= CalcUtil.geBfrStandard(0,user.getSex(),CalcAge.getAge(user.getBirthday()));
              weight_thin.setText(String.valueOf(bfrStandardArray[0]).concat("%"));
              weight_normal.setText(String.valueOf(bfrStandardArray[1]).concat("%"));
              weight_overweight.setText("");
              viewScrollToWith3Part(point,fx,weightInfo.getBfr(),bfrStandardArray[0],bfrStandardArray[1]);
            }else{
              weight_max.setVisibility(View.VISIBLE);
              weight_max.setText("");
              status_4.setVisibility(View.VISIBLE);
              setBarStatus(3,barLiseView);
              double[] bfrStandardArray= CalcUtil.geBfrStandard(1,user.getSex(),CalcAge.getAge(user.getBirthday()));
              weight_thin.setText(String.valueOf(bfrStandardArray[0]).concat("%"));
              weight_normal.setText(String.valueOf(bfrStandardArray[1]).concat("%"));
              weight_overweight.setText(String.valueOf(bfrStandardArray[2]).concat("%"));
              viewScrollToWith4Part(point,fx,weightInfo.getBfr(),bfrStandardArray[0],bfrStandardArray[1],bfrStandardArray[2]);
            }
            break;
          // Four thresholds from NewHealthRange give five segments; setBarStatus(5) shows all bars
          // because every index is at most 5. Two of the labels are padded with six leading
          // spaces.
          case 4://健康心率图
            double[] orderHearHealthRange= NewHealthRange.getHearStandardValue();
            weight_normal.setVisibility(View.VISIBLE);
            weight_thin.setVisibility(View.VISIBLE);
            weight_overweight.setVisibility(View.VISIBLE);
            weight_max.setVisibility(View.VISIBLE);
            weight_thin.setText(String.valueOf(orderHearHealthRange[0]));
            weight_normal.setText("      "+orderHearHealthRange[1]);
            weight_overweight.setText(String.valueOf(orderHearHealthRange[2]));
            weight_max.setText("      "+orderHearHealthRange[3]);
            setBarStatus(5,barLiseView);
            status_3.setVisibility(View.VISIBLE);
            status_4.setVisibility(View.VISIBLE);
            status_1.setText(standardNameMap.get(39));
            status_2.setText(standardNameMap.get(34));
            status_3.setText(standardNameMap.get(31));
            status_4.setText(standardNameMap.get(35));
            status_5.setText(standardNameMap.get(38));
            viewScrollToWith5Part(point,fx,weightInfo.getHr(),orderHearHealthRange[0],orderHearHealthRange[1],orderHearHealthRange[2],orderHearHealthRange[3]);
            break;
          // Two thresholds chosen by bfa_type are shown as bare numbers without a unit or percent
          // sign, and the third label is cleared.
          case 5://内脏脂肪，只显示两个标准值
            weight_normal.setVisibility(View.VISIBLE);
            weight_thin.setVisibility(View.VISIBLE);
            weight_overweight.setVisibility(View.VISIBLE);
            weight_max.setVisibility(View.GONE);
            status_1.setText(standardNameMap.get(37));
            status_2.setText(standardNameMap.get(35));
            status_3.setText(standardNameMap.get(36));
            status_3.setVisibility(View.VISIBLE);
            weight_max.setVisibility(View.GONE);
            status_4.setVisibility(View.GONE);
            weight_overweight.setText("");
            setBarStatus(2,barLiseView);
            double[] weStandardValue= CalcUtil.geUviStandard(accountInfo.getBfa_type());
            weight_thin.setText(String.valueOf(weStandardValue[0]));
            weight_normal.setText(String.valueOf(weStandardValue[1]));
            viewScrollToWith3Part(point,fx,weightInfo.getUvi(),weStandardValue[0],weStandardValue[1]);
            break;

          // Water percentage: two thresholds from bfa_type and sex, compared with the measured vwc
          // on a three-segment bar.
          case 6://vangal标准值有两个用前两个
            weight_normal.setVisibility(View.VISIBLE);
            weight_thin.setVisibility(View.VISIBLE);
            weight_overweight.setVisibility(View.VISIBLE);
            weight_max.setVisibility(View.GONE);
            setBarStatus(2,barLiseView);
            weight_overweight.setText("");
            weight_thin.setVisibility(View.VISIBLE);
            status_1.setText(standardNameMap.get(34));
            status_2.setText(standardNameMap.get(31));
            status_3.setText(standardNameMap.get(35));
            status_3.setVisibility(View.VISIBLE);
            status_4.setVisibility(View.GONE);
            double[] vangalValue= CalcUtil.geVwcStandard(accountInfo.getBfa_type(), user.getSex());
            weight_thin.setText(String.valueOf(vangalValue[0]).concat("%"));
            weight_normal.setText(String.valueOf(vangalValue[1]).concat("%"));
            viewScrollToWith3Part(point,fx,weightInfo.getVwc(),vangalValue[0],vangalValue[1]);
            break;
            //骨骼肌
          case 7:
            // Skeletal muscle: the two percentage thresholds depend on bfa_type and sex, and only
            // three bars are shown.
            weight_normal.setVisibility(View.VISIBLE);
            weight_thin.setVisibility(View.VISIBLE);
            weight_overweight.setVisibility(View.VISIBLE);
            weight_max.setVisibility(View.GONE);
            setBarStatus(2,barLiseView);
            double[] rosmStandard= CalcUtil.getRosmStandard(accountInfo.getBfa_type(), user.getSex());
            // For Korean, percentages become masses: 70 kg × 40 / 100 = 28 kg. They are formatted
            // with two decimals and unit code 0, and "kg" is appended whatever the account unit
            // is.
            if(language.contains("ko")){
              String ksc1=WeightFormatUtil.getDisplayStrWithValue(weightInfo.getWeight_kg()*rosmStandard[0]/100,2,0,false);
              String ksc2=WeightFormatUtil.getDisplayStrWithValue(weightInfo.getWeight_kg()*rosmStandard[1]/100,2,0,false);
              weight_thin.setText(ksc1.concat("kg"));
              weight_normal.setText(ksc2.concat("kg"));
            }else {
              weight_thin.setText(String.valueOf(rosmStandard[0]).concat("%"));
              weight_normal.setText(String.valueOf(rosmStandard[1]).concat("%"));
            }
            weight_overweight.setText("");
            status_1.setText(standardNameMap.get(34));
            status_2.setText(standardNameMap.get(31));
            status_3.setText(standardNameMap.get(35));
            status_3.setVisibility(View.VISIBLE);
            status_4.setVisibility(View.GONE);
            // The Korean branch compares the sub-item's own value with the kg thresholds. Other
            // languages compare CalcWeight.getRosm(bfr, rosm) with the raw percentages, so both
            // sides of each comparison share a scale.
            if(language.contains("ko")) {
              double rosmStandard1=rosmStandard[0];//minValue
              double rosmStandard2=rosmStandard[1];//maxValue

              rosmStandard1=weightInfo.getWeight_kg()*rosmStandard1/100;
              rosmStandard2=weightInfo.getWeight_kg()*rosmStandard2/100;
              viewScrollToWith3Part(point, fx, measureSebitem.getSuValue(), rosmStandard1, rosmStandard2);
            }else {
              viewScrollToWith3Part(point, fx, CalcWeight.getRosm(weightInfo.getBfr(), weightInfo.getRosm()),
                  rosmStandard[0], rosmStandard[1]);
            }
            break;

            //骨量
          case 9:
            // Bone mass: thresholds depend on bfa_type, weight and sex, and the measured value
            // goes through get2pointWeightValue with unit 0 before it is compared.
            weight_normal.setVisibility(View.VISIBLE);
            weight_thin.setVisibility(View.VISIBLE);
            weight_overweight.setVisibility(View.VISIBLE);
            weight_max.setVisibility(View.GONE);
            status_1.setText(standardNameMap.get(39));
            status_2.setText(standardNameMap.get(31));
            status_3.setText(standardNameMap.get(38));
            status_3.setVisibility(View.VISIBLE);
            status_4.setVisibility(View.GONE);
            weight_overweight.setText("");
            double[] bonemassDisplay= CalcUtil.getBonemassDisplay(accountInfo.getBfa_type(),weightInfo.getWeight_kg(),user.getSex());
            // With bfa_type 0 there is a single threshold, so the first label and third caption
            // are hidden, the first two captions are replaced, two bars are shown and the two-part
            // mapping is used.
            if(accountInfo.getBfa_type() == 0){
              status_1.setText(standardNameMap.get(34));
              status_2.setText(standardNameMap.get(31));
              status_3.setVisibility(View.GONE);
              weight_thin.setVisibility(View.GONE);
              weight_normal.setText(WeightFormatUtil.getDisplayStrWithValue(bonemassDisplay[0],2,unit,false).concat(unitStr));
              setBarStatus(1,barLiseView);
              viewScrollToWith2Part(point,fx,CalcUtil.get2pointWeightValue(weightInfo.getBm(),0),bonemassDisplay[0]);
            }else{
              setBarStatus(2,barLiseView);
              weight_thin.setText(WeightFormatUtil.getDisplayStrWithValue(bonemassDisplay[0],2,unit,false).concat(unitStr));
              weight_normal.setText(WeightFormatUtil.getDisplayStrWithValue(bonemassDisplay[1],2,unit,false).concat(unitStr));
              viewScrollToWith3Part(point,fx,CalcUtil.get2pointWeightValue(weightInfo.getBm(),0),bonemassDisplay[0],bonemassDisplay[1]);
            }
            break;

            //蛋白质
          case 10:
            // Protein percentage: two thresholds from bfa_type and sex, compared directly with the
            // measured pp.
            weight_normal.setVisibility(View.VISIBLE);
            weight_thin.setVisibility(View.VISIBLE);
            weight_overweight.setVisibility(View.VISIBLE);
            weight_max.setVisibility(View.GONE);
            setBarStatus(2,barLiseView);
            double[] ppStandard= CalcUtil.getPpStandard(accountInfo.getBfa_type(), user.getSex());
            weight_thin.setText(String.valueOf(ppStandard[0]).concat("%"));
            weight_normal.setText(String.valueOf(ppStandard[1]).concat("%"));
            weight_overweight.setText("");
            status_1.setText(standardNameMap.get(34));
            status_2.setText(standardNameMap.get(31));
            status_3.setText(standardNameMap.get(35));
            status_3.setVisibility(View.VISIBLE);
            status_4.setVisibility(View.GONE);
            viewScrollToWith3Part(point,fx,weightInfo.getPp(),ppStandard[0],ppStandard[1]);
            break;
            //基础代谢
          case 11:
            // Basal metabolism: the computed value from weight, age and sex is the single
            // reference, shown centered with " kcal". The measured bmr is placed against it;
            // computed 1500 and measured 1650 gives 0.6·fx.
            weight_max.setVisibility(View.GONE);
            weight_normal.setVisibility(View.GONE);
            weight_thin.setVisibility(View.GONE);
            setBarStatus(1,barLiseView);
            int bmr= CalcUtil.getBmr(weightInfo.getWeight_kg(),CalcAge.getAge(user.getBirthday()),user.getSex());
            weight_overweight.setVisibility(View.VISIBLE);
            weight_overweight.setText(String.valueOf(bmr).concat(" kcal"));
            weight_overweight.setGravity(Gravity.CENTER);
            status_1.setText(standardNameMap.get(34));
            status_2.setText(standardNameMap.get(38));
            status_3.setVisibility(View.GONE);
            status_4.setVisibility(View.GONE);
            viewScrollToWith2Part(point,fx,weightInfo.getBmr(),bmr);
        break;
            //身体年龄
        case 12:
            // Body age: the age computed from the birthday is the single reference shown;
            // viewScrollToWithAge receives the measured body age first and the actual age second.
            weight_max.setVisibility(View.GONE);
            weight_normal.setVisibility(View.GONE);
            weight_thin.setVisibility(View.GONE);
            setBarStatus(1,barLiseView);
            int age= CalcAge.getAge(user.getBirthday());
            weight_thin.setText("");
            weight_normal.setText("");
            weight_overweight.setVisibility(View.VISIBLE);
            weight_overweight.setText(String.valueOf(age));
            weight_overweight.setGravity(Gravity.CENTER);
            status_1.setText(standardNameMap.get(38));
            status_2.setText(standardNameMap.get(35));
            status_3.setVisibility(View.GONE);
            status_4.setVisibility(View.GONE);
            viewScrollToWithAge(point,fx,weightInfo.getBodyage(),age);
            break;

            //脂肪量
            case 13:
              // Fat mass: fatKg = weight × bfr / 100, so 70 kg at 25% gives 17.5 kg before
              // rounding. Each percentage threshold is divided by 100 and turned into a mass with
              // the weight, and the labels are shown in the account's unit.
              weight_normal.setVisibility(View.VISIBLE);
              weight_thin.setVisibility(View.VISIBLE);
              weight_overweight.setVisibility(View.VISIBLE);
              status_1.setText(standardNameMap.get(34));
              status_2.setText(standardNameMap.get(31));
              status_3.setText(standardNameMap.get(35));
              status_3.setVisibility(View.VISIBLE);
              status_4.setVisibility(View.GONE);
              if(accountInfo.getBfa_type() == 0){
                setBarStatus(2,barLiseView);
                weight_overweight.setVisibility(View.GONE);
                weight_max.setVisibility(View.GONE);
              }else{
                setBarStatus(3,barLiseView);
                weight_overweight.setVisibility(View.VISIBLE);
                weight_max.setVisibility(View.VISIBLE);
                weight_max.setText("");
              }
              double fatKg= CalcUtil.get2pointWeightValue((weightInfo.getWeight_kg()*weightInfo.getBfr()/100),0);
              double[] bfrStandard= CalcUtil.geBfrStandard(accountInfo.getBfa_type(),user.getSex(),CalcAge.getAge(user.getBirthday()));
              double min= CalcUtil.get2pointPecentValue(weightInfo.getWeight_kg(),(bfrStandard[0]/100),0);
              double max= CalcUtil.get2pointPecentValue(weightInfo.getWeight_kg(),(bfrStandard[1]/100),0);
              double supper= CalcUtil.get2pointPecentValue(weightInfo.getWeight_kg(),(bfrStandard[2]/100),0);
              weight_thin.setText(CalcUtil.getWeightValueDisplay(min,unit,1));
              weight_normal.setText(CalcUtil.getWeightValueDisplay(max,unit,1));
              weight_overweight.setText(CalcUtil.getWeightValueDisplay(supper,unit,1));
              status_3.setText(standardNameMap.get(36));
              // The segment count follows the bar count set above: three segments with two
              // thresholds for bfa_type 0, and four segments with three thresholds otherwise.
              if(accountInfo.getBfa_type() == 0){
                viewScrollToWith3Part(point,fx,fatKg,min,max);
              }else{
                viewScrollToWith4Part(point,fx,fatKg,min,max,supper);
              }
              break;
            //水
            case 14:
              // Water mass: the water percentage thresholds are turned into masses with the
              // weight, and the measured vwc becomes waterKg the same way, so marker and labels
              // share one scale.
              weight_normal.setVisibility(View.VISIBLE);
              weight_thin.setVisibility(View.VISIBLE);
              weight_overweight.setVisibility(View.VISIBLE);
              weight_max.setVisibility(View.GONE);
              setBarStatus(2,barLiseView);
              weight_overweight.setText("");
              weight_thin.setVisibility(View.VISIBLE);
              status_1.setText(standardNameMap.get(34));
              status_2.setText(standardNameMap.get(31));
              status_3.setText(standardNameMap.get(35));
              status_3.setVisibility(View.VISIBLE);
              status_4.setVisibility(View.GONE);


              double[] swaterStandardArray= CalcUtil.geVwcStandard(accountInfo.getBfa_type(), user.getSex());
              double minValue= CalcUtil.get2pointPecentValue(weightInfo.getWeight_kg(),(swaterStandardArray[0]/100),0);
              double maxValue= CalcUtil.get2pointPecentValue(weightInfo.getWeight_kg(),(swaterStandardArray[1]/100),0);

              weight_thin.setText(CalcUtil.getWeightValueDisplay(minValue,unit,1));
              weight_normal.setText(CalcUtil.getWeightValueDisplay(maxValue,unit,1));
              double waterKg= CalcUtil.get2pointWeightValue((weightInfo.getWeight_kg()*weightInfo.getVwc()/100),0);
              viewScrollToWith3Part(point,fx,waterKg,minValue,maxValue);

              break;

            // Percentage thresholds from bfa_type and sex, compared directly with the measured sfr
            // on three segments.
            case 15:
              weight_normal.setVisibility(View.VISIBLE);
              weight_thin.setVisibility(View.VISIBLE);
              weight_overweight.setVisibility(View.VISIBLE);
              weight_max.setVisibility(View.GONE);
              setBarStatus(2,barLiseView);
              weight_overweight.setText("");
              weight_thin.setVisibility(View.VISIBLE);
              status_1.setText(standardNameMap.get(34));
              status_2.setText(standardNameMap.get(31));
              status_3.setText(standardNameMap.get(35));
              status_3.setVisibility(View.VISIBLE);
              status_4.setVisibility(View.GONE);
              double[] sfrStand= CalcUtil.getSfrStandard(accountInfo.getBfa_type(), user.getSex());
              weight_thin.setText(String.valueOf(sfrStand[0]).concat("%"));
              weight_normal.setText(String.valueOf(sfrStand[1]).concat("%"));
              viewScrollToWith3Part(point,fx,weightInfo.getSfr(),sfrStand[0],sfrStand[1]);
              break;

            // Protein mass: the same percentage standards as the protein-percentage row, converted
            // to masses with the weight, and the measured pp is converted the same way.
            case 16:
              weight_normal.setVisibility(View.VISIBLE);
              weight_thin.setVisibility(View.VISIBLE);
              weight_overweight.setVisibility(View.VISIBLE);
              weight_max.setVisibility(View.GONE);
              setBarStatus(2,barLiseView);
              double[] pp= CalcUtil.getPpStandard(accountInfo.getBfa_type(), user.getSex());
              double pminValue= CalcUtil.get2pointPecentValue(weightInfo.getWeight_kg(),(pp[0]/100),0);
              double pmaxValue= CalcUtil.get2pointPecentValue(weightInfo.getWeight_kg(),(pp[1]/100),0);

              weight_thin.setText(CalcUtil.getWeightValueDisplay(pminValue,unit,1));
              weight_normal.setText(CalcUtil.getWeightValueDisplay(pmaxValue,unit,1));

              weight_overweight.setText("");
              status_1.setText(standardNameMap.get(34));
              status_2.setText(standardNameMap.get(31));
              status_3.setText(standardNameMap.get(35));
              status_3.setVisibility(View.VISIBLE);
              status_4.setVisibility(View.GONE);
              double tempData=CalcUtil.get2pointWeightValue((weightInfo.getWeight_kg()*weightInfo.getPp()/100),0);
              viewScrollToWith3Part(point,fx,tempData,pminValue,pmaxValue);
              break;

            // Thresholds are fixed fractions of body weight: 60% and 74% when sex is 0, otherwise
            // 56% and 70%. At 70 kg and sex 0 that is 42 kg and 51.8 kg.
            case 19:
              weight_normal.setVisibility(View.VISIBLE);
              weight_thin.setVisibility(View.VISIBLE);
              weight_overweight.setVisibility(View.VISIBLE);
              weight_max.setVisibility(View.GONE);
              setBarStatus(2,barLiseView);
              double ygMinValue;
              double ygMaxValue;
              if(user.getSex() == 0){
                ygMinValue= CalcUtil.get2pointWeightValue((weightInfo.getWeight_kg()*0.6),unit);
                ygMaxValue= CalcUtil.get2pointWeightValue((weightInfo.getWeight_kg()*0.74),unit);
                weight_thin.setText(WeightFormatUtil.getDisplayStrWithValue((weightInfo.getWeight_kg()*0.6),1,unit,false).concat(unitStr));
                weight_normal.setText(WeightFormatUtil.getDisplayStrWithValue((weightInfo.getWeight_kg()*0.74),1,unit,false).concat(unitStr));
              }else{
                ygMinValue= CalcUtil.get2pointWeightValue((weightInfo.getWeight_kg()*0.56),unit);
                ygMaxValue= CalcUtil.get2pointWeightValue((weightInfo.getWeight_kg()*0.70),unit);
                weight_thin.setText(WeightFormatUtil.getDisplayStrWithValue((weightInfo.getWeight_kg()*0.56),1,unit,false).concat(unitStr));
                weight_normal.setText(WeightFormatUtil.getDisplayStrWithValue((weightInfo.getWeight_kg()*0.70),1,unit,false).concat(unitStr));
              }
              weight_overweight.setText("");
              status_1.setText(standardNameMap.get(34));
              status_2.setText(standardNameMap.get(37));
              status_3.setText(standardNameMap.get(38));
              status_3.setVisibility(View.VISIBLE);
              status_4.setVisibility(View.GONE);
              // The sub-item value goes through get2pointWeightValue with the same unit as the two
              // thresholds, so the marker compares like with like.
              double ygpp=CalcUtil.get2pointWeightValue(measureSebitem.getSuValue(),unit);
              viewScrollToWith3Part(point,fx,ygpp,ygMinValue,ygMaxValue);
              break;

            // Two thresholds from NewHealthRange; the compared value is derived from heart rate,
            // height and weight rather than read directly.
            case 20:
              double[] orderHearStatuHealthRange= NewHealthRange.getHearStatusValue();
              weight_normal.setVisibility(View.VISIBLE);
              weight_thin.setVisibility(View.VISIBLE);
              weight_overweight.setVisibility(View.VISIBLE);
              weight_max.setVisibility(View.GONE);
              setBarStatus(2,barLiseView);
              weight_thin.setText(String.valueOf(orderHearStatuHealthRange[0]));
              weight_normal.setText(String.valueOf(orderHearStatuHealthRange[1]));
              weight_overweight.setText("");
              status_1.setText(standardNameMap.get(34));
              status_2.setText(standardNameMap.get(31));
              status_3.setText(standardNameMap.get(35));
              status_3.setVisibility(View.VISIBLE);
              status_4.setVisibility(View.GONE);
              double cmp=NewHealthRange.getHeartHealthValue(weightInfo.getHr(),user.getHeight(),weightInfo.getWeight_kg());
              viewScrollToWith3Part(point,fx,cmp,orderHearStatuHealthRange[0],orderHearStatuHealthRange[1]);
              break;

        }

        break;
    }
  }

  /**
   * Maps a value onto five equal segments of fx; it expects the four thresholds in ascending order
   * as passed. Below the first threshold the position scales from zero, and each gap between
   * thresholds fills 20% of fx. Above the last threshold, the overshoot is scaled by the last gap
   * (lower − min) and capped at fx once it reaches that gap. With thresholds 50, 60, 80 and 100, a
   * value of 90 gives 0.6·fx + 0.5·0.2·fx = 0.7·fx.
   */
  private void viewScrollToWith5Part(AppCompatImageView point,double fx,double value,double supper,double max,double min,double lower){
    double per;
    if(value>=lower){
      per=value-lower;
      if(per>=(lower-min)){
        per=fx;
      }else {
        per=0.80*fx+(per/(lower-min)*fx*0.2);
      }
    }else if(value<lower && value>=min){
      per=value-min;
      if(per>=(lower-min)){
        per=fx;
      }else {
        per=(0.6*fx+(per/(lower-min)*fx*0.2));
      }
    }else if(value<min && value>=max){
      per=0.4*fx+(value-max)/(min-max)*fx*0.2;
    }else if(value<max && value>=supper){
      per=0.2*fx+(value-supper)/(max-supper)*fx*0.2;
    }else {
      per=fx*0.2*value/supper;
    }
    // The position is shifted left by the marker offset and clamped to 0..fx. The marker then
    // slides there as translationX over 500 ms.
    double cal=per-this.ballWith;
    if(cal<0){
      cal=0;
    }
    if(cal>fx){
      cal=fx;
    }

    ObjectAnimator animator = ObjectAnimator.ofFloat(point, "translationX", (float) cal);
    animator.setDuration(500);
    animator.start();
  }

  /**
   * Same scheme as the five-part method but in quarters. BMI 22 with 18.5, 24 and 28 gives 0.25·fx
   * + (3.5/5.5)·0.25·fx ≈ 0.409·fx, or about 397.6 px on a 972 px track, and about 352.6 px after
   * a 45 px offset. Values at least 4 above 28 sit at fx.
   */
  private void viewScrollToWith4Part(AppCompatImageView point,double fx,double value,double supper,double max,double min){
    double per;
    if(value>=min){
      per=value-min;
      if(per>=(min-max)){
        per=fx;
      }else {
        per=0.75*fx+(per/(min-max)*fx*0.25);
      }
    }else if(value<min && value>=max){
      per=0.5*fx+(value-max)/(min-max)*fx*0.25;
    }else if(value<max && value>=supper){
      per=0.25*fx+(value-supper)/(max-supper)*fx*0.25;
    }else {
      per=fx*0.25*value/supper;
    }
    double cal=per-this.ballWith;
    if(cal<0){
      cal=0;
    }
    if(cal>fx){
      cal=fx;
    }

    ObjectAnimator animator = ObjectAnimator.ofFloat(point, "translationX", (float) cal);
    animator.setDuration(500);
    animator.start();
  }

  /**
   * Thirds for two ascending thresholds. With thresholds 10 and 20, a value of 25 gives 0.6666·fx
   * + 0.5·0.3333·fx ≈ 0.833·fx, and a value of 5 gives 0.333·fx·5/10 ≈ 0.167·fx. The overshoot
   * above the second threshold is measured against the middle gap.
   */
  private void viewScrollToWith3Part(AppCompatImageView point,double fx,double value,double supper,double max){
    double per;
    if(value>=max){
      per=value-max;
      if(per>=(max-supper)){
        per=fx;
      }else {
        per=(0.6666*fx+(per/(max-supper)*fx*0.3333));
      }
    }else if(value<max && value>=supper){
      per=(0.33*fx+(value-supper)/(max-supper)*fx*0.33);
    }else {
      per=fx*0.333*value/supper;
    }

    double cal=per-this.ballWith;
    if(cal<0){
      cal=0;
    }

    if(cal>fx){
      cal=fx;
    }

    ObjectAnimator animator = ObjectAnimator.ofFloat(point, "translationX", (float) cal);
    animator.setDuration(500);
    animator.start();
  }

  /**
   * Below low the position is 0.5·fx·value/low. At or above low, per/low·2·fx·0.5 reduces to
   * fx·(value − low)/low, so 10% over low lands at 0.6·fx. From half of low over it the position
   * passes fx, and the later clamp holds it at fx.
   */
  private void viewScrollToWith2Part(AppCompatImageView point,double fx,double value,double low){
    double per;
    if(value>=low){
      per=value-low;
      if(per>=(low*2)){
        per=fx;
      }else {
        per=(0.5*fx+(per/low*2*fx*0.5));
      }
    }else {
      per=fx*0.5*value/low;
    }


    double cal=per-this.ballWith;
    if(cal<0){
      cal=0;
    }

    if(cal>fx){
      cal=fx;
    }
    ObjectAnimator animator = ObjectAnimator.ofFloat(point, "translationX", (float) cal);
    animator.setDuration(500);
    animator.start();
  }

  /*身体年龄特殊处理
  * low: 定义为身体年龄当前值
  *value: 定义为实际年龄
  * */
  private void viewScrollToWithAge(AppCompatImageView point,double fx,double low,double value){
    // Equal ages put the marker at fx/2.05 ≈ 0.488·fx. An older body age gives 0.5·fx +
    // 0.75·fx·diff/age, capped at fx once diff reaches 1.5·age: age 40 with body age 44 gives
    // 0.575·fx. A younger body age gives 0.5·fx·bodyAge/(age + 5): 36 against 40 gives 0.4·fx.
    double per;
    if(low == value){
      per=fx/(2.05);
    }else if(low >value){
      per=low-value;
      if(per>=(value*(1.5))){
        per=fx;
      }else {
        per=(per/value*1.5*fx*0.5)+fx*0.5;
      }
    }else {
      per=fx*0.5*low/(value+5);
    }

    double cal=per-this.ballWith;
    if(cal<0){
      cal=0;
    }

    if(cal>fx){
      cal=fx;
    }
    ObjectAnimator animator = ObjectAnimator.ofFloat(point, "translationX", (float) cal);
    animator.setDuration(500);
    animator.start();
  }


  //显示bar 的位置
  private void setBarStatus(int status,ArrayList<View> viewArrayList){
    // Shows every bar whose index is at most status and hides the rest. status is therefore the
    // index of the last visible bar: 1 shows two bars, 2 shows three, 3 shows four, and 4 or 5
    // shows all five.
    for(int i=0;i<viewArrayList.size();i++){
      if(i <= status){
        viewArrayList.get(i).setVisibility(View.VISIBLE);
      }else{
        viewArrayList.get(i).setVisibility(View.GONE);
      }
    }
  }

  /**
   * Turns the flag into VISIBLE or GONE. Any exception from setVisibility, including the
   * NullPointerException from a null layout, is logged instead of thrown.
   */
  private void setRootVis(ConstraintLayout constraintLayout,boolean vis){
    int vis_temp;
    if(vis){
      vis_temp=View.VISIBLE;
    }else {
      vis_temp=View.GONE;
    }
    try{
      constraintLayout.setVisibility(vis_temp);
    }catch (Exception e){
      Log.e("adapter--> ",e.getMessage());
    }
  }

}
