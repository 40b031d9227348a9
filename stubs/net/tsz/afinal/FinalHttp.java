// Stand-in for the afinal library's FinalHttp, which no registry serves: the one call the app makes,
// a file download with progress, written from its callers on OkHttp.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FinalHttp {

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Downloads url into target on a background thread; the callback hears onLoading(total, done) as
     * bytes arrive, then onSuccess(file) or onFailure(error, http code or 0, message), on the main
     * thread. isResume: not supported, the file is written whole.
     */
    public void download(final String url, final String target, boolean isResume, final AjaxCallBack<File> callBack) {
        new Thread(() -> {
            File file = new File(target);
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    final int code = response.code();
                    main.post(() -> callBack.onFailure(new RuntimeException("HTTP " + code), code, response.message()));
                    return;
                }
                final long total = body.contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        final long current = done;
                        main.post(() -> callBack.onLoading(total, current));
                    }
                }
                main.post(() -> callBack.onSuccess(file));
            } catch (final Exception e) {
                main.post(() -> callBack.onFailure(e, 0, e.getMessage()));
            }
        }).start();
    }
}
