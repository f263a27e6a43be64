package com.valvara.base.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * A failure the user is told of: handleMe shows its message.
 */
public class ValvaraException extends Exception
{
	public ValvaraException(String message)
	{
		super(message);
	}
	
	public void handleMe(Activity activity)
	{
		Toast.makeText(activity, getMessage(), Toast.LENGTH_LONG).show();
	}
}
