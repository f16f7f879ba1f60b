/*
 * After the first sound of SoundPlayer's sequence ends, starts a 500 ms PrimaryDelayTimer that
 * then plays the second sound. The timer is stored in completionTimer so that a reset or release
 * can cancel it.
 */
package app.game;

import android.app.Activity;
import android.os.CountDownTimer;
import android.media.MediaPlayer;

class PrimaryCompletionListener implements MediaPlayer.OnCompletionListener {
    final SoundPlayer soundPlayer;
    final Activity activity;

    PrimaryCompletionListener(SoundPlayer soundPlayer, Activity activity) {
        this.soundPlayer = soundPlayer;
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        CountDownTimer c = new PrimaryDelayTimer(this, 500, 500);
        c.start();
        soundPlayer.completionTimer = c;
    }
}
