package app.dictionary.ui;

import android.content.Intent;
import android.os.CountDownTimer;

import com.fennolor.englishdictionary.FinalResult;

/**
 * Ticks are ignored. On expiry it clears readyForNext, so the next startNextQuestion call starts
 * nothing, and ends the quiz with FinalResult when no answer is being shown.
 */
public class QuestionTimer extends CountDownTimer {
    public final QuizFragment quiz;

    public QuestionTimer(QuizFragment quiz, long totalTimeMs, long timerIntervalMs) {
        super(totalTimeMs, timerIntervalMs);
        this.quiz = quiz;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        quiz.timer.cancel();
        quiz.readyForNext = false;

        try {
            if (quiz.isIdle) {
                Intent intent = new Intent(quiz.getActivity(), FinalResult.class);
                intent.putExtra("noQue", String.valueOf(quiz.questionsAnswered));
                intent.putExtra("noCorrect", String.valueOf(quiz.correctCount));
                intent.putExtra("noIncorrect", String.valueOf(quiz.incorrectCount));
                quiz.startActivity(intent);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
