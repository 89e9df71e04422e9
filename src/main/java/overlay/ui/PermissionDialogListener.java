/*
 * Handles the OK and Cancel buttons of the permission dialogs built by HomeActionClickListener,
 * using the same action codes. Codes 0 and 2 stop OverlayService, cancel any pending alarm, and
 * open the overlay or usage access settings. Code 4 opens the exact alarm settings without
 * stopping anything. Every other code, including the Cancel codes 1, 3 and 5, does nothing. Each
 * settings screen is started for a result with its own request code.
 */
package overlay.ui;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import fi.brivarex.monsteroverlay.AlarmReceiver;
import fi.brivarex.monsteroverlay.HomeFragment;
import fi.brivarex.monsteroverlay.OverlayService;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final HomeFragment homeFragment;

    public PermissionDialogListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.homeFragment = homeFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Fragment fragment = this.homeFragment;
        switch (action) {
            case 0: {
                // The overlay is shut down before its permission is changed, so the service is not
                // left running while the user revokes or grants it.
                Context context = fragment.getContext();
                context.stopService(new Intent(context, OverlayService.class));
                if (AlarmReceiver.pendingIntent != null) {
                    Log.d("AlarmReceiver", "Cancelling alarm.");
                    ((AlarmManager) context.getSystemService("alarm")).cancel(AlarmReceiver.pendingIntent);
                }
                // The "package:" URI points the settings screen at this app. Request code 1
                // identifies the result when the fragment gets it back.
                fragment.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + fragment.getContext().getPackageName())), 1);
                return;
            }
            case 2: {
                Context context = fragment.getContext();
                context.stopService(new Intent(context, OverlayService.class));
                if (AlarmReceiver.pendingIntent != null) {
                    Log.d("AlarmReceiver", "Cancelling alarm.");
                    ((AlarmManager) context.getSystemService("alarm")).cancel(AlarmReceiver.pendingIntent);
                }
                // This settings action takes no package URI. Its result comes back with request
                // code 2.
                fragment.startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), 2);
                return;
            }
            case 4:
                // Exact alarms do not affect the running overlay, so the service is kept running.
                // Request code 3 identifies this result.
                fragment.startActivityForResult(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", Uri.parse("package:" + fragment.getContext().getPackageName())), 3);
                return;
            default:
                return;
        }
    }
}
