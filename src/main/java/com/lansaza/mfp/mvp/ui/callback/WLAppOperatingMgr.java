/*
 * Keeps one process-wide registry of device-event listeners and relays bind, delete and remark
 * successes to them. Callers reach the single instance through shared() and register with
 * addIDeviceDelegate or unregister with removeIDeviceDelegate. Each notify method then calls the
 * matching method on every registered callback, in the order they were added.
 */
package com.lansaza.mfp.mvp.ui.callback;

import android.content.Context;

import com.lansaza.mfp.mvp.model.entity.BindInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class WLAppOperatingMgr {
    private static final String TAG = "WLAppOperatingMgr";
    /**
     * A boxed Integer used only as the monitor guarding lazy creation in shared().
     */
    private static Integer lock = 1;
    private static WLAppOperatingMgr instance = null;

    /**
     * The null check and the assignment both sit inside the lock, so two concurrent first calls
     * cannot build two instances.
     */
    public static WLAppOperatingMgr shared(){
        synchronized (lock){
            if(instance ==null){
                instance = new WLAppOperatingMgr();
            }
        }
        return instance;
    }
    private Context context=null;
    
    private ArrayList<IDeviceOperatingCallback> iDeviceOperatingCallbacks = new ArrayList<>();

    /**
     * A callback that equals one already held is skipped, so registering the same listener twice
     * still gets it notified only once per event.
     */
    public void addIDeviceDelegate(IDeviceOperatingCallback callback){
        boolean isIn = false;
        for(IDeviceOperatingCallback callback1: iDeviceOperatingCallbacks){
            if(callback1.equals(callback)){
                isIn = true;
                break;
            }
        }
        if(!isIn){
            iDeviceOperatingCallbacks.add(callback);
        }
    }
    /**
     * Removing a callback that was never registered does nothing.
     */
    public void removeIDeviceDelegate(IDeviceOperatingCallback callback){
        boolean isIn = false;
        for(IDeviceOperatingCallback callback1: iDeviceOperatingCallbacks){
            if(callback1.equals(callback)){
                isIn = true;
                break;
            }
        }
        if(isIn){
            iDeviceOperatingCallbacks.remove(callback);
        }
    }



    public void onDelDevSuccess(BindInfo info){
        for(IDeviceOperatingCallback callback : iDeviceOperatingCallbacks){
            callback.onDelDevSuccess(info);
        }
    }

    public void onBindDevSuccess(BindInfo info){
        for(IDeviceOperatingCallback callback : iDeviceOperatingCallbacks){
            callback.onBindDevSuccess(info);
        }
    }

    public void onRemarkDevSuccess(BindInfo info){
        for(IDeviceOperatingCallback callback : iDeviceOperatingCallbacks){
            callback.onRemarkDevSuccess(info);
        }
    }
}
