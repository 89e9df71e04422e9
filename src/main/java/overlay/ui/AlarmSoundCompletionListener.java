/*
 * Releases each MediaPlayer when playback ends, so every player is used once.
 */
package overlay.ui;

import android.media.MediaPlayer;

public final class AlarmSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
