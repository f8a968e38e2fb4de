/*
 * Shared string keys and integer codes gathered in one interface. Its fields are implicitly public
 * static final, so the compiler inlines them into the code that uses them, and any code that uses
 * a changed value must be recompiled. Every int code here currently has a distinct value, even
 * though related groups are spread across the file.
 */
package com.lansaza.mfp.app.constant;

public interface AppConstant {

    /**
     * Keys are compared as exact text, so changing a value stops the code from finding anything
     * stored under the old one.
     */
    String APP_UUID = "app_uuid";

    /**
     * 语言和地区代码
     */
    String LANGUAGE = "language";
    String COUNTRY = "country";

    //登录相关的
    String EMAIL = "email";
    String UID = "uid";
    String TYPE = "type";
    String TOKEN = "token";
    String LOGINED = "logined";
    String REFRESH_TOKEN = "refresh_token";
    String BALANCE = "balance";
    String USER = "user";
    String TITLE = "title";
    //目录相关的
    String MARS_CACHE_PATH = "mars_cache_path";
    /**
     * The mixed case in "mars_log_Path" is part of the key and must stay exactly as it is.
     */
    String MARS_LOG_PATH = "mars_log_Path";
    String SDK_LOG_PATH = "sdk_log_path";
    String UPLOAD_PATH = "upload_path";

    //蓝牙连接
    String CONNET_MAC = "connet_mac";

    //第三方登录
    int ACCOUNT_PLATFORM_FACEBOOK = 100;
    int ACCOUNT_PLATFORM_WECHAT = 104;
    int ACCOUNT_PLATFORM_QQ = 105;
    int ACCOUNT_PLATFORM_WEIBO = 106;

    int FROM_REGIST = 6;


    /**
     * These codes share the block from 48 to 55 with FROM_HIGHT_CLAM, which is 48. New codes
     * should avoid the whole block.
     */
    int ADD_USER_FROM_HIGHT = 49;
    int ADD_USER_FROM_MAIN = 50;
    int FROM_MINE_FRAG_EDIT_CURRENT_USER = 52;
    int FROM_MINE_FRAG_EDIT_USER = 55;
    int From_Baby = 54;
    int From_Measure = 53;
    int From_Mine = 51;

    int BindDevFromMain = 64;

    /**
     * Request codes 11 to 16 run in sequence.
     */
    int REQUEST_GET_VERIFY_CODE = 11;
    int REQUEST_RESET_PSW = 12;
    int REQUEST_QUIT_FAIL = 13;
    int REQUEST_MODITY_DEVICE_NAME = 14;
    int REQUEST_REMOVE_DEVICE = 15;
    int REQUEST_SYNCFROMSERVER = 16;

    int REFRESH_TOKEN_FAIL = 63;
    int SEARCH_AND_BIND_GRITH = 62;
    int TOKEN_UNABLE = 61;
    int FROM_HIGHT_CLAM = 48;
    int DEL_HEIGHT = 65;
    int FROM_HISTORY = 60;




    String MAIN_ID = "main_id";
    String IS_INIT_TOOLBAR = "isInitToolbar";

    /**
     * Event codes 551 and 552 sit far from the other codes.
     */
    int EventOnWindowFocusChange = 551;
    int EventSoundsLanguageChange = 552;


    int BlueToothReqCode = 998;

    String RULER_RUNIT = "height_unit";//身高单位

    String WEIGHT_UNIT_STR = "WEIGHT_UNIT_STR";//体重单位

    String buglyUser = "bugly_user";

    /**
     * Question categories run from 0 to 4 in sequence.
     */
    int QUESTION_OTHER = 0;
    int QUESTION_EMAIL_CODE = 1;
    int QUESTION_BLUETOOTH = 2;
    int QUESTION_USEAGE = 3;
    int QUESTION_SUGGESTION = 4;


    int UploadPhotoSuccess = 75;
    int UploadPhotoFail = 76;


    String customer_code_maps = "customer_code_maps"; //存储customer code和customer id的关系
    String customer_color_maps = "customer_color_maps"; //存储customer code对应的颜色值
    String customer_icon_maps = "customer_icon_maps"; //存储customer code对应的图标地址
    String customer_image_maps = "customer_image_maps"; //存储customer code对应的背景图地址
    String customer_audio_maps = "customer_audio_maps"; //存储customer code对应的音频地址


    String ISLOGIN = "isLogin";
    String HASLOG = "hasLog";


    /**
     * 128 marks success and 129 marks a 401 status.
     */
    int GetFitbitTokenStatus401 = 129;
    int GetFitbitTokenStatusSuccess = 128;


    String FitBitToken = "FitBitToken";
    String FitBitInfo = "FitBitInfo";
    String FitBitUid = "FitBitUid";
    String FitbitExpTime = "FitbitExpTime";
    String FitBitRefreshToken = "FitBitRefreshToken";

    String configMap = "configMap";


    String HideNoBfrDialog = "HideNoBfrDialog";


    String VALUE = "value";
    String VALUE2 = "value2";

    //设备选用语言
    String SP_SOUNDS_LANGUAGE_CONFIGS = "SP_SOUNDS_LANGUAGE_CONFIGS";
    String SP_DEVICE_SOUNDS_CONFIGS = "SP_DEVICE_SOUNDS_CONFIGS";

    //语言映射表
    String SP_LANGUAGE_MAP = "SP_LANGUAGE_MAP";
    String LangMap = "LangMap";



    String IS_BIND_GOOGLE_FIT = "is_bind_google_fit";
    //谷歌
    String GoogleBindType = "GoogleBindType";

    String SSLError = "SSLError";


    String SORT_USER_MAP = "sortUserMap";


    String Translation = "Translation";


    /**
     *   健康相关设备绑定
     */
    String SP_HEALTH_CONNECT = "SP_HEALTH_CONNECT";

    //三星健康相关
    String SamsungHealth = "SamsungHealth";

    int EventSetSsLFailed = 74;


    /**
     * 69 sits between the code blocks from 60 to 65 and from 74 to 78.
     */
    int DisposableFromGpsHelp = 69;

    /**
     *   是否同步数据
     */
    String IS_NEED_SYNC = "is_need_sync";

    //上传日志相关
    int UploadLogSuccess = 77;
    int UploadLogFAIL = 78;

    /**
     * The 671 and 672 pair are the success and failure outcomes of one request.
     */
    int API_REQUEST_UPDATE_DEVICE_SUCCESS = 671;
    int API_REQUEST_UPDATE_DEVICE_FAIL = 672;

}
