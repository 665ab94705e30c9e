/*
 * Runs loadsetting against a local HTTP server that serves a chosen status and body, then returns
 * the m3u8_link value left in default preferences.
 */
package rtx.prefsmod;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import com.rtxSetup.rtx_api_config;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class loadSettingTest {
    static final String DEFAULT = "http://media.example:25461/movie/user/token/27974.mkv";

    String load(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below.
        var server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/RTXDashVideo.json", exchange -> {
            exchange.sendResponseHeaders(status, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        var context = RuntimeEnvironment.getApplication();
        rtx_api_config.mApi = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Prefs.init(context);
        // Seeding "old" shows whether a run wrote anything at all.
        Prefs.putString("m3u8_link", "old");
        loadSetting.loadsetting(context);
        // The main looper is idled repeatedly so responses posted to it get handled, and the loop
        // ends once no request remains queued.
        for (int[] pending = {1}; pending[0] > 0; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            pending[0] = 0;
            // The filter only counts each queued request and always returns false, so nothing is
            // cancelled.
            loadSetting.mQueue.cancelAll(request -> pending[0]++ < 0);
        }
        server.stop(0);
        return PreferenceManager.getDefaultSharedPreferences(context).getString("m3u8_link", null);
    }

    @Test
    public void storesEachEntryInTurn() throws Exception {
        assertEquals("b", load(200, "{\"RTX_MODE\":[{\"video_url\":\"a\"},{\"video_url\":\"b\"}]}"));
    }

    @Test
    public void failuresStoreDefault() throws Exception {
        assertEquals(DEFAULT, load(200, "{}"));
        assertEquals(DEFAULT, load(500, "{}"));
        // An empty array leaves the seeded value untouched, unlike a missing key or a 500 status.
        assertEquals("old", load(200, "{\"RTX_MODE\":[]}"));
    }
}
