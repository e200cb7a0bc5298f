package com.rsa.aarti.challenge;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.rsa.aarti.Pojo.Surveyquiz;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.helper.UtilityManager;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.Multi_Option;
import com.rsa.aarti.quiz.Opt_model;
import com.rsa.aarti.quiz.Question_model;
import com.rsa.aarti.quiz.SharedData;
import com.rsa.aarti.quiz.Single_Option;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One page of a challenge quiz (Cha_Quiz_Frag): shows the challenge_quiz rows of its "where_pass"
 * one question at a time, as QuizFragment does for a plan quiz. A chosen option is coloured right
 * or wrong at once and can't be changed afterwards; answers are stored with
 * ChaQuiz_Sqlfile.ReponseUpdate. Submit closes the attempt (Force_Close), shows the score and
 * sends the rows to the server (putCourseQuiz), which scores the duel: nothing else uploads the
 * challenge_quiz table, and Cha_Quiz_Frag empties it on the next visit.
 * "quiz_timer" (minutes) starts the static timer that the host cancels when leaving; it submits
 * when it runs out.
 */
public class ChaQuizFragment extends Fragment {

    private static final int[] RADIO_IDS = {R.id.opt_a_rb, R.id.opt_b_rb, R.id.opt_c_rb, R.id.opt_d_rb,
            R.id.opt_e_rb, R.id.opt_f_rb, R.id.opt_g_rb, R.id.opt_h_rb};
    private static final int[] CHECK_IDS = {R.id.quiz_cb_a, R.id.quiz_cb_b, R.id.quiz_cb_c, R.id.quiz_cb_d,
            R.id.quiz_cb_e, R.id.quiz_cb_f, R.id.quiz_cb_g, R.id.quiz_cb_h};

    public static CountDownTimer timer;

    Context context;
    View rootView;
    ChaQuiz_Sqlfile quiz_sqlfile;
    SharedData sharedData;
    DBHandler dbHandler;
    APIInterface apiInterface;
    Single_Option single_option;
    Multi_Option multi_option;
    List<Question_model> questions = new ArrayList<>();
    List<Opt_model> opts = new ArrayList<>();
    int position = 0;
    String where_pass, quiz_timer;
    boolean submitted = false;

    TextView txtnodata, txtresult, txtcount, txttimer, txtquestion;
    ImageView imgquestion;
    LinearLayout llform, llmulti;
    RadioGroup rgoptions;
    RadioButton[] rbs = new RadioButton[8];
    CheckBox[] cbs = new CheckBox[8];
    Button btnprev, btnnext, btnsubmit;

