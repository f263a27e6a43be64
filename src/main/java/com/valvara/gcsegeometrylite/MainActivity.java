/*
 * Builds the start screen in code: one row per topic read from topics.txt, each with the topic's
 * label and Revise and Quiz buttons. Each button opens its screen with a BaseBundle naming the
 * topic, with its title as main title and no sub title. The bundle has no review positions, so the
 * quiz starts in normal mode.
 */
package com.valvara.gcsegeometrylite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvara.base.activity.BaseActivity;
import com.valvara.base.activity.ImageCarouselActivity;
import com.valvara.base.provider.DataHandler;
import com.valvara.base.util.ValvaraException;
import com.valvara.base.vo.BaseBundle;
import com.valvara.base.vo.Topic;

/**
 * The start: the app's topics, each with Revise and Quiz.
 */
public class MainActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LinearLayout topicsLayout = new LinearLayout(this);
		topicsLayout.setOrientation(LinearLayout.VERTICAL);
		try
		{
			// If the topics cannot be read, the message is toasted and the empty layout is still
			// shown.
			for(Topic topic : DataHandler.getTopics(this))
			{
				LinearLayout topicLayout = new LinearLayout(this);
				TextView title = new TextView(this);
				// An empty display title falls back to the title.
				title.setText(topic.getDisplayTitle().isEmpty() ? topic.getTitle() : topic.getDisplayTitle());
				// Zero width with weight 1 gives the title all the width left beside the buttons.
				topicLayout.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				topicLayout.addView(createTopicButton("Revise", ImageCarouselActivity.class, topic));
				topicLayout.addView(createTopicButton("Quiz", QuizActivity.class, topic));
				topicsLayout.addView(topicLayout);
			}
		}
		catch(ValvaraException e)
		{
			e.handleMe(this);
		}
		setContentView(topicsLayout);
	}
	
	private Button createTopicButton(String word, final Class<?> activityClass, final Topic topic)
	{
		Button button = new Button(this);
		button.setText(word);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Null review positions open the quiz as a normal quiz, not a review.
				startActivity(new Intent(MainActivity.this, activityClass).putExtra(BaseActivity.BASE_BUNDLE, new BaseBundle(topic, topic.getTitle(), null, null)));
			}
		});
		return button;
	}
}
