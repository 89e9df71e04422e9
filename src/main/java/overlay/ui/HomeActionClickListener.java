/*
 * Click handler for the home screen's buttons, chosen by an action code. Codes 0 to 2 show a
 * dialog about one permission: drawing over other apps, usage access, or exact alarms. The message
 * depends on whether the permission is already granted. Each dialog's OK button gets a
 * PermissionDialogListener with an even code (0, 2, 4), and its Cancel button gets the next odd
 * code (1, 3, 5). Code 3 starts OverlayService in the foreground. Any other code stops the service
 * and cancels a pending alarm.
 */
package overlay.ui;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import fi.brivarex.monsteroverlay.AlarmReceiver;
import fi.brivarex.monsteroverlay.HomeFragment;
import fi.brivarex.monsteroverlay.OverlayService;

public final class HomeActionClickListener implements View.OnClickListener {
    /**
     * 0, 1 and 2 open permission dialogs, 3 starts the overlay, and anything else stops it.
     */
    public final int action;
    public final HomeFragment homeFragment;

    public HomeActionClickListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.homeFragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(homeFragment.getActivity());
                dialogBuilder.setTitle("Display over other apps");
                // The wording tells the user whether the settings screen will grant the permission
                // or let them revoke it.
                if (Settings.canDrawOverlays(homeFragment.getContext())) {
                    dialogBuilder.setMessage("Permission has already been granted.\n\nYou can revoke it on the next screen.");
                } else {
                    dialogBuilder.setMessage("On the next screen, find Monster Overlay, and Allow display over other apps.\n\nThis permissions is required for Monster Overlay to display its overlay on other apps.");
                }
                // The OK code must match the PermissionDialogListener case that opens this
                // permission's settings screen: 0 for overlay, 2 for usage access, 4 for exact
                // alarms.
                dialogBuilder.setPositiveButton("OK", new PermissionDialogListener(homeFragment, 0));
                dialogs.AlertParams alertParams = dialogBuilder.params;
                // Cancel is set through the builder's params fields. Its odd code reaches
                // PermissionDialogListener's default branch, which does nothing.
                alertParams.negativeButtonText = "Cancel";
                alertParams.negativeButtonListener = new PermissionDialogListener(homeFragment, 1);
                dialogBuilder.create().show();
                return;
            }
            case 1: {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(homeFragment.getActivity());
                dialogBuilder.setTitle("Usage access");
                // The usage access check is done by HomeFragment's static helper rather than a
                // system API call here.
                if (HomeFragment.hasUsageStatsPermission(homeFragment.getContext())) {
                    dialogBuilder.setMessage("Permission has already been granted.\n\nYou can revoke it on the next screen.");
                } else {
                    dialogBuilder.setMessage("On the next screen, find Monster Overlay, and Permit usage access.\n\nThis permission is needed so that Monster Overlay can automatically show and hide the overlay depending on which app is open.\n\nIf you do not give this permission, Monster Overlay will display the overlay on all apps, and you must manually Start/Stop the overlay.");
                }
                dialogBuilder.setPositiveButton("OK", new PermissionDialogListener(homeFragment, 2));
                dialogs.AlertParams alertParams = dialogBuilder.params;
                alertParams.negativeButtonText = "Cancel";
                alertParams.negativeButtonListener = new PermissionDialogListener(homeFragment, 3);
                dialogBuilder.create().show();
                return;
            }
            case 2: {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(homeFragment.getActivity());
                dialogBuilder.setTitle("Exact alarms");
                // "alarm" is the alarm service name. canScheduleExactAlarms reports whether exact
                // alarms are allowed for this app.
                if (((AlarmManager) homeFragment.getContext().getSystemService("alarm")).canScheduleExactAlarms()) {
                    dialogBuilder.setMessage("Permission has already been granted.\n\nYou can revoke it on the next screen.");
                } else {
                    dialogBuilder.setMessage("On the next screen, select Allow setting alarms and reminders.\n\nThis permission is needed so that Monster Overlay can alert you with the timer sound at correct times. Without this permissions, timer sounds will work erratically, especially when the phone screen is off.");
                }
                dialogBuilder.setPositiveButton("OK", new PermissionDialogListener(homeFragment, 4));
                dialogs.AlertParams alertParams = dialogBuilder.params;
                alertParams.negativeButtonText = "Cancel";
                alertParams.negativeButtonListener = new PermissionDialogListener(homeFragment, 5);
                dialogBuilder.create().show();
                return;
            }
            case 3: {
                Intent intent = new Intent(homeFragment.getContext(), OverlayService.class);
                Context context = homeFragment.getContext();
                // Android expects a service started this way to call startForeground soon after it
                // starts.
                context.startForegroundService(intent);
                return;
            }
            default: {
                // Stopping works the same as the steps PermissionDialogListener runs before
                // opening settings.
                Context context = homeFragment.getContext();
                context.stopService(new Intent(context, OverlayService.class));
                // The static pending intent is null when no alarm is stored, and then there is
                // nothing to cancel.
                if (AlarmReceiver.pendingIntent != null) {
                    Log.d("AlarmReceiver", "Cancelling alarm.");
                    ((AlarmManager) context.getSystemService("alarm")).cancel(AlarmReceiver.pendingIntent);
                    return;
                }
                return;
            }
        }
    }
}
