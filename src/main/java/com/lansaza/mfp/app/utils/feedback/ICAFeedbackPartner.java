/*
 * Keeps the state of one feedback submission: up to four chosen images with their upload progress,
 * the remote path of an uploaded log, and flags for pending submission and running uploads. Images
 * enter through addSelectImage from picker LocalMedia, getListAdapter adds an add tile for
 * display, getListPhotoNeedUpload hands out images to upload and marks them uploading, and
 * completeUploadPhoto records each result. After each completion or removal handlerUploadPhoto
 * clears isUploadingPhotos once no image is still uploading; the caller sets it true through its
 * setter. getJsonPhotosPath then gives the remote paths to send.
 */
package com.lansaza.mfp.app.utils.feedback;

import android.text.TextUtils;

import com.lansaza.mfp.app.utils.GsonUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ICAFeedbackPartner {

    /**
     * Most images per feedback; it also decides whether the add tile is shown.
     */
    public static final int MAX_IMAGE_COUNT = 4;
    /**
     * Remote path value that isNoPathRemote treats like an empty one, so an image or log holding
     * it counts as not uploaded.
     */
    public static final String ERROR_PATH = "error_path";

    /**
     * Data
     **/
    private boolean isNeedSubmitFeedback;
    private boolean isUploadingPhotos;
    private boolean isUploadingLog;
    private List<ICAFeedbackImageInfo> listCacheImage;
    private String strPathLogRemote;

    public ICAFeedbackPartner() {
        this.isNeedSubmitFeedback = false;
        this.isUploadingPhotos = false;
        this.isUploadingLog = false;
        this.listCacheImage = new ArrayList<>();
        this.strPathLogRemote = "";
    }

    /**
     * Returns a new list copying the cached images and appending an add tile while fewer than four
     * exist: 2 images give 3 entries, 4 images give 4 with no tile.
     */
    public List<ICAFeedbackImageInfo> getListAdapter() {
        List<ICAFeedbackImageInfo> listImages = new ArrayList<>();
        listImages.addAll(listCacheImage);
        if (listImages.size() < MAX_IMAGE_COUNT) {
            listImages.add(new ICAFeedbackImageInfo(true));
        }
        return listImages;
    }

    /**
     * Walks the selection backwards inserting each at index 0, so picks keep their order ahead of
     * older images: cache [C] plus [A, B] becomes [A, B, C]. Null entries and ones with no path
     * are skipped, and no count limit is applied here.
     */
    public void addSelectImage(List<LocalMedia> listSelectImages) {
        if (listSelectImages != null && listSelectImages.size() > 0) {
            for (int i = listSelectImages.size() - 1; i >= 0; i--) {
                LocalMedia localMedia = listSelectImages.get(i);
                ICAFeedbackImageInfo imageInfo = getFeedbackImageInfoByMedia(localMedia);
                if (imageInfo != null) {
                    listCacheImage.add(0, imageInfo);
                }
            }
        }
    }

    /**
     * Prefers the compressed path, then the cropped one, then the original; null when all are
     * empty.
     */
    private ICAFeedbackImageInfo getFeedbackImageInfoByMedia(LocalMedia localMedia) {
        if (localMedia == null) {
            return null;
        }
        String strTempPath;
        if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
            strTempPath = localMedia.getCompressPath();

        } else if (!TextUtils.isEmpty(localMedia.getCutPath())) {
            strTempPath = localMedia.getCutPath();
        } else {
            strTempPath = localMedia.getPath();
        }
        if (TextUtils.isEmpty(strTempPath)) {
            return null;
        }
        ICAFeedbackImageInfo imageInfo = new ICAFeedbackImageInfo();
        imageInfo.setStrPathLocal(strTempPath);

        return imageInfo;
    }

    /**
     * Remaining slots, e.g. 1 when three images are cached; below zero if the cache holds more
     * than four.
     */
    public int getImageCanSelectCount() {
        int tempResidue = ICAFeedbackPartner.MAX_IMAGE_COUNT - listCacheImage.size();
        return tempResidue;
    }

    /**
     * Matched by local path; the upload state is rechecked so removing the last uploading image
     * clears isUploadingPhotos.
     */
    public void removeImage(ICAFeedbackImageInfo imageInfo) {
        ICAFeedbackImageInfo tempInfo = getFeedbackImageInfoInList(imageInfo);
        if (tempInfo == null) {
            return;
        }

        listCacheImage.remove(tempInfo);

        handlerUploadPhoto();
    }

    /**
     * Returns the first cached image with the same local path, or null for a null argument, an
     * empty path or no match.
     */
    public ICAFeedbackImageInfo getFeedbackImageInfoInList(ICAFeedbackImageInfo imageInfo) {
        if (imageInfo == null) {
            return null;
        }
        if (TextUtils.isEmpty(imageInfo.getStrPathLocal())) {
            return null;
        }

        ICAFeedbackImageInfo tempInfo = null;
        for (ICAFeedbackImageInfo temImage : listCacheImage) {
            if (imageInfo.getStrPathLocal().equals(temImage.getStrPathLocal())) {

                tempInfo = temImage;
                break;
            }
        }
        return tempInfo;
    }

    /**
     * Sets the uploading flag on each returned image, so a second call before results arrive does
     * not return them again.
     */
    public List<ICAFeedbackImageInfo> getListPhotoNeedUpload() {
        List<ICAFeedbackImageInfo> listTempImage = new ArrayList<>();
        for (ICAFeedbackImageInfo tempImage : listCacheImage) {
            if (isNeedUploadPhoto(tempImage)) {
                tempImage.setUploading(true);
                listTempImage.add(tempImage);
            }
        }
        return listTempImage;
    }

    /**
     * The local path finds the cached image, and unknown paths are ignored. A remote path of
     * ERROR_PATH or empty leaves the image eligible for the next getListPhotoNeedUpload, since its
     * uploading flag is cleared here.
     */
    public void completeUploadPhoto(String strPathLocal, String strPathRemote) {
        ICAFeedbackImageInfo tempInfo = new ICAFeedbackImageInfo(strPathLocal);
        tempInfo = getFeedbackImageInfoInList(tempInfo);
        if (tempInfo == null) {
            return;
        }
        tempInfo.setStrPathRemote(strPathRemote);
        tempInfo.setUploading(false);

        handlerUploadPhoto();
    }

    public void handlerUploadPhoto() {
        boolean isComplete = true;
        for (ICAFeedbackImageInfo tempInfo : listCacheImage) {
            if (tempInfo.isUploading()) {
                isComplete = false;
                break;
            }
        }

        if (isComplete) {
            this.isUploadingPhotos = false;
        }
    }

    /**
     * Skips images without a usable remote path, e.g. remotes "u1", ERROR_PATH and empty give a
     * list holding only "u1", which GsonUtil.beanToJson turns into JSON.
     */
    public String getJsonPhotosPath() {
        String strResult = "";
        List<String> listTempPhotos = new ArrayList<>();
        for (ICAFeedbackImageInfo tempInfo : listCacheImage) {

            if (isNoPathRemote(tempInfo.getStrPathRemote())) {
                continue;
            }
            listTempPhotos.add(tempInfo.getStrPathRemote());
        }
        strResult = GsonUtil.beanToJson(listTempPhotos);
        return strResult;
    }


    /**
     * Utils
     **/
    public boolean isNeedUploadPhoto(ICAFeedbackImageInfo imageInfo) {
        // Null images never need upload; others need it when not uploading and without a usable
        // remote path.
        boolean isNeed = false;
        if (imageInfo == null) {
            return isNeed;
        }
        if (!imageInfo.isUploading() && isNoPathRemote(imageInfo.getStrPathRemote())) {
            isNeed = true;
        }
        return isNeed;
    }

    /**
     * Treats null, empty and ERROR_PATH alike as having no remote path.
     */
    public boolean isNoPathRemote(String strPath) {
        boolean result = false;
        if (TextUtils.isEmpty(strPath)) {
            result = true;
        } else if (ERROR_PATH.equals(strPath)) {
            result = true;
        }
        return result;
    }

    /**
     * True while the log's remote path is still the initial empty string or ERROR_PATH.
     */
    public boolean isNeedUploadLog() {
        boolean isNeed = false;
        isNeed = this.isNoPathRemote(strPathLogRemote);
        return isNeed;
    }

    public boolean isNeedSubmitFeedback() {
        return isNeedSubmitFeedback;
    }

    public void setNeedSubmitFeedback(boolean needSubmitFeedback) {
        isNeedSubmitFeedback = needSubmitFeedback;
    }

    public boolean isUploadingPhotos() {
        return isUploadingPhotos;
    }

    public void setUploadingPhotos(boolean uploadingPhotos) {
        isUploadingPhotos = uploadingPhotos;
    }

    public boolean isUploadingLog() {
        return isUploadingLog;
    }

    public void setUploadingLog(boolean uploadingLog) {
        isUploadingLog = uploadingLog;
    }

    /**
     * Returns the internal list itself, so changes made by callers alter this state.
     */
    public List<ICAFeedbackImageInfo> getListCacheImage() {
        return listCacheImage;
    }

    public void setListCacheImage(List<ICAFeedbackImageInfo> listCacheImage) {
        this.listCacheImage = listCacheImage;
    }

    public String getStrPathLogRemote() {
        return strPathLogRemote;
    }

    public void setStrPathLogRemote(String strPathLogRemote) {
        this.strPathLogRemote = strPathLogRemote;
    }

}
