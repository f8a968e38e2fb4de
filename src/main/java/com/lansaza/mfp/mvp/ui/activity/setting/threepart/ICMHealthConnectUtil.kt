/*
 * Wraps the Health Connect client in a lazily created singleton that checks SDK availability once,
 * reports whether the app holds every body-composition read and write permission, and writes one
 * scale measurement as a batch of Health Connect records. The instance getter runs init(), which
 * creates the client only when the SDK is available, and isSupport() then gates every later call.
 * checkHealthConnectPermission and syncWeightData start work on GlobalScope and return at once.
 * The permission result reaches the listener on the main dispatcher, and a sync also needs the
 * SP_HEALTH_CONNECT preference to be true.
 */
package com.lansaza.mfp.mvp.ui.activity.setting.threepart

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.BasalMetabolicRateRecord
import androidx.health.connect.client.records.BodyFatRecord
import androidx.health.connect.client.records.BodyWaterMassRecord
import androidx.health.connect.client.records.BoneMassRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.LeanBodyMassRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.units.Mass
import androidx.health.connect.client.units.Percentage
import androidx.health.connect.client.units.Power
import com.lansaza.mfp.MainApplication
import com.lansaza.mfp.app.utils.LogUtil
import com.lansaza.mfp.app.utils.SPHelper
import com.lansaza.mfp.mvp.model.entity.WeightInfo
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.future.future
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class ICMHealthConnectUtil {
    companion object {
        private const val TAG = "ICMHealthConnectUtil"
        const val PERMISSION_GRANT = 1 // 已授权
        const val PERMISSION_NOT_GRANT = 2 // 未授权
        const val PERMISSION_NOT_OPEN_APP = 3 // 用户未打开app
        @Volatile
        private var mInstance: ICMHealthConnectUtil? = null
        /**
         * Double-checked locking: the volatile field and the second null check inside synchronized
         * make init() run at most once, even when several threads reach the getter together.
         */
        val instance: ICMHealthConnectUtil
            get() {
                if (mInstance == null) {
                    synchronized(ICMHealthConnectUtil::class.java) {
                        if (mInstance == null) {
                            val util = ICMHealthConnectUtil()
                            util.init()
                            mInstance = util
                        }
                    }
                }
                return mInstance!!
            }
    }

    /**
     * Seven record types, each with read and write, give fourteen permissions. The check passes
     * only when all of them are granted, so adding a type here makes existing users fail until
     * they grant the new one.
     */
    val PERMISSION_WEIGHT = setOf(
        HealthPermission.getWritePermission(WeightRecord::class),
        HealthPermission.getReadPermission(WeightRecord::class),
        HealthPermission.getWritePermission(BodyFatRecord::class),
        HealthPermission.getReadPermission(BodyFatRecord::class),
        HealthPermission.getWritePermission(BodyWaterMassRecord::class),
        HealthPermission.getReadPermission(BodyWaterMassRecord::class),
        HealthPermission.getWritePermission(BoneMassRecord::class),
        HealthPermission.getReadPermission(BoneMassRecord::class),
        HealthPermission.getWritePermission(BasalMetabolicRateRecord::class),
        HealthPermission.getReadPermission(BasalMetabolicRateRecord::class),
        HealthPermission.getWritePermission(HeartRateRecord::class),
        HealthPermission.getReadPermission(HeartRateRecord::class),
        HealthPermission.getWritePermission(LeanBodyMassRecord::class),
        HealthPermission.getReadPermission(LeanBodyMassRecord::class)
    )

    private val HEALTH_CONNECT_PACKET_NAME = "com.google.android.apps.healthdata"
    private var healthConnectClient: HealthConnectClient? = null
    /**
     * Overwritten from getSdkStatus inside init() before the instance is published. Callers can
     * read it to tell "unavailable" from "provider update required", because both leave the client
     * null.
     */
    var availabilityStatus = 1 // SDK不可用,需要更新Provider,SDK可用
        private set

    /**
     * Status is read only here, so if the SDK is unavailable at first access, isSupport() stays
     * false for the life of the singleton.
     */
    private fun init() {
        availabilityStatus =
            HealthConnectClient
                .getSdkStatus(MainApplication.getContext(), HEALTH_CONNECT_PACKET_NAME)
        if (availabilityStatus == HealthConnectClient.SDK_UNAVAILABLE) {
            LogUtil.logV(TAG, "HealthConnectClient.SDK_UNAVAILABLE")
            return
        }
        if (availabilityStatus ==
            HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED
        ) {
            LogUtil.logV(TAG, "HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED")
            return
        }
        LogUtil.logV(TAG, "HealthConnectClient.SDK_AVAILABLE")
        healthConnectClient = HealthConnectClient.getOrCreate(MainApplication.getContext())
    }

    fun isSupport(): Boolean {
        return healthConnectClient != null
    }

    interface OnCheckPermissionListener {
        fun onGrant(grantStatus: Int)
    }

    fun getHealthConnectPermission(): Set<String> {
        return PERMISSION_WEIGHT
    }

    /**
     * Maps the check to three codes. All permissions granted gives PERMISSION_GRANT, and any
     * missing permission or a null client gives PERMISSION_NOT_GRANT. Any exception from the
     * permission controller gives PERMISSION_NOT_OPEN_APP. With a null listener the check still
     * runs, but the result is dropped.
     */
    fun checkHealthConnectPermission(onCheckPermissionListener: OnCheckPermissionListener?) {
        GlobalScope.future {
            val grantStatus: Int
            grantStatus = try {
                if (checkHealthConnectPermissionInside()) PERMISSION_GRANT else PERMISSION_NOT_GRANT
            } catch (e: Exception) {
                e.printStackTrace()
                PERMISSION_NOT_OPEN_APP
            }
            // The future itself runs on Dispatchers.Default, so the callback is moved to the main
            // thread, where it can touch UI.
            CoroutineScope(Dispatchers.Main).launch {
                if (onCheckPermissionListener != null) {
                    onCheckPermissionListener.onGrant(grantStatus)
                }
            }
        }
    }

    /**
     * Compares the granted set with the full PERMISSION_WEIGHT set. A null client yields false
     * through the elvis rather than an exception.
     */
    private suspend fun checkHealthConnectPermissionInside(): Boolean {
        if (!isSupport()) {
            LogUtil.logV(TAG, "checkHealthConnectPermissionInside() not support")
            return false
        }
        return healthConnectClient?.permissionController?.getGrantedPermissions()
            ?.containsAll(getHealthConnectPermission()) ?: false
    }

    /**
     * The returned future is not kept, so the caller gets no completion or error signal from the
     * insert.
     */
    fun syncWeightData(weight: WeightInfo) {
        GlobalScope.future {
            syncWeightDataInside(weight)
        }
    }

    /**
     * The guards run in order: null input, no client, missing permissions, then preference off.
     * Each one logs and returns without writing anything.
     */
    private suspend fun syncWeightDataInside(icafWeight: WeightInfo?) {
        if (icafWeight == null) {
            LogUtil.logV(TAG, "syncWeightDataInside() icafWeight null")
            return
        }
        if (!isSupport()) {
            LogUtil.logV(TAG, "syncWeightDataInside() not support")
            return
        }
        if (!checkHealthConnectPermissionInside()) {
            LogUtil.logV(TAG, "syncWeightDataInside() not permission")
            return
        }
        if (!SPHelper.getBoolean("SP_HEALTH_CONNECT")) {
            LogUtil.logV(TAG, "SP_HEALTH_CONNECT =false")
            return
        }
        // measured_time is read as epoch seconds. The system zone supplies the offset that every
        // record below shares, along with the same instant.
        val time =
            ZonedDateTime.ofInstant(
                Instant.ofEpochSecond(icafWeight.measured_time),
                ZoneId.systemDefault()
            )
        val records = mutableListOf<Record>()
        records.add(
            WeightRecord(
                time.toInstant(), time.offset, Mass.kilograms(
                    icafWeight.weight_kg
                )
            )
        )
        // Only positive values are written; zero or below is treated as not measured. The same
        // rule applies to water, bone mass and BMR.
        if (icafWeight.bfr > 0) {
            records.add(
                BodyFatRecord(
                    time.toInstant(),
                    time.offset,
                    Percentage(icafWeight.bfr)
                )
            )
        }
        if (icafWeight.vwcKg > 0) {
            records.add(
                BodyWaterMassRecord(
                    time.toInstant(), time.offset, Mass.kilograms(
                        icafWeight.vwcKg
                    )
                )
            )
        }
        if (icafWeight.bm > 0) {
            records.add(
                BoneMassRecord(
                    time.toInstant(), time.offset, Mass.kilograms(
                        icafWeight.bm
                    )
                )
            )
        }
        if (icafWeight.bmr > 0) {
            records.add(
                BasalMetabolicRateRecord(
                    time.toInstant(), time.offset, Power.kilocaloriesPerDay(
                        icafWeight.bmr.toDouble()
                    )
                )
            )
        }
        // Lean mass is derived rather than measured: weight_kg * (1 - bfr / 100). For example, 70
        // kg with bfr 20 gives 70 * 0.8 = 56 kg. It uses the same bfr > 0 guard as body fat.
        if (icafWeight.bfr > 0) {
            records.add(
                LeanBodyMassRecord(
                    time.toInstant(), time.offset, Mass.kilograms(
                        icafWeight.weight_kg * (1 - icafWeight.bfr / 100)
                    )
                )
            )
        }
        val maxHr = 300
        val minHr = 1
        // The range is 1..300 inclusive, because until excludes maxHr + 1. For example, hr 0 or
        // 301 adds no heart-rate record.
        if (icafWeight.hr in minHr until maxHr + 1) {
            // Start and end are the same instant, with a single sample at that moment.
            records.add(
                HeartRateRecord(
                    time.toInstant(), time.offset, time.toInstant(), time.offset, listOf(
                        HeartRateRecord.Sample(time.toInstant(), icafWeight.hr.toLong())
                    )
                )
            )
        }
        // All records go in one insertRecords call. The !! relies on the isSupport() guard above,
        // since nothing else clears the client.
        val response = healthConnectClient!!.insertRecords(records)
        LogUtil.logV(TAG, "syncWeightDataInside() already sync record:" + response.recordIdsList)
    }
}
