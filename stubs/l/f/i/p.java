// Replacement for RxHttp's GET request (not served): base URL + path plus URL-encoded query
// parameters.
package l.f.i;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class p extends r {

    public static p n(String path) {
        p request = new p();
        request.url = getBaseUrl() + path;
        return request;
    }

    public p d(String key, Object value) {
        url += (url.contains("?") ? "&" : "?") + URLEncoder.encode(key, StandardCharsets.UTF_8) + "="
                + URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
        return this;
    }
}
