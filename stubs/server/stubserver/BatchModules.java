/*
 * The batch-list modules of the backend stand-in (see BackendServer): the user's scheduled batches, the
 * offline download of a batch's course (its sessions, content and quiz, served by KnowledgeModules' data),
 * the batch attendance photo, participant files, and the trainer's attendance sheet.
 *
 * Seed keys: batches (each with its participants, their progress and attendance; its dates are days from
 * today, start_days at 09:00 and end_days at 18:00), batch_photos, participant_files. A batch's sessions,
 * sections, contents and quiz are rows of plan_sessions, plan_sections, plan_contents and plan_quiz whose
 * schedule_course_id is the batch's plan_id.
 */
package stubserver;

import static stubserver.BackendServer.answer;
import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.now;
import static stubserver.BackendServer.ok;
import static stubserver.BackendServer.withResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class BatchModules {

    private final BackendServer server;
    private final JSONObject data;
    private BackendServer.Module sessions, content, quiz;

    BatchModules(BackendServer server) {
        this.server = server;
        this.data = server.data();
    }

    /** Registers after KnowledgeModules: a batch's sessions, content and quiz are served by its modules. */
    void register(Map<String, BackendServer.Module> modules) {
        sessions = modules.get("getPlanSession");
        content = modules.get("getPlanContent");
        quiz = modules.get("getPlanQuiz");
        modules.put("getPlanCourses", this::getPlanCourses);
        modules.put("getPlanSession", this::getPlanSession);
        modules.put("getPlanContent_offline", r -> wholeCourse(r, content));
        modules.put("getPlanQuiz_offline", r -> wholeCourse(r, quiz));
        modules.put("PutBatchAtt", this::putBatchAtt);
        modules.put("putPartOjt", this::putPartOjt);
        modules.put("getTrainerAttendance", this::getTrainerAttendance);
        modules.put("putTrainerAttendance", this::putTrainerAttendance);
    }

    // ---------------------------------------------------------------- lookups

    private JSONObject batch(String planId) throws JSONException {
        JSONArray batches = data.getJSONArray("batches");
        for (int i = 0; i < batches.length(); i++) {
            if (batches.getJSONObject(i).getString("plan_id").equals(planId)) {
                return batches.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject participant(JSONObject batch, String userid) throws JSONException {
        JSONArray participants = batch.getJSONArray("participants");
        for (int i = 0; i < participants.length(); i++) {
            if (participants.getJSONObject(i).getString("userid").equals(userid)) {
                return participants.getJSONObject(i);
            }
        }
        return null;
    }

    /** The day that is days from today, at the hour, in the pattern. */
    private static String day(int days, int hour, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    /** The batch's latest attendance photo, or "". */
    private String photo(String planId) throws JSONException {
        JSONArray photos = data.getJSONArray("batch_photos");
        String path = "";
        for (int i = 0; i < photos.length(); i++) {
            if (photos.getJSONObject(i).getString("plan_id").equals(planId)) {
                path = photos.getJSONObject(i).getString("file_path");
            }
        }
        return path;
    }

    private boolean knownPlan(String planId) throws JSONException {
        JSONArray plans = data.getJSONArray("plan_sessions");
        for (int i = 0; i < plans.length(); i++) {
            if (plans.getJSONObject(i).getString("schedule_course_id").equals(planId)) {
                return true;
            }
        }
        return batch(planId) != null;
    }

    // ---------------------------------------------------------------- modules

    /**
     * The batches the user takes part in, grouped by header, with his progress (comp_per). The app reads the start and end
     * date-times ("yyyy-MM-dd HH:mm:ss") from trainer_name and co_name; schedule_start_date and
     * schedule_end_date are the dates it shows.
     */
    private JSONObject getPlanCourses(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        JSONObject user = server.userById(userid);
        if (user == null) {
            return fail("Unknown user: " + userid);
        }
        JSONArray batches = data.getJSONArray("batches");
        List<JSONObject> mine = new ArrayList<>();
        for (int i = 0; i < batches.length(); i++) {
            if (participant(batches.getJSONObject(i), userid) != null) {
                mine.add(batches.getJSONObject(i));
            }
        }
        // The app starts a group wherever the header changes, so a group's rows come together.
        mine.sort(Comparator.comparing((JSONObject b) -> b.optString("ext_head")).thenComparing(b -> b.optInt("ord_id")));
        JSONArray result = new JSONArray();
        for (JSONObject b : mine) {
            JSONObject p = participant(b, userid);
            int start = b.getInt("start_days");
            int end = b.getInt("end_days");
            result.put(new JSONObject()
                    .put("plan_id", b.getString("plan_id"))
                    .put("title", b.getString("title"))
                    .put("course_name", b.getString("course_name"))
                    .put("co_id", b.getString("co_id"))
                    .put("ext_head", b.getString("ext_head"))
                    .put("head_icon", b.getString("head_icon"))
                    .put("ord_id", b.getInt("ord_id"))
                    .put("mode_id", b.getString("mode_id"))
                    .put("delivery_mode_code", b.getString("delivery_mode_code"))
                    .put("delivery_mode", b.getString("delivery_mode"))
                    .put("trainer_id", b.getString("trainer_id"))
                    .put("trainer_name", day(start, 9, "yyyy-MM-dd HH:mm:ss"))
                    .put("co_name", day(end, 18, "yyyy-MM-dd HH:mm:ss"))
                    .put("schedule_start_date", day(start, 9, "dd MMM yyyy"))
                    .put("schedule_end_date", day(end, 18, "dd MMM yyyy"))
                    .put("emp_id", userid)
                    .put("emp_name", user.getString("user_display_name"))
                    .put("content_cnt", b.getString("content_cnt"))
                    .put("quiz_cnt", b.getString("quiz_cnt"))
                    .put("comp_per", p.getInt("comp_per"))
                    .put("vcrt_url", b.getString("vcrt_url"))
                    .put("vcrt_en", b.getString("vcrt_url").isEmpty() ? 0 : 1)
                    .put("take_photo", b.getInt("take_photo"))
                    .put("batch_image", photo(b.getString("plan_id")))
                    .put("is_offline", b.getInt("is_offline")));
        }
        return answer(withResult(ok(""), result));
    }

    /**
     * A plan's sessions (KnowledgeModules). The trainer's view ("trainer") of a batch starts with its
     * attendance and dashboard tabs, which NewPlan_content_Frag shows first; only the batch's trainer has it.
     */
    private JSONObject getPlanSession(BackendServer.Request r) throws JSONException {
        if (!r.get("dmode_code").equals("trainer")) {
            return sessions.answer(r);
        }
        String planId = r.get("schedule_course_id");
        JSONObject b = batch(planId);
        if (b == null || !b.getString("trainer_id").equals(r.get("userid"))) {
            return fail("Not the trainer of batch " + planId);
        }
        JSONArray result = new JSONArray();
        String[][] tabs = {{"attendance", "Attendance"}, {"dashboard", "Dashboard"}};
        for (String[] tab : tabs) {
            result.put(new JSONObject().put("tab_id", "0").put("tab_name", tab[1]).put("tab_c_flag", tab[0])
                    .put("schedule_course_id", planId).put("user_id", r.get("userid")).put("tab_status", 0)
                    .put("pass_lock_enable", 0).put("password_text", "").put("ses_lock", 0));
        }
        JSONObject learning = sessions.answer(r).getJSONObject("message");
        JSONArray rest = learning.has("data") ? learning.getJSONObject("data").getJSONArray("result") : new JSONArray();
        for (int i = 0; i < rest.length(); i++) {
            result.put(rest.get(i));
        }
        return answer(withResult(ok(""), result));
    }

    /**
     * The rows that module gives for each session of the course, for the offline copy of the whole course
     * (last_sync is not used: every row is sent). An item without a thumbnail comes without thumb_path, so
     * that the app downloads none.
     */
    private JSONObject wholeCourse(BackendServer.Request r, BackendServer.Module perSession) throws JSONException {
        if (server.userById(r.get("userid")) == null) {
            return fail("Unknown user: " + r.get("userid"));
        }
        JSONObject plan = sessions.answer(r).getJSONObject("message");
        if (!plan.getString("success").equals("true")) {
            return answer(plan);
        }
        JSONArray tabs = plan.getJSONObject("data").getJSONArray("result");
        JSONArray result = new JSONArray();
        for (int i = 0; i < tabs.length(); i++) {
            BackendServer.Request one = new BackendServer.Request();
            one.fields.putAll(r.fields);
            one.fields.put("session_id", tabs.getJSONObject(i).getString("tab_id"));
            one.root = r.root;
            JSONObject message = perSession.answer(one).getJSONObject("message");
            if (!message.getString("success").equals("true")) {
                continue;
            }
            JSONArray rows = message.getJSONObject("data").getJSONArray("result");
            for (int j = 0; j < rows.length(); j++) {
                JSONObject row = rows.getJSONObject(j);
                if (row.optString("thumb_path", "x").isEmpty()) {
                    row.remove("thumb_path");
                }
                result.put(row);
            }
        }
        if (result.length() == 0) {
            return fail("Nothing to download for plan " + r.get("schedule_course_id"));
        }
        return answer(withResult(ok("").put("last_sync", now()), result));
    }

    /**
     * Records a batch's attendance photo ([{user_id, plan_id, file_name, file_path, file_type, latitude,
     * longitude}]); the file must have been uploaded, and the user must be in the batch or train it.
     */
    private JSONObject putBatchAtt(BackendServer.Request r) throws JSONException {
        JSONArray rows = new JSONArray(r.get("data"));
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = BackendServer.asStrings(rows.getJSONObject(i));
            JSONObject b = batch(row.optString("plan_id"));
            String userid = row.optString("user_id");
            if (b == null || (participant(b, userid) == null && !b.getString("trainer_id").equals(userid))) {
                return fail("Not in batch " + row.optString("plan_id"));
            }
            if (server.file(row.optString("file_name")) == null) {
                return fail("File not uploaded: " + row.optString("file_name"));
            }
            data.getJSONArray("batch_photos").put(row.put("uploaded", now()));
        }
        return answer(ok("Batch photo saved"));
    }

    /**
     * Records a participant's uploaded file with his comment ([{user_id, plan_id, session_id, subject_id,
     * comment, file_name}]); the file must have been uploaded and the plan must exist.
     */
    private JSONObject putPartOjt(BackendServer.Request r) throws JSONException {
        JSONArray rows = new JSONArray(r.get("data"));
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = BackendServer.asStrings(rows.getJSONObject(i));
            if (server.userById(row.optString("user_id")) == null) {
                return fail("Unknown user: " + row.optString("user_id"));
            }
            if (!knownPlan(row.optString("plan_id"))) {
                return fail("Unknown plan: " + row.optString("plan_id"));
            }
            if (server.file(row.optString("file_name")) == null) {
                return fail("File not uploaded: " + row.optString("file_name"));
            }
            data.getJSONArray("participant_files").put(row.put("uploaded", now()));
        }
        return answer(ok("File saved"));
    }

    /** The participants of the trainer's batch in its delivery mode, each with his attendance (1 present). */
    private JSONObject getTrainerAttendance(BackendServer.Request r) throws JSONException {
        String planId = r.get("schedule_course_id");
        JSONObject b = batch(planId);
        if (b == null || !b.getString("trainer_id").equals(r.get("userid")) || !b.getString("mode_id").equals(r.get("dmode_id"))) {
            return fail("No batch " + planId + " of yours in mode " + r.get("dmode_id"));
        }
        JSONArray participants = b.getJSONArray("participants");
        JSONArray result = new JSONArray();
        for (int i = 0; i < participants.length(); i++) {
            JSONObject p = participants.getJSONObject(i);
            result.put(new JSONObject().put("participant_id", p.getString("userid"))
                    .put("participant_name", server.userById(p.getString("userid")).getString("user_display_name"))
                    .put("schedule_course_id", planId).put("dmode_id", b.getString("mode_id"))
                    .put("attendance", p.getInt("attendance")));
        }
        return answer(withResult(ok(""), result));
    }

    /** Marks participants present (1) or absent (0): [{participant_id, schedule_course_id, dmode_id, attendance}]. */
    private JSONObject putTrainerAttendance(BackendServer.Request r) throws JSONException {
        JSONArray rows = new JSONArray(r.get("data"));
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = BackendServer.asStrings(rows.getJSONObject(i));
            JSONObject b = batch(row.optString("schedule_course_id"));
            if (b == null || !b.getString("trainer_id").equals(r.get("userid"))) {
                return fail("Not the trainer of batch " + row.optString("schedule_course_id"));
            }
            JSONObject p = participant(b, row.optString("participant_id"));
            String mark = row.optString("attendance");
            if (p == null || !(mark.equals("0") || mark.equals("1"))) {
                return fail("Bad attendance row: " + row);
            }
            p.put("attendance", Integer.parseInt(mark));
        }
        return answer(ok("Attendance saved"));
    }
}
