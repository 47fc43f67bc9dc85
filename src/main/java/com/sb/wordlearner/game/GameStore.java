/*
 * A view that draws one straight line in a color given as a string. The coordinates come from
 * setLine, and each call replaces the previous line and requests a redraw.
 */
package com.sb.wordlearner.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class GameStore extends View {
	public Context context;
	public Paint paint;
	/**
	 * -1 marks an unset coordinate; onDraw draws nothing until all four coordinates are set.
	 */
	private int startX = -1, startY = -1, endX = -1, endY = -1;

	public GameStore(Context c, String color) {

		super(c);
		context = c;
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(6);
		paint.setAntiAlias(true);
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
		// construction fails on a bad color.
		paint.setColor(Color.parseColor(color));

	}

	//Sets the line coordinates and redraws the view
	public void setLine(int startx, int starty, int endx, int endy) {
		startX = startx;
		startY = starty;
		endX = endx;
		endY = endy;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (startX != -1 && startY != -1 && endX != -1 && endY != -1) {
			// Every endpoint is shifted one pixel right and one pixel down before drawing.
			canvas.drawLine(startX + 1, startY + 1, endX + 1, endY + 1, paint);
		}
	}

}
