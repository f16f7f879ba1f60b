/*
 * A single 500 ms delay that ignores its ticks and, on finish, asks the listener's SoundPlayer to
 * play the second sound for the stored activity.
 */
package app.game;

import android.os.CountDownTimer;

class PrimaryDelayTimer extends CountDownTimer {
    final PrimaryCompletionListener listener;

    PrimaryDelayTimer(PrimaryCompletionListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        listener.soundPlayer.playSecond(listener.activity);
    }
}
