/*
 * Builds a single shareable image that compares two weight measurements and hands it back to the
 * caller. initData reads the two WeightInfo records from the intent, loads the account and user,
 * fills the header and comparison texts, and gives the list adapter its rows. After a 2000 ms
 * delay it captures the top, middle, list and bottom sections as bitmaps and stacks them into one
 * picture. saveImageToGallery then writes that picture as a JPEG in the cache folder and returns a
 * FileProvider URI through setResult before the activity finishes.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.LruCache;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.DataUtil;
import com.lansaza.mfp.app.utils.ImageLoaderUtil;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.calc.UnitUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.ui.adapter.ShareNormalAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ShareActivity extends SuperActivity {
    @BindView(R.id.rcy_share_or_compare)
    RecyclerView rcyShareOrCompare;
    @BindView(R.id.top)
    ConstraintLayout top;
    @BindView(R.id.mid)
    ConstraintLayout mid;
    @BindView(R.id.bt)
    ConstraintLayout bt;
    @BindView(R.id.iv_avatar)
    AppCompatImageView ivAvatar;
    @BindView(R.id.user_name)
    AppCompatTextView userName;
    @BindView(R.id.compare_arrow)
    AppCompatImageView compareArrow;
    @BindView(R.id.compare_left_time)
    AppCompatTextView compareLeftTime;
    @BindView(R.id.compare_right_time)
    AppCompatTextView compareRightTime;
    @BindView(R.id.comparison_data_weight_value)
    AppCompatTextView timeCompareResult;
    @BindView(R.id.comparison_data_bmi_value)
    AppCompatTextView comparisonDataBmiValue;
    @BindView(R.id.comparison_data_ft_value)
    AppCompatTextView comparisonDataFtValue;
    @BindView(R.id.comparison_data_weight_title)
    AppCompatTextView comparisonDataWeightTitle;
    @BindView(R.id.share_weight_name)
    AppCompatTextView shareWeightName;
    @BindView(R.id.weight_compare_status)
    AppCompatImageView weightCompareStatus;
    @BindView(R.id.comparison_data_bmi_title)
    LinearLayout comparisonDataBmiTitle;
    @BindView(R.id.iv_bfr_compare_status)
    AppCompatImageView ivBfrCompareStatus;
    @BindView(R.id.tv_bfr_compare_status)
    AppCompatTextView tvBfrCompareStatus;
    @BindView(R.id.comparison_data_ft_title)
    LinearLayout comparisonDataFtTitle;
    @BindView(R.id.share_text1)
    AppCompatTextView shareText1;
    @BindView(R.id.share_text2)
    AppCompatTextView shareText2;
    @BindView(R.id.share_text3)
    AppCompatTextView shareText3;

    private WeightInfo leftWeight;
    private WeightInfo rightWeight;
    private boolean isSave; //判断是保存还是 对比， 默认false 对比
    private ArrayList<WeightInfo> data;
    private ShareNormalAdapter adapter;
    /**
     * Fallback name shown when no local User exists: (Math.random() * 9 + 1) lies in [1, 10), so
     * times 10000 and truncated it is 10000 to 99999; for example 0.5 gives 5.5 * 10000 = 55000.
     */
    private String nickname = String.valueOf((int) ((Math.random() * 9 + 1) * 10000));
    private AccountInfo accountInfo;
    /**
     * Both are set by saveImageToGallery: file is the written JPEG and uri its FileProvider URI.
     */
    private File file;
    private Uri uri;
    private String language;


    /**
     * Requires accountInfo, leftWeight and rightWeight to be set already, which initData does
     * before calling this; a missing User only changes the name and skips the avatar.
     */
    private void initHeadView() {
        User user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        if (user == null) {
            userName.setText(nickname);
        } else {
            userName.setText(user.getNickname());
        }
        if (user != null) {
            ImageLoaderUtil.loadUserAvatar(this, user.getPhoto(),ivAvatar, user.getSex());
        }

        // The formatted date has its dashes swapped for slashes, so a value with dashes between
        // year, month and day shows with slashes instead.
        compareLeftTime.setText(TimeFormatUtil.getYearMonthDayHourMinute(leftWeight.getMeasured_time()).replaceAll("-", "/"));
        compareRightTime.setText(TimeFormatUtil.getYearMonthDayHourMinute(rightWeight.getMeasured_time()).replaceAll("-", "/"));
        String resultDays = TimeFormatUtil.getResultDays(leftWeight.getMeasured_time(), rightWeight.getMeasured_time(), this);
        timeCompareResult.setText(resultDays);
        // The sign of right minus left picks the icon; for example right 70.0 kg and left 71.5 kg
        // gives -1.5.
        ViewUtil.setViewSatusByCompareResut(rightWeight.getWeight_kg() - leftWeight.getWeight_kg(), weightCompareStatus);
        //体重对比
        comparisonDataBmiValue.setText(UnitUtil.getCompareResultStr(rightWeight, leftWeight, accountInfo.getWeight_unit(), 1,true));

        // A body fat value of zero or below counts as absent, so the comparison runs only when
        // both records have one; for example 25.3 - 24.1 = 1.2 is above zero and selects the
        // add_fat text.
        if (rightWeight.getBfr() > 0 && leftWeight.getBfr() > 0) {
            double diff = rightWeight.getBfr() - leftWeight.getBfr();
            //体脂对比
            ViewUtil.setViewSatusByCompareResut(diff, ivBfrCompareStatus);
            if (diff > 0) {
                tvBfrCompareStatus.setText(ViewUtil.getTransText("add_fat",this, R.string.add_fat));
            } else if (diff < 0) {
                tvBfrCompareStatus.setText(ViewUtil.getTransText("bfr_down",this,R.string.bfr_down));
            }else {
                tvBfrCompareStatus.setText(ViewUtil.getTransText("bfr",this, R.string.bfr));
            }
            // Only the magnitude is printed, because the direction is already shown by the icon
            // and the status text.
            comparisonDataFtValue.setText(CalcUtil.getOnePointPercentValue(Math.abs(diff)));
        } else {
            // A zero difference is passed so the icon shows the same state as for equal values,
            // next to the dash placeholders.
            ViewUtil.setViewSatusByCompareResut(0, ivBfrCompareStatus);
            tvBfrCompareStatus.setText("- - ");
            comparisonDataFtValue.setText("- -");
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frag_share_data;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // Both extras are used without null checks here and in initHeadView, so the caller must
        // put two WeightInfo values under "value" and "value2".
        leftWeight = getIntent().getParcelableExtra("value");
        rightWeight = getIntent().getParcelableExtra("value2");
        isSave = getIntent().getBooleanExtra("type", false);

        accountInfo = AccountHelper.loadAccount();
        User user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        language =SPUtils.getInstance().getString("language");
        comparisonDataWeightTitle.setText(ViewUtil.getTransText("time",this,R.string.time));
        shareWeightName.setText(ViewUtil.getTransText("weight",this,R.string.weight));
        shareText1.setText(ViewUtil.getTransText("share_text1",this,R.string.share_text1));
        shareText2.setText(ViewUtil.getTransText("share_text2",this,R.string.share_text2));
        shareText3.setText(ViewUtil.getTransText("app_name",this,R.string.app_name));

        initHeadView();
        // Heart rate rows are asked for only when both records have a positive value.
        boolean hasHR = leftWeight.getHr() > 0 && rightWeight.getHr() > 0;
        // The longer row list needs a positive adc and a positive body fat value in both records;
        // otherwise the list without body fat is used. If rosm is at least rom in either record,
        // false is passed instead of true.
        if (leftWeight.getAdc() > 0 && rightWeight.getAdc() > 0 && leftWeight.getBfr() > 0 && rightWeight.getBfr() > 0) {//有脂肪的比较
            if (leftWeight.getRosm() >= leftWeight.getRom() || rightWeight.getRosm() >= rightWeight.getRom()) {// 判断是否 肌肉脂肪率超标
                data = DataUtil.buildListWithAdc(false, hasHR);
            } else {
                data = DataUtil.buildListWithAdc(true, hasHR);
            }
        } else { //没有脂肪的对比
            data = DataUtil.buildListWithoutBfr();
        }
        rcyShareOrCompare.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShareNormalAdapter(this, data, leftWeight, rightWeight, accountInfo.getWeight_unit(), user);
        rcyShareOrCompare.setAdapter(adapter);


        // The loading indicator stays up until saveImageToGallery finishes, on both its success
        // and its failure paths.
        setLoading();
        Handler mHandle = new Handler();
        // The capture runs on this thread's Handler 2000 ms later, after the views have had time
        // to be measured; viewShot falls back to the screen width and to 105, 20 or 115 dp when a
        // section still measures zero.
        mHandle.postDelayed(() -> {
            Bitmap topBmp = viewShot(top, SizeUtils.dp2px(105));
            Bitmap midBmp = viewShot(mid, SizeUtils.dp2px(20));
            Bitmap listBmp = shotRecyclerView(rcyShareOrCompare);
            Bitmap btBmp = viewShot(bt, SizeUtils.dp2px(115));
            Bitmap photo = combineBitmapsIntoOnlyOne(topBmp, midBmp, listBmp, btBmp, this);
            if (photo != null) {
                saveImageToGallery(this, photo);
            }
        }, 2000);

    }

    /***
     * 合并bitmap 成 一张
     * topBmp  顶部
     * midBmp  中间
     * listBmp    中区
     * btBmp    底部
     */
    public static Bitmap combineBitmapsIntoOnlyOne(Bitmap topBmp, Bitmap midBmp, Bitmap listBmp, Bitmap btBmp, Activity ctx) {
        // The output is as wide as midBmp and as tall as all four parts together; for example
        // heights 300, 50, 1200 and 320 give 1870, with the list drawn at 350 and the bottom part
        // at 1550.
        int width = midBmp.getWidth();
        int height = topBmp.getHeight() + midBmp.getHeight() + listBmp.getHeight() + btBmp.getHeight();
        int topHeight = topBmp.getHeight();
        int btHeight = btBmp.getHeight();
        int height1 = topBmp.getHeight() + midBmp.getHeight();
        // The canvas is filled with white first, so any area not covered by the four parts stays
        // white.
        Bitmap img = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(img);
        canvas.drawColor(ContextCompat.getColor(ctx, R.color.white));
        canvas.drawBitmap(topBmp, 0, 0, null);
        canvas.drawBitmap(midBmp, 0, topHeight, null);
        canvas.drawBitmap(listBmp, 0, height1, null);
        // height - btHeight equals the sum of the first three heights, so the bottom part sits
        // directly under the list.
        canvas.drawBitmap(btBmp, 0, height - btHeight, null);
        return img;
    }

    /**
     * Renders every adapter position off screen, not only the rows that are visible, and returns
     * null when the view has no adapter.
     */
    public static Bitmap shotRecyclerView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // LruCache counts entries by default, so the limit is one eighth of the maximum heap
            // in KB taken as an entry count; a 256 MB heap gives 262144 / 8 = 32768 entries.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // Create a LruCache Bitmaps.
            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {

                // Each position gets a new holder that is bound and then measured at exactly the
                // RecyclerView's width with unbounded height, so each row takes its full natural
                // height.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
            }
            // The result is as wide as the RecyclerView and as tall as the sum of all row heights;
            // the background is painted only when it is a plain ColorDrawable.
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = view.getBackground();
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }
            // Rows are drawn in position order, each placed below the rows before it, and each row
            // bitmap is recycled right after it is drawn.
            for (int i = 0; i < size; i++) {
                Bitmap bitmaps = bitmaCache.get(String.valueOf(i));
                bigCanvas.drawBitmap(bitmaps, 0f, iHeight, paint);
                iHeight += bitmaps.getHeight();
                bitmaps.recycle();
            }
        }
        return bigBitmap;
    }

    /***
     * 保存图片的回调方法
     */
    public void saveImageToGallery(Context context, Bitmap bitmap) {
        // Writes to an images folder under the app cache directory; mkdir creates only this one
        // level, because the cache directory itself already exists.
        File appDir = new File(context.getCacheDir(), "images/");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is the current time in milliseconds, so saves made at different milliseconds
        // get different files.
        String fileName = System.currentTimeMillis() + ".jpg";
        file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            //保存图片后发送广播通知更新数据库
        } catch (FileNotFoundException e) {
            // If the file cannot be opened or written, the loader is cleared and the activity
            // finishes without calling setResult.
            setLoadingComplete();
            e.printStackTrace();
            finish();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            setLoadingComplete();
            finish();
            return;
        }
        // The same intent carries the scan broadcast and, with the URI added as the "value" extra,
        // the RESULT_OK result that the caller receives.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        uri = getFileUri(this, file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        intent.putExtra("value", uri);
        setResult(RESULT_OK, intent);
        finish();
        setLoadingComplete();

    }


    /**
     * The authority string must match the FileProvider declared for the app; a null or missing
     * file yields null.
     */
    private Uri getFileUri(Context context, File file) {
        if (file != null && file.exists()) {

            return FileProvider.getUriForFile(context, "com.lansaza.mfp.cameraalbum.fileprovider", file);
        } else {
            return null;
        }


    }

    /**
     * Gets the content:// URI from the given corresponding path to a file
     *
     * @return content Uri
     */
    private Uri getImageContentUri(Context context, File imageFile) {
        // Looks the path up in MediaStore. If a row exists, its id is appended to the external
        // images base URI. Otherwise a new row is inserted when the file exists, and null is
        // returned when it does not.
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }






    /**
     * The view is laid out again at the chosen size before drawing; an unmeasured view yields a
     * bitmap as wide as the screen and defaultHeight pixels tall.
     */
    private Bitmap viewShot(View view, int defaultHeight) {
        // Enable the drawing cache
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        if (width <= 0) {
            width = ScreenUtils.getScreenWidth();
        }
        if (height <= 0) {
            height = defaultHeight;
        }
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.layout(0, 0, width, height);
        view.draw(c);
        return b;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

}
