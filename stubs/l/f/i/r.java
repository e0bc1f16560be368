// Replacement for RxHttp's base request (not served): holds the request URL built from the
// server base URL setting.
package l.f.i;

import com.rxjava.rxlife.f_2;

public class r {

    private static String baseUrl = "";

    protected String url;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    static String getBaseUrl() {
        return baseUrl;
    }

    /** A GET of this request whose JSON body is parsed into type. */
    public <T> f_2<T> b(Class<T> type) {
        return new f_2<>(url, type);
    }
}
