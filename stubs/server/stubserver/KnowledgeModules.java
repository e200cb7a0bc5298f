/*
 * The knowledge-centre modules of the backend stand-in (see BackendServer): a plan's sessions, a session's
 * sections and items, an item's file and review, video bookmarks and a section's quiz.
 * Seed keys: plan_sessions, plan_sections, plan_contents, content_reviews, video_bookmarks, plan_quiz.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

class KnowledgeModules {

    private final BackendServer server;
    private final JSONObject data;

    /**
     * Every item's file is served (GET .../uploads/.../NAME): a pdf item's as a one-page pdf showing its
     * title, an image item's as a placeholder png, any other's (media that a player renders) as its title's
     * bytes. A url item has no file here.
     */
    KnowledgeModules(BackendServer server, JSONObject data) {
        this.server = server;
        this.data = data;
        try {
            JSONArray contents = data.getJSONArray("plan_contents");
            for (int i = 0; i < contents.length(); i++) {
                JSONObject c = contents.getJSONObject(i);
                String type = c.getString("file_mime_type");
                String path = c.getString("file_path");
                String title = c.getString("content_title");
                if (!type.equals("url")) {
                    server.files.put(path.substring(path.lastIndexOf('/') + 1), type.equals("pdf") ? pdf(title)
                            : type.equals("jpg") || type.equals("png") ? BackendServer.png(title) : title.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (JSONException | java.io.IOException e) {
            throw new IllegalStateException("Bad seed: plan_contents", e);
        }
    }

    /** A minimal valid pdf: one A6 page with one line of text, with a correct cross-reference table. */
    static byte[] pdf(String text) {
        String stream = "BT /F1 14 Tf 20 360 Td (" + text.replace("(", "").replace(")", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 298 420] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    void register(Map<String, BackendServer.Module> modules) {
        modules.put("getPlanSession", this::getPlanSession);
        modules.put("getPlanContent", this::getPlanContent);
        modules.put("getContDet", this::getContDet);
        modules.put("getReviewDet", this::getReviewDet);
        modules.put("getBkCmnt", this::getBkCmnt);
        modules.put("PutVideoCmnt", this::putVideoCmnt);
        modules.put("getPlanQuiz", this::getPlanQuiz);
    }

    /** The per-user value of a {userid: value} map on a row, else the fallback. */
    private static String forUser(JSONObject row, String key, String userid, String fallback) {
        JSONObject byUser = row.optJSONObject(key);
        return byUser == null ? fallback : byUser.optString(userid, fallback);
    }

    private JSONObject content(String contentId) throws JSONException {
        JSONArray contents = data.getJSONArray("plan_contents");
        for (int i = 0; i < contents.length(); i++) {
            if (contents.getJSONObject(i).getString("content_id").equals(contentId)) {
                return contents.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * The sessions (tabs) of a plan (by schedule_course_id, for either dmode_code "content" or "Learning"), with
     * the user's status of each (0 pending, 1 started, 2 done).
     */
    private JSONObject getPlanSession(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        if (server.userById(userid) == null) {
            return BackendServer.fail("Unknown user: " + userid);
        }
        String plan = r.get("schedule_course_id");
        JSONArray sessions = data.getJSONArray("plan_sessions");
        JSONArray result = new JSONArray();
        for (int i = 0; i < sessions.length(); i++) {
            JSONObject s = sessions.getJSONObject(i);
            if (s.getString("schedule_course_id").equals(plan)) {
                result.put(new JSONObject()
                        .put("tab_id", s.getString("tab_id"))
                        .put("tab_name", s.getString("tab_name"))
                        .put("tab_c_flag", s.getString("tab_c_flag"))
                        .put("schedule_course_id", plan)
                        .put("user_id", userid)
                        .put("tab_status", Integer.parseInt(forUser(s, "tab_status", userid, "0")))
                        .put("pass_lock_enable", s.getInt("pass_lock_enable"))
                        .put("password_text", s.getString("password_text"))
                        .put("ses_lock", s.getInt("ses_lock")));
            }
        }
        if (result.length() == 0) {
            return BackendServer.fail("No sessions for plan " + plan);
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    /**
     * One row per item of each section of the session, section by section. A section's status follows
     * the user's percentage: "1" not started, "0" in progress, "2" done.
     */
    private JSONObject getPlanContent(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        if (server.userById(userid) == null) {
            return BackendServer.fail("Unknown user: " + userid);
        }
        String plan = r.get("schedule_course_id");
        String session = r.get("session_id");
        JSONArray sections = data.getJSONArray("plan_sections");
        JSONArray contents = data.getJSONArray("plan_contents");
        JSONArray result = new JSONArray();
        for (int i = 0; i < sections.length(); i++) {
            JSONObject s = sections.getJSONObject(i);
            if (!s.getString("schedule_course_id").equals(plan) || !s.getString("tab_id").equals(session)) {
                continue;
            }
            String percentage = forUser(s, "percentage", userid, "0");
            String status = percentage.equals("0") ? "1" : percentage.equals("100") ? "2" : "0";
            for (int j = 0; j < contents.length(); j++) {
                JSONObject c = contents.getJSONObject(j);
                if (!c.getString("parent_id").equals(s.getString("parent_id"))) {
                    continue;
                }
                result.put(new JSONObject()
                        .put("parent_id", s.getString("parent_id"))
                        .put("parent_name", s.getString("parent_name"))
                        .put("parent_c_flag", s.getString("parent_c_flag"))
                        .put("child_id", c.getString("content_id"))
                        .put("child_name", c.getString("content_title"))
                        .put("child_c_flag", "content")
                        .put("content_description", c.getString("content_description"))
                        .put("thumb_path", c.getString("thumb_path"))
                        .put("progress", s.getString("progress"))
                        .put("status", status)
                        .put("percentage", percentage)
                        .put("file_path", s.getString("file_path"))
                        .put("quiz_enable", s.getInt("quiz_enable"))
                        .put("quiz_text", s.getString("quiz_text"))
                        .put("pass_lock_enable", s.getInt("pass_lock_enable"))
                        .put("password_text", s.getString("password_text"))
                        .put("ses_lock", s.getInt("ses_lock"))
                        .put("quiz_time", s.getString("quiz_time"))
                        .put("schedule_course_id", plan)
                        .put("max_att", s.getString("max_att"))
                        .put("cut_off_score", s.getString("cut_off_score"))
                        .put("rw_indi", s.getString("rw_indi"))
                        .put("score_enable", s.getString("score_enable"))
                        .put("tab_id", session)
                        .put("is_offline", s.getString("is_offline"))
                        .put("last_sync", BackendServer.now()));
            }
        }
        if (result.length() == 0) {
            return BackendServer.fail("No content for session " + session);
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    /** An item's file; review_det is "1" when the item has review questions. */
    private JSONObject getContDet(BackendServer.Request r) throws JSONException {
        if (server.userById(r.get("userid")) == null) {
            return BackendServer.fail("Unknown user: " + r.get("userid"));
        }
        JSONObject c = content(r.get("content_id"));
        if (c == null) {
            return BackendServer.fail("Unknown content: " + r.get("content_id"));
        }
        boolean review = reviews(c.getString("content_id")).length() > 0;
        JSONObject row = new JSONObject()
                .put("file_mime_type", c.getString("file_mime_type"))
                .put("file_path", c.getString("file_path"))
                .put("deliver_by", c.getString("deliver_by"))
                .put("created_date", c.getString("created_date"))
                .put("review_det", review ? "1" : "0");
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), new JSONArray().put(row)));
    }

    private JSONArray reviews(String contentId) throws JSONException {
        JSONArray all = data.getJSONArray("content_reviews");
        JSONArray result = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject q = all.getJSONObject(i);
            if (q.getString("content_id").equals(contentId)) {
                result.put(new JSONObject().put("question", q.getString("question")).put("response", q.getString("response")));
            }
        }
        return result;
    }

    private JSONObject getReviewDet(BackendServer.Request r) throws JSONException {
        if (server.userById(r.get("userid")) == null) {
            return BackendServer.fail("Unknown user: " + r.get("userid"));
        }
        JSONArray result = reviews(r.get("content_id"));
        if (result.length() == 0) {
            return BackendServer.fail("No review for content " + r.get("content_id"));
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    /**
     * The user's bookmarks on an item, in the keys Alertvideoadapter reads: exp_file_url the comment,
     * exp_desc when it was made, exp_name the moment in the video.
     */
    private JSONObject getBkCmnt(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        if (server.userById(userid) == null) {
            return BackendServer.fail("Unknown user: " + userid);
        }
        JSONArray bookmarks = data.getJSONArray("video_bookmarks");
        JSONArray result = new JSONArray();
        for (int i = 0; i < bookmarks.length(); i++) {
            JSONObject b = bookmarks.getJSONObject(i);
            if (b.getString("emp_id").equals(userid) && b.getString("content_id").equals(r.get("content_id"))) {
                result.put(new JSONObject().put("exp_file_url", b.getString("comment"))
                        .put("exp_desc", b.getString("created")).put("exp_name", b.getString("time_s")));
            }
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    /** Keeps the bookmarks sent ([{emp_id, content_id, comment, time_s, time_ms, ...}]). */
    private JSONObject putVideoCmnt(BackendServer.Request r) throws JSONException {
        JSONArray rows = new JSONArray(r.get("data"));
        JSONArray result = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = BackendServer.asStrings(rows.getJSONObject(i));
            if (server.userById(row.optString("emp_id")) == null) {
                return BackendServer.fail("Unknown user: " + row.optString("emp_id"));
            }
            if (content(row.optString("content_id")) == null) {
                return BackendServer.fail("Unknown content: " + row.optString("content_id"));
            }
            if (row.optString("comment").trim().isEmpty()) {
                return BackendServer.fail("Comment is empty");
            }
            row.put("created", BackendServer.now());
            data.getJSONArray("video_bookmarks").put(row);
            result.put(row);
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok("Bookmark added"), result));
    }

    /**
     * The quiz of a section (session_id, and subject parent_id when given; no session_id: the whole plan,
     * as QuizTabActivity asks) for the employee emp_id, with
     * his last uploaded answers (putCourseQuiz) filled in.
     */
    private JSONObject getPlanQuiz(BackendServer.Request r) throws JSONException {
        String emp = r.get("emp_id");
        if (server.userById(r.get("userid")) == null || server.userById(emp) == null) {
            return BackendServer.fail("Unknown user: " + r.get("userid") + "/" + emp);
        }
        JSONArray quiz = data.getJSONArray("plan_quiz");
        JSONArray answers = data.getJSONArray("course_quiz");
        JSONArray result = new JSONArray();
        for (int i = 0; i < quiz.length(); i++) {
            JSONObject q = quiz.getJSONObject(i);
            if (!q.getString("schedule_course_id").equals(r.get("schedule_course_id"))
                    || (!r.get("session_id").isEmpty() && !q.getString("session_id").equals(r.get("session_id")))
                    || (!r.get("parent_id").isEmpty() && !q.getString("subject_id").equals(r.get("parent_id")))) {
                continue;
            }
            JSONObject row = BackendServer.asStrings(q).put("user_id", emp).put("user_response", "").put("marks_gain", "0")
                    .put("comments", "").put("user_response_time", "").put("sync_mode", "").put("no_of_attempts", "0")
                    .put("attempt_status", "NEW").put("question_end_time", "");
            for (int j = 0; j < answers.length(); j++) {
                JSONObject a = answers.getJSONObject(j);
                if (a.optString("user_id").equals(emp) && a.optString("question_id").equals(q.getString("question_id"))
                        && a.optString("schedule_course_id").equals(q.getString("schedule_course_id"))) {
                    row.put("user_response", a.optString("user_response")).put("marks_gain", a.optString("marks_gain"))
                            .put("comments", a.optString("comments")).put("no_of_attempts", a.optString("no_of_attempts"))
                            .put("attempt_status", a.optString("attempt_status"));
                }
            }
            result.put(row);
        }
        if (result.length() == 0) {
            return BackendServer.fail("No quiz for this section");
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }
}
