/*
 * Lists HeightInfo records one row each, with the date, the height in cm or inches according to
 * the account's ruler unit, a swipe delete button and, in choose mode, a checkbox. A selection is
 * held in two places: each record's choose flag, and selectLs, a list of data ids that the
 * checkbox handler caps at two. Delete taps and checkbox changes go to the IViewClickListener with
 * the row's current layout position. The account is loaded once, at construction, from the stored
 * "uid".
 */
package com.lansaza.mfp.mvp.height;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.ui.callback.IViewClickListener;
import com.lansaza.mfp.widget.swipe.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class HeightHistoryAdapter extends BaseQuickAdapter<HeightInfo, BaseViewHolder> {
    /**
     * convert rebinds these fields to each row before filling it, so they refer only to the row
     * currently being converted.
     */
    @BindView(R.id.htHistoryCkb)
    AppCompatCheckBox htHistoryCkb;
    @BindView(R.id.btnDelete)
    AppCompatButton btnDelete;
    @BindView(R.id.htHistoryValue)
    AppCompatTextView htHistoryValue;
    @BindView(R.id.htHistoryDate)
    AppCompatTextView htHistoryDate;
    @BindView(R.id.swipe)
    SwipeMenuLayout swipe;
    private boolean isChooseMode;
    //多选的数据源Id
    private ArrayList<String> selectLs = new ArrayList<>();
    /**
     * Rebuilt by getChooseItem as the data indices of the chosen records.
     */
    private List<Integer> choosePos;

    /**
     * Used only by the private setSelectLs: unchecking there acts only on an id equal to one of
     * these two.
     */
    private String leftWtDataId;
    private String rightWtDataId;

    public String getLeftWtDataId() {
        return leftWtDataId;
    }

    public void setLeftWtDataId(String leftWtDataId) {
        this.leftWtDataId = leftWtDataId;
    }

    public String getRightWtDataId() {
        return rightWtDataId;
    }

    public void setRightWtDataId(String rightWtDataId) {
        this.rightWtDataId = rightWtDataId;
    }

    public ArrayList<String> getSelectLs() {
        return selectLs;
    }

    /**
     * Stores the given list itself, so the checkbox handler then adds to and removes from the
     * caller's list.
     */
    public void setSelectLs(ArrayList<String> selectLs) {
        this.selectLs = selectLs;
    }

    public List<Integer> getChoosePos() {
        return choosePos;
    }

    public void setChoosePos(List<Integer> choosePos) {
        this.choosePos = choosePos;
    }

    /**
     * Walks the data in order and collects each record whose choose flag is set, along with its
     * index. For example, flags [false, true, true] give two records and choosePos [1, 2].
     * choosePos is replaced on each call.
     */
    public List<HeightInfo> getChooseItem() {
        List<HeightInfo> chooseList = new ArrayList<>();
        choosePos = new ArrayList<>();
        List<HeightInfo> ls = getData();
        for (int i = 0; i < ls.size(); i++) {
            if (ls.get(i).isChoose()) {
                choosePos.add(i);
                chooseList.add(ls.get(i));
            }
        }
        return chooseList;
    }

    /**
     * When this is null, delete taps are ignored.
     */
    private IViewClickListener mListener;

    public IViewClickListener getmListener() {
        return mListener;
    }

    public void setmListener(IViewClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Turning the mode off makes convert clear the choose flag of each row it rebinds. selectLs is
     * left as it is.
     */
    public void setChooseMode(boolean isChooseMode) {
        this.isChooseMode = isChooseMode;
        //清除选中状态
        notifyDataSetChanged();
    }

    private AccountInfo accountInfo;

    public HeightHistoryAdapter(List<HeightInfo> datas) {
        super(R.layout.item_height_history, datas);
        // Loaded once here, so a ruler unit changed later is not seen by this adapter.
        accountInfo = GreenDaoManager.loadAccountInfo(SPUtils.getInstance().getLong("uid"));
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HeightInfo wml) {
        ButterKnife.bind(this, baseViewHolder.itemView);
        if (isChooseMode) {
            swipe.setSwipeEnable(false);
            htHistoryCkb.setVisibility(View.VISIBLE);
        } else {
            swipe.setSwipeEnable(true);
            // Outside choose mode a record can't stay chosen, so its flag is reset as the row is
            // drawn.
            wml.setIsChoose(false);
            htHistoryCkb.setVisibility(View.GONE);
        }
        // Rows are reused, so listeners are set again on each bind. The position is read at click
        // time through getLayoutPosition.
        btnDelete.setOnClickListener((View view) -> {
            if (mListener != null) {
                mListener.onViewClickCallBack(view, baseViewHolder.getLayoutPosition());
            }
        });
        htHistoryCkb.setOnClickListener(view -> {
            // A tap is handled only while fewer than two ids are held or this id is already held.
            // For example, with selectLs [A, B], tapping C unchecks C and leaves the list
            // unchanged, while tapping A removes A and clears its flag.
            if (selectLs.size() < 2 || selectLs.contains(wml.getData_id())) {
                if (wml.isChoose()) {
                    selectLs.remove(wml.getData_id());
                    wml.setChoose(false);
                } else {
                    if (!selectLs.contains(wml.getData_id())) {
                        selectLs.add(wml.getData_id());
                    }
                    wml.setChoose(true);
                }
                // Called after the flag is updated, so it reports the new state.
                mListener.onCheckCallBack(wml.isChoose(), baseViewHolder.getLayoutPosition(), wml);
            } else {
                ((CompoundButton) view).setChecked(false);
                // A refused tap leaves both the box and the flag unchecked.
                wml.setChoose(false);
            }
        });
        //按数据的选中状态设置checkbox
        htHistoryCkb.setChecked(wml.isChoose());
        // Shows the measured time from getTimeHourMin with each "-" replaced by "/".
        htHistoryDate.setText(TimeFormatUtil.getTimeHourMin(wml.getMeasured_time()).replace("-", "/"));
        // A ruler_unit of 0 shows centimetres with one decimal; any other value shows inches.
        if (accountInfo.getRuler_unit() == 0) {
            htHistoryValue.setText(DecimalUtil.formatFloat1(wml.getHeight_cm()) + "cm");
        } else {
            if (wml.getHeight_inch() <= 0) {
                //没有英制数值时，由cm换算后展示
                htHistoryValue.setText(DecimalUtil.formatFloat1(CalcUtil.cmToIn(wml.getHeight_cm())) + "inch");
            } else {
                htHistoryValue.setText(DecimalUtil.formatFloat1(wml.getHeight_inch()) + "inch");
            }
        }
    }

    //加减数据源
    private boolean setSelectLs(CompoundButton compoundButton, boolean isChecked, HeightInfo item) {
        // When checking, a new id is added only while fewer than two are held. With two held, a
        // new id is refused: the box is unchecked and false is returned. A size above two changes
        // nothing and returns true.
        if (isChecked) {
            switch (selectLs.size()) {
                case 0:
                    selectLs.add(item.getData_id());
                    break;
                case 1:
                    if (!selectLs.contains(item.getData_id())) {
                        selectLs.add(item.getData_id());
                    }
                    break;
                case 2:
                    if (!selectLs.contains(item.getData_id())) {
                        compoundButton.setChecked(false);
                        return false;
                    }
                    break;
            }
        } else {
            // Unchecking is refused with false unless the id matches leftWtDataId or
            // rightWtDataId. When it matches, it is removed only if one or two ids are held.
            if (!item.getData_id().equals(leftWtDataId) && !item.getData_id().equals(rightWtDataId)) {
                return false;
            }
            switch (selectLs.size()) {
                case 1:
                    selectLs.remove(item.getData_id());
                    break;
                case 2:
                    selectLs.remove(item.getData_id());
                    break;
            }
        }
        return true;
    }
}
