package easy.free.education.freeapp.costaccounting;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Eager singleton: getInstance always returns the one instance created at class load.
 */
class JsonHelper {

  private static final JsonHelper instance = new JsonHelper();

 private JsonHelper() {
    JSONObject jsonObject = new JSONObject();
    JSONArray  jsonArray = new JSONArray();
  }
  static JsonHelper getInstance() {
    return JsonHelper.instance;
  }
}
