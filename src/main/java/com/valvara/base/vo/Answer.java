package com.valvara.base.vo;

/**
 * One answer's text and whether it is the correct choice, both fixed at construction.
 */
public class Answer
{
	private final String text;
	private final boolean correct;
	
	public Answer(String text, boolean correct)
	{
		this.text = text;
		this.correct = correct;
	}
	
	public String getText()
	{
		return text;
	}
	
	public boolean isCorrect()
	{
		return correct;
	}
}
