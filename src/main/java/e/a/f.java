package e.a;

import org.json.JSONObject;

/**
 * Reads a JSON object.
 */
public class f
    {
    JSONObject o;

    public f(String text)
        { o=new JSONObject(text); }

    f(JSONObject o_)
        { o=o_; }

    /** The member object; throws when it is missing. */
    public f f(String key)
        { return new f(o.getJSONObject(key)); }

    public int d(String key)
        { return o.getInt(key); }

    /** The member string, or null when it is missing. */
    public String h(String key)
        { return o.optString(key,null); }
    }
