/*
 * Collects a feedback text, an optional contact and picked images, and sends them to the presenter
 * only after the zipped log and the picked images have finished uploading. One ICAFeedbackPartner
 * instance holds the shared state: which uploads are running, the remote paths gathered so far,
 * the image list shown in the grid, and whether a submit is pending. Tapping submit marks a submit
 * as pending, starts any upload not yet running, then calls handlerSubmitFeedback. Each upload
 * result in onUserOperatingResponseSuccess records its outcome and calls handlerSubmitFeedback
 * again, so the request leaves once the last upload ends. The grid is rebuilt from the partner's
 * list after each pick or delete, and its add tile opens a gallery picker whose result returns
 * under request code 188.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.constant.AppConstant;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.GetDateUtil;
import com.lansaza.mfp.app.utils.ICALogFileUnit;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.app.utils.common.ICAFThreadCache;
import com.lansaza.mfp.app.utils.feedback.ICAFeedbackImageInfo;
import com.lansaza.mfp.app.utils.feedback.ICAFeedbackPartner;
import com.lansaza.mfp.app.utils.permisson.ICAPermissionRequest;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.di.component.DaggerUserComponent;
import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.lansaza.mfp.mvp.ui.adapter.QuestionImgPickAdapter;
import com.lansaza.mfp.widget.GlideEngine;
import com.lansaza.mfp.widget.RecycleViewDivider;
import com.jess.arms.di.component.AppComponent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorOutsideEventManager;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * 反馈详情页
 */
