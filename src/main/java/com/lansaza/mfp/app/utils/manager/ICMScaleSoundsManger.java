/*
 * Manages scale voice-prompt audio packs stored under a "sound" folder in the app's files
 * directory. initPath maps each entry name there to its absolute path, so getDeviceSoundsPath can
 * find a folder by device name. hasSoundsUpdate walks the current account's bound devices and,
 * through downloadSoundsZipInfo, collects pack records from preferences that are flagged new or
 * whose folder is missing. downloadSoundsZip writes a downloaded archive to a temporary zip and
 * checks that every entry stays inside the target folder. It then replaces the folder's contents,
 * clears the new flag and rebuilds the path map. Other methods turn language codes and volume into
 * display text, falling back to a built-in language list.
 */
package com.lansaza.mfp.app.utils.manager;

import android.text.TextUtils;

import cn.icomon.icdevicemanager.model.data.ICScaleSoundSettingData;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.lansaza.mfp.MainApplication;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.GsonUtil;
import com.lansaza.mfp.app.utils.LogUtil;
import com.lansaza.mfp.app.utils.SPHelper;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.CustomerPics;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.LanguageInfo;
import com.lansaza.mfp.mvp.model.entity.SoundsLanguageInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.ResponseBody;

/**
 * 体重秤 音频语言 管理
 */
public class ICMScaleSoundsManger {
    /**
     * 音频资源存储的头部目录
     */
    public static final String SOUND_FILE_HEAD = MainApplication.getContext().getFilesDir().getAbsolutePath() + File.separator + "sound";
    public static final String SOUND_DEFAULT_FILE_FOLDER = "local";             //设备内置声文件路径 local
    public static final String SOUND_REMOTE_FILE_FOLDER = "remote";             //设备内置声文件路径 远程 配置文件
    public static final String SOUND_TEMP_FOLDER = "temp";                      //设备内置声文件路径 缓存 增量配置文件
    
    public static final String SOUND_REMOTE_FILE = "remote_sound_language.zip"; //音频语言支持列表

    public static final String SOUND_REGULAR_FILE_NAME = "sound_regular.json";  //音频语言规则文件名

    /**
     * volatile lets a thread that passes the unlocked null check see a fully built instance under
     * double-checked locking.
     */
    private static volatile ICMScaleSoundsManger mInstance;
    private String TAG = "ICMScaleSoundsManger";
    /**
     * Volume bands: 66 and above is high, 33 to 65 is medium, 1 to 32 is low, and 0 or below is
     * mute.
     */
    private int volumeHeight = 66, volumeMedium = 33, volumeLow = 0;

    /**
     * Keys are entry names directly under SOUND_FILE_HEAD and values are their absolute paths.
     * Device names are used as keys, since packs are unzipped into a folder named after the
     * device.
     */
    private HashMap<String, String> mapAudioPath;
    
    /**
     * The path map is filled from disk at construction and changes only when initPath runs again,
     * as it does after a download.
     */
    public ICMScaleSoundsManger() {
        mapAudioPath = new HashMap<>(16);
        initPath();
    }

    public static ICMScaleSoundsManger getInstance() {
        if (mInstance == null) {
            synchronized (ICMScaleSoundsManger.class) {
                if (mInstance == null) {
                    mInstance = new ICMScaleSoundsManger();
                }
            }
        }

        return mInstance;
    }

    /**
     * Entries are only added or overwritten, never removed, so a name whose folder was deleted
     * keeps its old path until the process restarts.
     */
    public void initPath() {
        List<File> listFiles = FileUtils.listFilesInDir(SOUND_FILE_HEAD);
        for (File format : listFiles) {
            mapAudioPath.put(format.getName(), format.getAbsolutePath());
        }
    }

    /**
     * 根据设备名称 选择使用的内置声文件夹路径
     *
     * @param deviceInfo 设备信息
     */
    public String getDeviceSoundsPath(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }
        
