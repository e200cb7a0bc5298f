/*
 * Shows course catalogue entries as cards in a RecyclerView and runs three per-course actions
 * against the API. Each card shows text fields from one result, and "1" flags on that result
 * decide which action buttons appear. Add course stores the module id in courseId and asks for
 * confirmation; Yes posts it, and the success dialog's OK reloads the whole catalogue into this
 * adapter. Express interest posts the same payload at once, and nomination opens
 * NominationDialogFragment for the module. sharedData, dbHandler and the localized messages are
 * set while binding rows, so every network call assumes at least one row has been bound.
 */
package com.rsa.aarti.coursecatalogue;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.CourseCatalog;
import com.rsa.aarti.Pojo.Success;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.SharedData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binds CourseCatalog results to course_catalog_item rows and owns the confirmation, result and
 * detail dialogs started from those rows.
 */
public class CourseCatalogAdapter extends RecyclerView.Adapter<CourseCatalogAdapter.AskMeHolder> {

    private static final String TAG = "CourseCatalogAdapter";
    /**
     * Rows come from this list, and getCourseCatalog swaps in a new reference on a successful
     * reload. It clears the list it holds before the swap, which at first is the caller's own
     * list.
     */
    List<CourseCatalog.Message.Data.Result> askMeList;
    Context context;
    APIInterface apiInterface;
    /**
     * Holds the dialog shown most recently by viewDetails or alertdialog. Each OK or Cancel
     * listener dismisses whatever this field holds when it is clicked, not the dialog it was
     * created for.
     */
    AlertDialog dialog;
    String lang_code;
    DBHandler dbHandler;
    /**
     * These three messages start empty and are filled by initiatelangconstants on every bind.
     */
    String checkInternettoast = "";
    String checktryagaintoast = "";
    String dloadingmsg = "";
    SharedData sharedData;
    /**
     * Set by the add-course and express-interest clicks and read later by addCourse when Yes is
     * pressed. It therefore holds the module id of the last row whose button was tapped.
     */
    String courseId;

