// Replacement for RxHttp's GET request (not served): base URL + path plus URL-encoded query
// parameters.
package rxhttp.wrapper.param;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class RxHttpNoBodyParam extends RxHttp {

    public RxHttpNoBodyParam add(String key, Object value) {
        url += (url.contains("?") ? "&" : "?") + URLEncoder.encode(key, StandardCharsets.UTF_8) + "="
                + URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
        return this;
    }
}
