/*
 * Plays up to three asset sounds in sequence through one MediaPlayer held by a lazily created
 * singleton. play stores the three paths and calls playFirst. Each step plays its sound when its
 * setting is on and the path is not empty; otherwise it moves straight to the next step. When a
 * sound completes, a listener waits 500 ms through a timer kept in completionTimer before the next
 * step. Every playFile call cancels that timer through resetPlayer, so a new play call cuts off
 * the old sequence.
 */
package app.game;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.CountDownTimer;

import prefs.AppSettings;
import prefs.SettingsHolder;

public class SoundPlayer {

    private static SoundPlayer instance;

    private MediaPlayer player = new MediaPlayer();
    private String firstSound = "";
    private String secondSound = "";
    private String thirdSound = "";

    /**
     * Creates the instance on the first call and returns the same one afterward.
     */
    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    /**
     * Cancelling the pending delay and clearing the listener stop an old sequence from continuing.
     * A player nulled by release() is recreated here, so the singleton can play again afterward.
     */
    private void resetPlayer() {
        if (completionTimer != null) {
            completionTimer.cancel();
        }
        if (player == null) {
            player = new MediaPlayer();
        }
        player.reset();
        player.setOnCompletionListener(null);
    }

    private void playFirst(final Activity activity) {

        AppSettings appSettings = SettingsHolder.get(activity).settings;
        // A disabled, empty or failing first sound goes straight to the second.
        if (appSettings.letterEnabled && firstSound.length() != 0) {

            try {
                if (playFile(activity, firstSound)) {
                    player.setOnCompletionListener(new PrimaryCompletionListener(this, activity));
                } else {
                    playSecond(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            playSecond(activity);
        }
    }

    /**
     * Called from playFirst or, after the first sound, from PrimaryDelayTimer. soundEnabled gates
     * this slot.
     */
    final void playSecond(final Activity activity) {
        AppSettings appSettings = SettingsHolder.get(activity).settings;
        if (appSettings.soundEnabled && secondSound.length() != 0) {

            try {
                if (playFile(activity, secondSound)) {
                    player.setOnCompletionListener(new SecondaryCompletionListener(this, activity));
                } else {
                    playThird(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception still moves the sequence on to the third sound.
                playThird(activity);
            }
        } else {
            playThird(activity);
        }
    }

    CountDownTimer completionTimer;

    /**
     * The last step sets no completion listener, so the sequence ends here. wordEnabled gates this
     * slot.
     */
    final void playThird(final Activity activity) {
        AppSettings appSettings = SettingsHolder.get(activity).settings;
        if (appSettings.wordEnabled && thirdSound.length() != 0) {
            playFile(activity, thirdSound);
        }
    }

    /**
     * Empty strings mark unused slots, so play(a, "", "", path) plays only path, and only when
     * wordEnabled is set.
     */
    public void play(final Activity activity, String firstSound, String secondSound, String thirdSound) {

        this.firstSound = firstSound;
        this.secondSound = secondSound;
        this.thirdSound = thirdSound;

        playFirst(activity);
    }

    /**
     * Applied to both channels on every playFile call; 1 is full volume.
     */
    private float volume = 1;

    /**
     * Resets first, which cancels any pending delay and clears the listener. Errors such as a
     * missing asset are only logged and leave the player silent; the result is then false.
     */
    public boolean playFile(final Activity activity, String soundPath) {
        try {
            resetPlayer();
            AssetFileDescriptor fd = activity.getAssets().openFd(soundPath);
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            player.prepare();
            player.setVolume(volume, volume);
            player.start();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Nulls the player so the next playFile recreates it through resetPlayer. The timer is
     * cancelled so no delayed step fires after release.
     */
    public void release() {
        if (player != null) {
            player.setOnCompletionListener(null);
            player.stop();
            player.release();
            player = null;
        }
        if (completionTimer != null) {
            completionTimer.cancel();
        }
    }
}
