package com.rsa.aarti.challenge;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.rsa.aarti.Pojo.Surveyquiz;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.helper.UtilityManager;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.Opt_model;
import com.rsa.aarti.quiz.QuizFragment;
import com.rsa.aarti.quiz.Question_model;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One page of a challenge quiz (Cha_Quiz_Frag): a QuizFragment over the challenge_quiz rows of its
 * "where_pass", with option questions only. A chosen option is coloured right or wrong at once
 * and can't be changed afterwards; answers are stored with ChaQuiz_Sqlfile.ReponseUpdate. Submit
 * closes the attempt (Force_Close), shows the score and sends the rows to the server
 * (putCourseQuiz), which scores the duel: nothing else uploads the challenge_quiz table, and
 * Cha_Quiz_Frag empties it on the next visit.
 * "quiz_timer" (minutes) starts the static timer that the host cancels when leaving; it submits
 * when it runs out.
 */
public class ChaQuizFragment extends QuizFragment {

    public static CountDownTimer timer;

    ChaQuiz_Sqlfile cha_sqlfile;
    APIInterface apiInterface;
    String checkInternettoast = "", checktryagaintoast = "", dloadingmsg = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cha_sqlfile = new ChaQuiz_Sqlfile(getActivity());
        apiInterface = APIClient.getClient().create(APIInterface.class);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected List<Question_model> loadQuestions() {
        return cha_sqlfile.getAllQuiz(where_pass);
    }

    @Override
    protected List<Opt_model> loadOptions(Question_model question) {
        return cha_sqlfile.getAllopt(String.valueOf(question.getQuiz_id()), 0);
    }

    // ChaQuiz_Sqlfile sets the end time itself (now plus the timer).
    @Override
    protected void startClock(int minutes) {
        cha_sqlfile.QuizUpdate(minutes * 60, where_pass, "");
    }

    @Override
    protected void startTimer() {
        super.startTimer();
        // The host cancels the running clock through the static field.
        timer = super.timer;
    }

    @Override
    protected void storeAnswer(Question_model question, String answer, String comment, String score, String rating) {
        cha_sqlfile.ReponseUpdate(question.getMobile_p_id(), question.getQuestion_type_code(), question.getOption_type_code(),
                question.getComment_enable(), answer, comment, score, rating, question.getImgpath1(), question.getImgpath2(),
                question.getImgpath3(), question.getQuiztabname(), question.getQuiztabcflag(), question.getQuiztabid(),
                question.getUpload_file());
    }

    @Override
    protected String closeAttempt() {
        cha_sqlfile.Force_Close(where_pass, questions.get(0).getNo_of_attempt());
        return submittedmsg + "\n" + scoretxt + " : " + cha_sqlfile.getGainScore_new(where_pass) + " %";
    }

    @Override
    protected void submitQuiz() {
        if (!submitted) {
            super.submitQuiz();
            sendAnswers();
        }
    }

    // Every question that is not multiple choice is answered with the radio buttons; no comments.
    @Override
    protected String answerView(String code, int optCount) {
        return "MOPT".equals(code) || "OPTM".equals(code) ? "MOPT" : "SOPT";
    }

    @Override
    protected boolean showsComment(Question_model question, String view) {
        return false;
    }

    /**
     * Colours the chosen option against the question's correct answer and locks the options; with
     * nothing chosen every option is plain and open. An answered question shows its answer so.
     */
    @Override
    protected void showRightOrWrong() {
        resetRadios();
        int index = checkedIndex();
        for (int i = 0; i < 8; i++) {
            rbs[i].setEnabled(index < 0);
        }
        if (index >= 0) {
            String letter = single_option.Opt_Val(index);
            single_option.Cha_Check_Color(rightOrWrong(letter), rbs[0], rbs[1], rbs[2], rbs[3], rbs[4], rbs[5], rbs[6], rbs[7], letter);
        }
    }

    private void sendAnswers() {
        if (!UtilityManager.isConnectingToInternet(context)) {
            Toast.makeText(context, checkInternettoast, Toast.LENGTH_SHORT).show();
            return;
        }
        String rows = new Gson().toJson(cha_sqlfile.getAllSurveyQuiz(where_pass));
        Constants.callDialog(context, dloadingmsg);
        apiInterface.putQuizData("putCourseQuiz", sharedData.getUserId(), rows).enqueue(new Callback<Surveyquiz>() {
            @Override
            public void onResponse(Call<Surveyquiz> call, Response<Surveyquiz> response) {
                Constants.closeDialog(context);
                if (response.body() == null || !response.body().getMessage().getSuccess().equals("true")) {
                    Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Surveyquiz> call, Throwable t) {
                Constants.closeDialog(context);
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initiatelangconstants() {
        super.initiatelangconstants();
        checkInternettoast = label("t_chec_internet", "Check Your Internet Connection !");
        checktryagaintoast = label("t_try_agn", "Try Again .");
        dloadingmsg = label("d_loading", "Loading. .");
    }
}
