/*
 * Lists weight records with time, weight in the account's unit, BMI and body-fat rate. A choose
 * mode disables swipe-to-delete and shows a selection ball per row. Delete-button and row clicks
 * go to an IViewClickListener with the row position. getChooseItem reads the items' choose flags
 * and rebuilds the chosen-position list.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.calc.UnitUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.ui.callback.IViewClickListener;
import com.lansaza.mfp.widget.swipe.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class HistoryComparisonAdapter extends BaseQuickAdapter<WeightInfo, BaseViewHolder> {

    /**
     * Filled by getChooseItem with the data indices of chosen items; the setter replaces it
     * outright.
     */
    private List<Integer> choosePos;

    public List<Integer> getChoosePos() {
        return choosePos;
    }

    public void setChoosePos(List<Integer> choosePos) {
        this.choosePos = choosePos;
    }

    /**
     * Scans in data order, so positions come out ascending; with items 0 and 2 chosen it returns
     * those two and choosePos becomes [0, 2]. With none chosen both lists are empty.
     */
    public List<WeightInfo> getChooseItem() {
        List<WeightInfo> checkList = new ArrayList<>();
        choosePos = new ArrayList<>();
        List<WeightInfo> datas = getData();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isChoose()) {
                choosePos.add(i);
                checkList.add(datas.get(i));
            }
        }
        return checkList;
    }

    /**
     * These fields are rebound by ButterKnife on each convert, so they refer to the row currently
     * being bound.
     */
    @BindView(R.id.comparison_data_time)
    AppCompatTextView comparisonDataTime;

    @BindView(R.id.comparison_data_weight_value)
    AppCompatTextView comparisonDataWeightValue;

    @BindView(R.id.comparison_data_bmi_value)
    AppCompatTextView comparisonDataBmiValue;

    @BindView(R.id.comparison_data_ft_value)
    AppCompatTextView comparisonDataFtValue;

    @BindView(R.id.swipe)
    SwipeMenuLayout swipe;

    @BindView(R.id.iv_ball)
    AppCompatImageView iv_ball;

    @BindView(R.id.btnDelete)
    AppCompatButton btnDelete;

    @BindView(R.id.root)
    ConstraintLayout root;

    private IViewClickListener mListener;

    public IViewClickListener getmListener() {
        return mListener;
    }

    public void setmListener(IViewClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Loaded once when the adapter is built, from the uid in SPUtils; only its weight unit is
     * used, for formatting the weight column.
     */
    private AccountInfo accountInfo = GreenDaoManager.loadAccountInfo(SPUtils.getInstance().getLong("uid"));


    /**
     * Calls notifyDataSetChanged so rows rebind and pick up the new mode's swipe and ball state.
     */
    public void setChooseMode(boolean isChooseMode) {
        this.isChooseMode = isChooseMode;
        notifyDataSetChanged();
    }

    private boolean isChooseMode;

    public HistoryComparisonAdapter(List<WeightInfo> data) {
        super(R.layout.item_history_comparisonlist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeightInfo item) {
        ButterKnife.bind(this, helper.itemView);

        // Outside choose mode the item's choose flag is cleared before the ball's selected state
        // is set, so leftover selections vanish from items whose rows rebind.
        if (isChooseMode) {
            swipe.setSwipeEnable(false);
            iv_ball.setVisibility(View.VISIBLE);
        } else {
            swipe.setSwipeEnable(true);
            item.setIsChoose(false);
            iv_ball.setVisibility(View.INVISIBLE);
        }

        // Position is read when the click happens, not at bind time; delete and row clicks share
        // one callback, which tells them apart by the view passed.
        btnDelete.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onViewClickCallBack(v, helper.getLayoutPosition());
            }
        });

        root.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onViewClickCallBack(v, helper.getLayoutPosition());
            }
        });

        iv_ball.setSelected(item.isChoose());

        comparisonDataTime.setText(TimeFormatUtil.getTimeHourMin(item.getMeasured_time()));
        comparisonDataWeightValue.setText(UnitUtil.getDisplayStr(item, accountInfo.getWeight_unit(), 1, true));
        // Zero or negative body fat and BMI mean no value and show "- -" instead of a number.
        if (item.getBfr() > 0) {
            comparisonDataFtValue.setText(CalcUtil.getOnePointPercentValue(item.getBfr()));
        } else {
            comparisonDataFtValue.setText("- -");
        }
        if (item.getBmi() > 0) {
            comparisonDataBmiValue.setText(String.valueOf(DecimalUtil.formatDouble1(item.getBmi())));
        } else {
            comparisonDataBmiValue.setText("- -");
        }

        // Titles and the delete label are set again on every bind through ViewUtil.getTransText,
        // with a key and a string resource.
        helper.setText(R.id.comparison_data_weight_title, ViewUtil.getTransText("weight", helper.itemView.getContext(), R.string.weight));
        helper.setText(R.id.comparison_data_bmi_title, ViewUtil.getTransText("bmi", helper.itemView.getContext(), R.string.bmi));
        helper.setText(R.id.comparison_data_ft_title, ViewUtil.getTransText("bfr", helper.itemView.getContext(), R.string.bfr));
        helper.setText(R.id.btnDelete, ViewUtil.getTransText("delete", helper.itemView.getContext(), R.string.delete));
    }
}
