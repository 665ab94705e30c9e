/*
 * Fetches a JSON document from the configured API base plus a fixed file name and stores a video
 * link in Prefs under "m3u8_link". loadsetting builds the URL and hands it to loadwallpaper, which
 * queues a GET request. The response handler writes each "video_url" it finds, while parse and
 * network failures both store one fixed link.
 */
package rtx.prefsmod;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.rtxSetup.rtx_api_config;

import org.json.JSONArray;
import org.json.JSONObject;

public class loadSetting {
    public static RequestQueue mQueue;

    public static void loadsetting(Context context) {
        loadwallpaper(rtx_api_config.mApi+"RTXDashVideo.json",context);
    }
public static void loadwallpaper(String url, Context context) {
    JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null,
            new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        JSONArray jsonArray = new JSONArray(response.getString("RTX_MODE"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonobject = jsonArray.getJSONObject(i);
                            Log.d("famkaya**","dekha"+jsonobject);
                            // Each pass overwrites the key, so with three elements the third URL
                            // remains; an empty array writes nothing and keeps the earlier value.
                            Prefs.putString("m3u8_link",jsonobject.getString("video_url"));
                        }
                    } catch (Exception e) {
                        // A missing field midway still ends here, so the fallback replaces any URL
                        // already written.
                        e.printStackTrace();
                        Log.d("famkaya**","dekha");
                        // Fall back to a default stream when the response cannot be parsed
                        Prefs.putString("m3u8_link","http://media.example:25461/movie/user/token/27974.mkv");
                    }
                }
            }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.d("sanoj**", "onResponse: "+error);

            Prefs.putString("m3u8_link","http://media.example:25461/movie/user/token/27974.mkv");
        }
    });
    // The queue is built from the first caller's context and reused by later calls.
    if (mQueue == null) {
        mQueue = Volley.newRequestQueue(context);
    }
    mQueue.add(jsonRequest);
}
}