public class QuestionSubmitActivity extends SuperActivity<UserPresenter>
    implements UserContract.View, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.et_question_content)
  AppCompatEditText etQuestionContent;
  @BindView(R.id.root_input)
  TextInputLayout rootInput;
  @BindView(R.id.tips_question_img)
  AppCompatTextView tipsQuestionImg;
  @BindView(R.id.btn_question_submit)
  AppCompatButton btnQuestionSubmit;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;

  //底部弹出上传照片框
  private BottomSheetDialog btsDialog;
  /**
   * Created on first use in imgPick and reused by later calls.
   */
  private PictureSelector pictureSelector;
  /**
   * Sole holder of upload and submit state; the grid data, the image upload list and the feedback
   * request arguments are all read from it.
   */
  private ICAFeedbackPartner feedbackPartner = new ICAFeedbackPartner();
  /**
   * Read from the input on each submit tap and kept in a field because the request may be sent
   * later, from an upload callback.
   */
  private String content;
  private String contact;
  /**
   * Read from preferences in initData; 0 when nothing is stored, which skips prefilling the
   * contact field and makes getOssUploadPath use a random name.
   */
  private long uid;
  private String photo;
  /**
   * Path of the log zip being uploaded, kept so the success callback can delete that file
   * afterwards.
   */
  private String uploadFilePath;
  private boolean hasPermisson = true;
  @BindView(R.id.rcy_question_img_pick)
  RecyclerView rcyQuestionImgPick;
  //相机拍照得到的图片对象
  private Uri mImageUri;
  //相机拍照图片保存文件
  private File photoFile;
  private QuestionImgPickAdapter pickAdapter;
  @BindView(R.id.et_feedback_connect)
  AppCompatEditText etFeedbackConnect;
  @BindView(R.id.enter_contact_tv)
  AppCompatTextView enterContactTv;
  private String strEntity;
  private String uploadPath;
  /**
   * The "type" intent extra, -1 when absent, passed as the second argument of the feedback
   * request.
   */
  private int intentType;

  @Override
  public int initView(final Bundle savedInstanceState) {
    return R.layout.act_question_submit;
  }

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    DaggerUserComponent.builder()
        //如找不到该类,请编译一下项目
        .appComponent(appComponent)
        .userModule(new UserModule(this))
        .build()
        .inject(this);
  }

  /**
   * TAKE_PHOTO and CHOOSE_PHOTO are the request codes the bottom sheet's camera and album intents
   * use.
   */
  public static final int TAKE_PHOTO = 1;
  public static final int CROP_PHOTO = 2;
  public static final int CHOOSE_PHOTO = 3;

  @Override
  public void initData(final Bundle savedInstanceState) {
    Log.i(TAG, "initData");
    // Flushes pending log output to file synchronously before the log upload started at the end of
    // this method.
    Log.appenderFlush(true);
    toolbarTitle.setText(ViewUtil.getTransText("title_feedback_question_submit",
                                               this,
                                               R.string.title_feedback_question_submit));
    tipsQuestionImg.setText(
        ViewUtil.getTransText("tips_question_img", this, R.string.tips_question_img));
    enterContactTv.setText(ViewUtil.getTransText("enter_contact", this, R.string.enter_contact));
    btnQuestionSubmit.setText(ViewUtil.getTransText("submit", this, R.string.submit));

    // The camera app writes into this cache file through a content URI; FileProvider throws
    // IllegalArgumentException if the authority or its configured paths do not cover the file.
    photoFile = new File(getExternalCacheDir(), "out_image.jpg");
    mImageUri = FileProvider
        .getUriForFile(this, "com.lansaza.mfp.cameraalbum.fileprovider", photoFile);
    // A missing extra gives -1, which is still sent unchanged with the feedback.
    intentType = getIntent().getIntExtra("type", -1);
    StatuBarUtil.setStatuBarColor(this, R.color.white);
    // The first call builds the adapter and grid, so the bound RecyclerView must already exist
    // here.
    refreshAdapter();
    initBottomSheetDialog();
    uid = SPUtils.getInstance().getLong("uid", 0);
    // Only a stored user id causes the saved email to be prefilled as the contact.
    if (uid > 0) {
      etFeedbackConnect.setText(SPUtils.getInstance().getString("email"));
    }

    // The thread module is set up before uploadFileLog posts work to it.
    ICAFThreadCache.shared().initModule();
    // Starting the log upload when the screen opens means submit only has to wait for it if it is
    // still running.
    uploadFileLog();

  }

  //上传问题反馈日志文件
  private void uploadFileLog() {
    //判断是否需要上传日志
    if (!feedbackPartner.isNeedUploadLog()) {
      return;
    }
    // A running upload returns at once, so a second caller such as submitFeedback does not start a
    // duplicate.
    if (feedbackPartner.isUploadingLog()) {
      return;
    }
    // The flag is set before switching threads, so a call arriving in the meantime already sees
    // the upload as running.
    feedbackPartner.setUploadingLog(true);
    ICAFThreadCache.shared().runOnWorkThread(() -> {
      //获取日志路径
      final String path = ICALogFileUnit.getLogZipPath();
      ICAFThreadCache.shared().runOnWorkThread(() -> {
        if (FileUtils.isFileExists(path)) {
          upLoadFile(path);
        } else {
          // With no zip on disk, the flag is cleared and "error_path" is recorded, so the pending
          // submit does not wait on a log that will never upload.
          feedbackPartner.setUploadingLog(false);
          feedbackPartner.setStrPathLogRemote("error_path");
        }
      });
    });
  }

  private void initBottomSheetDialog() {
    //底部弹出上传照片框
    btsDialog = new BottomSheetDialog(this);
    // Each of the three options routes to onClick through this activity as their listener.
    View sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_phone, null);
    AppCompatTextView takePhoneCamera = sheetView.findViewById(R.id.take_phone_by_camera);
    AppCompatTextView takePhoneAlbum = sheetView.findViewById(R.id.take_phone_by_album);
    AppCompatTextView takePhoneCancel = sheetView.findViewById(R.id.take_phone_cancel);
    takePhoneCamera.setOnClickListener(this);
    takePhoneAlbum.setOnClickListener(this);
    takePhoneCancel.setOnClickListener(this);

    btsDialog.setContentView(sheetView);
  }

  @OnClick(R.id.btn_question_submit)
  public void onViewClicked() {
    content = etQuestionContent.getEditableText().toString();
    // Empty text only shows a warning and sends nothing; the contact field may be left empty.
    if (StringUtils.isEmpty(content)) {
      ToastUtils
          .showShort(ViewUtil.getTransText("warn_quest_input", this, R.string.warn_quest_input));
      return;
    }
    contact = etFeedbackConnect.getEditableText().toString();

    // Contact is read without any check, so an empty string is sent as is.
    submitFeedback();

  }

  private void submitFeedback() {
    //判断是否需要提交反馈
    if (feedbackPartner.isNeedSubmitFeedback()) {
      // While a submit is pending this returns, so repeated taps during uploads do not queue a
      // second request.
      return;
    }

    // The flag must be set before the uploads start, because each upload callback sends the
    // request only while it is set.
    feedbackPartner.setNeedSubmitFeedback(true);
    setFeedbackLoadingView(true);

    // Uploads already running are left alone; missing ones start here, and handlerSubmitFeedback
    // sends at once if none are running.
    if (!feedbackPartner.isUploadingLog()) {
      uploadFileLog();
    }

    if (!feedbackPartner.isUploadingPhotos()) {
      uploadFilePhotos();
    }

    handlerSubmitFeedback();
  }

  /**
   * Sends the request only while submission is wanted and neither the log nor the photos are still
   * uploading. Each upload callback calls this, so the last upload to finish sends the feedback. A
   * log or photo recorded as "error_path" still counts as finished. Submission is no longer wanted
   * once the request goes out, so a refused feedback is sent again on the next tap.
   */
  private void handlerSubmitFeedback() {
    //判断是否需要提交反馈
    if (!feedbackPartner.isNeedSubmitFeedback()) {
      return;
    }
    //日志文件和照片都上传完成之后正式发起反馈请求
    if (!feedbackPartner.isUploadingLog()) {
      if (!feedbackPartner.isUploadingPhotos()) {
        feedbackPartner.setNeedSubmitFeedback(false);
        mPresenter.feedback(uid,
                            intentType,
                            1,
                            content,
                            feedbackPartner.getJsonPhotosPath(),
                            feedbackPartner.getStrPathLogRemote(),
                            SPUtils.getInstance().getString("country"),
                            contact);
      }
    }
  }

  //上传照片
  private void uploadFilePhotos() {
    //判断是否有图片需要上传
    List<ICAFeedbackImageInfo> listImage = feedbackPartner.getListPhotoNeedUpload();
    // An empty list returns without setting the uploading flag, so the submit does not wait for
    // photos.
    if (listImage.size() <= 0) {
      return;
    }
    // Set before any request goes out, so handlerSubmitFeedback waits for the photos.
    feedbackPartner.setUploadingPhotos(true);
    //逐条发起上传
    for (ICAFeedbackImageInfo imageInfo : listImage) {
      String strPath = imageInfo.getStrPathLocal();
      // Each image is identified by its local path; the photo callbacks hand getLocalPath back to
      // completeUploadPhoto to mark that image done.
      mPresenter.uploadPhoto(strPath);
    }
  }

  //显示、隐藏正在上传的View
  private void setFeedbackLoadingView(boolean show) {
    if (show) {
      showLoading();
    } else {
      hideLoading();
    }
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public void showMessage(String message) {
  }

  @Override
  public void showLoading() {
    setLoading();
  }

  @Override
  public void hideLoading() {
    setLoadingComplete();
  }

  @Override
  public void launchActivity(Intent intent) {
  }

  @Override
  public void killMyself() {
  }

  @Override
  public void getDataSuccess(RegisterOrLoginResponse response) {
  }

  private void upLoadFile(String path) {
    // Kept in a field so the success callback can delete this zip once it has been uploaded.
    uploadFilePath = path;
    mPresenter.uploadLog(FileUtils.getFileByPath(uploadFilePath));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 188 is the request code both picker builders pass to forResult; results with any other code,
    // or a cancelled pick, are ignored here.
    if (resultCode == RESULT_OK && requestCode == 188 && data != null) {
      List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
      feedbackPartner.addSelectImage(selectList);
      //继续触发上传
      uploadFilePhotos();
      refreshAdapter();
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    switch (view.getId()) {
      case R.id.img_delete:
        if (adapter == null) {
          return;
        }
        // The tapped item is removed from the partner, then the grid is rebuilt from the partner's
        // updated list.
        ICAFeedbackImageInfo imageInfo = (ICAFeedbackImageInfo) adapter.getItem(position);

        feedbackPartner.removeImage(imageInfo);

        refreshAdapter();
        break;
    }
  }

  private void refreshAdapter() {
    // The first call builds the adapter, a 4-column vertical staggered grid, a 10dp white divider
    // and both click listeners; later calls only replace the adapter data with the partner's
    // current list.
    if (pickAdapter == null) {
      pickAdapter = new QuestionImgPickAdapter(feedbackPartner.getListAdapter());

      StaggeredGridLayoutManager manager =
          new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
      rcyQuestionImgPick.setLayoutManager(manager);
      rcyQuestionImgPick.setAdapter(pickAdapter);
      RecycleViewDivider divider =
          new RecycleViewDivider(this, 1,
                                 SizeUtils.dp2px(10), getResources().getColor(R.color.white));
      rcyQuestionImgPick.addItemDecoration(divider);
      pickAdapter.setOnItemClickListener(this);
      pickAdapter.setOnItemChildClickListener(this);
    } else {
      pickAdapter.setNewData(feedbackPartner.getListAdapter());
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (adapter == null) {
      return;
    }
    ICAFeedbackImageInfo data = (ICAFeedbackImageInfo) adapter.getItem(position);
    if (data == null) {
      return;
    }
    // Only the add tile opens the picker; taps on picked images do nothing.
    if (data.isAdd()) {
      goImageSelectActivity();
    }

  }

  private void goImageSelectActivity() {
    // Album permission is asked first; the picker opens only when the callback reports this
    // function as granted.
    ICAPermissionRequest.getInstance()
        .request(getActivity(), "FUNCTION_ALBUM",
                 new ICAPermissionRequest.OnRequestPermissionListener() {
                   @Override
                   public void onListener(String function, boolean pass) {
                     if (!"FUNCTION_ALBUM".equals(function)) {
                       return;
                     }
                     if (!pass) {
                       return;
                     }

                     PictureSelector.create(QuestionSubmitActivity.this)
                         .openGallery(PictureMimeType.ofImage())// 只选择图片
                         .maxSelectNum(feedbackPartner
                                           .getImageCanSelectCount())// 最大图片选择数量 int
                         .minSelectNum(1)// 最小选择数量 int
                         .imageSpanCount(4)// 每行显示个数 int
                         .isPreviewImage(true)// 是否可预览图片 true or false
                         .isPreviewVideo(true)// 是否可预览视频 true or false
                         .isWithVideoImage(false)// 图片和视频是否可以同选
                         .isCamera(true)// 是否显示拍照按钮 true or false
                         .isZoomAnim(true)// 图片列表点击 缩放效果
                         .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                         .isEnableCrop(false)// 是否裁剪 true or false
                         .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                         .showCropFrame(false)// 是否显示裁剪矩形边框
                         .showCropGrid(false)// 是否显示裁剪矩形网格
                         .isCompress(true)// 是否压缩 true or false
                         .hideBottomControls(true)// 是否隐藏uCrop工具栏
                         .isGif(false)// 是否显示gif图片 true or false
                         .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                         .isOpenClickSound(true)// 是否开启点击声音 true or false
                         .isPreviewEggs(true)// 预览图片时 是否增强左右滑动图片体验 (图片滑动一半即可看到上一张是否选中)
                         .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                         .cutOutQuality(100)// 裁剪输出质量
                         .minimumCompressSize(500)// 图片，小于多少kb不压缩
                         .isAndroidQTransform(true)// 是否需要处理Android Q拷贝至应用沙盒的操作
                         .synOrAsy(true).glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                         .recordVideoSecond(15)// 录制视频秒数 int
                         .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                         .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                         .videoQuality(100)// 视频录制质量
                         .isUseCustomCamera(false)// 是否使用自定义相机
                         .isDragFrame(true)// 是否可拖动裁剪框(固定)
                         .selectionMode(2)// 多选
                         .forResult(188);
                     // 选择器内拍照时再申请相机权限
                     PictureSelectorOutsideEventManager.getInstance()
                         .setEventCallback(event -> {
                           ICAPermissionRequest.getInstance()
                               .request(getActivity(), "FUNCTION_CAMERA",
                                        (cameraFunction, cameraPass) -> {
                                          if (!"FUNCTION_CAMERA".equals(cameraFunction)) {
                                            return;
                                          }
                                          if (!cameraPass) {
                                            return;
                                          }
                                          PictureSelectorOutsideEventManager
                                              .getInstance()
                                              .postPermission();
                                        });
                         });
                   }
                 });
  }

  @Override
  public void onClick(final View author) {
    switch (author.getId()) {
      case R.id.take_phone_by_camera:
        Intent takePhoneIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to handle the intent, nothing starts, but the dialog is still dismissed
        // below.
        if (takePhoneIntent.resolveActivity(getPackageManager()) != null) {
          // The camera writes the full image into photoFile through mImageUri.
          takePhoneIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
          startActivityForResult(takePhoneIntent, TAKE_PHOTO);
        }
        break;
      case R.id.take_phone_by_album:
        Intent intent2 = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (intent2.resolveActivity(getPackageManager()) != null) {
          startActivityForResult(intent2, CHOOSE_PHOTO);
        }
        break;
      default:
        break;
    }
    // This runs for every button, including cancel.
    btsDialog.dismiss();
  }

  /**
   * Builds "app/" + getYearMonth(millis) + "/" + millis + "/" + id + ".jpg"; with uid 42 and
   * millis 1000 that is "app/" + getYearMonth(1000) + "/1000/42.jpg", and with uid 0 a random UUID
   * replaces 42.
   */
  public String getOssUploadPath() {
    String name = UUID.randomUUID().toString();
    long millis = System.currentTimeMillis();
    String userId = uid > 0 ? String.valueOf(uid) : name;
    return "app/" + GetDateUtil.getYearMonth(millis) + "/" +
        millis + "/" + userId + ".jpg";
  }

  @Override
  public void uploadPhotoFailure() {
  }

  @Override
  public void onUserOperatingResponseSuccess(UserOperatingResponse response,
                                             int requestSource) {
    // The four upload sources each record their result and call handlerSubmitFeedback; any other
    // source counts as success of the feedback request itself.
    if (requestSource == AppConstant.UploadPhotoSuccess) {
//上传照片
      String path = response.getLocalPath();
      String pathRemote = response.getPath();
      // Stores the remote path against the image with this local path, marking that image done.
      feedbackPartner.completeUploadPhoto(path, pathRemote);

      handlerSubmitFeedback();

      return;
    } else if (requestSource == AppConstant.UploadPhotoFail) {
//上传照片失败，远程路径记为 error_path
      String strPathLocal = response.getLocalPath();
      // A failed photo is still marked done with "error_path", so the submit does not wait for it
      // forever.
      String strPathRemote = "error_path";
      feedbackPartner.completeUploadPhoto(strPathLocal, strPathRemote);

      handlerSubmitFeedback();

      return;
    } else if (requestSource == AppConstant.UploadLogSuccess) {
//上传日志 成功回调
      if (FileUtils.isFileExists(uploadFilePath)) {
        // The local zip is deleted once its upload has succeeded.
        FileUtils.delete(uploadFilePath);
      }
      feedbackPartner.setUploadingLog(false);
      // A missing or empty remote path is recorded as "error_path", the same as a failed upload.
      if (response != null && !TextUtils.isEmpty(response.getPath())) {
        feedbackPartner.setStrPathLogRemote(response.getPath());
      } else {
        feedbackPartner.setStrPathLogRemote("error_path");
      }
      handlerSubmitFeedback();
      return;
    } else if (requestSource == AppConstant.UploadLogFAIL) {
//上传日志 错误回调
//上传错误时仍允许继续提交反馈
      feedbackPartner.setStrPathLogRemote("error_path");
      feedbackPartner.setUploadingLog(false);
      handlerSubmitFeedback();
      return;
    } else {
      // Shows the success toast and closes the screen.
      ToastUtils.showShort(ViewUtil.getTransText("submit_success", this,
                                                 R.string.submit_success));
      this.finish();
    }
  }

  @Override
  public void onUploadWeightSuccess(WeightInfo response, int code) {
  }

  /**
   * Opens a picker limited to 4 images with the given list preselected; it uses the same request
   * code 188, so its result also arrives in onActivityResult.
   */
  private void imgPick(List<LocalMedia> selectedList) {
    if (pictureSelector == null) {
      pictureSelector = PictureSelector.create(this);
    }
    pictureSelector.openGallery(PictureMimeType.ofImage())
        .maxSelectNum(4)// 最大图片选择数量
        .minSelectNum(1)// 最小选择数量
        .imageSpanCount(4)// 每行显示个数 int
        .selectionMode(2)// 多选
        .previewImage(true)// 是否可预览图片 true or false
        .previewVideo(true)// 是否可预览视频 true or false
        .enablePreviewAudio(true) // 是否可播放音频 true or false
        .isCamera(true)// 是否显示拍照按钮 true or false
        .isZoomAnim(true)// 图片列表点击 缩放效果
        .selectionMedia(selectedList)// 是否传入已选图片 List<LocalMedia> list
        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
        .enableCrop(false)// 是否裁剪 true or false
        .compress(true)// 是否压缩 true or false
        .hideBottomControls(true)// 是否隐藏uCrop工具栏
        .isGif(false)// 是否显示gif图片 true or false
        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
        .showCropFrame(true)// 是否显示裁剪矩形边框
        .showCropGrid(false)// 是否显示裁剪矩形网格
        .openClickSound(true)// 是否开启点击声音 true or false
        .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
        .cropCompressQuality(90)// 裁剪压缩质量 int
        .minimumCompressSize(100)// 小于100kb的图片不压缩
        .synOrAsy(true)// 同步true或异步false 压缩
        .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
        .scaleEnabled(false)// 裁剪是否可放大缩小图片 true or false
        .isDragFrame(false)// 是否可拖动裁剪框(固定)
        .forResult(188);//结果回调onActivityResult code
  }
}
