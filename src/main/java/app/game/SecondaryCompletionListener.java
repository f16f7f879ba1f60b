package app.game;

import android.app.Activity;
import android.os.CountDownTimer;
import android.media.MediaPlayer;

/**
 * When the second sound ends, waits 500 ms and then plays the third.
 */
class SecondaryCompletionListener implements MediaPlayer.OnCompletionListener {
    final SoundPlayer soundPlayer;
    final Activity activity;

    SecondaryCompletionListener(SoundPlayer soundPlayer, Activity activity) {
        this.soundPlayer = soundPlayer;
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        CountDownTimer c = new SecondaryDelayTimer(this, 500, 500);
        c.start();
        // Stored so resetPlayer() or release() can cancel the delay.
        soundPlayer.completionTimer = c;
    }
}
