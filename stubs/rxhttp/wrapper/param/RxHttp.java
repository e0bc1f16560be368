// Replacement for RxHttp's request class (not served): a real GET of the server base URL setting
// plus the path, its JSON body parsed with Gson on an RxJava I/O thread.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class RxHttp {

    private static String baseUrl = "";

    protected String url;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static RxHttpNoBodyParam get(String path) {
        RxHttpNoBodyParam request = new RxHttpNoBodyParam();
        // Always prefixed, even for a full URL, which real RxHttp uses as it stands.
        request.url = baseUrl + path;
        return request;
    }

    /** A GET of this request whose JSON body is parsed into type. */
    public <T> Observable<T> asClass(Class<T> type) {
        String requestUrl = url;
        return Observable.fromCallable(() -> fetch(requestUrl, type)).subscribeOn(Schedulers.io());
    }

    private static <T> T fetch(String url, Class<T> type) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(5000);
        try {
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                T result = new Gson().fromJson(in, type);
                if (result == null) {
                    throw new IOException("Empty body for " + url);
                }
                return result;
            }
        } finally {
            connection.disconnect();
        }
    }
}
