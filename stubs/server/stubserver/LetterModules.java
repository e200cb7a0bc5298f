/*
 * The backend stand-in's letters web app (letter/web/webservice.php, the base of APIClientLetter): the
 * pickers of the letter form (zones, their stores, a store's employees, letter types and the sub-reasons
 * of a type) and PutLetter, which records a letter. Data: the seed keys letter_zones, letter_stores
 * (with their zone's name), letter_employees (with their store_id), letter_types (convert_flag "C": the
 * reason is typed, "D": it is one of the type's letter_subtypes), and letters (the letters recorded).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class LetterModules {

    static final String PATH = "/letter/web/webservice.php";

    private final BackendServer server;
    private final JSONObject data;
    private final Map<String, BackendServer.Module> modules = new HashMap<>();

    LetterModules(BackendServer server) {
        this.server = server;
        this.data = server.data();
        modules.put("getLetterZone", this::getLetterZone);
        modules.put("getLetterStore", this::getLetterStore);
        modules.put("getLetterEmp", this::getLetterEmp);
        modules.put("getLetterType", this::getLetterType);
        modules.put("getLetterSubType", this::getLetterSubType);
        modules.put("PutLetter", this::putLetter);
    }

    /** Answers a POST to PATH; the module must be one of the letters modules and the user known. */
    JSONObject dispatch(BackendServer.Request r) throws JSONException {
        BackendServer.Module module = modules.get(r.get("module"));
        if (module == null) {
            return BackendServer.fail("Unknown module: " + r.get("module"));
        }
        if (server.userById(r.get("userid")) == null) {
            return BackendServer.fail("Unknown user: " + r.get("userid"));
        }
        return module.answer(r);
    }

    /** The rows of a seed list whose key has the value (all rows for a null key) as {id, name, convert_flag}. */
    private JSONObject rows(String list, String key, String value) throws JSONException {
        JSONArray all = data.getJSONArray(list);
        JSONArray result = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (key == null || row.getString(key).equals(value)) {
                result.put(new JSONObject().put("id", row.getString("id")).put("name", row.getString("name"))
                        .put("convert_flag", row.optString("convert_flag")));
            }
        }
        if (result.length() == 0) {
            return BackendServer.fail("No data");
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    private JSONObject find(String list, String id) throws JSONException {
        JSONArray all = data.getJSONArray(list);
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("id").equals(id)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject getLetterZone(BackendServer.Request r) throws JSONException {
        return rows("letter_zones", null, null);
    }

    /** The stores of a zone, given by its name. */
    private JSONObject getLetterStore(BackendServer.Request r) throws JSONException {
        return rows("letter_stores", "zone", r.get("zone"));
    }

    private JSONObject getLetterEmp(BackendServer.Request r) throws JSONException {
        return rows("letter_employees", "store_id", r.get("store_id"));
    }

    private JSONObject getLetterType(BackendServer.Request r) throws JSONException {
        return rows("letter_types", null, null);
    }

    private JSONObject getLetterSubType(BackendServer.Request r) throws JSONException {
        return rows("letter_subtypes", "type_id", r.get("type_id"));
    }

    /**
     * Records the letters of "data" ([{emp_id, store_id, reason, letter_type, file_name}]), issued by
     * "userid". All rows must be valid (the employee works at the store, the type exists, a "D" type's
     * reason is one of its sub-reasons, a reason is given), else nothing is recorded.
     */
    private JSONObject putLetter(BackendServer.Request r) throws JSONException {
        JSONArray rows = new JSONArray(r.get("data"));
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            JSONObject employee = find("letter_employees", row.optString("emp_id"));
            JSONObject type = find("letter_types", row.optString("letter_type"));
            JSONObject subType = find("letter_subtypes", row.optString("reason"));
            if (find("letter_stores", row.optString("store_id")) == null || employee == null
                    || !employee.getString("store_id").equals(row.optString("store_id"))) {
                return BackendServer.fail("The employee does not work at this store");
            }
            if (type == null || row.optString("reason").isEmpty() || (type.getString("convert_flag").equals("D")
                    && (subType == null || !subType.getString("type_id").equals(type.getString("id"))))) {
                return BackendServer.fail("Invalid letter type or reason");
            }
        }
        JSONArray letters = data.getJSONArray("letters");
        JSONArray result = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            JSONObject letter = new JSONObject().put("letter_id", String.valueOf(letters.length() + 1))
                    .put("emp_id", row.getString("emp_id")).put("store_id", row.getString("store_id"))
                    .put("letter_type", row.getString("letter_type")).put("reason", row.getString("reason"))
                    .put("file_name", row.optString("file_name")).put("issued_by", r.get("userid"))
                    .put("created", BackendServer.now());
            letters.put(letter);
            result.put(letter);
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok("Letter saved"), result));
    }
}
