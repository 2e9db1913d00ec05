// Stand-in for the JSON library bundled (renamed) in the live-class provider's SDK, whose copy is
// not in the tree: reads a JSON text into an object of the given class (through Gson).
package unnamed;

import com.google.gson.Gson;

public class btq {
    private final Gson gson = new Gson();

    /** The object [json] describes, as [type]; null for a null or empty text. */
    public <T> T Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(String json, Class<T> type) {
        if (json == null || json.isEmpty()) return null;
        return gson.fromJson(json, type);
    }
}
