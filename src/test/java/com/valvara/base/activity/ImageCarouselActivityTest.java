/*
 * Robolectric tests of the Revise screen: item count and page contents, swiping, the Home button,
 * title choice, a missing picture and text sizes. Activities are built from a BaseBundle intent
 * and run through setup. Pages are read through the ViewHolder that each page view carries as its
 * tag.
 */
package com.valvara.base.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valvara.base.vo.ApplicationDetails;
import com.valvara.base.vo.BaseBundle;
import com.valvara.base.vo.Topic;
import com.valvara.gcsegeometrylite.MainActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageCarouselActivityTest
{
	/**
	 * Title and display title differ, so each test can tell which one the screen shows.
	 */
	static final Topic CIRCLES = new Topic("Circle Theorems", "Circles");
	
	/**
	 * The single-topic flag is static, so it is reset after every test to keep cases independent.
	 */
	@After
	public void resetSettings()
	{
		ApplicationDetails.setSingleTopic(false);
	}
	
	/**
	 * Opens revision with the topic's title as main title, an optional sub title, and no review
	 * positions.
	 */
	static ImageCarouselActivity open(Topic topic, String subTitle)
	{
		Intent intent = new Intent().putExtra(BaseActivity.BASE_BUNDLE, new BaseBundle(topic, topic.getTitle(), subTitle, null));
		return Robolectric.buildActivity(ImageCarouselActivity.class, intent).setup().get();
	}
	
	static BaseCarouselActivity.ViewHolder currentPage(BaseCarouselActivity activity)
	{
		// The flipper wraps each item view in a frame of its own.
		return (BaseCarouselActivity.ViewHolder) ((ViewGroup) activity.carousel.getCurrentView()).getChildAt(0).getTag();
	}
	
	static boolean shows(BaseCarouselActivity activity, String text)
	{
		return !MainActivityTest.viewsWithText(activity, text).isEmpty();
	}
	
	@Test
	public void reviseShowsTheTopicsItemsOnePageEachInPortraitAndSwipes() throws Exception
	{
		ImageCarouselActivity activity = Robolectric.buildActivity(ImageCarouselActivity.class, MainActivityTest.tapOnLauncher("Revise", 0)).setup().get();
		// The first topic is expected to have three items, one page each, with a picture on the
		// first page and the screen in sensor portrait.
		assertEquals(3, activity.carousel.getAdapter().getCount());
		assertEquals("Angles on a straight line add to 180 degrees", currentPage(activity).questionView.getText().toString());
		assertNotNull(currentPage(activity).image.getDrawable());
		assertTrue(shows(activity, "Angles and Parallel Lines"));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
		
		// A drag from x 300 to x 100 over 40 ms, right to left, should advance to the next item.
		long time = SystemClock.uptimeMillis();
		activity.carousel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, 200, 0));
		activity.carousel.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 200, 200, 0));
		activity.carousel.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, 100, 200, 0));
		assertEquals("Angles in a triangle add to 180 degrees", currentPage(activity).questionView.getText().toString());
		
		// Home is found by its text and should finish the screen.
		MainActivityTest.viewsWithText(activity, "Home").get(0).performClick();
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void titleIsTheDisplayTitleElseTheTitleAndInASingleTopicAppTheSubTitleElseTheMainTitle()
	{
		// With an empty display title, the title is shown.
		assertTrue(shows(open(new Topic("Circle Theorems", ""), null), "Circle Theorems"));
		// In a single-topic app a given sub title replaces the display title and limits the items
		// to that sub title's one; with no sub title, the main title is shown.
		ApplicationDetails.setSingleTopic(true);
		ImageCarouselActivity arcs = open(CIRCLES, "Arcs");
		assertTrue(shows(arcs, "Arcs") && !shows(arcs, "Circles"));
		assertEquals(1, arcs.carousel.getAdapter().getCount());
		ImageCarouselActivity all = open(CIRCLES, null);
		assertTrue(shows(all, "Circle Theorems") && !shows(all, "Circles"));
	}
	
	@Test
	public void aMissingPictureShowsTheMessageAndKeepsTheCaption()
	{
		ImageCarouselActivity activity = open(CIRCLES, null);
		// Replaces the list so page 0 names a graphic with no asset, then redraws that page
		// directly.
		activity.imageCarouselItems = Arrays.asList("No picture");
		activity.setCurrentCarouselItem(currentPage(activity), 0);
		// The failure is toasted with the name, yet the caption is still set.
		assertEquals("Graphic not found: No picture", ShadowToast.getTextOfLatestToast());
		assertEquals("No picture", currentPage(activity).questionView.getText().toString());
	}
	
	@Test
	public void textItemHoldsItsQuestionAndAnswerAndShrinksOnSmallLandscapeScreens()
	{
		BaseCarouselActivity.ViewHolder holder = (BaseCarouselActivity.ViewHolder) open(CIRCLES, null).carouselLayout.getCarouselItems().getTag();
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) holder.answerView.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		// Text sizes are compared in pixels, so sp values are scaled: 22 sp at scale 2 is 44
		// pixels.
		float scale = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().scaledDensity;
		assertEquals(22 * scale, holder.questionView.getTextSize(), 0.1);
		// Adds landscape to the configuration for the activity opened next; its answer text is
		// then expected at 20 sp.
		RuntimeEnvironment.setQualifiers("+land");
		holder = (BaseCarouselActivity.ViewHolder) open(CIRCLES, null).carouselLayout.getCarouselItems().getTag();
		assertEquals(20 * scale, holder.answerView.getTextSize(), 0.1);
	}
}
