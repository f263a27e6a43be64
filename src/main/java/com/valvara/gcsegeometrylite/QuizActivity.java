package com.valvara.gcsegeometrylite;

import com.valvara.base.activity.BaseQuizActivityNVR;

/**
 * Has no code of its own; all behaviour is inherited from BaseQuizActivityNVR.
 */
public class QuizActivity extends BaseQuizActivityNVR
{
}
