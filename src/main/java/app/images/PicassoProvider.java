package app.images;

import android.os.Build;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.allenix.showtracker2.App;

import okhttp3.OkHttpClient;
import tls.TlsProvider;

/**
 * Hands out the Picasso instance every loader uses. Below API 22 it builds one instance whose
 * OkHttp client uses TlsProvider as socket factory, stores it in the static field and returns it
 * on later calls. If that setup throws, the exception goes to Crashlytics and the log, and the
 * client is built without the custom factory. On API 22 and above, Picasso's own global singleton
 * is returned and the field stays unused.
 */
public abstract class PicassoProvider {

    private static Picasso picasso;

    public static Picasso getPicasso() {
        // Older devices get their own client with TLS 1.2 enabled
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (picasso != null)
                return picasso;
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            try {
                TlsProvider tlsProvider = new TlsProvider();
                // Uses the overload that also takes the trust manager when TlsProvider supplies
                // one, and the single-argument overload otherwise.
                if (tlsProvider.getTrustManager() != null) {
                    builder.sslSocketFactory(tlsProvider, tlsProvider.getTrustManager());
                } else {
                    builder.sslSocketFactory(tlsProvider);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", e);
            }
            return picasso = new Picasso.Builder(App.getAppContext())
                    .downloader(new OkHttp3Downloader(builder.build()))
                    .build();
        } else {
            return Picasso.get();
        }
    }
}
