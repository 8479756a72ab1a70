/*
 * Tmdb client that builds its OkHttp client once and caches it, adds TLS 1.2 support on devices
 * below Android 5.1, and lets a system property override the API base address. Three getters
 * create Retrofit services from the shared Retrofit instance.
 */
package tmdb2;

import android.os.Build;
import android.util.Log;

import com.uwetrottmann.tmdb2.Tmdb;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import tmdbapi.CreditsApi;

import tmdb.api.TrendingTvService;
import tmdb.api.TvChangesService;

import tls.TlsProvider;

public class TmdbApiClient extends Tmdb {
    private OkHttpClient client;

    public TmdbApiClient(String apiKey) {
        super(apiKey);
    }

    @Override
    protected synchronized OkHttpClient okHttpClient() {
        // Synchronized lazy init, so concurrent first calls still build only one client.
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            setOkHttpClientDefaults(builder);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                // Set up TLS 1.2 on older Android versions.
                try {
                    TlsProvider provider = new TlsProvider();
                    if (provider.getTrustManager() != null) {
                        builder.sslSocketFactory(provider, provider.getTrustManager());
                    } else {
                        builder.sslSocketFactory(provider);
                    }
                } catch (Exception e) {
                    // Reported to Crashlytics and logged; the builder keeps its default TLS setup
                    // and the client is still built.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", e);
                }
            }

            client = builder.build();
        }
        return client;
    }

    /** The API's address: the setting showtracker.tmdb.url, by default TMDB's own. */
    @Override
    protected Retrofit.Builder retrofitBuilder() {
        return super.retrofitBuilder().baseUrl(System.getProperty("showtracker.tmdb.url", API_URL));
    }

    /**
     * Each call asks Retrofit for a new proxy of the returned interface; the getter names differ
     * from those interfaces.
     */
    public CreditsApi getSeriesApi() {
        return getRetrofit().create(CreditsApi.class);
    }

    public TvChangesService getPersonApi() {
        return getRetrofit().create(TvChangesService.class);
    }

    public TrendingTvService getSearchApi() {
        return getRetrofit().create(TrendingTvService.class);
    }
}
