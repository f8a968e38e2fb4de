/*
 * Supplies the localized title, icon resource and description lines shown for a permission feature
 * key. Three maps from ICAPermissionControl keys to resource ids are filled lazily by initRes,
 * which every getter calls first. String ids are turned into text through ViewUtil.getTransText at
 * read time. Keys with no entry give an empty title, icon id 0 or an empty list. For example,
 * FUNCTION_RECORD_AUDIO has an icon but no title or descriptions, and FUNCTION_CONNECT has none of
 * the three.
 */
package com.lansaza.mfp.app.utils.permisson;

import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.ViewUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ICAPermissionPartner implements Serializable {

    private static final String          TAG               = "ICAPermissionPartner";
    /**
     * Monitor for the lazy creation in getInstance, which hands the same shared instance to every
     * caller once it exists.
     */
    private static final Integer         ___lock           = 1;
    private static       ICAPermissionPartner      INSTANCE;


    public static ICAPermissionPartner getInstance(){
        synchronized (___lock){
            if (INSTANCE == null){
                INSTANCE = new ICAPermissionPartner();
            }
        }
        return INSTANCE;
    }

    //资源定义 start
    /**
     * 图标资源
     */
    private HashMap<String, Integer> mapResIcon = new HashMap<>();
    /**
     * 权限标题
     */
    private HashMap<String, Integer> mapResTitle = new HashMap<>();
    /**
     * 权限body
     */
    private HashMap<String, Integer[]> mapResDescriptions = new HashMap<>();

    /**
     * Each map is filled only while it is empty, so later calls cost three size checks. The maps
     * hold resource ids rather than strings, so text is resolved again on each getter call.
     */
    private void initRes(){
        if (mapResTitle.size() == 0){
            mapResTitle.put(ICAPermissionControl.FUNCTION_CAMERA            , R.string.permission_get_camera_title    );
            mapResTitle.put(ICAPermissionControl.FUNCTION_ALBUM             , R.string.permission_get_storage_title  );
            mapResTitle.put(ICAPermissionControl.FUNCTION_LOCATION          , R.string.permission_get_location_title    );
            mapResTitle.put(ICAPermissionControl.FUNCTION_LOCATION_WIFI     , R.string.permission_get_location_title    );
            mapResTitle.put(ICAPermissionControl.FUNCTION_NEARBY            , R.string.permission_get_nearby_title     );
            mapResTitle.put(ICAPermissionControl.FUNCTION_NOTIFICATION      , R.string.permission_get_notification_title);
        }
        // Array order is display order: camera has three lines, storage four, and each of the
        // other keys one.
        if (mapResDescriptions.size() == 0){
            mapResDescriptions.put(ICAPermissionControl.FUNCTION_CAMERA            , new Integer[]{
                    R.string.permission_get_camera_description_1    ,
                    R.string.permission_get_camera_description_2    ,
                    R.string.permission_get_camera_description_3    }

            );
            mapResDescriptions.put(ICAPermissionControl.FUNCTION_LOCATION_WIFI     , new Integer[]{
                    R.string.permission_get_location_wifi_description_1    ,
                    }
            );
            mapResDescriptions.put(ICAPermissionControl.FUNCTION_ALBUM             , new Integer[]{
                    R.string.permission_get_storage_description_1   ,
                    R.string.permission_get_storage_description_2   ,
                    R.string.permission_get_storage_description_3   ,
                    R.string.permission_get_storage_description_4   }
            );
            mapResDescriptions.put(ICAPermissionControl.FUNCTION_LOCATION          , new Integer[]{
                    R.string.permission_get_location_description_1    ,
                    }
            );
            mapResDescriptions.put(ICAPermissionControl.FUNCTION_NEARBY            , new Integer[]{
                    R.string.permission_get_nearby_description_1     ,
                    }
            );
            mapResDescriptions.put(ICAPermissionControl.FUNCTION_NOTIFICATION      , new Integer[]{
                    R.string.permission_get_notification_description_1,
                    }
            );
        }
        // Only this map has an entry for FUNCTION_RECORD_AUDIO.
        if (mapResIcon.size() == 0){
            mapResIcon.put(ICAPermissionControl.FUNCTION_CAMERA            , R.mipmap.icon_permission_camera    );
            mapResIcon.put(ICAPermissionControl.FUNCTION_ALBUM             , R.mipmap.icon_permission_storage   );
            mapResIcon.put(ICAPermissionControl.FUNCTION_RECORD_AUDIO      , R.mipmap.icon_permission_record_audio    );
            mapResIcon.put(ICAPermissionControl.FUNCTION_LOCATION          , R.mipmap.icon_permission_location      );
            mapResIcon.put(ICAPermissionControl.FUNCTION_LOCATION_WIFI     , R.mipmap.icon_permission_location      );
            mapResIcon.put(ICAPermissionControl.FUNCTION_NEARBY            , R.mipmap.icon_permission_nearby        );
            mapResIcon.put(ICAPermissionControl.FUNCTION_NOTIFICATION      , R.mipmap.icon_permission_notification  );
        }
    }


    public String getTitle(String key){
        initRes();
        Integer res = mapResTitle.get(key);
        // An unknown key gives an empty string rather than null, so callers can display the result
        // directly.
        return res != null ? ViewUtil.getTransText(res):"";
    }

    public int getResIcon(String key){
        initRes();
        Integer res = mapResIcon.get(key);
        // An unknown key gives 0, which Android never uses as a valid resource id, so callers can
        // test for it.
        return res != null ? res:0;
    }

    public List<String> getListDescription(String key){
        initRes();
        List<String> list = new ArrayList<>();
        Integer[] res = mapResDescriptions.get(key);
        if (res != null){
            for (Integer r : res){
                // Null entries are skipped, so the list can be shorter than the array. A fresh
                // list is built on each call, so callers may change it freely.
                if (r != null){
                    list.add(ViewUtil.getTransText(r));
                }
            }
        }
        return list;
    }
    // 资源定义 end
}
