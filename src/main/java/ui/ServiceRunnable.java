package ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import fi.brivarex.monsteroverlay.OverlayService;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Modes 0 and 1 refresh the service's time views and visibility until its handler is gone; mode 2
 * loads the task config from the class path and then, with a service, its task set.
 */
public final class ServiceRunnable implements Runnable {
    public final OverlayService service;
    public final int mode;

    public ServiceRunnable(OverlayService service, int mode) {
        this.service = service;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 2) {
            try (InputStream in = ServiceRunnable.class.getResourceAsStream("/task_config.json")) {
                JSONObject config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                synchronized (OverlayService.lock) {
                    OverlayService.taskConfig = config;
                }
            } catch (Exception e) {
                Log.e("OverlayService", "EXCEPTION: " + e);
                return;
            }
            if (service != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    service.loadTaskSet();
                    service.updateTaskViews();
                });
            }
            return;
        }
        Handler handler = service.handler;
        if (handler == null) return;
        if (mode == 0) service.updateTimeViews();
        else service.updateVisibility();
        handler.postDelayed(this, mode == 0 ? 500 : 1000);
    }
}
