package com.lansaza.mfp.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.jess.arms.di.component.AppComponent;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.DataUtil;
import com.lansaza.mfp.app.utils.ImageLoaderUtil;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.ui.adapter.MeasureDataScreenShotlAdapter;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Renders a weighing's report (the "value" WeightInfo of the "value2" User) as a JPEG in the cache's
 * images folder and hands its FileProvider Uri back as the result's "value", for the caller to share.
 * The rows follow ShareActivity's choice: body composition when the record has impedance and fat,
 * the muscle row unless its rate is out of range, the heart rows with a heart rate.
 */
public class ShareMeasureDetailScreenShotActivity extends SuperActivity {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_share_measure_screenshot;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        Log.i(TAG, "initData");
        WeightInfo info = getIntent().getParcelableExtra("value");
        User user = getIntent().getParcelableExtra("value2");
        AccountInfo accountInfo = AccountHelper.loadAccount();

        ((TextView) findViewById(R.id.user_name)).setText(user.getNickname());
        ImageLoaderUtil.loadUserAvatar(this, user.getPhoto(), (AppCompatImageView) findViewById(R.id.iv_avatar), user.getSex());
        ((TextView) findViewById(R.id.measure_current_time)).setText(TimeFormatUtil.getYearMonthDayHourMinute(info.getMeasured_time()).replaceAll("-", "/"));
        ((TextView) findViewById(R.id.share_text1)).setText(ViewUtil.getTransText("share_text1", this, R.string.share_text1));
        ((TextView) findViewById(R.id.share_text3)).setText(ViewUtil.getTransText("app_name", this, R.string.app_name));

        ArrayList<WeightInfo> data;
        if (info.getAdc() > 0 && info.getBfr() > 0) {
            data = DataUtil.buildListWithAdc(info.getRosm() < info.getRom(), info.getHr() > 0);
        } else {
            data = DataUtil.buildListWithoutBfr();
        }
        RecyclerView list = findViewById(R.id.rcy_share_detail);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MeasureDataScreenShotlAdapter(this, data, accountInfo, user, info));

        // As in ShareActivity, the picture is taken 2 s later, once the views and the avatar are drawn.
        setLoading();
        new Handler().postDelayed(() -> {
            Uri uri = save(draw(findViewById(R.id.report)));
            setLoadingComplete();
            if (uri != null) {
                setResult(RESULT_OK, new Intent().putExtra("value", uri));
            }
            finish();
        }, 2000);
    }

    /** The whole report at the screen's width, however long it is. */
    private Bitmap draw(View report) {
        int width = report.getWidth() > 0 ? report.getWidth() : ScreenUtils.getScreenWidth();
        report.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        report.layout(0, 0, report.getMeasuredWidth(), report.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(report.getMeasuredWidth(), report.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no alpha: white behind the report.
        canvas.drawColor(Color.WHITE);
        report.draw(canvas);
        return bitmap;
    }

    private Uri save(Bitmap bitmap) {
        File dir = new File(getCacheDir(), "images");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "save " + e);
            return null;
        }
        return FileProvider.getUriForFile(this, "com.lansaza.mfp.cameraalbum.fileprovider", file);
    }
}
