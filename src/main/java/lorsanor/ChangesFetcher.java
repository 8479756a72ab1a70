/*
 * Gathers the ids returned by TMDB's TV changes endpoint across a date range. getChanges passes
 * fetchChanges to the inherited collectInRanges, which calls it once per 14-day window.
 * fetchChanges pages through each window until the reported page count is reached and collects ids
 * into sets, so repeats across pages and windows collapse. When a response fails, its error body
 * is logged before an ApiIOException is thrown.
 */
package lorsanor;

import android.util.Log;

import com.uwetrottmann.tmdb2.entities.ChangeResultsPage;
import com.uwetrottmann.tmdb2.entities.TmdbDate;
import com.allenix.showtracker2.App;
import com.allenix.showtracker2.tmdbapi.ApiIOException;

import execution.Executor2;

import retrofit2.Response;

import tmdb2.TmdbApiClient;
import tmdb2.TmdbDateConverter;

import utils.CrashReporter;
import utils.StreamUtils;
import utils.ValueFetcher;

import app.airtime.DateClock;

import java.time.LocalDate;
import java.util.stream.Collectors;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.ResponseBody;

public class ChangesFetcher extends DateRangeFetcher {

    private final TmdbApiClient api;
    private final Executor2 executor;
    private final CrashReporter logger;

    public ChangesFetcher(TmdbApiClient tmdb, DateClock source, Executor2 executor, CrashReporter logger) {
        super(source);
        api = tmdb;
        this.executor = executor;
        this.logger = logger;
    }

    public static Integer changeId(ChangeResultsPage.Change change) {
        return idOf(change);
    }

    /**
     * An open-ended window (null end) shows only its start date in the message.
     */
    private String loadFailedMessage(LocalDate startDate, LocalDate endDate) {
        String dateRange = endDate == null ? startDate.toString()
                : startDate.toString() + " - " + endDate.toString();
        return "Loading changes failed (" + dateRange + ")";
    }

    private Set fetchChanges(LocalDate startDate, LocalDate endDate) {

        Set result = new HashSet();

        int page = 1;
        int totalPages;

        TmdbDate startTmdbDate = TmdbDateConverter.toTmdbDate(startDate);
        TmdbDate endTmdbDate = endDate == null ? null : TmdbDateConverter.toTmdbDate(endDate);

        do {
            Response response;
            // A copy of page for the lambda, which may capture only effectively final variables
            // while page keeps changing.
            int currentPage = page;

            try {
                response = ValueFetcher.create(executor)
                        .fetchValue(() -> requestChanges(startTmdbDate, endTmdbDate, currentPage));
            } catch (Throwable e) {
                throw new ApiIOException(loadFailedMessage(startDate, endDate), e);
            }

            // The error body is logged here because the next check throws for every unsuccessful
            // response.
            if (!response.isSuccessful() && response.errorBody() != null) {
                logErrorBody(response.errorBody());
            }

            if (!response.isSuccessful() || response.body() == null) {
                throw new ApiIOException(loadFailedMessage(startDate, endDate), response);
            }

            Set changeSet = (Set) StreamUtils.streamOrEmpty(((ChangeResultsPage) response.body()).results)
                    .map(new ChangeIdMapper())
                    .collect(Collectors.toSet());

            result.addAll(changeSet);

            // Read from each response in turn. With 3 pages the loop requests pages 1, 2 and 3;
            // with 0 or 1 it stops after page 1.
            totalPages = ((ChangeResultsPage) response.body()).total_pages;

        } while (++page <= totalPages);

        return result;
    }

    private Response requestChanges(TmdbDate startDate, TmdbDate endDate, int page) throws IOException {
        return api.getPersonApi().getTvChanges(startDate, endDate, page).clone().execute();
    }

    private static Integer idOf(ChangeResultsPage.Change change) {
        return change.id;
    }

    /**
     * A failure while reading the body is swallowed, so the caller still throws its
     * ApiIOException.
     */
    private void logErrorBody(ResponseBody responseBody) {
        try {
            String message = "Error-Body: " + responseBody.string();
            Log.d(App.appName, message);
            logger.logMessage(message);
        } catch (IOException ignored) {
        }
    }

    /**
     * The result is the union over all windows, and its size is logged.
     */
    public Set getChanges(LocalDate startDate, LocalDate endDate) {
        Set results = collectInRanges(startDate, endDate,
                (start, end) -> fetchChanges((LocalDate) start, (LocalDate) end));
        Log.d(App.appName, "TMDB - Changes: " + results.size());
        return results;
    }

}
