/*
 * Builds the shared navigation bar, a Home button followed by a title, then hands over to the
 * subclass's setContentView to place it in a content view. setup must run first, since it stores
 * the activity and creates the views that setTitle and setUpHomeButton use.
 */
package com.valvara.base.layout;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen's layout: the navigation bar (Home button and title) and the content view that the
 * subclass builds around it.
 */
public abstract class BaseLayout
{
	protected Activity activity;
	protected ViewGroup contentView;
	protected LinearLayout navigationBar;
	Button homeButton;
	TextView titleView;
	
	public void setup(Activity act)
	{
		activity = act;
		navigationBar = new LinearLayout(activity);
		navigationBar.setGravity(Gravity.CENTER_VERTICAL);
		homeButton = new Button(activity);
		homeButton.setText("Home");
		navigationBar.addView(homeButton);
		titleView = new TextView(activity);
		titleView.setTextColor(Color.WHITE);
		navigationBar.addView(titleView);
		// Called last, so the subclass sees the finished navigation bar.
		setContentView();
	}
	
	public abstract void setContentView();
	
	public void setTitle(String title)
	{
		titleView.setText(title);
	}
	
	/**
	 * Home does nothing until this is called; after that it finishes the activity.
	 */
	public void setUpHomeButton()
	{
		homeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				activity.finish();
			}
		});
	}
}
