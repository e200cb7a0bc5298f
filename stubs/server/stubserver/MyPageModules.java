/*
 * The "My Page" modules of the backend stand-in (see BackendServer): the messages addressed to a user
 * (getMsgForMe), a message from a user (putMessageFromMe, delivered to the sender's reporting authority,
 * seed key reporting) and a user's expenses (getExpense). Data: seed keys messages and expenses.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MyPageModules {

    private final BackendServer server;
    private final JSONObject data;

    MyPageModules(BackendServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register(Map<String, BackendServer.Module> modules) {
        modules.put("getMsgForMe", this::getMsgForMe);
        modules.put("putMessageFromMe", this::putMessageFromMe);
        modules.put("getExpense", this::getExpense);
    }

    /** The rows of a seed list whose key is the user, newest first by the date key. */
    private List<JSONObject> rowsOf(String list, String key, String userid, String dateKey) throws JSONException {
        JSONArray all = data.getJSONArray(list);
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString(key).equals(userid)) {
                rows.add(all.getJSONObject(i));
            }
        }
        rows.sort((a, b) -> b.optString(dateKey).compareTo(a.optString(dateKey)));
        return rows;
    }

    /** The messages addressed to the user, newest first, as {title, description, created_date}. */
    private JSONObject getMsgForMe(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        if (server.userById(userid) == null) {
            return fail("Unknown user: " + userid);
        }
        JSONArray result = new JSONArray();
        for (JSONObject m : rowsOf("messages", "to_userid", userid, "created_date")) {
            result.put(new JSONObject().put("title", m.getString("title")).put("description", m.getString("description"))
                    .put("created_date", m.getString("created_date")));
        }
        if (result.length() == 0) {
            return fail("No messages");
        }
        return answer(withResult(ok(""), result));
    }

    /**
     * Keeps the messages of "data" ([{user_id, title, desc, file_name, file_path}]), each addressed to its
     * sender's reporting authority. All rows must be valid (known sender with a reporting authority, title
     * and text not blank), else nothing is kept.
     */
    private JSONObject putMessageFromMe(BackendServer.Request r) throws JSONException {
        JSONArray rows = new JSONArray(r.get("data"));
        if (rows.length() == 0) {
            return fail("No message");
        }
        JSONObject reporting = data.getJSONObject("reporting");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            String sender = row.optString("user_id");
            if (server.userById(sender) == null) {
                return fail("Unknown user: " + sender);
            }
            if (reporting.optString(sender).isEmpty()) {
                return fail("No one to send the message to");
            }
            if (row.optString("title").trim().isEmpty() || row.optString("desc").trim().isEmpty()) {
                return fail("Enter a title and a message");
            }
        }
        JSONArray messages = data.getJSONArray("messages");
        JSONArray result = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            JSONObject message = new JSONObject().put("msg_id", String.valueOf(messages.length() + 1))
                    .put("from_userid", row.getString("user_id"))
                    .put("to_userid", reporting.getString(row.getString("user_id")))
                    .put("title", row.getString("title").trim()).put("description", row.getString("desc").trim())
                    .put("file_name", row.optString("file_name")).put("file_path", row.optString("file_path"))
                    .put("created_date", now());
            messages.put(message);
            result.put(message);
        }
        return answer(withResult(ok("Message sent"), result));
    }

    /** The user's expenses, newest first, as {expense_name, expense_type, expense_amount, expense_date}. */
    private JSONObject getExpense(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        if (server.userById(userid) == null) {
            return fail("Unknown user: " + userid);
        }
        JSONArray result = new JSONArray();
        for (JSONObject e : rowsOf("expenses", "userid", userid, "expense_date")) {
            result.put(new JSONObject().put("expense_name", e.getString("expense_name"))
                    .put("expense_type", e.getString("expense_type"))
                    .put("expense_amount", e.getString("expense_amount"))
                    .put("expense_date", e.getString("expense_date")));
        }
        if (result.length() == 0) {
            return fail("No expenses");
        }
        return answer(withResult(ok(""), result));
    }
}
