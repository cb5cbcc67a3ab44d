/*
 * Eagerly creates one shared JsonHelper, returned by getInstance; it holds nothing else.
 */
package easy.free.education.freeapp.costaccounting;

class JsonHelper {

  private static final JsonHelper instance = new JsonHelper();

 private JsonHelper() {
  }
  static JsonHelper getInstance() {
    return JsonHelper.instance;
  }
}
