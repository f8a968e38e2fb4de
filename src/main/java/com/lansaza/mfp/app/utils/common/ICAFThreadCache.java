/*
 * Process-wide holder of Android handler threads: a default work thread, a main-thread handler,
 * and named extra threads kept in two maps. shared() creates the single instance lazily, and
 * initModule must run before the other methods because it creates the maps, starts the default
 * thread and builds both handlers. Tasks pass through the ICAFThreadTask callback and are posted
 * in order to the chosen looper. close() stops the default thread and drops the instance, so a
 * later shared() gives a new object that needs initModule again.
 */
package com.lansaza.mfp.app.utils.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;

/**
 * 多线程管理者
 */
public class ICAFThreadCache {

    private static final Integer lock=1;
    /**
     * Both names refer to one object, so creating the instance and changing the named-thread maps
     * are guarded by the same monitor.
     */
    private static final Integer workThreadLock = lock;


    private static ICAFThreadCache sharedInstance = null;

    private HashMap<String,Handler> workHandlers;
    private HashMap<String,HandlerThread> workHandlerThreads;

    public HandlerThread workHandlerThread;
    private Handler workHandler;
    private Handler mainHandler;


    public static ICAFThreadCache shared(){
        synchronized (lock){
            if (sharedInstance==null){
                sharedInstance = new ICAFThreadCache();
            }
        }
        return sharedInstance;
    }

    public void close(){
        this.workHandler = null;
        this.mainHandler = null;
        // quitSafely lets messages already due finish, then ends the looper.
        this.workHandlerThread.quitSafely();
        sharedInstance = null;
    }

    public void initModule(){
        workHandlers = new HashMap<String,Handler>();
        workHandlerThreads = new HashMap<String,HandlerThread>();

        this.workHandlerThread = new HandlerThread("ICAFWorkThread");
        this.workHandlerThread.start();
        mainHandler = new Handler(Looper.getMainLooper());
        workHandler = new Handler(this.workHandlerThread.getLooper());

    }

    /**
     * Starts a new thread under the name and returns a handler on its looper; a thread already
     * registered under that name is replaced and quit safely.
     */
    public Handler addWorkThread(String strThreadName){
        final Handler didThread;
        synchronized (workThreadLock){
            HandlerThread didHandlerThread = new HandlerThread(strThreadName);
            didHandlerThread.start();

            didThread = new Handler(didHandlerThread.getLooper());
            HandlerThread previousThread = workHandlerThreads.put(strThreadName, didHandlerThread);
            if (previousThread != null) {
                previousThread.quitSafely();
            }
            workHandlers.put(strThreadName,didThread);
        }
        return didThread;
    }

    public void removeWorkThread(String strHandlerName) {
        synchronized (workThreadLock){
            HandlerThread hThread = workHandlerThreads.get(strHandlerName);
            // quit ends the looper without running pending messages; the entries are removed from
            // both maps even when no thread was found.
            if (hThread != null && !hThread.isInterrupted()){
                try {
                    hThread.quit();
                    hThread.interrupt();
                } catch (SecurityException e){
                    e.printStackTrace();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
            workHandlerThreads.remove(strHandlerName);
            workHandlers.remove(strHandlerName);
        }
    }

    /**
     * The task runs on the thread of whichever handler is passed, such as one returned by
     * addWorkThread.
     */
    public void runOnWorkThread(Handler threadHandler,ICAFThreadTask task){
        Runnable runOnThreadTask = new Runnable() {
            @Override
            public void run() {
                task.onRun();
            }
        };
        threadHandler.post(runOnThreadTask);
    }

    public void runOnMainThread(ICAFThreadTask task){
        Runnable runOnMainTask = new Runnable() {
            @Override
            public void run() {
                task.onRun();
            }
        };
        this.mainHandler.post(runOnMainTask);
    }

    public void runOnWorkThread(ICAFThreadTask task){
        Runnable runOnTask = new Runnable() {
            @Override
            public void run() {
                task.onRun();
            }
        };
        this.workHandler.post(runOnTask);

    }


    public interface ICAFThreadTask{
        void onRun();

    }
}