    /**
     * The API proxy built here is used by addCourse and putExpressinterest; getCourseCatalog
     * builds a new one.
     */
    public CourseCatalogAdapter(Context context, List<CourseCatalog.Message.Data.Result> askMeList) {
        this.askMeList = askMeList;
        this.context = context;
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    @NonNull
    @Override
    public AskMeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // passed only so the layout params resolve.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.course_catalog_item, viewGroup, false);
        return new AskMeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AskMeHolder askMeHolder, final int pos) {
        // SharedData and DBHandler are recreated on each bind, and the request methods use the
        // instances from the most recent bind.
        sharedData = new SharedData(context);
        dbHandler = new DBHandler(context);
        // This must follow the DBHandler creation, since the label lookups go through dbHandler.
        initiatelangconstants();
        final CourseCatalog.Message.Data.Result data = askMeList.get(pos);

        askMeHolder.tv_module_title.setText(data.getModuleName());
        askMeHolder.tv_desc.setText(data.getModuleDescription());
        askMeHolder.tv_course_category.setText(data.getCategoryName());
        askMeHolder.askme_question.setText(data.getTopic());
        askMeHolder.askme_answer.setText(data.getPartProfile());
        askMeHolder.askme_askedby.setText(data.getModeName());
        askMeHolder.visible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewDetails(data.getModuleName(),data.getModuleDescription());
            }
        });
        // Each flag is compared case-insensitively with "1"; any other value sets GONE, so the
        // hidden button leaves no gap. The flag strings must be non-null or the call throws.
        if(data.getAddCourse().equalsIgnoreCase("1"))
            askMeHolder.btn_add_course.setVisibility(View.VISIBLE);
        else
            askMeHolder.btn_add_course.setVisibility(View.GONE);

        if(data.getExpInt().equalsIgnoreCase("1"))
            askMeHolder.btn_exp_intrest.setVisibility(View.VISIBLE);
        else
            askMeHolder.btn_exp_intrest.setVisibility(View.GONE);

        if(data.getNomination().equalsIgnoreCase("1"))
            askMeHolder.btn_nomination.setVisibility(View.VISIBLE);
        else
            askMeHolder.btn_nomination.setVisibility(View.GONE);

        // Adding a course first goes through the confirmation dialog (mode 2); the request is sent
        // only from its Yes button.
        askMeHolder.btn_add_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // pos is captured at bind time, and the list is read at click time. After a
                // reload, the same position may therefore point at a different course.
                courseId= askMeList.get(pos).getModuleId();
                Log.v("FFFFFF","COURSEID"+courseId);
                alertdialog(2, "Add Course", "Are you sure, you want to Add the course ?");
            }
        });

        askMeHolder.btn_nomination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires the row view's context to be an AppCompatActivity; any other context
                // fails this cast.
                FragmentManager fm = ((AppCompatActivity)view.getContext()).getSupportFragmentManager();
                NominationDialogFragment fragment = NominationDialogFragment.newInstance(askMeList.get(pos).getModuleId());
                fragment.show(fm, "contactList");
                Toast toast = new Toast(context);
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
        });

        askMeHolder.btn_exp_intrest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                courseId= askMeList.get(pos).getModuleId();
                // Unlike adding a course, this sends the request right away with no confirmation.
                putExpressinterest();

            }
        });


    }

    /**
     * The dialog is not cancelable, so only its OK text closes it.
     */
    private void viewDetails(String name, String desc) {


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.custom_detail_alert, null);
        builder.setView(dialogLayout);
        builder.setCancelable(false);
        TextView txt_ok = dialogLayout.findViewById(R.id.txt_ok);
        TextView txt_name = dialogLayout.findViewById(R.id.txt_name);
        TextView txt_desc= dialogLayout.findViewById(R.id.txt_desc);
        txt_name.setText(name);
        txt_desc.setText(desc);

        dialog = builder.create();
        dialog.show();

        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

    }

    /**
     * For each key it looks up the label for the saved lang_code, and an empty result falls back
     * to the built-in English text. For example, if "t_try_agn" has no label, checktryagaintoast
     * becomes "Try Again .". A found label is fetched twice, once for the test and once for the
     * assignment.
     */
    private void initiatelangconstants() {

        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");


        if (!dbHandler.getLabelName(lang_code, "t_chec_internet").equals(""))
            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");
        else
            checkInternettoast = "Check Your Internet Connection !";

        if (!dbHandler.getLabelName(lang_code, "t_try_agn").equals(""))
            checktryagaintoast = dbHandler.getLabelName(lang_code, "t_try_agn");
        else
            checktryagaintoast = "Try Again .";

        if (!dbHandler.getLabelName(lang_code, "d_loading").equals(""))
            dloadingmsg = dbHandler.getLabelName(lang_code, "d_loading");
        else
            dloadingmsg = "Loading. .";

    }
    /**
     * Shows the loading dialog, then posts a one-element JSON array holding an object with user_id
     * and course_id, serialized to a string. The loading dialog is closed in both callbacks. If
     * serialization throws, data stays "" and the request is still sent with that empty string.
     */
    private void addCourse() {
        Constants.callDialog(context, dloadingmsg);

        JSONArray params = null;
        String data = "";
        try {
            params = new JSONArray();
            JSONObject param2 = new JSONObject();
            param2.put("user_id", sharedData.getUserId());
            param2.put("course_id", courseId);
            params.put(param2);
            data = params.toString();


        } catch (JSONException e) {
            Log.d(TAG, "onClick: " + e.getMessage());
        }
        Log.d(TAG, "onClick: " + data);
        // The first argument is the action name for the endpoint, and the user id is also sent
        // separately from the payload.
        apiInterface.putAddCourse("PutAddCourse",sharedData.getUserId(), data).enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                Constants.closeDialog(context);
                // Success requires getSuccess() to equal "true" exactly, with case mattering here.
                // A body that fails the check gives no dialog and no toast; only a transport
                // failure shows the try-again message.
                if (response.body() != null && response.body().getMessage() != null &&
                        response.body().getMessage().getSuccess().equals("true")) {
                    // Mode 3 hides Cancel, and its OK triggers getCourseCatalog to reload the
                    // list.
                    alertdialog(3, "Add Course", "The course has been successfully added, please go to Training to start the course, kindly refresh the screen.");
                }


            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                Constants.closeDialog(context);
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();

            }
        });
    }
    /**
     * Sends the same user_id/course_id payload as addCourse under the "PutExpInt" action, using
     * the courseId set by the express-interest click.
     */
    private void putExpressinterest() {
        Constants.callDialog(context, dloadingmsg);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        JSONArray params = null;
        String data = "";
        try {
            params = new JSONArray();
            JSONObject param2 = new JSONObject();
            param2.put("user_id", sharedData.getUserId());
            param2.put("course_id", courseId);
            params.put(param2);
            data = params.toString();


        } catch (JSONException e) {
            Log.d(TAG, "onClick: " + e.getMessage());
        }
        Log.d(TAG, "onClick: " + data);
        apiInterface.putExpressInterest("PutExpInt",sharedData.getUserId(), data).enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                Constants.closeDialog(context);
                if (response.body() != null && response.body().getMessage() != null &&
                        response.body().getMessage().getSuccess().equals("true")) {
                    // Mode 1 is informational; its OK only closes the dialog.
                    alertdialog(1, "Express Interest", "Thank you for Expressing interest.You will be notified when new batch is scheduled.");
                }


            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                Constants.closeDialog(context);
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts whichever list is currently held, so after a reload it reflects the new result.
        return askMeList.size();
    }

    /**
     * Caches the row's views once per inflated row so binding does not repeat the findViewById
     * lookups.
     */
    public class AskMeHolder extends RecyclerView.ViewHolder{
        LinearLayout crt_linear;
        TextView askme_question,askme_answer,askme_askedby,tv_module_title,tv_desc,tv_course_category;

        ImageView visible;
        Button btn_exp_intrest,btn_nomination,btn_add_course;


        public AskMeHolder(View view){
            super(view);
            askme_question = view.findViewById(R.id.askme_question);
            askme_answer = view.findViewById(R.id.askme_answer);
            tv_module_title= view.findViewById(R.id.tv_module_title);
            askme_askedby= view.findViewById(R.id.askme_askedby);
            tv_course_category= view.findViewById(R.id.tv_course_category);
            tv_desc= view.findViewById(R.id.tv_desc);
            btn_exp_intrest= view.findViewById(R.id.btn_exp_intrest);
            btn_nomination= view.findViewById(R.id.btn_nomination);
            btn_add_course= view.findViewById(R.id.btn_add_course);
            crt_linear = view.findViewById(R.id.crt_linear);
            visible= view.findViewById(R.id.visible);

        }
    }


    /**
     * from selects the behavior. With 1 or 3, Cancel is hidden; with 2, Cancel shows and OK reads
     * "Yes". On OK, 1 closes, 2 runs addCourse and then closes, and 3 reloads the catalogue and
     * then closes. Any other value leaves OK with no action and Cancel as the layout defines it.
     */
    public void alertdialog(final int from, String title, String msg){

        AlertDialog.Builder build = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.custom_alert, null);
        build.setView(dialogLayout);
        build.setCancelable(false);
        TextView ok = dialogLayout.findViewById(R.id.txt_ok);
        TextView cancel = dialogLayout.findViewById(R.id.txt_cancel);
        TextView head = dialogLayout.findViewById(R.id.txt_msg);
        TextView txt_title= dialogLayout.findViewById(R.id.txt_title);
        txt_title.setText(title);
        head.setText(msg);

        dialog = build.create();
        dialog.show();

        // Visibility and text are changed after show(); the views are already in the shown layout,
        // so the changes apply at once.
        if(from==1)
            cancel.setVisibility(View.GONE);
        if(from==2){
            cancel.setVisibility(View.VISIBLE);
            ok.setText("Yes");
        }
        if(from==3)
            cancel.setVisibility(View.GONE);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(from==1)
                    dialog.dismiss();
               if(from==2) {
                   // addCourse only enqueues the request, so the dismiss on the next line runs
                   // before any response arrives.
                   addCourse();
                   dialog.dismiss();
               }
                if(from==3){
                    getCourseCatalog();
                   dialog.dismiss();
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Reloads the catalogue for the stored user id and filter data, replacing the adapter's list
     * and redrawing. On transport failure the current list stays as it is and a toast shows.
     */
    public void getCourseCatalog(){
        Constants.callDialog(context, dloadingmsg);

        // Rebuilds the API proxy and overwrites the one made in the constructor.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.getCourseCatalog("getCourseCatelog",sharedData.getUserId(),sharedData.getFilterdata()).enqueue(new Callback<CourseCatalog>() {
            @Override
            public void onResponse(Call<CourseCatalog> call, Response<CourseCatalog> response) {
                Constants.closeDialog(context);
                // The clear runs before the success check. A body with a non-"true" success flag
                // therefore leaves the list empty and the rows vanish.
                askMeList.clear();
                if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                    // The result list itself becomes the backing list, with no copy; later clears
                    // act on it.
                    askMeList= response.body().getMessage().getData().getResult();


                }
                // Redraw is requested whether or not the new list has rows.
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<CourseCatalog> call, Throwable t) {
                Constants.closeDialog(context);
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
