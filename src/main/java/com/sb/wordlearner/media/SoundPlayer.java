/*
 * Plays one sound resource at a time through a single shared MediaPlayer. It releases any previous
 * player first and skips playback when GameData reports sound off.
 */
package com.sb.wordlearner.media;

import android.content.Context;
import android.media.MediaPlayer;

import com.sb.wordlearner.game.GameData;

public class SoundPlayer {
	private static MediaPlayer player = null;

	public static void stopSound(Context ctx) {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	public static void playSound(Context ctx, int id) {
		try {
			// The stop runs even when sound is off, so a clip that is already playing is silenced.
			stopSound(ctx);
			if (GameData.isSoundEnabled()) {
				player = MediaPlayer.create(ctx, id);
				player.start();
			}
		} catch (final Exception e) {
		}
	}

}
