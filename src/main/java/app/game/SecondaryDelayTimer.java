package app.game;

import android.os.CountDownTimer;

/**
 * One-shot 500 ms delay. The interval equals the duration, so ticks go unused.
 */
class SecondaryDelayTimer extends CountDownTimer {
    final SecondaryCompletionListener listener;

    SecondaryDelayTimer(SecondaryCompletionListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Ends the chain; the third sound has no follow-up.
        listener.soundPlayer.playThird(listener.activity);
    }
}
