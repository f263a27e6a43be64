/*
 * Stand-in for the carousel widget library, which no registry serves: Android's AdapterViewFlipper
 * shows one item at a time, and a horizontal fling shows the next or the previous one.
 */
package com.digitalaria.gama.carousel;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AdapterViewFlipper;

public class Carousel extends AdapterViewFlipper
{
	private final GestureDetector flingDetector;
	
	public Carousel(Context context)
	{
		super(context);
		flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onDown(MotionEvent e)
			{
				return true;
			}
			
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
			{
				if(Math.abs(velocityX) < Math.abs(velocityY))
					return false;
				if(velocityX < 0)
					showNext();
				else
					showPrevious();
				return true;
			}
		});
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return flingDetector.onTouchEvent(event);
	}
}
