/*
 * Builds and shows MaterialDialog popups for one Activity from custom layouts: a one-button notice
 * and a confirm/cancel judgement whose cancel button can be hidden. Each show method first
 * dismisses the dialog it is passed, then inflates its layout and fills in the title, content and
 * button text. It colors the confirm text with the shared theme color and wires click callbacks
 * that run the listener and then dismiss the new dialog. After showing, it sets the window width
 * to 72% of the screen width. The new dialog is not returned to the caller.
 */
package com.lansaza.mfp.widget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ScreenUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.ViewUtil;

public class JudgeNormalDialogManger {
    private static final String TAG = "JudgeNormalDialogManger";

    /**
     * Runs when the confirm text is tapped, before the dialog is dismissed.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnConfirmCheckListener {
        void onConfirm(boolean check);
    }



    /**
     * Runs from the cancel button and also when the dialog itself is cancelled.
     */
    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Used to inflate layouts and build dialogs. The show methods return without showing anything
     * when it is null.
     */
    private Activity activity;

    /**公用dialog主题色*/
    private int nThemeColor;

    public JudgeNormalDialogManger(Activity activity) {
        this.activity = activity;
        // Parsed once per manager and applied to every confirm button.
        nThemeColor = Color.parseColor("#107db7");
    }

    /**
     * 提示三方数据与系统事项数据合并
     * */
    public void showThirdDataSysTipDialog(MaterialDialog dialog, OnConfirmListener onConfirmListener) {
        showNoticeDialog(dialog,
                ViewUtil.getTransText(R.string.third_data_sys_explain),
                ViewUtil.getTransText(R.string.third_data_sys_description),
                ViewUtil.getTransText(R.string.user_target_got_it),
                onConfirmListener);
    }

    /**
     * Returns early when the activity is finishing, as well as when it is null. Unlike the
     * judgement dialog, this one sets no cancel listener and keeps its default cancelable
     * behavior.
     */
    public void showNoticeDialog(MaterialDialog dialog, String nTitle, String nContent, String nConfirm, OnConfirmListener l) {
        if (activity == null || activity.isFinishing()) return;
        View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_third_data_sys_tips, null);

        final TextView tvTitle = customView.findViewById(R.id.tv_dialog_title);
        final TextView tvContent = customView.findViewById(R.id.tv_dialog_content);
        final TextView tvConfirm = customView.findViewById(R.id.tv_dialog_confirm);

        // A null or empty title hides the title view, leaving only the content and the button.
        tvTitle.setVisibility(TextUtils.isEmpty(nTitle) ? View.GONE : View.VISIBLE);
        tvTitle.setText(nTitle);
        tvContent.setText(nContent);
        tvConfirm.setText(nConfirm);
        tvConfirm.setTextColor(nThemeColor);

        if (dialog != null) dialog.dismiss();
        MaterialDialog dialog_nolist = new MaterialDialog.Builder(activity)
                .customView(customView, false)
                .build();

        // The window width is changed only after show(). For example, a 1080 px wide screen gives
        // (int)(1080 × 0.72) = 777 px.
        dialog_nolist.show();


        tvConfirm.setOnClickListener(v -> {
            if (l != null) l.onConfirm();
            if (dialog_nolist != null) dialog_nolist.dismiss();
        });

        //设置dialog宽占整屏72%
        int getWidth = ScreenUtils.getScreenWidth();
        WindowManager.LayoutParams layoutParams = dialog_nolist.getWindow().getAttributes();
        layoutParams.width = (int) (getWidth * 0.72);
        dialog_nolist.getWindow().setAttributes(layoutParams);
    }


    public void showJudgeDialog(MaterialDialog dialog,
                                boolean singleButton,
                                String nTitle,
                                String nContent,
                                String nConfirm,
                                String nCancel,
                                OnConfirmListener l,
                                OnCancelListener c) {
        // Always passes cancelable as true, so back or outside taps can cancel the dialog and fire
        // c.
        showJudgeDialog(dialog, true, singleButton, nTitle, nContent, nConfirm, nCancel, l, c);
    }


    public void showJudgeDialog(MaterialDialog dialog,
                                boolean cancelable,
                                boolean singleButton,
                                String nTitle,
                                CharSequence nContent,
                                String nConfirm,
                                String nCancel,
                                OnConfirmListener l,
                                OnCancelListener c) {
        // Only a null activity stops this method; a finishing activity does not.
        if (activity == null) return;
        View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_normal_judgement, null);

        final TextView tvTitle = customView.findViewById(R.id.tv_dialog_title);
        final TextView tvContent = customView.findViewById(R.id.tv_dialog_content);
        final TextView tvConfirm = customView.findViewById(R.id.tv_dialog_confirm);
        final TextView tvCancel = customView.findViewById(R.id.tv_dialog_cancel);
        final View vMiddle = customView.findViewById(R.id.v_middle);

        tvTitle.setVisibility(TextUtils.isEmpty(nTitle) ? View.GONE : View.VISIBLE);
        tvTitle.setText(nTitle);
        tvContent.setText(nContent);
        tvConfirm.setText(nConfirm);
        tvCancel.setText(nCancel);
        tvConfirm.setTextColor(nThemeColor);

        // In single-button mode the cancel text and the middle divider are both hidden, leaving
        // confirm as the only action.
        if (singleButton) {
            vMiddle.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        }

        // Lets clickable spans inside a CharSequence content respond to taps. The transparent
        // highlight stops the tapped link from being tinted.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);

        if (dialog != null) dialog.dismiss();
        MaterialDialog dialog_nolist = new MaterialDialog.Builder(activity)
                .customView(customView, false)
                .cancelable(cancelable)
                .show();

        // Fires when the dialog is cancelled rather than dismissed. If cancelable is false, this
        // can only happen through the cancel button below.
        dialog_nolist.setOnCancelListener(dialogInterface -> {
            if (c != null) c.onCancel();
        });

        tvConfirm.setOnClickListener(v -> {
            if (l != null) l.onConfirm();
            if (dialog_nolist != null) dialog_nolist.dismiss();
        });
        // dismiss() does not trigger the cancel listener, so c runs once per tap.
        tvCancel.setOnClickListener(v -> {
            if (c != null) c.onCancel();
            if (dialog_nolist != null) dialog_nolist.dismiss();
        });

        //设置背景透明
        dialog_nolist.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置dialog宽占整屏72%
        int getWidth = ScreenUtils.getScreenWidth();
        // The dialog is built and shown before resizing, so the window already exists and the
        // width applies to the visible dialog.
        WindowManager.LayoutParams layoutParams = dialog_nolist.getWindow().getAttributes();
        layoutParams.width = (int) (getWidth * 0.72);
        dialog_nolist.getWindow().setAttributes(layoutParams);
    }
}
