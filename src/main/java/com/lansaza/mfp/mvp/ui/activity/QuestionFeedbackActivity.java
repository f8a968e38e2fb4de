/*
 * Lists the question kinds with translated labels. Each row starts QuestionSubmitActivity, passing
 * its own code in the intent.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.constant.AppConstant;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.tencent.mars.xlog.Log;

/**
 * The feedback entry: the kinds of question, each of which opens QuestionSubmitActivity with its
 * code (AppConstant.QUESTION_*, 0 to 4) as the int extra "type".
 */
public class QuestionFeedbackActivity extends SuperActivity {

    /**
     * Nothing is injected, because the screen makes no presenter calls.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_question_feedback;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        Log.i(TAG, "initData");
        ((TextView) findViewById(R.id.toolbar_title)).setText(ViewUtil.getTransText("feedback", this, R.string.feedback));
        // Each call sets one row's text and click target. A new kind needs its own view id,
        // translation key, fallback string and code.
        showQuestion(R.id.question_email_code, "question_email_code", R.string.question_email_code, AppConstant.QUESTION_EMAIL_CODE);
        showQuestion(R.id.question_bluetooth, "question_bluetooth", R.string.question_bluetooth, AppConstant.QUESTION_BLUETOOTH);
        showQuestion(R.id.question_useage, "question_useage", R.string.question_useage, AppConstant.QUESTION_USEAGE);
        showQuestion(R.id.question_suggestion, "question_suggestion", R.string.question_suggestion, AppConstant.QUESTION_SUGGESTION);
        showQuestion(R.id.question_other, "question_other", R.string.question_other, AppConstant.QUESTION_OTHER);
    }

    /**
     * The text comes from ViewUtil.getTransText with the key and the string resource id. The
     * lambda captures type per row, so the bluetooth row always sends
     * AppConstant.QUESTION_BLUETOOTH as "type".
     */
    private void showQuestion(int viewId, String key, int textId, int type) {
        TextView row = findViewById(viewId);
        row.setText(ViewUtil.getTransText(key, this, textId));
        row.setOnClickListener(v -> startActivity(new Intent(this, QuestionSubmitActivity.class).putExtra("type", type)));
    }
}
