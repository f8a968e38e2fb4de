/*
 * Builds the rows for a permission status list: one CommonRvInfo per permission type, holding its
 * name string id, description string id and current grant state. getIds fixes which rows appear
 * and in what order. The name and content maps are built once and cached in the singleton. The
 * states map is rebuilt on each call, so every list reflects the grants at that moment. BlueTooth
 * has name, content and state entries but is not in getIds, so it never produces a row.
 */
package com.lansaza.mfp.app.utils.permisson;

import android.os.Build;

import com.lansaza.mfp.MainApplication;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.PermissionUtil;
import com.lansaza.mfp.common.entity.CommonRvInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 权限 管理工具
 */
public class PermissionManager {

    /**
     * Double-checked locking: the volatile field lets threads skipping the lock see a fully
     * constructed instance, and the second null test stops two threads both creating one.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
          return instance;
    }
    private static volatile PermissionManager instance;

    public List<CommonRvInfo> getListPermission(){
        int[] ids = getIds();
        HashMap<Integer, Integer> hashMapName = getHashMapName();
        HashMap<Integer, Integer> hashMapContent = getHashMapContent();
        HashMap<Integer, Boolean> hashMapStates = getHashMapStates();

        List<CommonRvInfo> list = new ArrayList<>();
        for (int id : ids ){
            // A map lookup returns null for a missing id. Each of the five ids has an entry in all
            // three maps, so none of these values is null today.
            Boolean states = hashMapStates.get(id);
            Integer name = hashMapName.get(id);
            Integer content = hashMapContent.get(id);


            CommonRvInfo rvInfo = new CommonRvInfo(id, states, name, content);

            list.add(rvInfo);
        }
        return list;
    }

    /**
     * Rows appear in the order Nearby, Camera, Storage, Location, Notification; the integer values
     * themselves do not affect ordering.
     */
    private static int[] getIds(){
        int[] ids;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            ids = new int[]{
                    PermissionType.Nearby,
                    PermissionType.Camera,
                    PermissionType.Storage,
                    PermissionType.Location,
                    PermissionType.Notification};
        }else {
            ids = new int[]{
                    PermissionType.Nearby,
                    PermissionType.Camera,
                    PermissionType.Storage,
                    PermissionType.Location,
                    PermissionType.Notification};
        }
        return ids;
    }


    private HashMap<Integer, Integer> hashMapName;
    private HashMap<Integer, Integer> hashMapContent;
    private HashMap<Integer, Boolean> hashMapStates;


    /**
     * Built on first use and reused for the life of the singleton, since string resource ids do
     * not change at runtime.
     */
    private HashMap<Integer, Integer> getHashMapName(){
        if(hashMapName == null){
            hashMapName = new HashMap<>();
            hashMapName.put(PermissionType.Nearby, R.string.permission_nearby);
            hashMapName.put(PermissionType.Camera, R.string.permission_camera);
            hashMapName.put(PermissionType.Storage, R.string.permission_storage);
            hashMapName.put(PermissionType.Location, R.string.permission_location);
            hashMapName.put(PermissionType.BlueTooth, R.string.permission_blueTooth);
            hashMapName.put(PermissionType.Notification, R.string.permission_notification);
        }
        return hashMapName;
    }

    private HashMap<Integer, Integer> getHashMapContent(){
        if(hashMapContent == null){
            hashMapContent = new HashMap<>();
            hashMapContent.put(PermissionType.Camera, R.string.permission_camera_content);
            hashMapContent.put(PermissionType.Storage, R.string.permission_storage_content);
            // Nearby shows the same description string as BlueTooth.
            hashMapContent.put(PermissionType.Nearby, R.string.permission_blueTooth_content);
            hashMapContent.put(PermissionType.Location, R.string.permission_location_content);
            hashMapContent.put(PermissionType.BlueTooth, R.string.permission_blueTooth_content);
            hashMapContent.put(PermissionType.Notification, R.string.permission_notification_content);
        }
        return hashMapContent;
    }

    private HashMap<Integer, Boolean> getHashMapStates(){
        // Not cached: a new map is built on each call so the states are re-read through
        // PermissionUtil with the application context. The BlueTooth state comes from
        // checkBlueIsOpen, which takes no context.
        hashMapStates = new HashMap<>();
        hashMapStates.put(PermissionType.Camera, PermissionUtil.checkCamerPermisson(MainApplication.getContext()));
        hashMapStates.put(PermissionType.Storage, PermissionUtil.checkStorePermission(MainApplication.getContext()));
        hashMapStates.put(PermissionType.Nearby, PermissionUtil.checkNearbyPermission(MainApplication.getContext()));
        hashMapStates.put(PermissionType.Location, PermissionUtil.checkLocationPermisson(MainApplication.getContext()));
        hashMapStates.put(PermissionType.BlueTooth, PermissionUtil.checkBlueIsOpen());
        hashMapStates.put(PermissionType.Notification, PermissionUtil.checkNotificationPermission(MainApplication.getContext()));
        return hashMapStates;
    }
}
