/*
 * Robolectric tests of the quiz screen on the first topic: question display, answer order, choice
 * highlighting, and scoring with the review it opens. They also cover the review itself, the
 * timer, the full-screen picture and orientation. Tests read the activity's package fields
 * directly. endQuizWithTwoWrong is shared so the review test can build its intent from a real quiz
 * run.
 */
package com.valvara.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvara.base.vo.BaseBundle;
import com.valvara.gcsegeometrylite.MainActivityTest;
import com.valvara.gcsegeometrylite.QuizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest
{
	/**
	 * Builds the quiz from the intent MainActivityTest.tapOnLauncher gives for "Quiz" and 0, and
	 * runs it through setup.
	 */
	static ActivityController<QuizActivity> startAnglesQuiz() throws Exception
	{
		return Robolectric.buildActivity(QuizActivity.class, MainActivityTest.tapOnLauncher("Quiz", 0)).setup();
	}
	
	/**
	 * Gives the fill colour, or 0 when the box has no plain colour background, meaning no
	 * highlight.
	 */
	static int fillColor(TextView box)
	{
		return box.getBackground() instanceof ColorDrawable ? ((ColorDrawable) box.getBackground()).getColor() : 0;
	}
	
	/** Answers the Angles quiz: 50 (right), 30 (wrong), nothing; gives the review it starts. */
	static Intent endQuizWithTwoWrong(BaseQuizActivity quiz)
	{
		quiz.answerTextViews.get(3).performClick();
		quiz.questionBottomBar.getNextQuestionButton().performClick();
		quiz.answerTextViews.get(2).performClick();
		quiz.questionBottomBar.getNextQuestionButton().performClick();
		// Next on the last question, left unanswered, ends the quiz and starts the review.
		quiz.questionBottomBar.getNextQuestionButton().performClick();
		return shadowOf(quiz).getNextStartedActivity();
	}
	
	@Test
	public void quizShowsSortedAnswersKeepsChoicesScoresAndOpensTheReview() throws Exception
	{
		QuizActivity quiz = startAnglesQuiz().get();
		assertEquals("1 / 3", quiz.questionNumberTextView.getText().toString());
		assertEquals("Two angles on a straight line: one is 130 degrees. What is the other?", quiz.questionTextView.getText().toString());
		assertNotNull(quiz.questionImageView.getDrawable());
		String answers = "";
		for(TextView box : quiz.answerTextViews)
			answers += box.getText() + " ";
		// The expected order is by text, so 230 comes before 40.
		assertEquals("130 230 40 50 60 ", answers);
		
		// Choosing box 4 and then box 3 moves the highlight, leaving box 4 with no fill.
		quiz.answerTextViews.get(4).performClick();
		quiz.answerTextViews.get(3).performClick();
		assertEquals(0, fillColor(quiz.answerTextViews.get(4)));
		// Next then Prev returns to the first question, whose choice is kept and still filled.
		quiz.questionBottomBar.getNextQuestionButton().performClick();
		quiz.questionBottomBar.getPrevQuestionButton().performClick();
		assertEquals(BaseQuizActivity.CHOSEN_ANSWER_COLOR, fillColor(quiz.answerTextViews.get(3)));
		
		// One right answer of three gives a 1/3 score and positions 1 and 2 to review, in the same
		// class.
		Intent review = endQuizWithTwoWrong(quiz);
		assertEquals("Score: 1/3", ShadowToast.getTextOfLatestToast());
		assertEquals(QuizActivity.class.getName(), review.getComponent().getClassName());
		assertEquals(Arrays.asList(1, 2), ((BaseBundle) review.getSerializableExtra(BaseActivity.BASE_BUNDLE)).getQuestionPositionsForReview());
		assertTrue(quiz.isFinishing());
	}
	
	@Test
	public void reviewShowsTheMissedQuestionsWithCorrectAnswerAndExplanation() throws Exception
	{
		// The review is built from the intent the finished quiz started, so it holds two
		// questions.
		QuizActivity review = Robolectric.buildActivity(QuizActivity.class, endQuizWithTwoWrong(startAnglesQuiz().get())).setup().get();
		assertEquals("1 / 2", review.questionNumberTextView.getText().toString());
		assertEquals("Angles in a triangle add to 180: 180 - 60 - 80 = 40.", review.explanationTextView.getText().toString());
		// The explanation is expected as the cell layout's fourth child.
		assertSame(review.explanationTextView, review.getCellLayout().getChildAt(3));
		assertEquals(BaseQuizActivity.CORRECT_ANSWER_COLOR, fillColor(review.answerTextViews.get(3)));
		// The timer is not started in review, so its text stays empty.
		assertEquals("", review.questionBottomBar.getTimer().getText().toString());
		
		// The first Next reaches the last question; the second finishes the review.
		review.questionBottomBar.getNextQuestionButton().performClick();
		review.questionBottomBar.getNextQuestionButton().performClick();
		assertTrue(review.isFinishing());
	}
	
	@Test
	public void timerTicksEverySecondUntilQuitClosesTheQuiz() throws Exception
	{
		ActivityController<QuizActivity> controller = startAnglesQuiz();
		// A tick runs at each whole second from 0 and shows the count before raising it, so at 65
		// seconds the text is 01:05.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
		TextView timer = controller.get().questionBottomBar.getTimer();
		assertEquals("01:05", timer.getText().toString());
		controller.get().questionBottomBar.getQuitButton().performClick();
		assertTrue(controller.get().isFinishing());
		// Once destroyed, the callbacks are removed, so five more seconds leave the text
		// unchanged.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("01:05", timer.getText().toString());
	}
	
	@Test
	public void tappingThePictureShowsItFullScreenUntilTappedAgain() throws Exception
	{
		// Tapping the picture opens a dialog, and tapping the image inside it closes the dialog.
		startAnglesQuiz().get().questionImageView.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertFalse(dialog.isShowing());
	}
	
	@Test
	public void phonesAskForSensorLandscapeAndLargeScreensLockTheirOrientationWhileOpen() throws Exception
	{
		// A phone-sized screen gets sensor landscape.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, startAnglesQuiz().get().getRequestedOrientation());
		// An extra-large landscape screen instead locks its orientation while open, gives the
		// picture weight 70, and is unlocked on destroy.
		RuntimeEnvironment.setQualifiers("xlarge-land");
		ActivityController<QuizActivity> controller = startAnglesQuiz();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, controller.get().getRequestedOrientation());
		assertEquals(70f, ((LinearLayout.LayoutParams) controller.get().questionImageView.getLayoutParams()).weight, 0);
		controller.pause().stop().destroy();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, controller.get().getRequestedOrientation());
	}
}
