// Stand-in for HttpSender (httpsender.HttpSender), not the library's code: downloads a URL to a file with
// the served OkHttp, reporting progress on an io thread.
package httpsender;

import httpsender.wrapper.entity.Progress;
import httpsender.wrapper.param.Param;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpSender {
    private static volatile OkHttpClient client;

    private HttpSender() {
    }

    private static OkHttpClient client() {
        if (client == null) {
            synchronized (HttpSender.class) {
                if (client == null) client = new OkHttpClient();
            }
        }
        return client;
    }

    /**
     * Downloads param's URL to destPath. Emits a Progress each time the percentage grows, then a completed
     * one whose result is destPath; errors (HTTP status >= 400, I/O) go to onError and the partial file is
     * deleted. Disposing cancels the call.
     */
    public static Observable<Progress<String>> download(Param param, String destPath) {
        return Observable.<Progress<String>>create(emitter -> {
            Call call = client().newCall(new Request.Builder().url(param.getUrl()).get().build());
            emitter.setCancellable(call::cancel);
            File file = new File(destPath);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + param.getUrl());
                ResponseBody body = response.body();
                if (body == null) throw new IOException("empty body for " + param.getUrl());
                long total = body.contentLength();
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) parent.mkdirs();
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent > lastPercent && percent < 100) {
                            lastPercent = percent;
                            emitter.onNext(new Progress<>(percent, done, total, null, false));
                        }
                    }
                }
                emitter.onNext(new Progress<>(100, done, total > 0 ? total : done, destPath, true));
                emitter.onComplete();
            } catch (Throwable e) {
                file.delete();
                if (!emitter.isDisposed()) emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io());
    }
}
