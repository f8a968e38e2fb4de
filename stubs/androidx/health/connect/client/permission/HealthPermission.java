/*
 * Any record type gets a name here; Health Connect throws IllegalArgumentException for unlisted
 * types.
 */
package androidx.health.connect.client.permission;

import androidx.health.connect.client.records.Record;

import java.util.Locale;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Stand-in for Health Connect's permission names: one read and one write permission per record
 * type, e.g. android.permission.health.WRITE_BODY_FAT for BodyFatRecord.
 */
public final class HealthPermission {

    private HealthPermission() {
    }

    public static String getReadPermission(KClass<? extends Record> recordType) {
        return name("READ", recordType);
    }

    public static String getWritePermission(KClass<? extends Record> recordType) {
        return name("WRITE", recordType);
    }

    private static String name(String access, KClass<? extends Record> recordType) {
        String type = JvmClassMappingKt.getJavaClass(recordType).getSimpleName().replace("Record", "");
        return "android.permission.health." + access + "_"
                + type.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase(Locale.ROOT);
    }
}
