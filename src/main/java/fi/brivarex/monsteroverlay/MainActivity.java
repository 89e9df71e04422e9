/*
 * Sets up the app's one screen in onCreate, step by step in a fixed order. It writes default
 * preference values once, moves the stored button set up to preference version 5, installs the
 * toolbar as the action bar and ties it to navigation. It then starts the Mobile Ads setting
 * manager with a BannerAdLoader as its listener and runs a ServiceRunnable on a background thread.
 * The toolbar must be installed before the navigation listener is added, because that listener
 * updates the action bar at once.
 */
package fi.brivarex.monsteroverlay;

import L0.RequestConfiguration;

import S0.I0_2;
import S0.J0_2;
import S0.K0_2;
import S0.W0_2;
import S0.r_2;

import W0.h_2;

import navigation.NavGraph;
import navigation.NavBackStackEntry;
import navigation.NavController;

import overlay.ui.BannerAdLoader;
import ui.ServiceRunnable;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.ui.ActionBarOnDestinationChangedListener;
import androidx.navigation.ui.AppBarConfiguration;

import preference.PreferenceNames;

import collection.NavDeque;

import com.google.android.gms.internal.ads.F8;
import com.google.android.gms.internal.ads.ac;
import com.google.android.gms.internal.ads.f9;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.DelegateSavedStateProvider;
import androidx.appcompat.app.DelegateContextListener;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uses the toolbar from R.layout.activity_main and the navigation host fragment
 * R.id.nav_host_fragment_content_main.
 */
