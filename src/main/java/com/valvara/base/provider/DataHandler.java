/*
 * Reads the app's asset text files under app_data/data/ into rows of fields and turns them into
 * topics, carousel item names and questions. Every call reopens and scans the whole file. A row
 * lacking a column that a reader indexes throws at that row.
 */
package com.valvara.base.provider;

import android.content.Context;

import com.valvara.base.util.ValvaraException;
import com.valvara.base.vo.Answer;
import com.valvara.base.vo.Explanation;
import com.valvara.base.vo.Question;
import com.valvara.base.vo.Topic;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads the app data: text files in the assets, a row a line, '|' between fields.
 */
public class DataHandler
{
	private static final String DATA_DIR = "app_data/data/";
	
	private static ArrayList<String[]> readRows(Context context, String file) throws ValvaraException
	{
		ArrayList<String[]> rows = new ArrayList<String[]>();
		try(BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(DATA_DIR + file), "UTF-8")))
		{
			String line;
			while((line = reader.readLine()) != null)
				rows.add(line.split("\\|", -1));
		}
		catch(IOException e)
		{
			// Any IOException, including a missing file, becomes a ValvaraException naming the
			// file; the reader is closed either way.
			throw new ValvaraException("Unable to read " + file);
		}
		return rows;
	}
	
	public static ArrayList<Topic> getTopics(Context context) throws ValvaraException
	{
		ArrayList<Topic> topics = new ArrayList<Topic>();
		for(String[] row : readRows(context, "topics.txt"))
			topics.add(new Topic(row[0], row[1]));
		return topics;
	}
	
	// A null sub title gives all the items of the main title
	public static ArrayList<String> getCarouselItems(Context context, String mainTitle, String subTitle) throws ValvaraException
	{
		ArrayList<String> items = new ArrayList<String>();
		for(String[] row : readRows(context, "carousel_items.txt"))
			if(row[0].equals(mainTitle) && (subTitle == null || row[1].equals(subTitle)))
				items.add(row[2]);
		return items;
	}
	
	// The first answer of a row is the correct one
	public static ArrayList<Question> getQuestions(Context context, String topic) throws ValvaraException
	{
		ArrayList<Question> questions = new ArrayList<Question>();
		for(String[] row : readRows(context, "questions.txt"))
		{
			if(!row[0].equals(topic))
				continue;
			ArrayList<Answer> answers = new ArrayList<Answer>();
			// Columns: topic, question text, graphic, explanation, then answers. "T|Q|g|E|a|b"
			// gives answers a (correct) and b, and a row of only four fields gives no answers.
			for(int i = 4; i < row.length; i++)
				answers.add(new Answer(row[i], i == 4));
			questions.add(new Question(row[1], row[2], new Explanation(row[3]), answers));
		}
		return questions;
	}
}
