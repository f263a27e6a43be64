/*
 * Carousel activity that shows one image per item with the item's name as its caption, using the
 * items listed for the bundle's revise main title and sub-title. The item string serves as both
 * the caption and the graphic's file name, and phones are forced into portrait.
 */
package com.valvara.base.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import com.valvara.base.provider.DataHandler;
import com.valvara.base.util.Constants;
import com.valvara.base.util.UIUtils;
import com.valvara.base.util.ValvaraException;
import com.valvara.base.vo.ApplicationDetails;

public class ImageCarouselActivity extends BaseCarouselActivity
{
	
	@Override
	protected void onCreation(Bundle savedInstanceState)
	{
		super.onCreation(savedInstanceState);
		// The orientation is set after the base creation; only phones are forced into sensor
		// portrait.
		UIUtils.setOrientation(this, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, Constants.Devices.PHONE);
	}
	
	@Override
	public void setCarouselItemsToStudy()
	{
		try
		{
			imageCarouselItems = DataHandler.getCarouselItems(this ,getBaseBundle().getReviseMainTitle(), getBaseBundle().getReviseSubTitle());
		}
		catch (ValvaraException e)
		{
			// On failure the exception handles itself, and imageCarouselItems keeps its previous
			// value.
			e.handleMe(this);
		}
	}
	

	@Override
	public void setCurrentCarouselItem(ViewHolder viewHolder, int position)
	{
		currentImageCarouselItem = imageCarouselItems.get(position);			
		// The holder comes from CarouselLayout's item views. The caption is fixed at 20sp, and the
		// same string names the graphic in the carousel items folder.
		viewHolder.questionView.setText(currentImageCarouselItem);
		setTextViewSize(viewHolder.questionView, 20);
		try
		{
			viewHolder.image.setImageBitmap(UIUtils.getDataGraphics(this, currentImageCarouselItem, ApplicationDetails.getCarousalItemsDirPath()));
		}
		catch(ValvaraException wex)
		{
			wex.handleMe(this);
		}
	}
	
	public void setTextViewSize(TextView textView, int fontSize)
	{
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
	}

}
