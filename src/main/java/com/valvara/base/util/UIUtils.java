package com.valvara.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;

/**
 * Screen helpers: orientation requests by screen size, dp-to-pixel conversion, and loading PNG
 * graphics from the assets.
 */
public class UIUtils
{
	// Phones are the screens that are not big
	public static void setOrientation(Activity activity, int orientation, Constants.Devices device)
	{
		// Applies the orientation when PHONE meets a screen that is not big, or any other device
		// value meets a big one. PHONE on a large screen gives true != true, so nothing is
		// requested.
		if((device == Constants.Devices.PHONE) != isScreenLayoutSizeBig(activity))
			activity.setRequestedOrientation(orientation);
	}
	
	public static boolean isScreenLayoutSizeBig(Context context)
	{
		// Large and extra-large size classes count as big.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	public static void lockCurrentOrientation(Activity activity)
	{
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
	}
	
	public static void unlockOrientation(Activity activity)
	{
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}
	
	public static int convertDPToPixels(DisplayMetrics metrics, int dp)
	{
		// The cast truncates: 48 dp at density 1.5 gives 72 pixels, and 1 dp at density 0.75 gives
		// 0.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
	}
	
	public static Bitmap getDataGraphics(Context context, String name, String dir) throws ValvaraException
	{
		return getDataGraphics(context, name, dir, false);
	}
	
	// With emptyNameAllowed, an empty name means no graphic
	public static Bitmap getDataGraphics(Context context, String name, String dir, boolean emptyNameAllowed) throws ValvaraException
	{
		if(emptyNameAllowed && (name == null || name.isEmpty()))
			return null;
		// The path is dir, a slash, name and ".png". Without emptyNameAllowed, an empty name still
		// tries to open "dir/.png".
		try(InputStream in = context.getAssets().open(dir + "/" + name + ".png"))
		{
			return BitmapFactory.decodeStream(in);
		}
		catch(IOException e)
		{
			throw new ValvaraException("Graphic not found: " + name);
		}
	}
}
