/*
 * Shows a share card that compares two height measurements of one user, and on request turns that
 * card into a JPEG and passes it to the system share sheet. initData reads the user and two
 * HeightInfo records from the launching Intent and loads the account for its ruler unit. It then
 * fills in the names, dates, values and a highlighted summary, and wires the toolbar share icon.
 * Tapping that icon hides the icons and shows loading; two seconds later viewShot draws the root
 * layout into a bitmap, and saveImageToGallery writes it, restores the icons and opens the
 * chooser.
 */
package com.lansaza.mfp.mvp.height;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.ImageLoaderUtil;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.jess.arms.di.component.AppComponent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class HeightShareAct extends SuperActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.height_share_ll)
    LinearLayoutCompat heightShareLl;
    @BindView(R.id.height_add_rs)
    AppCompatTextView heightAddRs;
    @BindView(R.id.height_share_face)
    AppCompatImageView heightShareFace;
    @BindView(R.id.height_share_left_time)
    AppCompatTextView heightShareLeftTime;
    @BindView(R.id.height_share_left_value)
    AppCompatTextView heightShareLeftValue;
    @BindView(R.id.height_share_right_time)
    AppCompatTextView heightShareRightTime;
    @BindView(R.id.height_share_right_value)
    AppCompatTextView heightShareRightValue;
    @BindView(R.id.height_share_avt)
    AppCompatImageView heightShareAvt;
    @BindView(R.id.height_share_nike)
    AppCompatTextView heightShareNike;
    @BindView(R.id.height_share_root)
    ConstraintLayout root;

    /**
     * Filled from the Intent extras "user", "value" and "value2" in initData and dereferenced
     * there without null checks, so the launching screen must supply all three.
     */
    private User user;
    private HeightInfo left;
    private HeightInfo right;
    /**
     * Account loaded in initData; a ruler unit of 0 selects centimetres and any other value
     * selects inches.
     */
    private AccountInfo ac;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_height_share;
    }

    /**
     * View Shot -> 将view的内容画到canvas(画布)上的过程(转为图片)
     * Bitmap：图片在内存中的描述。
     */
    private Bitmap viewShot(View view, int defaultHeight) {
        //开启视图的 DrawingCache
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        // A view that has not been measured reports zero, so width falls back to the screen width
        // and height to defaultHeight, which initData passes as 15.
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();

        // 创建图片
        if (width <= 0) {
            width = ScreenUtils.getScreenWidth();
        }
        if (height <= 0) {
            height = defaultHeight;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Laying the view out at the bitmap size places its children for exactly the captured
        // area, and draw then paints the whole tree onto the bitmap's canvas.
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Most recent image written by saveImageToGallery, which reads it back to build the shared
     * URI.
     */
    private File file;

    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 创建文件夹目录
        long time = System.currentTimeMillis();
        // Each call makes a new directory under the app cache, named from the current millis plus
        // the images suffix, and names the file inside from a second millis reading, so repeated
        // shares produce separate files.
        File file = new File(context.getCacheDir(), time + "images/");
        if (!file.exists()) {
            file.mkdir();
        }
        //创建文件
        long time2 = System.currentTimeMillis();
        String fileName = time2 + ".jpg";
        this.file = new File(file, fileName);
        try {
            // Written as JPEG at quality 100. On either exception the method hides loading, shows
            // again the share and back icons that the click handler hid, and returns without
            // sharing.
            FileOutputStream fos = new FileOutputStream(this.file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            setLoadingComplete();
            e.printStackTrace();
            toolBarImg.setVisibility(View.VISIBLE);
            back.setVisibility(View.VISIBLE);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            setLoadingComplete();
            toolBarImg.setVisibility(View.VISIBLE);
            back.setVisibility(View.VISIBLE);
            return;
        }
        setLoadingComplete();
        // 广播通知媒体库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The same FileProvider URI is used for the media-scan broadcast and as the EXTRA_STREAM
        // of the send Intent.
        Uri uri = getFileUri(this, this.file);
        intent.setData(uri);
        context.sendBroadcast(intent);

        // 分享imgFile文件
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        toolBarImg.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);

        // The chooser starts only after the icons are visible again, so the card screen is back to
        // normal behind the share sheet.
        startActivity(Intent.createChooser(shareIntent, ViewUtil.getTransText("share", this, R.string.share)));

    }

    // 分享时使用FileProvider返回的uri
    private Uri getFileUri(Context context, File imgFile) {
        Uri uri = null;
        // Returns null when the file is null or absent. The authority must equal the one declared
        // for the FileProvider in the app manifest, or getUriForFile throws.
        if (imgFile != null && imgFile.exists()) {
            uri = FileProvider.getUriForFile(context, "com.lansaza.mfp.cameraalbum.fileprovider", imgFile);
        }
        return uri;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        user = getIntent().getParcelableExtra("user");
        left = getIntent().getParcelableExtra("value");
        right = getIntent().getParcelableExtra("value2");
        ac = AccountHelper.loadAccount();
        back.setColorFilter(Color.WHITE);
        toolBarImg.setVisibility(View.VISIBLE);
        toolBarImg.setImageResource(R.drawable.menu_share);
        toolBarImg.setColorFilter(Color.WHITE);
        // The icons are hidden before the capture, and saveImageToGallery restores them on both
        // its failure and success paths. The delayed capture runs on the Handler of the thread
        // that creates it, which is the main thread inside this click listener.
        toolBarImg.setOnClickListener(v -> {
            toolBarImg.setVisibility(View.INVISIBLE);
            back.setVisibility(View.INVISIBLE);
            setLoading();
            new Handler().postDelayed(
                    () -> {
                        Bitmap bitmap = viewShot(root, 15);
                        if (null != bitmap) {
                            saveImageToGallery(this, bitmap);
                        }
                    }, 2000);
        });
        ImageLoaderUtil.loadUserAvatar(this, user.getPhoto(), heightShareAvt, user.getSex());
        heightShareNike.setText(user.getNickname());
        toolbar.setBackgroundColor(Color.parseColor("#107db7"));
        heightShareLeftTime.setText(TimeFormatUtil.getYearMonthDay(left.getMeasured_time()).replace("-", "/"));
        heightShareRightTime.setText(TimeFormatUtil.getYearMonthDay(right.getMeasured_time()).replace("-", "/"));
        int highlightColor = Color.parseColor("#107db7");
        // measured_time is multiplied by 1000 and divided by the milliseconds in a day, so it is
        // read as seconds. For example, left 1000000 and right 1259200 differ by 259200 s, and
        // 259200000 / 86400000 gives 3 days. Integer division drops any partial day.
        String day = String.valueOf((right.getMeasured_time() * 1000L - left.getMeasured_time() * 1000L) / (3600 * 1000 * 24));
        String des;
        // Only a strictly larger right height in centimetres selects the growth text and the
        // smiling face. Equal or smaller heights get the neutral text and face. The comparison
        // always uses centimetres, whatever the display unit.
        if ((right.getHeight_cm() - left.getHeight_cm()) > 0) {
            des = ViewUtil.getTransText("day", this, R.string.day) + "," + ViewUtil.getTransText("height_add_tips", this, R.string.height_add_tips);
            heightShareFace.setImageResource(R.drawable.height_share_smile);
        } else {
            des = ViewUtil.getTransText("day", this, R.string.day) + ViewUtil.getTransText("height_change", this, R.string.height_change);
            heightShareFace.setImageResource(R.drawable.height_share_normal);

        }
        String unit;
        String heightValue;
        if (ac.getRuler_unit() == 0) {
            float leftHeight = DecimalUtil.formatFloat1(left.getHeight_cm());
            float rightHeight = DecimalUtil.formatFloat1(right.getHeight_cm());
            heightShareLeftValue.setText(String.valueOf(leftHeight).concat("cm"));
            heightShareRightValue.setText(String.valueOf(rightHeight).concat("cm"));
            // The difference is taken from the already rounded values and made positive, so a
            // decrease of 1.2 cm is also shown as 1.2.
            heightValue = String.valueOf(DecimalUtil.formatFloat1(Math.abs(rightHeight - leftHeight)));
            unit = "cm";
        } else {
            float leftHeightInch = DecimalUtil.formatFloat1(left.getHeight_inch());
            float rightHeightInch = DecimalUtil.formatFloat1(right.getHeight_inch());
            heightShareLeftValue.setText(String.valueOf(leftHeightInch).concat("inch"));
            heightShareRightValue.setText(String.valueOf(rightHeightInch).concat("inch"));
            heightValue = String.valueOf(DecimalUtil.formatFloat1(Math.abs(leftHeightInch - rightHeightInch)));
            unit = "inch";
        }
        // The summary is day, a space, des, heightValue and unit, with nothing between the last
        // three; the span offsets below depend on this layout.
        String summary = day.concat(" ").concat(des).concat(heightValue).concat(unit);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(summary);
        // day
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(22, true);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(highlightColor);
        spannableString.setSpan(absoluteSizeSpan, 0, day.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, 0, day.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // heightValue (after day, the space and des)
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(22, true);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(highlightColor);
        // Example: with day "3", a des of 20 characters and heightValue "2.5", the span runs from
        // 1+1+20=22 to 25, which covers the value exactly and leaves the unit unstyled.
        spannableString.setSpan(absoluteSizeSpan2, day.length() + 1 + des.length(), day.length() + 1 + des.length() + heightValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan2, day.length() + 1 + des.length(), day.length() + 1 + des.length() + heightValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        heightAddRs.setText(spannableString);

    }

    /**
     * No dependency injection is needed here, so the component is ignored.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

}
