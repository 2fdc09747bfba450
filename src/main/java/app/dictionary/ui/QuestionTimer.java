package app.dictionary.ui;

import android.content.Intent;
import android.os.CountDownTimer;

import com.fennolor.englishdictionary.FinalResult;

/**
 * Ticks are ignored. On expiry it clears readyForNext, so the next startNextQuestion call starts
 * nothing, and ends the quiz with FinalResult when no answer is being shown.
 */
public class QuestionTimer extends CountDownTimer {
    public final QuizFragment quis ;

    public QuestionTimer(QuizFragment quiz, long totalTimeMs, long timerIntervalMs) {
        super(totalTimeMs, timerIntervalMs);
        this.quis = quiz;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        quis.timer.cancel();
        quis.readyForNext = false;

        try {
            if (quis.isIdle.booleanValue()) {
                Intent intent = new Intent(quis.getActivity(), FinalResult.class);
                intent.putExtra("noQue", String.valueOf(quis.questionsAnswered));
                intent.putExtra("noCorrect", String.valueOf(quis.correctCount));
                intent.putExtra("noIncorrect", String.valueOf(quis.incorrectCount));
                quis.startActivity(intent);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
