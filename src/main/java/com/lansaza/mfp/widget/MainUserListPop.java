/*
 * Popup that lists users in a RecyclerView below an "add user" row. The main constructor copies
 * the given users, appends a tourist entry with suid 1 at the end and builds the content;
 * updateList refills the same list the same way. Tapping a row dismisses the popup and, for any
 * row but the first, reports the user's suid and position to mCallback. Tapping the add row opens
 * FillUserInfoActivity unless the list is full.
 */
package com.lansaza.mfp.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.ui.activity.FillUserInfoActivity;
import com.lansaza.mfp.mvp.ui.adapter.AddUserListAdapter;
import com.lansaza.mfp.mvp.ui.callback.IViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class MainUserListPop extends PopupWindow {

    /**
     * Context used for inflation, translated strings and starting the add-user activity.
     */
    private Context mContent;
    private AddUserListAdapter addUserListAdapter;
    private RecyclerView rcyAddUser;
    private ArrayList<User> mList;
    private long mSuid;

    private IViewClickListener mCallback;

    public IViewClickListener getmCallback() {
        return mCallback;
    }

    public void setmCallback(IViewClickListener mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * mList is a new ArrayList, so later changes to the caller's list do not reach the popup.
     */
    public MainUserListPop(Context content, List<User> userList, long suid) {
        super(content);
        mContent = content;
        mSuid = suid;
        mList = new ArrayList<>();
        mList.addAll(userList);
        //添加游客的默认bean
        User user = new User();
        user.setSuid(1L);
        user.setNickname(ViewUtil.getTransText("tourist",mContent,R.string.tourist));
        mList.add(user);

        initView();
    }

    /**
     * These two constructors do not call initView, so mList and the adapter stay null; updateList
     * needs a popup built by the three-argument constructor.
     */
    public MainUserListPop(Context content, AttributeSet attrs) {
        super(content, attrs);
        mContent = content;
    }

    public MainUserListPop(Context content, AttributeSet attrs, int defStyleAttr) {
        super(content, attrs, defStyleAttr);
        mContent = content;
    }

    /**
     * Clearing and refilling the same list instance keeps mList and the adapter on one list, with
     * the tourist entry last.
     */
    public void updateList(List<User> userList) {
        mList.clear();
        mList.addAll(userList);
        //添加游客的默认bean
        User user = new User();
        user.setSuid(1L);
        user.setNickname(ViewUtil.getTransText("tourist",mContent,R.string.tourist));
        mList.add(user);

        addUserListAdapter.setNewData(mList);
    }

    private void initView() {

        View mInflate = LayoutInflater.from(mContent).inflate(R.layout.pop_add_user, null);
        ((TextView) mInflate.findViewById(R.id.tv_add_user)).setText(ViewUtil.getTransText(R.string.add_user));
        mInflate.findViewById(R.id.ll_add_user).setOnClickListener(v -> {
            // The count includes the tourist entry: 23 users plus the tourist make 24, which shows
            // the warning instead of opening the form.
            if (mList != null && mList.size() >= 24) {
                ToastUtils.showShort(ViewUtil.getTransText("warn_24_users_tips",mContent,R.string.warn_24_users_tips));
            } else {
                dismiss();
                Intent mIntent = new Intent(mContent, FillUserInfoActivity.class);
                mIntent.putExtra("type", 50);
                mContent.startActivity(mIntent);
            }
        });

        rcyAddUser = mInflate.findViewById(R.id.rcy);
        rcyAddUser.setLayoutManager(new LinearLayoutManager(mContent));
        addUserListAdapter = new AddUserListAdapter(mList);
        RcyLine rcyLine = new RcyLine(mContent, RcyLine.HORIZONTAL_LIST, SizeUtils.dp2px(1), Color.parseColor("#EFEFEF"));
        rcyAddUser.addItemDecoration(rcyLine);
        rcyAddUser.setAdapter(addUserListAdapter);
        // The popup closes on every tap. The first row returns before the callback and is never
        // reported; other rows send the tapped user's suid and adapter position.
        addUserListAdapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            if (position == 0) {
                return;
            }
            if(mCallback!=null){
                User user = addUserListAdapter.getItem(position);
                mCallback.userListClick(user.getSuid(), position);
            }

        });
        setContentView(mInflate);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting a background, even a fully transparent one, lets the outside-touch and focus
        // settings below dismiss the popup when the user taps elsewhere.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

    }

}
