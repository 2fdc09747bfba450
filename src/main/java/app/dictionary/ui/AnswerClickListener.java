/*
 * Handles a tap on option D: it locks all four options, checks D's text against the quiz's correct
 * answer, colors D and updates the matching counter, marks the right option on a miss, then starts
 * the feedback timer.
 */
package app.dictionary.ui;

import android.view.View;

import com.fennolor.englishdictionary.R;

public class AnswerClickListener implements View.OnClickListener{
    public final QuizFragment quiz ;

    public AnswerClickListener(QuizFragment quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onClick(View v) {
// Locking first stops further taps on any option while the answer colors are shown.
quiz.disableOptions();
        if (quiz.optionDView.getText().toString().equals(quiz.correctAnswer)) {
            quiz. optionDLayout.setBackgroundColor(quiz.getResources().getColor(R.color.correct));
            quiz.incrementCorrect();
        } else {
            quiz.optionDLayout.setBackgroundColor(quiz.getResources().getColor(R.color.incorrect));
            quiz.incrementIncorrect();
            quiz.highlightCorrectOption();
        }
        quiz.startFeedbackTimer();
    }
    }
