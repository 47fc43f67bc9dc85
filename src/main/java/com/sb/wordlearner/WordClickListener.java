/*
 * Handles a tap on a completed word. When the device is online, it opens MeaningActivity with that
 * word, sets the shared from-game flag and stops the game timer. When offline, it shows an
 * internet-failure dialog instead.
 */
package com.sb.wordlearner;

import android.content.Intent;
import android.view.View;

import com.cb.generalknowledge.R;
import com.cb.gk.gcm.ConnectivityChecker;
import com.sb.drona.apputil.Application;
import com.sb.wordlearner.game.GameData;

class WordClickListener implements View.OnClickListener{
	final int position;
	final WordAdapter host;
	
	WordClickListener(final WordAdapter host, int position){
		this.host=host;
		this.position=position;
	}
	
	@Override
	public void onClick(View view) {
		ConnectivityChecker connectivityChecker = new ConnectivityChecker(host.activity);
		if(connectivityChecker.isConnected()){
		final Intent intent = new Intent(host.activity,
				MeaningActivity.class);
		// position indexes completedWords, so that list must still hold the entry when the tap
		// arrives.
		intent.putExtra("words", (String) host.activity.completedWords.get(position));
		// setFromGame writes a static field, so this throwaway instance sets the flag for every
		// reader of GameData.
		new GameData().setFromGame(true);
		// Starting the activity is skipped once the activity is finishing, but stopTimer below
		// still runs whenever the device is connected.
		if (!host.activity.isFinishing())
			host.activity.startActivity(intent);
		host.activity.stopTimer();
		
	}
	else{
		// The offline dialog is also skipped while finishing, because a dialog cannot be shown for
		// an activity that is going away.
		if(!host.activity.isFinishing()){
			Application.createMessageDialog(host.activity,
					host.activity.getResources().getString(R.string.txt_internet_failed)).show();
		}
	}
	}

}