public class MainActivity extends AppCompatActivity {
    public MainActivity() {
        // Registers the AppCompat saved state provider and context listener.
        getSavedStateRegistry().registerSavedStateProvider("androidx:appcompat", new DelegateSavedStateProvider(this));
        addOnContextAvailableListener(new DelegateContextListener(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The one-time defaults step and the version migration both use this default preferences
        // name, so they work on the same file.
        String sharedPreferencesName = PreferenceNames.defaultPreferencesName(this);
        // A separate file named _has_set_default_values holds a flag of the same name, and while
        // that flag is true this block is skipped.
        SharedPreferences sharedPreferences = getSharedPreferences("_has_set_default_values", MODE_PRIVATE);
        if (!sharedPreferences.getBoolean("_has_set_default_values", false)) {
            PreferenceNames preferenceManager = new PreferenceNames(this);
            preferenceManager.f = sharedPreferencesName;
            preferenceManager.g = MODE_PRIVATE;
            preferenceManager.c = null;
            preferenceManager.d(this, null);
            // The flag is written only after d(this, null) returns, so if d throws, the defaults
            // are tried again on the next launch.
            sharedPreferences.edit().putBoolean("_has_set_default_values", true).apply();
        }
        SharedPreferences sharedPreferences2 = getSharedPreferences(PreferenceNames.defaultPreferencesName(this), MODE_PRIVATE);
        // A missing version reads as 0, so a new install goes through the migration. Any stored
        // value other than 5, higher ones included, is rewritten to 5.
        int i = sharedPreferences2.getInt("__prefs_version_code", 0);
        if (i != 5) {
            SharedPreferences.Editor edit = sharedPreferences2.edit();
            // Only older versions touch buttons_to_show: if it holds "3" but not "6", "6" is
            // added. For example, {"1","3"} becomes {"1","3","6"}, while {"3","6"} and {"1"} stay
            // as they are.
            if (i < 5) {
                Set<String> stringSet = sharedPreferences2.getStringSet("buttons_to_show", null);
                boolean hasThree = false;
                boolean hasSix = false;
                for (String str : stringSet) {
                    if (Integer.parseInt(str) == 3) {
                        hasThree = true;
                    } else if (Integer.parseInt(str) == 6) {
                        hasSix = true;
                    }
                }
                if (hasThree && !hasSix) {
                    // A new HashSet is built because a set returned by getStringSet must not be
                    // changed in place.
                    HashSet hashSet = new HashSet(stringSet);
                    hashSet.add("6");
                    edit.putStringSet("buttons_to_show", hashSet);
                }
            }
            // The version is written even when no button change was needed, so the check runs only
            // once per version.
            edit.putInt("__prefs_version_code", 5);
            edit.apply();
        }
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Installs the toolbar as the support action bar.
        AppCompatDelegateImpl delegate = getDelegate();
        // The toolbar is installed only when the delegate's host is an Activity; otherwise the
        // action bar is left alone.
        if (delegate.r instanceof Activity) {
            delegate.B();
            ActionBar actionBar = delegate.w;
            // An action bar supplied by the window decor can't be replaced, so the theme must not
            // supply one.
            if (actionBar instanceof WindowDecorActionBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.x = null;
            if (actionBar != null) {
                actionBar.o();
            }
            delegate.w = null;
            // With a toolbar, a ToolbarActionBar wraps it and its k goes to delegate.u.j; with no
            // toolbar, delegate.u.j is set to null.
            if (toolbar != null) {
                Object host = delegate.r;
                ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.y_3, delegate.u);
                delegate.w = toolbarActionBar;
                delegate.u.j = toolbarActionBar.k;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.u.j = null;
            }
            delegate.b();
        }
        NavController navController = ((NavHostFragment) this.mFragments.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)).W();
        NavGraph graph = navController.getGraph();
        HashSet<Integer> topLevelDestinationIds = new HashSet<>();
        // Only the graph's start destination counts as top-level, so every other destination gets
        // an Up arrow in the action bar.
        topLevelDestinationIds.add(navhelpers.NavUtils.findStartDestination(graph).id);
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration(topLevelDestinationIds);
        NavController.OnDestinationChangedListener destinationListener = new ActionBarOnDestinationChangedListener(this, appBarConfiguration);
        // Registers the listener and reports the current destination right away.
        navController.onDestinationChangedListeners.add(destinationListener);
        NavDeque backQueue = navController.backStack;
        // On an empty back stack nothing is reported here, and the listener first fires on the
        // next navigation.
        if (!backQueue.isEmpty()) {
            NavBackStackEntry entry = (NavBackStackEntry) backQueue.last();
            destinationListener.onDestinationChanged(navController, entry.destination, entry.c());
        }
        BannerAdLoader initListener = new BannerAdLoader(this);
        K0_2 settingManager = K0_2.c();
        Object lock = settingManager.a;
        initialize:
        {
            // Three cases under lock a. If c is already set, the listener is only queued and the
            // rest of the startup is skipped. If d is set, b() runs and addBanner() is called
            // directly. Otherwise c is set, the listener is queued and startup goes on below, so a
            // repeat call while c is set does not run it twice.
            synchronized (lock) {
                if (settingManager.c) {
                    settingManager.b.add(initListener);
                    break initialize;
                }
                if (settingManager.d) {
                    settingManager.b();
                    initListener.addBanner();
                    break initialize;
                }
                settingManager.c = true;
                settingManager.b.add(initListener);
            }
            // Remote failures are logged, not thrown, so onCreate continues. A request
            // configuration is sent only when its a or b differs from -1.
            synchronized (settingManager.e) {
                try {
                    settingManager.a(this);
                    settingManager.f.d1(new J0_2(settingManager));
                    settingManager.f.y1(new ac());
                    RequestConfiguration requestConfiguration = settingManager.g;
                    if (requestConfiguration.a != -1 || requestConfiguration.b != -1) {
                        try {
                            settingManager.f.C1(new W0_2(requestConfiguration));
                        } catch (RemoteException e) {
                            h_2.e("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    h_2.h("MobileAdsSettingManager initialization failed", e);
                }
                F8.a(this);
                // Picks where settingManager.e runs. With f9.a and F8.S9 both true, it runs on
                // W0.b_2.a. Otherwise, with f9.b and S9 true, it runs on W0.b_2.b. In every other
                // case it runs on the calling (main) thread.
                chooseThread:
                {
                    if (((Boolean) f9.a.l()).booleanValue()) {
                        if (((Boolean) r_2.d.c.a(F8.S9)).booleanValue()) {
                            h_2.b("Initializing on bg thread");
                            W0.b_2.a.execute(new I0_2(settingManager, this, 0));
                            break chooseThread;
                        }
                    }
                    if (((Boolean) f9.b.l()).booleanValue()) {
                        if (((Boolean) r_2.d.c.a(F8.S9)).booleanValue()) {
                            W0.b_2.b.execute(new I0_2(settingManager, this, 1));
                        } else {
                            h_2.b("Initializing on calling thread");
                            settingManager.e(this);
                        }
                    } else {
                        h_2.b("Initializing on calling thread");
                        settingManager.e(this);
                    }
                }
            }
        }
        // A one-shot executor runs ServiceRunnable(null, 2) off the main thread. shutdown() lets
        // that task finish but accepts no more, so the thread ends after it.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new ServiceRunnable(null, 2));
        executor.shutdown();
    }
}