    String lang_code;
    String nodatamsg = "", previoustxt = "", nexttxt = "", submittxt = "", submittedmsg = "", scoretxt = "",
            timelefttxt = "", checkInternettoast = "", checktryagaintoast = "", dloadingmsg = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quiz, container, false);
        context = getActivity();
        quiz_sqlfile = new ChaQuiz_Sqlfile(context);
        sharedData = new SharedData(context);
        dbHandler = new DBHandler(context);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        single_option = new Single_Option(context);
        multi_option = new Multi_Option(context);
        initiatelangconstants();

        txtnodata = rootView.findViewById(R.id.txtquiznodata);
        txtresult = rootView.findViewById(R.id.txtquizresult);
        txtcount = rootView.findViewById(R.id.txtquizcount);
        txttimer = rootView.findViewById(R.id.txtquiztimer);
        txtquestion = rootView.findViewById(R.id.txtquizquestion);
        imgquestion = rootView.findViewById(R.id.imgquizquestion);
        llform = rootView.findViewById(R.id.quiz_ll_form);
        llmulti = rootView.findViewById(R.id.quiz_ll_multi);
        rgoptions = rootView.findViewById(R.id.quiz_rg_options);
        for (int i = 0; i < 8; i++) {
            rbs[i] = rootView.findViewById(RADIO_IDS[i]);
            cbs[i] = rootView.findViewById(CHECK_IDS[i]);
        }
        btnprev = rootView.findViewById(R.id.quiz_btn_prev);
        btnnext = rootView.findViewById(R.id.quiz_btn_next);
        btnsubmit = rootView.findViewById(R.id.quiz_btn_submit);
        rootView.findViewById(R.id.quiz_ll_mtf).setVisibility(View.GONE);
        rootView.findViewById(R.id.quiz_et_value).setVisibility(View.GONE);
        rootView.findViewById(R.id.quiz_et_comment).setVisibility(View.GONE);
        txtnodata.setText(nodatamsg);
        btnprev.setText(previoustxt);
        btnnext.setText(nexttxt);
        btnsubmit.setText(submittxt);

        Bundle args = getArguments();
        if (args != null) {
            where_pass = args.getString("where_pass");
            quiz_timer = args.getString("quiz_timer");
        }
        questions = quiz_sqlfile.getAllQuiz(where_pass);
        if (questions.size() == 0) {
            llform.setVisibility(View.GONE);
            txtnodata.setVisibility(View.VISIBLE);
            return rootView;
        }

        rgoptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showRightOrWrong();
            }
        });
        btnprev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAnswer();
                position = position - 1;
                showQuestion();
            }
        });
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAnswer();
                position = position + 1;
                showQuestion();
            }
        });
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitQuiz();
            }
        });

        startTimer();
        if (submitted) {
            return rootView;
        }
        // Resume at the first question not answered yet.
        for (int i = 0; i < questions.size(); i++) {
            if (!"ANS".equals(questions.get(i).getStatus())) {
                position = i;
                break;
            }
        }
        showQuestion();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Starts the quiz clock (rows go from NEW to START with their end time) and counts down to the
     * stored end time, so reopening a started quiz does not extend it.
     */
    private void startTimer() {
        int minutes = 0;
        try {
            minutes = Integer.parseInt(quiz_timer);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (minutes <= 0) {
            return;
        }
        quiz_sqlfile.QuizUpdate(minutes * 60, where_pass, "");
        questions = quiz_sqlfile.getAllQuiz(where_pass);
        long millisleft = 0;
        try {
            millisleft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(questions.get(0).getQuiz_end_time()).getTime()
                    - System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (millisleft <= 0) {
            submitQuiz();
            return;
        }
        txttimer.setVisibility(View.VISIBLE);
        timer = new CountDownTimer(millisleft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                txttimer.setText(timelefttxt + " " + String.format("%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                submitQuiz();
            }
        };
        timer.start();
    }

    private void showQuestion() {
        Question_model question = questions.get(position);
        String code = question.getOption_type_code();
        String response = question.getUser_response() == null ? "" : question.getUser_response();

        txtcount.setText((position + 1) + " / " + questions.size());
        txtquestion.setText(question.getQuiz_text());
        if (question.getQuiz_image() != null && !question.getQuiz_image().equals("")) {
            imgquestion.setVisibility(View.VISIBLE);
            Glide.with(context).load(question.getQuiz_image()).into(imgquestion);
        } else {
            imgquestion.setVisibility(View.GONE);
        }

        opts = quiz_sqlfile.getAllopt(String.valueOf(question.getQuiz_id()), 0);
        if ("MOPT".equals(code) || "OPTM".equals(code)) {
            rgoptions.setVisibility(View.GONE);
            llmulti.setVisibility(View.VISIBLE);
            multi_option.Chk_Num_Ans(cbs[0], cbs[1], cbs[2], cbs[3], cbs[4], cbs[5], cbs[6], cbs[7], opts.size());
            for (int i = 0; i < 8; i++) {
                cbs[i].setText("");
            }
            for (Opt_model opt : opts) {
                cbs[Integer.parseInt(opt.getOpt_id())].setText(opt.getOptVal());
            }
            multi_option.Check_Opt(cbs[0], cbs[1], cbs[2], cbs[3], cbs[4], cbs[5], cbs[6], cbs[7], response);
        } else {
            llmulti.setVisibility(View.GONE);
            rgoptions.setVisibility(View.VISIBLE);
            rgoptions.clearCheck();
            single_option.Chk_Num_Ans(rbs[0], rbs[1], rbs[2], rbs[3], rbs[4], rbs[5], rbs[6], rbs[7], opts.size());
            for (int i = 0; i < 8; i++) {
                rbs[i].setText("");
            }
            for (Opt_model opt : opts) {
                rbs[Integer.parseInt(opt.getOpt_id())].setText(opt.getOptVal());
            }
            // An answered question shows its answer, coloured and locked (through the listener).
            single_option.Check_Opt(rgoptions, response);
        }

        btnprev.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        btnnext.setVisibility(position < questions.size() - 1 ? View.VISIBLE : View.GONE);
        btnsubmit.setVisibility(position == questions.size() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Colours the chosen option against the question's correct answer and locks the options; with
     * nothing chosen every option is plain and open.
     */
    private void showRightOrWrong() {
        int index = checkedIndex();
        for (int i = 0; i < 8; i++) {
            rbs[i].setBackgroundResource(0);
            rbs[i].setTextColor(Color.BLACK);
            rbs[i].setEnabled(index < 0);
        }
        if (index >= 0) {
            String letter = single_option.Opt_Val(index);
            String ans = letter.equals(questions.get(position).getCorrect_ans()) ? "crct" : "wrong";
            single_option.Cha_Check_Color(ans, rbs[0], rbs[1], rbs[2], rbs[3], rbs[4], rbs[5], rbs[6], rbs[7], letter);
        }
    }

    /**
     * Stores the shown question's answer (status ANS; marks when it equals the correct answer).
     * A question left blank keeps its row as it is.
     */
    private void saveAnswer() {
        Question_model question = questions.get(position);
        String answer = "";
        if (llmulti.getVisibility() == View.VISIBLE) {
            answer = multi_option.Opt_Val(cbs[0], cbs[1], cbs[2], cbs[3], cbs[4], cbs[5], cbs[6], cbs[7]);
        } else if (checkedIndex() >= 0) {
            answer = single_option.Opt_Val(checkedIndex());
        }
        if (answer.equals("")) {
            return;
        }
        quiz_sqlfile.ReponseUpdate(question.getMobile_p_id(), question.getQuestion_type_code(), question.getOption_type_code(),
                question.getComment_enable(), answer, "", "", "", question.getImgpath1(), question.getImgpath2(),
                question.getImgpath3(), question.getQuiztabname(), question.getQuiztabcflag(), question.getQuiztabid(),
                question.getUpload_file());
        questions = quiz_sqlfile.getAllQuiz(where_pass);
    }

    /**
     * Saves the shown answer, closes the attempt (every row ANS, one more attempt), shows the score
     * and sends the answers.
     */
    private void submitQuiz() {
        if (submitted) {
            return;
        }
        submitted = true;
        if (timer != null) {
            timer.cancel();
        }
        saveAnswer();
        quiz_sqlfile.Force_Close(where_pass, questions.get(0).getNo_of_attempt());
        llform.setVisibility(View.GONE);
        txtresult.setText(submittedmsg + "\n" + scoretxt + " : " + quiz_sqlfile.getGainScore_new(where_pass) + " %");
        txtresult.setVisibility(View.VISIBLE);
        sendAnswers();
    }

    private void sendAnswers() {
        if (!UtilityManager.isConnectingToInternet(context)) {
            Toast.makeText(context, checkInternettoast, Toast.LENGTH_SHORT).show();
            return;
        }
        String rows = new Gson().toJson(quiz_sqlfile.getAllSurveyQuiz(where_pass));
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

    private int checkedIndex() {
        for (int i = 0; i < 8; i++) {
            if (rbs[i].getId() == rgoptions.getCheckedRadioButtonId()) {
                return i;
            }
        }
        return -1;
    }

    private void initiatelangconstants() {
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        nodatamsg = label("no_data", "No data Found ..");
        previoustxt = label("previous", "Previous");
        nexttxt = label("next", "Next");
        submittxt = label("submit", "Submit");
        submittedmsg = label("quiz_submitted", "Submitted successfully");
        scoretxt = label("score", "Score");
        timelefttxt = label("time_left", "Time left");
        checkInternettoast = label("t_chec_internet", "Check Your Internet Connection !");
        checktryagaintoast = label("t_try_agn", "Try Again .");
        dloadingmsg = label("d_loading", "Loading. .");
    }

    private String label(String key, String english) {
        if (!dbHandler.getLabelName(lang_code, key).equals("")) {
            return dbHandler.getLabelName(lang_code, key);
        }
        return english;
    }
}
