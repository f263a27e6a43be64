/*
 * Carries what a screen is opened for as an Intent extra, which is why it and Topic are
 * Serializable. MainActivity fills the topic and main title, with no sub title or positions.
 * endQuiz fills the topic and the positions to review, with no titles. A non-null position list is
 * what puts the quiz in review mode.
 */
package com.valvara.base.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What an activity is opened for; question positions for review only in review mode.
 */
public class BaseBundle implements Serializable
{
	private final Topic topic;
	private final String reviseMainTitle;
	private final String reviseSubTitle;
	private final ArrayList<Integer> questionPositionsForReview;
	
	public BaseBundle(Topic topic, String reviseMainTitle, String reviseSubTitle, ArrayList<Integer> questionPositionsForReview)
	{
		this.topic = topic;
		this.reviseMainTitle = reviseMainTitle;
		this.reviseSubTitle = reviseSubTitle;
		this.questionPositionsForReview = questionPositionsForReview;
	}
	
	public Topic getTopic()
	{
		return topic;
	}
	
	public String getReviseMainTitle()
	{
		return reviseMainTitle;
	}
	
	public String getReviseSubTitle()
	{
		return reviseSubTitle;
	}
	
	public ArrayList<Integer> getQuestionPositionsForReview()
	{
		return questionPositionsForReview;
	}
}
