package com.valvara.base.vo;

import java.util.List;

/**
 * One question as read from a row: text, graphic name, explanation and answers. The answers list
 * is stored as passed, not copied, so every holder of that list shares it and its order.
 */
public class Question
{
	private final String text;
	private final String graphic;
	private final Explanation explanation;
	private final List<Answer> answers;
	
	public Question(String text, String graphic, Explanation explanation, List<Answer> answers)
	{
		this.text = text;
		this.graphic = graphic;
		this.explanation = explanation;
		this.answers = answers;
	}
	
	public String getText()
	{
		return text;
	}
	
	public String getGraphic()
	{
		return graphic;
	}
	
	public Explanation getExplanation()
	{
		return explanation;
	}
	
	public List<Answer> getAnswers()
	{
		return answers;
	}
}
