package fi.brivarex.monsteroverlay;

import compat.AppOpsCompat;

import navigation.NavAction;
import navigation.NavBackStackEntry;
import navigation.NavController;
import navigation.NavDestination;
import navigation.NavOptions;

import binding.HomeBinding;

import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentViewLifecycleOwner;
import androidx.navigation.fragment.NavHostFragment;

import preference.PreferenceNames;

import collection.NavDeque;

import androidx.appcompat.app.AlertDialog;

import content.ActivityLauncher;

import overlay.ui.HomeActionClickListener;

import runtime.StringHelpers;

import util.NavUtils;

import views.ViewNavigation;

public class HomeFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Most recently built fragment, set at the end of B and cleared in D; a second build
     * overwrites it and only logs.
     */
    public static HomeFragment instance;
    public HomeBinding binding;
    public SharedPreferences preferences;

    /**
     * On API 29+ the op goes through AppOpsCompat, earlier through checkOpNoThrow by op name; only
     * MODE_ALLOWED counts, so MODE_DEFAULT is reported as denied.
     */
    public static boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int i;
        if (Build.VERSION.SDK_INT >= 29) {
            i = AppOpsCompat.checkUsageStatsOp(appOpsManager, android.os.Process.myUid(), context.getPackageName());
        } else {
            i = appOpsManager.checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), context.getPackageName());
        }
        return i == AppOpsManager.MODE_ALLOWED;
    }

    @Override
    public final void A(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.nav_host_fragment_activity_main, menu);
    }

    @Override
    public final View B(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without attaching to the container, because the returned view is attached by
        // the caller.
        this.binding = (HomeBinding) androidx.databinding.b_2.a.b(layoutInflater.inflate(R.layout.fragment_home, viewGroup, false));
        FragmentViewLifecycleOwner viewLifecycleOwner = mViewLifecycleOwner;
        // The view lifecycle owner only exists while the view is being created or alive; otherwise
        // B throws.
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this
                    + " when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        this.binding.V(viewLifecycleOwner);
        // Turn on the options menu and refresh it if the fragment is already shown
        if (!mHasMenu) {
            mHasMenu = true;
            if (isAdded() && !isHidden()) {
                mHost.mActivity.invalidateOptionsMenu();
            }
        }
        View view = this.binding.k;
        // Buttons are painted once from the current state before any listener is attached.
        refreshPermissionState(view);

        final Context context = getContext();
        SharedPreferences prefs = context.getSharedPreferences(PreferenceNames.defaultPreferencesName(context), Context.MODE_PRIVATE);
        this.preferences = prefs;
        // Paired with the unregister in D; the callback reads mView, so it must not outlive the
        // view.
        prefs.registerOnSharedPreferenceChangeListener(this);

        view.findViewById(R.id.permission_status_display).setOnClickListener(new HomeActionClickListener(this, 0));
        view.findViewById(R.id.usage_stats_permission_status_display).setOnClickListener(new HomeActionClickListener(this, 1));
        String soundUri = preferences.getString("__timer_sound", "");
        // The alarm permission row is hidden below API 31 or when no timer sound is set; in that
        // case no click listener is attached to it.
        if (Build.VERSION.SDK_INT < 31 || soundUri == null || soundUri.isEmpty()) {
            view.findViewById(R.id.alarm_permission_group).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.alarm_permission_status_display).setOnClickListener(new HomeActionClickListener(this, 2));
        }

        view.findViewById(R.id.start_overlay_button).setOnClickListener(new HomeActionClickListener(this, 3));
        view.findViewById(R.id.stop_overlay_button).setOnClickListener(new HomeActionClickListener(this, 4));

        // Only logged: the static reference is replaced either way.
        if (instance != null) {
            Log.d("HomeFragment", "Another HomeFragment instance was created.");
        }
        instance = this;

        return view;
    }

    @Override
    public final void D() {
        instance = null;
        this.preferences.unregisterOnSharedPreferenceChangeListener(this);
        // Fragment checks mCalled after this callback, so it must be set here.
        mCalled = true;
    }

    @Override
    public final boolean H(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        Bundle bundle = null;
        // Activation settings: find the NavController, resolve the action from the current
        // destination, then navigate.
        if (itemId == R.id.action_activation_settings) {
            // Find the NavController through the fragment hierarchy, then the view or dialog window
            Fragment fragment = this;
            NavController navController;
            while (true) {
                // At the top of the fragment chain with no NavHostFragment found, the fragment's
                // own view is tried, then a dialog window's decor view; with neither, the lookup
                // throws.
                if (fragment == null) {
                    View view = mView;
                    if (view != null) {
                        navController = ViewNavigation.findController(view);
                    } else {
                        DialogFragment dialogFragment;
                        if ((Object) this instanceof DialogFragment) {
                            dialogFragment = (DialogFragment) (Object) this;
                        } else {
                            dialogFragment = null;
                        }
                        Dialog dialog;
                        Window window;
                        View decorView;
                        if (dialogFragment != null && (dialog = dialogFragment.p0) != null && (window = dialog.getWindow()) != null) {
                            decorView = window.getDecorView();
                        } else {
                            decorView = null;
                        }
                        if (decorView == null) {
                            throw new IllegalStateException("Fragment " + this + " does not have a NavController set");
                        }
                        navController = ViewNavigation.findController(decorView);
                    }
                    break;
                }
                if (fragment instanceof NavHostFragment) {
                    navController = ((NavHostFragment) fragment).W();
                    break;
                }
                // The parent manager's primary navigation fragment can also supply the controller
                // before moving up to the parent fragment.
                Fragment primaryNavigationFragment = fragment.getParentFragmentManager().mPrimaryNav;
                if (primaryNavigationFragment instanceof NavHostFragment) {
                    navController = ((NavHostFragment) primaryNavigationFragment).W();
                    break;
                }
                fragment = fragment.mParentFragment;
            }
            NavDeque backStack = navController.backStack;
            NavDestination currentDestination;
            // The current destination is the last back-stack entry, or the graph itself when the
            // stack is empty; null means no graph was set.
            if (backStack.isEmpty()) {
                currentDestination = navController.graph;
            } else {
                currentDestination = ((NavBackStackEntry) backStack.last()).destination;
            }
            if (currentDestination == null) {
                throw new IllegalStateException("No current destination found. Ensure a navigation graph has been set for NavController "
                        + navController + ".");
            }
            // When the action exists, its destination, options and a copy of its default arguments
            // are used; otherwise the action id is tried directly as a destination id.
            NavAction action = currentDestination.findAction(R.id.action_navigation_home_to_activationSettingsFragment);
            NavOptions navOptions;
            int destinationId;
            if (action != null) {
                navOptions = action.navOptions;
                Bundle defaultArguments = action.defaultArguments;
                destinationId = action.destinationId;
                if (defaultArguments != null) {
                    bundle = new Bundle();
                    bundle.putAll(defaultArguments);
                }
            } else {
                destinationId = R.id.action_navigation_home_to_activationSettingsFragment;
                navOptions = null;
            }
            // Destination 0 with a popUpTo target only pops the back stack, and returns true even
            // when nothing was popped; listeners are notified only when the stack changed.
            if (destinationId == 0 && navOptions != null) {
                int popUpToId = navOptions.popUpToId;
                if (popUpToId != -1) {
                    boolean inclusive = navOptions.popUpToInclusive;
                    if (popUpToId != -1 && navController.popBackStack(popUpToId, inclusive, false)) {
                        navController.notifyDestinationChanged();
                    }
                    return true;
                }
            }
            // Destination 0 without a popUpTo target (id -1) cannot be navigated to.
            if (destinationId == 0) {
                throw new IllegalArgumentException("Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo");
            }
            NavDestination destination = navController.findDestination(destinationId);
            // The error text names the action as well when the destination was reached through
            // one.
            if (destination == null) {
                Context navContext = navController.context;
                String destinationName = NavUtils.displayName(navContext, destinationId);
                if (action == null) {
                    throw new IllegalArgumentException("Navigation action/destination " + destinationName
                            + " cannot be found from the current destination " + currentDestination);
                }
                String message = StringHelpers.builderOf("Navigation destination ", destinationName, " referenced from action ")
                        .append(NavUtils.displayName(navContext, R.id.action_navigation_home_to_activationSettingsFragment))
                        .append(" cannot be found from the current destination ")
                        .append(currentDestination).toString();
                throw new IllegalArgumentException(message);
            }
            navController.navigate(destination, bundle, navOptions);
            return true;
        }

        if (menuItem.getItemId() == R.id.action_help) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://monsteroverlay.example/help.html"));
            FragmentHostCallback host = mHost;
            // Opening the help page needs the fragment's host context, so the fragment must be
            // attached.
            if (host == null) {
                throw new IllegalStateException("Fragment " + this + " not attached to Activity");
            }
            ActivityLauncher.startActivity(host.mContext, intent, null);
            return true;
        }

        if (menuItem.getItemId() == R.id.action_info) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext());
            View view = getLayoutInflater().inflate(R.layout.dialog_info, null);
            TextView textView = view.findViewById(R.id.versionText);
            // The version is appended to the label's existing text.
            textView.setText(textView.getText() + "1.3");
            TextView authorText1 = view.findViewById(R.id.authorText1);
            // LinkMovementMethod makes the links in both author texts clickable.
            authorText1.setMovementMethod(LinkMovementMethod.getInstance());
            TextView authorText2 = view.findViewById(R.id.authorText2);
            authorText2.setMovementMethod(LinkMovementMethod.getInstance());
            // The custom view and icon are set directly on the builder params before the dialog is
            // created.
            alertDialogBuilder.params.customView = view;
            alertDialogBuilder.params.iconId = R.drawable.info;
            alertDialogBuilder.setTitle("Monster Overlay");
            alertDialogBuilder.setPositiveButton("OK", null);
            alertDialogBuilder.create().show();
            return true;
        }

        // Unhandled items return false so other handlers can take them.
        return false;
    }

    @Override
    public final void I() {
        refreshPermissionState(mView);
        mCalled = true;
    }

    /**
     * Recomputes every status button from the current system state and also stores the usage-stats
     * result in OverlayService.usagePermissionGranted.
     */
    public final void refreshPermissionState(View view) {
        Button button = view.findViewById(R.id.permission_status_display);
        // The heading and explainer are looked up in the activity, not in this view, so the
        // activity layout must contain them.
        TextView textView = getActivity().findViewById(R.id.h1_activation);
        TextView textView2 = getActivity().findViewById(R.id.activation_explainer);

        // Colours are ARGB: 0xff00cf00 is opaque green for OK, 0xffff0000 opaque red for DENIED.
        if (Settings.canDrawOverlays(getContext())) {
            button.setBackgroundTintList(ColorStateList.valueOf(0xff00cf00));
            button.setText("OK");
            textView2.setText("(click Start below to enable)");
        } else {
            button.setBackgroundTintList(ColorStateList.valueOf(0xffff0000));
            button.setText("DENIED");
            textView2.setText("(check the required permissions below)");
        }

        // While the overlay runs, only Stop is enabled; otherwise Start also requires overlay
        // permission and Stop is disabled.
        if (OverlayService.running) {
            textView.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            view.findViewById(R.id.start_overlay_button).setEnabled(false);
            view.findViewById(R.id.stop_overlay_button).setEnabled(true);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.VISIBLE);
            if (Settings.canDrawOverlays(getContext())) {
                view.findViewById(R.id.start_overlay_button).setEnabled(true);
            } else {
                view.findViewById(R.id.start_overlay_button).setEnabled(false);
            }
            view.findViewById(R.id.stop_overlay_button).setEnabled(false);
        }

        Button usageStatsButton = view.findViewById(R.id.usage_stats_permission_status_display);
        if (hasUsageStatsPermission(getContext())) {
            usageStatsButton.setBackgroundTintList(ColorStateList.valueOf(0xff00cf00));
            usageStatsButton.setText("OK");
            // Besides painting, this publishes the usage-stats result to
            // OverlayService.usagePermissionGranted.
            OverlayService.usagePermissionGranted = true;
        } else {
            usageStatsButton.setBackgroundTintList(ColorStateList.valueOf(0xffff0000));
            usageStatsButton.setText("DENIED");
            OverlayService.usagePermissionGranted = false;
        }

        // canScheduleExactAlarms exists only from API 31; below that, the alarm button keeps its
        // layout state.
        if (Build.VERSION.SDK_INT >= 31) {
            Button alarmPermissionButton = view.findViewById(R.id.alarm_permission_status_display);
            AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
            if (alarmManager.canScheduleExactAlarms()) {
                alarmPermissionButton.setBackgroundTintList(ColorStateList.valueOf(0xff00cf00));
                alarmPermissionButton.setText("OK");
            } else {
                alarmPermissionButton.setBackgroundTintList(ColorStateList.valueOf(0xffff0000));
                alarmPermissionButton.setText("DENIED");
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // A null key is delivered when all preferences are cleared; it is ignored here.
        if (str == null) {
            return;
        }
        if (str.equals("__timer_sound")) {
            String soundUri = sharedPreferences.getString("__timer_sound", "");
            if (soundUri != null && !soundUri.isEmpty()) {
                // The alarm row follows the timer sound: shown when a sound URI is set, hidden
                // when it is empty.
                mView.findViewById(R.id.alarm_permission_group).setVisibility(View.VISIBLE);
            } else {
                mView.findViewById(R.id.alarm_permission_group).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void x(int requestCode, int resultCode, Intent data) {
        super.x(requestCode, resultCode, data);
        // After super handles the result, the buttons are repainted from the current system state.
        refreshPermissionState(mView);
    }
}
