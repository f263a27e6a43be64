/*
 * Robolectric tests that start the app from its launcher intent, tap a Revise or Quiz word in the
 * topic list, and check which activity the tap opens and which topic its serialized bundle
 * carries. Each call to tapOnLauncher builds a fresh launcher, checks that the topic list is
 * shown, clicks, and reads the intent the shadow recorded.
 */
package com.valvara.gcsegeometrylite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valvara.base.activity.BaseActivity;
import com.valvara.base.activity.ImageCarouselActivity;
import com.valvara.base.vo.BaseBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	public static ArrayList<View> viewsWithText(Activity activity, String text)
	{
		ArrayList<View> views = new ArrayList<View>();
		// The search matches views whose text contains the string, ignoring case, and adds them in
		// view-tree order.
		activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		return views;
	}
	
	/** Starts the app as a device would, taps that word of a topic and gives the intent it starts. */
	public static Intent tapOnLauncher(String word, int topicIndex) throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The activity class comes from the manifest's launch intent. setup() drives it to
		// resumed, so its views exist before the search.
		Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		assertEquals(1, viewsWithText(launcher, "Angles and Parallel Lines").size());
		assertEquals(1, viewsWithText(launcher, "Circle Theorems").size());
		// topicIndex counts matches of the word in view order. Index 1 is the second Revise match,
		// which is expected to be the Circle Theorems entry.
		viewsWithText(launcher, word).get(topicIndex).performClick();
		// This is null if the click started nothing, and the callers would then fail on
		// getComponent().
		return shadowOf(launcher).getNextStartedActivity();
	}
	
	@Test
	public void launcherListsTheTopicsAndOpensReviseAndQuizForOne() throws Exception
	{
		Intent revise = tapOnLauncher("Revise", 1);
		assertEquals(ImageCarouselActivity.class.getName(), revise.getComponent().getClassName());
		BaseBundle bundle = (BaseBundle) revise.getSerializableExtra(BaseActivity.BASE_BUNDLE);
		assertEquals("Circle Theorems", bundle.getTopic().getTitle());
		assertEquals("Circle Theorems", bundle.getReviseMainTitle());
		
		Intent quiz = tapOnLauncher("Quiz", 2);
		assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
		assertEquals("Trigonometry", ((BaseBundle) quiz.getSerializableExtra(BaseActivity.BASE_BUNDLE)).getTopic().getTitle());
	}
}
