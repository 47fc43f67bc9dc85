/*
 * When the banner is tapped, opens a fixed web address through an ACTION_VIEW intent.
 */
package com.sb.wordlearner.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BannerClickListener implements View.OnClickListener{

	final AdBannerLoader loader;
	final Context context;
	BannerClickListener(final AdBannerLoader loader,final Context context){
		this.loader=loader;
		this.context=context;
	}

	@Override
	public void onClick(View view) {
		// The intent sets no FLAG_ACTIVITY_NEW_TASK, so context should be an Activity.
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://promo.example/app")));
		
	}
	
}
