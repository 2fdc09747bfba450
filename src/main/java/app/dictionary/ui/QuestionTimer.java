package app.dictionary.ui;

import android.os.CountDownTimer;

/**
 * Ticks are ignored. On expiry it only clears readyForNext, so the next startNextQuestion call
 * starts nothing.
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
            // The value is only unboxed; it is not used.
            quis.isIdle.booleanValue();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