        // Returns null for an empty device name or a name with no matching folder.
        if (!TextUtils.isEmpty(deviceInfo.getName())) {
            return mapAudioPath.get(deviceInfo.getName());
        }else{
            return null;
        }
    }
    
    /**
     * 获取秤支持的语言
     */
    public List<LanguageInfo> getScaleSupportList(ICScaleSoundSettingData scaleSoundSettingData) {
        // Builds one item per code the scale supports, in the scale's order, and takes each
        // display name from the language map through the server list's language key.
        LinkedHashMap<String, String> mapLang = SPHelper.getLangMap();
        ArrayList<Integer> listSupport = scaleSoundSettingData.getListSoundSupportLanguage();
        List<SoundsLanguageInfo> listSounds = getServiceSoundsLanguageSupport();
        List<LanguageInfo> listLangs = new ArrayList<>();
        for (int cod : listSupport) {
            LanguageInfo languageInfo = new LanguageInfo();
            languageInfo.setCode(String.valueOf(cod));
            // The loop has no break, so the last matching entry wins. A code with no entry keeps
            // only its numeric code.
            for (SoundsLanguageInfo soundsLanguageInfo : listSounds) {
                if (soundsLanguageInfo.getCode() == cod) {
                    languageInfo.setLanguageKey(soundsLanguageInfo.getLanguage());
                    languageInfo.setName(mapLang.get(soundsLanguageInfo.getLanguage()));
                }
            }
            // For example, with support [1, 2], current code 2 and the default list, the result is
            // en (not chosen), it (chosen), then the empty item.
            languageInfo.setChoose(scaleSoundSettingData.getSoundLanguageCode() == cod);
            listLangs.add(languageInfo);
        }
        //列表末尾追加一个空的语言项
        listLangs.add(new LanguageInfo());
        return listLangs;
    }

    /**
     * 获取音量显示的值 高、中、低、静音
     */
    public String getSoundsVolumeValueStr(int volume) {
        // For example, 50 fails the high test and passes the medium test, so it shows as medium,
        // while 0 falls through to mute.
        if (volume >= volumeHeight) {
            return ViewUtil.getTransText(R.string.sounds_volume_high);
        } else if (volume >= volumeMedium) {
            return ViewUtil.getTransText(R.string.sounds_volume_medium);
        } else if (volume > volumeLow) {
            return ViewUtil.getTransText(R.string.sounds_volume_low);
        } else {
            return ViewUtil.getTransText(R.string.sounds_volume_mute);
        }
    }

    /**
     * 获取服务器支持的语言列表
     */
    public List<SoundsLanguageInfo> getServiceSoundsLanguageSupport() {
        List<SoundsLanguageInfo> listSounds = GsonUtil.jsonToSoundsLanguageList(SPHelper.getString("SP_SOUNDS_LANGUAGE_CONFIGS"));

        // A missing or empty stored list is replaced by the five built-in entries.
        if (listSounds == null || listSounds.size() == 0) {
            listSounds = getLocalDefaultSoundsLanguageSupport();
        }
        return listSounds;
    }

    /**
     * 本地默认 音频语言配置
     */
    public List<SoundsLanguageInfo> getLocalDefaultSoundsLanguageSupport() {
        // Arrays.asList gives a fixed-size list, so callers can change elements but cannot add or
        // remove them.
        List<SoundsLanguageInfo> listDefault = Arrays.asList(
                new SoundsLanguageInfo(0, "zh_hans"),
                new SoundsLanguageInfo(1, "en"),
                new SoundsLanguageInfo(2, "it"),
                new SoundsLanguageInfo(3, "vi"),
                new SoundsLanguageInfo(4, "fr"));
        return listDefault;
    }

    /**
     * 获取声音配置中语言名称显示
     */
    public String getSoundsLanguageValueStr(ICScaleSoundSettingData scaleSoundSettingData) {
        LinkedHashMap<String, String> mapLang = SPHelper.getLangMap();

        List<SoundsLanguageInfo> listSounds = getServiceSoundsLanguageSupport();

        // Returns the first entry whose code matches and whose language has a non-empty display
        // name.
        for (SoundsLanguageInfo languageInfo : listSounds) {
            if (scaleSoundSettingData.getSoundLanguageCode() == languageInfo.getCode()) {
                String strLang = mapLang.get(languageInfo.getLanguage());
                if (!TextUtils.isEmpty(strLang)) {
                    return strLang;
                }
            }
        }

        // Used when no entry matches or the matching language has no display name.
        return "English";
    }

    /**
     * 批量检查更新
     */
    public List<CustomerPics> hasSoundsUpdate() {
        List<CustomerPics> listCustomerSoundsZip = new ArrayList<>();

        // Bound devices are loaded from the local database for the current user id.
        List<BindInfo> listBindInfo = GreenDaoManager.loadAccountBindDevices(SPHelper.getUid());
        if (listBindInfo == null) {
            return listCustomerSoundsZip;
        }
        //遍历绑定的设备
        for (BindInfo bindInfo : listBindInfo) {
            DeviceInfo deviceInfo = GreenDaoManager.loadDevcieByDeviceId(bindInfo.getDevice_id());

            // Bindings with no local device record are skipped, because the device name is needed
            // as the pack key.
            if (deviceInfo == null) {
                continue;
            }
            CustomerPics customerPics = downloadSoundsZipInfo(deviceInfo.getName());

            if (customerPics != null) {
                // The device name is set on the record so the caller knows which folder name to
                // pass to downloadSoundsZip.
                customerPics.setDeviceName(deviceInfo.getName());
                LogUtil.logV(TAG, "批量检查更新：" + customerPics);
                listCustomerSoundsZip.add(customerPics);
            }
        }
        return listCustomerSoundsZip;
    }

    /**
     * 是否有服务器音频有新文件更新
     */
    public CustomerPics downloadSoundsZipInfo(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        // Pack records in preferences are keyed by device name, and a name with no record never
        // triggers a download.
        HashMap<String, CustomerPics> mapMeasureListPics = SPHelper.getCustomerMeasureAudioMap();
        if (mapMeasureListPics.containsKey(fileName)) {
            CustomerPics customerPics = mapMeasureListPics.get(fileName);
            if (customerPics == null) {
                return null;
            }
            //只要服务器有提示有新增了文件
            if (customerPics.isHasNew()) {

                return customerPics;
            } else {
                //如果 配置的提示 没有新增 但是文件缺失 也要提示下载最新的音频文件
                List<File> listFile = FileUtils.listFilesInDir(SOUND_FILE_HEAD);
                for (File format : listFile) {
                    if (format.getName().contains(fileName)) {
                        return null;
                    }
                }
                LogUtil.logV(TAG, "downloadSoundsZipInfo：" + customerPics);
                return customerPics;
            }

        } else {
            return null;
        }
    }

    /**
     * 下载音频语言增量配置文件
     */
    public void downloadSoundsZip(ResponseBody body, String remote_file_name) {
        // The head folder is created on first download, because the zip and the pack folders live
        // inside it.
        File localFile = new File(SOUND_FILE_HEAD);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }

        // Every download uses the same temporary zip path, and a pack is unzipped into a folder
        // named after the remote file name.
        String zipPath = localFile.getAbsolutePath() + File.separator + "sounds.zip";
        String localZipDir = SOUND_FILE_HEAD + File.separator + remote_file_name;
        // Canonical paths are compared, so a name such as "../x" that resolves outside
        // SOUND_FILE_HEAD stops the method before anything is written.
        if (!isInsideDir(localFile, new File(localZipDir))) {
            return;
        }

        // The old zip is replaced.
        FileUtils.createFileByDeleteOldFile(zipPath);

        //下载zip包
        try {
            InputStream is = null;
            byte[] buf = new byte[4096];
            int len = 0;
            FileOutputStream fos = null;

            File localZipFile = new File(zipPath);

            try {
                body.contentLength();
                is = body.byteStream();
                fos = new FileOutputStream(localZipFile);
                // Copies the body in 4096-byte chunks until the stream reports end of data.
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
                // Every entry is checked before the target folder is touched. If the check fails,
                // the temporary zip is deleted and the old pack files stay as they were.
                if (!zipEntriesInsideDir(localZipFile, new File(localZipDir))) {
                    FileUtils.delete(zipPath);
                    return;
                }
                // The target folder is emptied only once the archive is complete, so earlier files
                // do not mix with the new archive.
                FileUtils.createOrExistsDir(localZipDir);
                FileUtils.deleteFilesInDir(localZipDir);
                //解压到目标路径
                ZipUtils.unzipFile(zipPath, localZipDir);
                FileUtils.delete(zipPath);

                // Clearing and saving the new flag stops downloadSoundsZipInfo from reporting this
                // pack again while its folder exists.
                HashMap<String, CustomerPics> mapMeasureListPics = SPHelper.getCustomerMeasureAudioMap();
                CustomerPics measureCustomerPics = mapMeasureListPics.get(remote_file_name);
                if (measureCustomerPics != null) {
                    measureCustomerPics.setHasNew(false);
                    SPHelper.putCustomerMeasureAudio(mapMeasureListPics);
                }
                LogUtil.logV(TAG, "下载完成");
                //重新加载
                initPath();
            } catch (IOException e) {
                // After a failed copy, unzip or zip check, the temporary zip is removed. The new
                // flag is left set, so the next check reports the pack again.
                LogUtil.logV(TAG, "下载失败：" + e);
                FileUtils.delete(zipPath);
            } finally {
                // Both streams are closed even after a failure. An IOException from close is
                // caught by the outer handler and only logged.
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            }
        } catch (IOException e) {
            LogUtil.logV(TAG, "下载失败：" + e);
        }
    }

    /**
     * A separator is added to the base so a sibling such as "sound2" does not pass as inside
     * "sound". The folder itself also fails this test, and any IOException gives false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Opening a file that is not a valid zip throws IOException, which downloadSoundsZip catches
     * and handles by deleting the temporary file. The first entry that resolves outside destDir
     * returns false, and the ZipFile is closed either way.
     */
    private static boolean zipEntriesInsideDir(File zipFile, File destDir) throws IOException {
        ZipFile zip = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!isInsideDir(destDir, new File(destDir, entry.getName()))) {
                    return false;
                }
            }
        } finally {
            zip.close();
        }
        return true;
    }
}
