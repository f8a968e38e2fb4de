package androidx.health.connect.client;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Health Connect's permission controller. The request contract is answered by
 * {@link HealthConnectHost} at once, with no screen: it grants what was asked unless a test set
 * it to refuse, and hands back the asked permissions that are granted.
 */
public class PermissionController {

    public Set<String> getGrantedPermissions() {
        return new HashSet<>(HealthConnectHost.get().granted);
    }

    public static ActivityResultContract<Set<String>, Set<String>> createRequestPermissionResultContract() {
        return new ActivityResultContract<Set<String>, Set<String>>() {
            @Override
            public Intent createIntent(Context context, Set<String> input) {
                return new Intent();
            }

            @Override
            public SynchronousResult<Set<String>> getSynchronousResult(Context context, Set<String> input) {
                HealthConnectHost host = HealthConnectHost.get();
                if (host.grantRequests) {
                    host.granted.addAll(input);
                }
                Set<String> result = new HashSet<>(input);
                result.retainAll(host.granted);
                return new SynchronousResult<>(result);
            }

            @Override
            public Set<String> parseResult(int resultCode, Intent intent) {
                return new HashSet<>();
            }
        };
    }
}
