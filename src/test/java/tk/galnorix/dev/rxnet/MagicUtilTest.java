/*
 * Checks that MagicUtil.getParamsBody reads its varargs as alternating keys and values and sends
 * them as one JSON object body, even when a single array arrives as the only argument.
 */
package tk.galnorix.dev.rxnet;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The JSON bodies getParamsBody builds from the flat key-value lists the screens pass. */
@RunWith(RobolectricTestRunner.class)
public class MagicUtilTest {

    private static JsonElement json(String text) {
        return JsonParser.parseString(text);
    }

    /**
     * Drains the body into a buffer and parses it, so the comparisons are by JSON value and ignore
     * key order and spacing.
     */
    private static JsonElement json(RequestBody body) throws IOException {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return json(buffer.readUtf8());
    }

    @Test
    public void keysAndValuesBecomeOneJsonObject() throws IOException {
        RequestBody body = MagicUtil.getParamsBody("imei", "86001", "relation", 3, "status", true);
        assertEquals("application/json", body.contentType().type() + "/" + body.contentType().subtype());
        // Values keep their JSON types: the int stays a number and the boolean stays a literal,
        // not a string.
        assertEquals(json("{\"imei\":\"86001\",\"relation\":3,\"status\":true}"), json(body));
    }

    @Test
    public void aLoneArrayAsKotlinPassesItIsTheList() throws IOException {
        // Kotlin's getParamsBody(arrayOf("mobile", m, "code", c)) arrives as one element that is the array
        Object lone = new String[]{"mobile", "138", "code", "123456"};
        // Typed as Object, the array reaches getParamsBody as one vararg element and must still be
        // read as the key-value list.
        assertEquals(json("{\"mobile\":\"138\",\"code\":\"123456\"}"), json(MagicUtil.getParamsBody(lone)));
    }
}
