/*
 * Runs a multiple-choice quiz over one topic's questions, or, when the bundle carries question
 * positions, a review of just those questions with their correct answers and explanations.
 * onCreation loads the questions, sizes chosenAnswers to match, builds the layout, starts the
 * timer in quiz mode only, and wires the bar. After that, every click ends in showQuestion, which
 * redraws the question at position through the subclass hooks. position and chosenAnswers are the
 * shared state: answer clicks write the choice for the current position, and bar clicks move
 * position. endQuiz scores the choices and reopens this same class in review mode for the misses.
 */
package com.valvara.base.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvara.base.layout.QuestionBottomBar;
import com.valvara.base.provider.DataHandler;
import com.valvara.base.util.ValvaraException;
import com.valvara.base.vo.Answer;
import com.valvara.base.vo.BaseBundle;
import com.valvara.base.vo.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * A quiz on the topic's questions, one at a time; in review mode just the questions at the given
 * positions, with their correct answers and explanations.
 */
public abstract class BaseQuizActivity extends BaseActivity
{
	/**
	 * CHOSEN_ANSWER_COLOR fills the chosen answer in a quiz; CORRECT_ANSWER_COLOR fills the
	 * correct one in review.
	 */
	static final int CHOSEN_ANSWER_COLOR = Color.parseColor("#FFD54F");
	static final int CORRECT_ANSWER_COLOR = Color.parseColor("#81C784");
	
	protected TextView questionTextView;
	protected ImageView questionImageView;
	protected TextView questionNumberTextView;
	protected TextView explanationTextView;
	protected List<TextView> answerTextViews;
	protected QuestionBottomBar questionBottomBar;
	protected GestureDetector gestureDetector;
	protected Typeface appRegularFont = Typeface.DEFAULT;
	protected Question currentQuestion;
	
	private LinearLayout parentLayout;
	private ScrollView scrollView;
	private LinearLayout cellLayout;
	List<Question> questions = new ArrayList<Question>();
	Answer[] chosenAnswers;
	/**
	 * Index into questions of the one shown; the bar listener keeps it between 0 and
	 * questions.size() - 1.
	 */
	int position;
	boolean reviewMode;
	int elapsedSeconds;
	final Handler timerHandler = new Handler(Looper.getMainLooper());
	
	/**
	 * Shows elapsedSeconds as minutes and seconds, then counts up and reposts itself a second
	 * later. The first run shows 00:00, so after 65 seconds the text reads 01:05. It keeps running
	 * on the main looper until onDestroy removes it.
	 */
	final Runnable timerTick = new Runnable()
	{
		@Override
		public void run()
		{
			questionBottomBar.getTimer().setText(String.format("%02d:%02d", elapsedSeconds / 60, elapsedSeconds % 60));
			elapsedSeconds++;
			timerHandler.postDelayed(this, 1000);
		}
	};
	
