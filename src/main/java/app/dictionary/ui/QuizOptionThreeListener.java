/*
 * Handles a tap on the third answer option. It checks option C's text against correctAnswer,
 * colors option C's layout correct or incorrect, and bumps the matching counter. A wrong pick also
 * highlights the right option, and the feedback timer starts afterwards either way.
 */
package app.dictionary.ui;

import android.view.View;

import com.fennolor.englishdictionary.R;

public class QuizOptionThreeListener implements View.OnClickListener {

    public final QuizFragment quiz;

    public QuizOptionThreeListener(QuizFragment quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onClick(View v) {
        // disableOptions runs before scoring, and startFeedbackTimer runs on both branches.
        quiz.disableOptions();
        // An exact, case-sensitive text match; the view's displayed text is all that is compared.
        if (quiz.optionCView.getText().toString().equals(quiz.correctAnswer)) {
            quiz.optionCLayout.setBackgroundColor(quiz.getResources().getColor(
                    R.color.correct));
            quiz.incrementCorrect();
        } else {
            quiz.optionCLayout.setBackgroundColor(quiz.getResources().getColor(
                    R.color.incorrect));
            quiz.incrementIncorrect();
            quiz.highlightCorrectOption();
        }
        quiz.startFeedbackTimer();
    }
}
