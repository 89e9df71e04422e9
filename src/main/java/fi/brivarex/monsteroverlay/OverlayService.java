/*
 * Runs a foreground service that draws a touch-through full-screen overlay and small buttons above
 * other apps, showing the current and next entry of a JSON task list, a countdown timer, a clock,
 * a low-battery line and a tracker reminder. onCreate restores saved state from shared preferences
 * and replays the preference handler once per setting. onStartCommand then adds the windows and
 * loads the task set. After that, preference changes and button clicks drive updateTaskViews,
 * updateTimeViews and updateVisibility. The static fields outlive any one service instance;
 * taskConfig is read only while holding lock, and values that must survive a restart are written
 * back under keys starting with two underscores.
 */
package fi.brivarex.monsteroverlay;

import overlay.ui.TimerLongClickListener;
import overlay.ui.WindowInsetsListener;
import overlay.ui.OverlayToggleClickListener;
import overlay.ui.OverlayServiceReceiver;
import overlay.ui.OverlayLayoutRunnable;
import ui.ServiceRunnable;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import preference.PreferenceNames;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.temporal.ChronoUnit;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import notification.NotificationBuilder;

public class OverlayService extends Service implements View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set true at the end of onStartCommand and false in onDestroy; updateTaskViews does nothing
     * while it is false.
     */
    public static boolean running = false;
    /**
     * When true, updateVisibility decides from recent usage events; when false, it only re-shows
     * an overlay that is not visible.
     */
    public static boolean usagePermissionGranted = false;
    /**
     * Replaced by a new controller on every onCreate; its start and period fields are read when
     * drawing the timer and the restart button.
     */
    public static TimerController timerController;
    public SharedPreferences prefs;
    public Handler handler;
    public View overlayView;
    public View menuView;
    public WindowManager.LayoutParams overlayParams;
    public ImageButton prevButton;
    public ImageButton nextButton;
    public ImageButton hideButton;
    public ImageButton timerButton;
    public ImageButton restartButton;
    public ImageButton menuButton;
    public ImageButton dismissButton;
    public OverlayServiceReceiver batteryReceiver;
    public OverlayServiceReceiver actionReceiver;
    /**
     * The initial 999 is above percentage thresholds, so the low-battery line stays hidden until
     * this field is updated.
     */
    public int batteryLevel = 999;
    /**
     * Set to -1 when the battery warning is off, so the check batteryLevel <= batteryThreshold
     * fails for any non-negative level.
     */
    public int batteryThreshold;
    /**
     * Minute of the hour from which the clock is shown; for example, 50 shows it from xx:50 to
     * xx:59. It is 999 when disabled, a minute no clock ever reaches.
     */
    public int clockThreshold;
    public boolean trackerVisible = false;
    /**
     * A value of 0 disables the tracker warning, any positive value allows it, and 2 also raises
     * it at the daily reminder time.
     */
    public int trackerWarningMode;
    /**
     * Next local 05:00 at which the tracker reminder fires; it is persisted so a recreated service
     * keeps the same deadline.
     */
    public Instant nextTrackerReminder = null;
    /**
     * Toggled by the hide button; while true, the show branch of updateVisibility applies GONE to
     * the overlay and most buttons, but not to the hide button.
     */
    public boolean overlayHidden = false;
    /**
     * Percentage from 0 to 100, turned into a 0–255 drawable alpha for the text backgrounds and a
     * floor-limited alpha for the buttons.
     */
    public int textBackgroundAlpha;
    public boolean showNextButton;
    public boolean showPrevButton;
    public boolean showTimerButtons;
    public boolean showRestartButton;
    public boolean showHideButton;
    public boolean showMenuButton;
    /**
     * One-shot request: the next updateVisibility call takes the show branch without querying
     * usage events, then clears this flag.
     */
    public boolean needsRefresh;
    /**
     * Time of the last timer-button start, used to tell a second click in the same second from a
     * later one.
     */
    public Instant timerStart;
    public Instant restartedTime;
    public Instant lastEventTime;
    /**
     * Guards reads of taskConfig, which is static and may be filled from a background executor.
     */
    public static final Object lock = new Object();
    /**
     * Expected to hold a "task_sets" array whose objects carry an "id" and a "tasklist".
     */
    public static JSONObject taskConfig;
    /**
     * Null when no task set matches or loading fails; readers catch the resulting exception.
     */
    public JSONArray taskList;
    /**
     * Index into taskList, persisted under "__current_task" whenever a click changes it.
     */
    public int currentTask = 0;

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    /**
     * Picks the task_sets entry whose id equals the numeric "task_set" preference. An id of 0
     * never matches, so the default "0" leaves taskList null. Any exception, such as a non-numeric
     * preference, a null taskConfig or a missing key, is logged and also leaves taskList null.
     */
    public final void loadTaskSet() {
        try {
            // Cleared before the lookup so that a failure or a missing match does not keep the
            // previous set's list.
            taskList = null;
            int taskSet = Integer.parseInt(prefs.getString("task_set", "0"));

            synchronized (lock) {
                JSONArray taskSetsList = taskConfig.getJSONArray("task_sets");
                for (int i = 0; i < taskSetsList.length(); i++) {
                    JSONObject taskSetObject = taskSetsList.getJSONObject(i);
                    int taskSetID = taskSetObject.getInt("id");
                    if (taskSetID != 0 && taskSet == taskSetID) {
                        taskList = taskSetObject.getJSONArray("tasklist");
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("OverlayService", "EXCEPTION: " + e.toString());
        }
    }

    @Override
    public final void onCreate() {
        // The order of steps matters: preferences are opened before the replayed handler calls
        // read them, and handler is created last. While handler is still null, updateVisibility
        // returns early; updateTaskViews and updateTimeViews also return, since no overlay exists
        // yet. So the replays only set fields.
        timerController = new TimerController(this, getApplicationContext());

        prefs = getSharedPreferences(PreferenceNames.defaultPreferencesName(this), MODE_PRIVATE);

        currentTask = prefs.getInt("__current_task", 0);

        // The saved timer is restored only if it is still inside its period. For example, a start
        // saved at 10:00:00 with period 900 restores at 10:10 (600 s elapsed) but is cleared at
        // 10:20 (1200 s). A missing period defaults to 900 seconds.
        long prevTimerStart = prefs.getLong("__timer_start_time", 0);
        if (prevTimerStart == 0) {
            timerController.set(null, 0);
        } else {
            Instant t = Instant.ofEpochMilli(prevTimerStart);
            int period = prefs.getInt("__timer_period", 900);
            Duration d = java.time.Duration.between(t, Instant.now());
            if (d.getSeconds() > period) {
                timerController.set(null, 0);
            } else {
                timerController.set(t, period);
            }
        }

        long prevRestart = prefs.getLong("__restarted_set_time", 0);
        if (prevRestart == 0) restartedTime = null;
        else restartedTime = Instant.ofEpochMilli(prevRestart);

        long prevTrackerReminder = prefs.getLong("__next_tracker_reminder_time", 0);
        if (prevTrackerReminder == 0) nextTrackerReminder = null;
        else nextTrackerReminder = Instant.ofEpochMilli(prevTrackerReminder);

        // Each call fills the field derived from that key (thresholds, alpha, tracker mode, button
        // flags), reusing the same parsing and clamping as live changes.
        onSharedPreferenceChanged(prefs, "show_clock_warning");
        onSharedPreferenceChanged(prefs, "show_battery_warning");
        onSharedPreferenceChanged(prefs, "overlay_alpha");
        onSharedPreferenceChanged(prefs, "overlay_text_background_alpha");
        onSharedPreferenceChanged(prefs, "show_tracker_warning_when");
        onSharedPreferenceChanged(prefs, "buttons_to_show");

        prefs.registerOnSharedPreferenceChangeListener(this);

        // Checked at creation here; the home screen's refresh sets the static flag either way.
        if (HomeFragment.hasUsageStatsPermission(this)) usagePermissionGranted = true;

        // The two receivers use modes 0 and 1; one listens for battery broadcasts and the other
        // for the two app actions. Both are unregistered in onDestroy.
        batteryReceiver = new OverlayServiceReceiver(this, 0);
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), RECEIVER_EXPORTED);

        actionReceiver = new OverlayServiceReceiver(this, 1);
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("fi.example.monsteroverlay.ACTION_TIMER_OFF");
        actionFilter.addAction("fi.example.monsteroverlay.ACTION_OVERLAY_HIDE");
        registerReceiver(actionReceiver, actionFilter, RECEIVER_EXPORTED);

        // Created on the main looper and last in onCreate, which is what makes the earlier update
        // calls return early.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onDestroy() {
        // Clearing handler and running first turns later updateVisibility and updateTaskViews
        // calls into no-ops while the windows are taken down.
        super.onDestroy();
        handler = null;
        running = false;
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        unregisterReceiver(batteryReceiver);
        unregisterReceiver(actionReceiver);

        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        // Each window is removed only if its field is set, and the field is then cleared so a
        // repeated removal cannot occur.
        if (overlayView != null) { wm.removeView(overlayView); overlayView = null; }
        if (prevButton != null) { wm.removeView(prevButton); prevButton = null; }
        if (hideButton != null) { wm.removeView(hideButton); hideButton = null; }
        if (nextButton != null) { wm.removeView(nextButton); nextButton = null; }
        if (timerButton != null) { wm.removeView(timerButton); timerButton = null; }
        if (restartButton != null) { wm.removeView(restartButton); restartButton = null; }
        if (menuButton != null) { wm.removeView(menuButton); menuButton = null; }
        if (dismissButton != null) { wm.removeView(dismissButton); dismissButton = null; }
        if (menuView != null) { wm.removeView(menuView); menuView = null; }

        // Lets the home screen redraw now that running is false.
        HomeFragment homeFragment = HomeFragment.instance;
        if (homeFragment != null) homeFragment.refreshPermissionState(homeFragment.mView);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Builds a low-importance "overlay" channel and a notification, then enters the foreground
        // with id 1 on every start command.
        NotificationChannel nc = new NotificationChannel("overlay", "Overlay notification", NotificationManager.IMPORTANCE_LOW);
        NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(nc);
        NotificationBuilder n = new NotificationBuilder(this, "overlay");
        n.contentTitle = NotificationBuilder.limitLength("Monster Overlay");
        n.contentText = NotificationBuilder.limitLength("Overlay is active.");
        n.notification.icon = R.drawable.ic_overlay_notification;
        n.priority = Notification.PRIORITY_HIGH;
        n.category = Notification.CATEGORY_SERVICE;
        Notification notif = n.build();

        startForeground(1, notif);

        // The windows are built only once; repeated start commands skip this block but still
        // reload tasks and post the refresh runnables.
        if (overlayView == null) {
            WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            overlayView = inflater.inflate(R.layout.overlay, null);

            // A full-screen window that is neither touchable nor focusable, so touches and key
            // input go to the app below it.
            overlayParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            );

            overlayParams.x = 0;
            overlayParams.y = 0;
            overlayParams.gravity = Gravity.TOP | Gravity.START;

            // The preference is a percentage, so "80" gives 0.8; unlike the change handler, this
            // path does not clamp it.
            overlayParams.alpha = Integer.parseInt(prefs.getString("overlay_alpha", "80")) / 100f;

            wm.addView(overlayView, overlayParams);

            // Each button starts GONE with this service as its click listener; updateVisibility
            // decides later which ones appear.
            prevButton = createButton(R.drawable.ic_overlay_prev, R.id.prevButton);
            hideButton = createButton(R.drawable.ic_overlay_hide, R.id.hideButton);
            nextButton = createButton(R.drawable.ic_overlay_next, R.id.nextButton);
            timerButton = createButton(R.drawable.ic_overlay_alarm, R.id.timerButton);
            timerButton.setOnLongClickListener(new TimerLongClickListener(this));
            restartButton = createButton(R.drawable.ic_overlay_restart, R.id.restartButton);
            menuButton = createButton(R.drawable.ic_overlay_menu, R.id.menuButton);
            dismissButton = createButton(R.drawable.ic_overlay_dismiss, R.id.dismissButton);
            // The dismiss button stands apart from the rest: opaque red, alpha 1 and drawn at 60%
            // scale.
            dismissButton.setBackgroundColor(0xFFFF0000);
            dismissButton.setPadding(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));
            dismissButton.setAlpha(1);
            dismissButton.setScaleX(0.6f);
            dismissButton.setScaleY(0.6f);

            int buttonWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
            int buttonHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Wrap-content button windows; FLAG_NOT_TOUCH_MODAL lets touches outside the button
            // reach the windows behind it, and FLAG_NOT_FOCUSABLE keeps key input away.
            WindowManager.LayoutParams buttonParams = new WindowManager.LayoutParams(
                buttonWidth,
                buttonHeight,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT
            );
            buttonParams.x = 0;
            buttonParams.y = 0;
            buttonParams.gravity = Gravity.BOTTOM | Gravity.END;
            // The dismiss button is placed in the bottom-end corner.
            wm.addView(dismissButton, buttonParams);

            // Receives the same buttonParams and window manager and runs on the main thread after
            // this method returns.
            handler.post(new OverlayLayoutRunnable(this, buttonParams, wm));
        }

        // Set only after the windows exist, so the updateTaskViews calls below and later can draw.
        running = true;
        HomeFragment homeFragment = HomeFragment.instance;
        if (homeFragment != null) homeFragment.refreshPermissionState(homeFragment.mView);

        // If no config is loaded yet, ServiceRunnable mode 2 runs on a one-thread executor;
        // shutdown lets that queued task finish and then ends the thread. Otherwise the set is
        // loaded and drawn at once.
        synchronized (lock) {
            if (taskConfig == null) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new ServiceRunnable(this, 2));
                executor.shutdown();
            } else {
                loadTaskSet();
                updateTaskViews();
            }
        }

        // Forces the next updateVisibility to show the views, then queues runnables in modes 0 and
        // 1 on the main thread.
        needsRefresh = true;
        handler.post(new ServiceRunnable(this, 0));
        handler.post(new ServiceRunnable(this, 1));

        // START_STICKY asks the system to recreate the service after it is killed; the intent
        // argument is not read here, so a null intent is harmless.
        return START_STICKY;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // A null key, which Android sends when preferences are cleared, is ignored.
        if (key == null) return;

        if (key.equals("task_level")) {
            updateTaskViews();
        } else if (key.equals("task_set")) {
            loadTaskSet();
            updateTaskViews();
        } else if (key.equals("overlay_alpha")) {
            if (overlayView != null) {
                // Clamped to 0–100 before scaling; for example, "130" becomes 100 and an alpha of
                // 1.0.
                int alpha = Integer.parseInt(prefs.getString("overlay_alpha", "80")); // 0 <= alpha <= 100
                if (alpha < 0) alpha = 0;
                if (alpha > 100) alpha = 100;
                WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
                overlayParams.alpha = alpha / 100.f;
                wm.updateViewLayout(overlayView, overlayParams);
            }
        } else if (key.equals("overlay_text_background_alpha")) {
            // Sets needsRefresh so the next updateVisibility takes the show branch and reapplies
            // backgrounds with the new value.
            textBackgroundAlpha = Integer.parseInt(prefs.getString("overlay_text_background_alpha", "0")); // 0 <= alpha <= 100
            if (textBackgroundAlpha < 0) textBackgroundAlpha = 0;
            if (textBackgroundAlpha > 100) textBackgroundAlpha = 100;
            needsRefresh = true;
            updateVisibility();
        } else if (key.equals("show_clock_warning") || key.equals("clock_warning_threshold")) {
            // Both keys lead here; with the warning on and a threshold of "45", the clock shows
            // for minutes 45–59.
            if (prefs.getBoolean("show_clock_warning", false)) clockThreshold = Integer.parseInt(prefs.getString("clock_warning_threshold", "999"));
            else clockThreshold = 999;
            updateTimeViews();
        } else if (key.equals("show_battery_warning") || key.equals("battery_warning_threshold")) {
            // With the warning off, -1 keeps the battery line hidden; updateVisibility redraws it
            // immediately.
            if (prefs.getBoolean("show_battery_warning", false)) batteryThreshold = Integer.parseInt(prefs.getString("battery_warning_threshold", "-1"));
            else batteryThreshold = -1;
            updateVisibility();
        } else if (key.equals("show_tracker_warning_when")) {
            // Defaults to mode 2, which also raises the warning at the daily reminder.
            trackerWarningMode = Integer.parseInt(prefs.getString("show_tracker_warning_when", "2"));
            updateTaskViews();
        } else if (key.equals("buttons_to_show")) {
            // All flags are reset, then set from the stored numbers 1–6; other numbers are ignored
            // and duplicates are harmless.
            showNextButton = showPrevButton = showTimerButtons = showHideButton = showMenuButton = showRestartButton = false;
            Set<String> toShow = prefs.getStringSet("buttons_to_show", null);
            for (String b : toShow) {
                int i = Integer.parseInt(b);
                if (i == 1) showNextButton = true;
                else if (i == 2) showPrevButton = true;
                else if (i == 3) showTimerButtons = true;
                else if (i == 4) showHideButton = true;
                else if (i == 5) showMenuButton = true;
                else if (i == 6) showRestartButton = true;
            }
            needsRefresh = true;
            updateVisibility();
        }
    }

    @Override
    public final void onClick(View v) {
        // Saved so that the index is written to preferences at the end only if this click changed
        // it.
        int oldTask = currentTask;

        if (v.getId() == R.id.nextButton) {
            // Wraps past the end; with 5 tasks, index 4 becomes 0. Landing on a task with a
            // "tracker" key raises the warning when the mode allows it. Any exception, such as a
            // null taskList, resets to 0.
            currentTask++;
            try {
                if (currentTask >= taskList.length()) {
                    currentTask = 0;
                }
                if (trackerWarningMode > 0) {
                    JSONObject co = taskList.getJSONObject(currentTask);
                    if (co.has("tracker")) trackerVisible = true;
                }
            } catch (Exception e) {
                currentTask = 0;
            }
            updateTaskViews();
        } else if (v.getId() == R.id.prevButton) {
            // Wraps to the last task; a null taskList throws here and resets to 0. Going backward
            // never raises the tracker warning.
            currentTask--;
            if (currentTask < 0) {
                try {
                    currentTask = taskList.length() - 1;
                } catch (Exception e) {
                    currentTask = 0;
                }
            }
            updateTaskViews();
        } else if (v.getId() == R.id.hideButton) {
            // needsRefresh forces the show branch, which applies the new hidden state to the
            // overlay and buttons.
            overlayHidden = !overlayHidden;
            needsRefresh = true;
            updateVisibility();
        } else if (v.getId() == R.id.timerButton) {
            startOrStopTimer(false);
        } else if (v.getId() == R.id.restartButton) {
            // Marks the timer as restarted and persists the moment; updateTimeViews compares it
            // with the timer start.
            restartedTime = Instant.now();
            updateTimeViews();
            SharedPreferences.Editor ed = prefs.edit();
            ed.putLong("__restarted_set_time", restartedTime.toEpochMilli());
            ed.apply();
        } else if (v.getId() == R.id.menuButton) {
            // The first tap opens the menu window and the next tap closes it. The window is 50 dp
            // taller than the real screen and shifted up by the same amount. For example, a 2400
            // px screen at density 2.75 gives an offset of 138, a height of 2538 and y = -138.
            if (menuView == null) {
                WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                menuView = inflater.inflate(R.layout.overlay_menu, null);

                DisplayMetrics displayMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getRealMetrics(displayMetrics);
                int offset = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
                WindowManager.LayoutParams menuParams = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    offset + displayMetrics.heightPixels,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT
                );
                menuParams.x = 0;
                menuParams.y = -offset;
                menuParams.gravity = Gravity.TOP | Gravity.START;
                wm.addView(menuView, menuParams);

                // On API 30 and later, the system bars are hidden while the menu is up, and an
                // insets listener receives the controller.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController wic = menuView.getWindowInsetsController();
                    wic.hide(WindowInsets.Type.systemBars());
                    menuView.setOnApplyWindowInsetsListener(new WindowInsetsListener(this, wic));
                }

                menuView.findViewById(R.id.menuMainButton).setOnClickListener(new OverlayToggleClickListener(this, wm));

                // Tapping the menu background closes the menu; the inner main button has its own
                // listener.
                menuView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
                        wm.removeView(menuView);
                        menuView = null;
                    }
                });
            } else {
                WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
                wm.removeView(menuView);
                menuView = null;
            }
        } else if (v.getId() == R.id.dismissButton) {
            // Clears the tracker warning; updateTaskViews hides both the warning text and this
            // button.
            trackerVisible = false;
            updateTaskViews();
        } else {
            Log.d("OverlayService", "onClick() on an unknown view: " + v.getId());
        }

        // Persisted with apply, which writes asynchronously, so rapid clicks only cost queued
        // writes.
        if (currentTask != oldTask) {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putInt("__current_task", currentTask);
            ed.apply();
        }
    }

    /**
     * In local time, any instant at minute 45 or later snaps back to hh:45:00, so 14:52:30 becomes
     * 14:45:00. Earlier instants, such as 14:30:10, are returned unchanged, seconds included.
     */
    public static Instant alignToPeriodStart(Instant t) {
        ZonedDateTime dt = ZonedDateTime.ofInstant(t, ZoneId.systemDefault());
        if (dt.getMinute() >= 45) return dt.truncatedTo(ChronoUnit.HOURS).plusMinutes(45).toInstant();
        return t;
    }

    /**
     * With complete false, a click less than one whole second after the last start stops the
     * timer; any later click, or a first click, starts a new 900-second period. With complete
     * true, the timer always stops. Every path clears the restart mark, redraws and saves the
     * controller state.
     */
    public final void startOrStopTimer(boolean complete) {
        Instant now = Instant.now();
        if (!complete) {
            if (timerStart == null || java.time.Duration.between(timerStart, now).getSeconds() != 0) {
                timerController.set(alignToPeriodStart(now), 900);
                timerStart = now;
            } else {
                timerController.set(null, 0);
                timerStart = null;
            }
        } else {
            timerController.set(null, 0);
            timerStart = null;
        }
        restartedTime = null;
        updateTimeViews();
        needsRefresh = true;
        updateVisibility();
        timerController.save(prefs);
    }

    public final int dpToPx(int dp) {
        // For example, 12 dp at density 2.0 gives 24 px, rounded to the nearest pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /**
     * The first argument is the drawable and the second the view id that onClick dispatches on;
     * each button starts half-transparent on a blue background and hidden.
     */
    public final ImageButton createButton(int id, int viewId) {
        ImageButton b = new ImageButton(this);
        b.setId(viewId);
        b.setImageResource(id);
        b.setPadding(dpToPx(12), dpToPx(4), dpToPx(12), dpToPx(4));
        b.setBackgroundColor(0xFF33B5E5);
        b.setAlpha(0.5f);
        b.setVisibility(View.GONE);
        b.setOnClickListener(this);
        return b;
    }

    /**
     * Replaces the level placeholders with the "task_level" preference and offsets; level 10
     * yields 8, 9 and 10. An index past the end, a null taskList or a missing level throws and
     * yields "", so the next-task line is empty on the last task.
     */
    public final String getTaskText(int t) {
        try {
            JSONObject co = taskList.getJSONObject(t);
            String text = co.getString("text");
            int level = Integer.parseInt(prefs.getString("task_level", null));
            return text.replaceAll("%LEVEL-2%", String.valueOf(level - 2)).replaceAll("%LEVEL-1%", String.valueOf(level - 1)).replaceAll("%LEVEL%", String.valueOf(level));
        } catch (Exception e) {
            return "";
        }
    }

    public final void setOverlayText(TextView t, String text) {
        t.setText(text);
        // The percentage becomes 0–255, so 50 gives 128. mutate keeps the change on this view's
        // drawable, and empty text gets a fully transparent background so no empty box shows.
        if (!text.isEmpty()) t.getBackground().mutate().setAlpha(Math.round(textBackgroundAlpha * 255.f / 100.f));
        else t.getBackground().mutate().setAlpha(0);
    }

    public final void updateTimeViews() {
        // Nothing is updated while the overlay is hidden or not yet created, which also postpones
        // the tracker reminder check.
        if (overlayView == null || overlayView.getVisibility() != View.VISIBLE) return;

        ZonedDateTime now = ZonedDateTime.now(ZoneId.systemDefault());

        TextView t = overlayView.findViewById(R.id.clockText);
        if (t != null) {
            if (now.getMinute() >= clockThreshold) {
                t.setVisibility(View.VISIBLE);
                t.setText(now.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.MEDIUM)));
            } else t.setVisibility(View.GONE);
        }

        t = overlayView.findViewById(R.id.timerText);
        // Remaining time is the period minus elapsed, repeated so the timer rolls into successive
        // periods. With period 900: elapsed 300 gives 600 (10:00), and elapsed 1000 gives
        // -1000+900+900 = 800 (13:20).
        Instant ts = timerController.start;
        if (ts != null) {
            java.time.Duration d = java.time.Duration.between(ts, Instant.now());
            long seconds = d.getSeconds();

            seconds = -seconds;

            // at least one period is always added, so a just started timer shows the full period
            int periodLength = timerController.period;
            do seconds += periodLength; while (seconds < 0);

            StringBuffer buf = new StringBuffer(32);
            // Minutes are not wrapped at 60, so periods longer than an hour show, for example,
            // 75:00.
            buf.append(String.format("%02d:%02d", seconds / 60, seconds % 60));

            if (restartedTime != null && restartedTime.isAfter(timerController.start)) buf.append(" (restarted)");

            t.setText(buf.toString());
            t.setVisibility(View.VISIBLE);
        } else {
            t.setVisibility(View.GONE);
        }

        // When the reminder time passes, mode 2 raises the tracker warning. The reminder is then
        // cleared and recomputed as the next local 05:00: at 03:00 that is today, at 07:00
        // tomorrow. The new time is persisted.
        if (nextTrackerReminder != null && now.toInstant().isAfter(nextTrackerReminder)) {
            if (trackerWarningMode == 2) {
                trackerVisible = true;
                needsRefresh = true;
                updateTaskViews();
            }
            nextTrackerReminder = null;
        }
        if (nextTrackerReminder == null) {
            ZonedDateTime trackerReminderTime = now.truncatedTo(ChronoUnit.DAYS).plusHours(5);
            if (now.getHour() >= 5) trackerReminderTime = trackerReminderTime.plusDays(1);
            nextTrackerReminder = trackerReminderTime.toInstant();

            SharedPreferences.Editor ed = prefs.edit();
            ed.putLong("__next_tracker_reminder_time", nextTrackerReminder.toEpochMilli());
            ed.apply();
        }
    }

    public final void updateVisibility() {
        // A null handler means onCreate has not finished or onDestroy has begun, so nothing is
        // touched.
        if (handler == null) return;

        // The outcome is show, hide, or neither, and with neither the current visibility is left
        // as it is.
        boolean show = false;
        boolean hide = false;

        if (needsRefresh) {
            needsRefresh = false;
            show = true;
        } else {
            if (usagePermissionGranted) {
                // Reads the last 60 seconds of usage events and keeps the package of the latest
                // resumed activity.
                long t = System.currentTimeMillis();
                UsageStatsManager usm = (UsageStatsManager)getSystemService(Context.USAGE_STATS_SERVICE);
                UsageEvents uel = usm.queryEvents(t - 60000, t);
                String lastForegroundApp = null;
                if (uel != null) {
                    UsageEvents.Event ue;
                    // A pause or stop from that same package clears it, so the result is the app
                    // still in front at the end of the window.
                    while (uel.hasNextEvent()) {
                        ue = new UsageEvents.Event();
                        uel.getNextEvent(ue);
                        if (ue.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) lastForegroundApp = ue.getPackageName();
                        else if ((ue.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED || ue.getEventType() == UsageEvents.Event.ACTIVITY_STOPPED) && lastForegroundApp != null) {
                            // test builds count as the game package
                            if (lastForegroundApp.startsWith("fi.example.testappv")) lastForegroundApp = "com.nianticlabs.monsterhunter";
                            else if (lastForegroundApp.equals(ue.getPackageName())) lastForegroundApp = null;
                        }
                    }
                }
                // One of the two listed package names shows the overlay, any other package hides
                // it, and no package leaves it unchanged.
                if (lastForegroundApp != null) {
                    if (lastForegroundApp.equals("com.nianticlabs.monsterhunter") || lastForegroundApp.equals("fi.example.monsteroverlay")) {
                        show = true;
                    } else hide = true;
                }
            } else {
                // Without usage access, the views are re-shown only when the overlay is not
                // currently visible.
                if (overlayView != null && overlayView.getVisibility() != View.VISIBLE) show = true;
            }
        }

        if (show) {
            int vis = View.VISIBLE;
            // When hidden by the user, everything except the hide button gets GONE; the hide
            // button keeps VISIBLE so the user can bring the rest back.
            if (overlayHidden) vis = View.GONE;
            if (overlayView != null) overlayView.setVisibility(vis);
            if (prevButton != null) prevButton.setVisibility(showPrevButton ? vis : View.GONE);
            if (hideButton != null) hideButton.setVisibility(showHideButton ? View.VISIBLE : View.GONE);
            if (nextButton != null) nextButton.setVisibility(showNextButton ? vis : View.GONE);
            if (timerButton != null) timerButton.setVisibility(showTimerButtons ? vis : View.GONE);
            // The restart button is shown only with both timer and restart buttons enabled and
            // timerController.start non-null.
            if (restartButton != null) restartButton.setVisibility(!showTimerButtons || !showRestartButton || timerController.start == null ? View.GONE : vis);
            if (menuButton != null) menuButton.setVisibility(showMenuButton ? vis : View.GONE);
            // The dismiss button follows the tracker warning rather than the button preferences.
            if (dismissButton != null) dismissButton.setVisibility(trackerWarningMode > 0 && trackerVisible ? vis : View.GONE);
            // Only non-empty texts get the background alpha here; empty ones keep the transparent
            // background that setOverlayText gave them.
            Integer[] textViews = new Integer[] { R.id.taskText, R.id.nextTaskText, R.id.specialText, R.id.timerText };
            for (int t : textViews) {
                TextView tv = overlayView.findViewById(t);
                if (tv.getText().length() > 0) tv.getBackground().mutate().setAlpha(Math.round(textBackgroundAlpha * 255.f / 100.f));
            }
            ImageButton[] buttons = new ImageButton[] { prevButton, nextButton, hideButton, timerButton, restartButton, menuButton };
            // Buttons take the text background alpha with a floor of 0.5: 80 gives 0.8, 20 gives
            // 0.5. The dismiss button is left out and keeps alpha 1.
            for (ImageButton b : buttons) b.setAlpha(Math.max(0.5f, textBackgroundAlpha / 100.f));
        }
        if (hide) {
            if (overlayView != null) overlayView.setVisibility(View.GONE);
            if (prevButton != null) prevButton.setVisibility(View.GONE);
            if (hideButton != null) hideButton.setVisibility(View.GONE);
            if (nextButton != null) nextButton.setVisibility(View.GONE);
            if (timerButton != null) timerButton.setVisibility(View.GONE);
            if (restartButton != null) restartButton.setVisibility(View.GONE);
            if (menuButton != null) menuButton.setVisibility(View.GONE);
            if (dismissButton != null) dismissButton.setVisibility(View.GONE);
        }

        if (overlayView != null) {
            // Runs on every call, whether or not the views were shown or hidden; with a threshold
            // of 15 and a level of 12, it shows "Battery low - 12%".
            View v = overlayView.findViewById(R.id.batteryText);
            if (v != null) {
                TextView t = (TextView) v;
                if (batteryLevel <= batteryThreshold) {
                    t.setText(new StringBuffer(32).append("Battery low - ").append(batteryLevel).append("%").toString());
                    t.setVisibility(View.VISIBLE);
                } else t.setVisibility(View.GONE);
            }
        }
    }

    public final void updateTaskViews() {
        // Drawing needs both a started service and an existing overlay.
        if (!running) return;

        if (overlayView == null) return;

        TextView taskText = overlayView.findViewById(R.id.taskText);
        TextView nextTaskText = overlayView.findViewById(R.id.nextTaskText);
        TextView specialText = overlayView.findViewById(R.id.specialText);

        setOverlayText(taskText, getTaskText(currentTask));
        setOverlayText(nextTaskText, getTaskText(currentTask + 1));

        try {
            StringBuffer b = new StringBuffer();
            // Scans the tasks after the next one for the first "special" entry, where i counts the
            // tasks between the next task and it. With currentTask 0 and the special task at index
            // 4, i is 2, giving "(X after 2)". A null taskList lands in the catch and leaves the
            // line empty.
            for (int i = 0; i < taskList.length() - currentTask - 2; ++i) {
                JSONObject co = taskList.getJSONObject(currentTask + 2 + i);
                if (co.has("special")) {
                    b.append("(");
                    b.append(co.getString("special"));
                    b.append(" after ");
                    b.append(Integer.toString(i));
                    b.append(")");
                    break;
                }
            }

            setOverlayText(specialText, b.toString());

            specialText.setText(b.toString());
        } catch (Exception ignored) {
            specialText.setText("");
        }

        // The warning text uses INVISIBLE, which keeps its layout space, while the dismiss button
        // is removed entirely with GONE.
        if (trackerWarningMode > 0 && trackerVisible) {
            overlayView.findViewById(R.id.trackerWarningText).setVisibility(View.VISIBLE);
            dismissButton.setVisibility(View.VISIBLE);
        } else {
            View v = overlayView.findViewById(R.id.trackerWarningText);
            v.setVisibility(View.INVISIBLE);
            dismissButton.setVisibility(View.GONE);
        }
    }
}