	/**
	 * Opens a full-screen dialog holding the question image's current drawable; tapping that image
	 * closes the dialog.
	 */
	protected View.OnClickListener fullscreenImagelistener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			final Dialog dialog = new Dialog(BaseQuizActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			ImageView image = new ImageView(BaseQuizActivity.this);
			image.setImageDrawable(questionImageView.getDrawable());
			image.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
				}
			});
			dialog.setContentView(image);
			dialog.show();
		}
	};
	
	final View.OnClickListener answerListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// The clicked view's id is used as the answer index, so answer views must carry their
			// index as id; the redraw then moves the highlight to this choice.
			chosenAnswers[position] = currentQuestion.getAnswers().get(v.getId());
			showQuestion();
		}
	};
	
	final View.OnClickListener bottomBarListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Quit and Prev are matched by identity, and any other view acts as Next. Next on the
			// last question finishes a review or ends a quiz: with 3 questions, Next at position 2
			// calls endQuiz.
			if(v == questionBottomBar.getQuitButton())
				finish();
			else if(v == questionBottomBar.getPrevQuestionButton())
				position = Math.max(position - 1, 0);
			else if(position < questions.size() - 1)
				position++;
			else if(reviewMode)
				finish();
			else
				endQuiz();
			// Redraws for the new position; Prev at position 0 stays at 0 and redraws the same
			// question.
			showQuestion();
		}
	};
	
	@Override
	protected void onCreation(Bundle savedInstanceState)
	{
		// A null list means a normal quiz; any list, even an empty one, means review.
		ArrayList<Integer> positionsForReview = getBaseBundle().getQuestionPositionsForReview();
		reviewMode = positionsForReview != null;
		try
		{
			// Review positions index the topic's full question list, so they must come from the
			// same data; an index out of range throws.
			List<Question> allQuestions = DataHandler.getQuestions(this, getBaseBundle().getTopic().getTitle());
			if(reviewMode)
				for(int questionPosition : positionsForReview)
					questions.add(allQuestions.get(questionPosition));
			else
				questions = allQuestions;
		}
		catch(ValvaraException e)
		{
			// On a load failure the message is toasted and questions stays empty, so showQuestion
			// draws nothing.
			e.handleMe(this);
		}
		// Sized after the questions are final, so each position has one slot, with null meaning
		// unanswered.
		chosenAnswers = new Answer[questions.size()];
		// Must run before the listeners are set, because it creates questionBottomBar.
		setUpLayout(savedInstanceState);
		if(reviewMode)
			setExplanationViews();
		else
			timerHandler.post(timerTick);
		questionBottomBar.getPrevQuestionButton().setOnClickListener(bottomBarListener);
		questionBottomBar.getNextQuestionButton().setOnClickListener(bottomBarListener);
		questionBottomBar.getQuitButton().setOnClickListener(bottomBarListener);
		showQuestion();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops further ticks once the activity is gone.
		timerHandler.removeCallbacks(timerTick);
	}
	
	// The parent layout (question number, then the scroll view with the cell layout) above the bottom bar
	protected void setUpLayout(Bundle savedInstanceState)
	{
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		parentLayout = new LinearLayout(this);
		parentLayout.setOrientation(LinearLayout.VERTICAL);
		questionNumberTextView = new TextView(this);
		parentLayout.addView(questionNumberTextView);
		scrollView = new ScrollView(this);
		cellLayout = new LinearLayout(this);
		cellLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(cellLayout);
		parentLayout.addView(scrollView);
		// Zero height with weight 1 lets the question area take all the space the bottom bar
		// leaves.
		root.addView(parentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		questionBottomBar = new QuestionBottomBar(this);
		root.addView(questionBottomBar);
		// Subclass hooks run after the views exist and before the content is set, so they can use
		// the getters below.
		setQuestionNumberTextView();
		setQuestionAnswerPromptViews();
		setContentView(root);
	}
	
	void showQuestion()
	{
		// Guards an empty topic or a failed load, where index 0 would be out of range.
		if(questions.isEmpty())
			return;
		currentQuestion = questions.get(position);
		// Each redraw calls the hooks in this order: modify the question, clear the layout, add
		// the question, then each answer.
		modifyCurrentQuestion();
		resetLayout();
		questionNumberTextView.setText((position + 1) + " / " + questions.size());
		try
		{
			addQuestionToLayout();
			for(int i = 0; i < currentQuestion.getAnswers().size(); i++)
			{
				Answer answer = currentQuestion.getAnswers().get(i);
				createAnswerViewIfNeeded(i);
				View answerView = addAnswerToLayout(answer, i);
				answerView.setOnClickListener(answerListener);
				// In review the correct answer is filled. In a quiz only the answer that is the
				// same object as the stored choice is filled, which works because the same Answer
				// objects stay in questions.
				if(reviewMode ? answer.isCorrect() : answer == chosenAnswers[position])
					answerView.setBackgroundColor(reviewMode ? CORRECT_ANSWER_COLOR : CHOSEN_ANSWER_COLOR);
			}
			if(reviewMode)
				addExplanationToLayout();
		}
		catch(ValvaraException e)
		{
			// A failure partway toasts the message and leaves whatever was already added.
			e.handleMe(this);
		}
	}
	
	/**
	 * Shows the score; the questions answered wrongly or not at all are then reviewed.
	 */
	void endQuiz()
	{
		// Unanswered and wrong questions both count as misses: 3 questions with one right gives
		// "Score: 1/3" and review positions [1, 2].
		ArrayList<Integer> positionsForReview = new ArrayList<Integer>();
		for(int i = 0; i < questions.size(); i++)
			if(chosenAnswers[i] == null || !chosenAnswers[i].isCorrect())
				positionsForReview.add(i);
		Toast.makeText(this, "Score: " + (questions.size() - positionsForReview.size()) + "/" + questions.size(), Toast.LENGTH_LONG).show();
		// With no misses the quiz just closes. Otherwise the review opens as a new copy of this
		// class, keeping the topic and no titles.
		if(!positionsForReview.isEmpty())
		{
			BaseBundle bundle = new BaseBundle(getBaseBundle().getTopic(), null, null, positionsForReview);
			startActivity(new Intent(this, getClass()).putExtra(BASE_BUNDLE, bundle));
		}
		finish();
	}
	
	protected LinearLayout getCellLayout()
	{
		return cellLayout;
	}
	
	protected LinearLayout getParentLayout()
	{
		return parentLayout;
	}
	
	protected ScrollView getScrollView()
	{
		return scrollView;
	}
	
	protected void clearImage(ImageView imageView)
	{
		imageView.setImageDrawable(null);
	}
	
	protected abstract void setQuestionNumberTextView();
	
	protected abstract void setQuestionAnswerPromptViews();
	
	protected abstract void modifyCurrentQuestion();
	
	protected abstract void resetLayout();
	
	protected abstract View addQuestionToLayout() throws ValvaraException;
	
	protected abstract void createAnswerViewIfNeeded(int index);
	
	/**
	 * Must return the view whose id answerListener reads as the answer index.
	 */
	protected abstract View addAnswerToLayout(Answer answer, int answerIndex) throws ValvaraException;
	
	protected abstract void setExplanationViews();
	
	protected abstract void addExplanationToLayout() throws ValvaraException;
}
