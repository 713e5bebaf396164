package com.sydavan.playgamewinprice.SkUtil;

import android.content.Context;
import android.media.MediaPlayer;

import com.sydavan.playgamewinprice.R;

/**
 * Plays the app's sounds from res/raw: one looping background sound and the short effects. Effects
 * play only while PreferencesManager.GetSound is 1. MediaPlayer.create may return null where the
 * platform has no player, so every player is checked before use.
 */
public class SoundManagerClass {
    private static MediaPlayer _bgPlayer;
    private static MediaPlayer _slotPlayer;

    /**
     * Prepares the background sound once and starts it looping; later calls keep the first player.
     */
    public static void initSound(Context context) {
        if (_bgPlayer == null) {
            _bgPlayer = MediaPlayer.create(context.getApplicationContext(), R.raw.bg_sound);
            if (_bgPlayer != null) {
                _bgPlayer.setLooping(true);
                _bgPlayer.start();
            }
        }
    }

    public static void PlaySround() {
        if (_bgPlayer != null && !_bgPlayer.isPlaying())
            _bgPlayer.start();
    }

    public static void StopSround() {
        if (_bgPlayer != null && _bgPlayer.isPlaying())
            _bgPlayer.pause();
    }

    /**
     * Plays one effect to its end and then releases its player.
     */
    private static void playEffect(Context context, int sound) {
        if (PreferencesManager.GetSound(context) != 1)
            return;
        MediaPlayer player = MediaPlayer.create(context, sound);
        if (player == null)
            return;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }

    public static void ButtonSound(Context context) {
        playEffect(context, R.raw.button_sound);
    }

    public static void FlipCard(Context context) {
        playEffect(context, R.raw.flip_card);
    }

    public static void SpinSound(Context context) {
        playEffect(context, R.raw.spin_sound);
    }

    public static void WinnerSound(Context context) {
        playEffect(context, R.raw.winner_sound);
    }

    public static void LoserSound(Context context) {
        playEffect(context, R.raw.loser_sound);
    }

    public static void StartCoinCollection(Context context) {
        playEffect(context, R.raw.coin_collection);
    }

    /**
     * Loops until SlotMachineSoundStop.
     */
    public static void SlotMachineSound(Context context) {
        if (PreferencesManager.GetSound(context) != 1)
            return;
        _slotPlayer = MediaPlayer.create(context, R.raw.slot_machine);
        if (_slotPlayer != null) {
            _slotPlayer.setLooping(true);
            _slotPlayer.start();
        }
    }

    public static void SlotMachineSoundStop(Context context) {
        if (_slotPlayer != null) {
            _slotPlayer.stop();
            _slotPlayer.release();
            _slotPlayer = null;
        }
    }
}
