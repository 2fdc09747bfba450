/*
 * Scores a tap on the second answer option. It compares option B's text with correctAnswer, tints
 * option B's layout with the correct or incorrect color, and increments the matching counter. On a
 * miss it highlights the right option, and it starts the feedback timer on both branches.
 */
package app.dictionary.ui;

import android.view.View;

import com.fennolor.englishdictionary.R;

public class QuizOptionTwoListener implements View.OnClickListener {

	public final QuizFragment quiz;

	public QuizOptionTwoListener(QuizFragment quiz) {
		this.quiz = quiz;
	}

	@Override
	public void onClick(View v) {
		// disableOptions runs before scoring, and startFeedbackTimer runs on both branches.
		quiz.disableOptions();
		// Compares the shown text character for character with correctAnswer.
		if (quiz.optionBView.getText().toString().equals(quiz.correctAnswer)) {
			System.out.println("correct");
			quiz.optionBLayout.setBackgroundColor(quiz.getResources().getColor(
					R.color.correct));
			quiz.incrementCorrect();
		} else {
			quiz.optionBLayout.setBackgroundColor(quiz.getResources().getColor(
					R.color.incorrect));
			quiz.incrementIncorrect();
			quiz.highlightCorrectOption();
		}
		quiz.startFeedbackTimer();
	}
}
