/*
 * Serializable record for one feedback image: its local file path, the remote path set after
 * upload, an uploading flag, and an isAdd flag that marks the placeholder entry for adding images
 * rather than a real image.
 */
package com.lansaza.mfp.app.utils.feedback;

import java.io.Serializable;

public class ICAFeedbackImageInfo implements Serializable {

    private String strPathLocal;
    /**
     * ICAFeedbackPartner treats an empty value or its ERROR_PATH as not uploaded.
     */
    private String strPathRemote;
    private boolean isUploading;
    private boolean isAdd;



    public ICAFeedbackImageInfo() {
    }

    public ICAFeedbackImageInfo(boolean addImageView){
        this.isAdd = addImageView;
    }

    public ICAFeedbackImageInfo(String strImagePath) {
        this.strPathLocal = strImagePath;
    }

    public String getStrPathLocal() {
        return strPathLocal;
    }

    public void setStrPathLocal(String strPathLocal) {
        this.strPathLocal = strPathLocal;
    }

    public String getStrPathRemote() {
        return strPathRemote;
    }

    public void setStrPathRemote(String strPathRemote) {
        this.strPathRemote = strPathRemote;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}
