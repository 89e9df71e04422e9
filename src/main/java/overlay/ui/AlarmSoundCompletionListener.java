package overlay.ui;

import android.app.PendingIntent;
import android.media.MediaPlayer;

import fi.brivarex.monsteroverlay.AlarmReceiver;

public final class AlarmSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        PendingIntent pendingIntent = AlarmReceiver.pendingIntent;
        // The player is released as soon as playback finishes, so each player plays only once.
        mediaPlayer.release();
    }
}
