/*
 * Builds the About settings screen from preference_about and wires each preference found by key to
 * a click handler. The handlers fetch the host activity through Optional, so nothing happens when
 * the fragment is detached. The activity is passed to small consumer classes, and
 * TitledMailConsumer calls back into the static showContactChooser. The contact path shows a
 * two-item dialog that either opens the issue list URL or starts an email chooser, while the
 * licenses helper shows an asset page in a WebView dialog. The public static methods let code
 * outside this class reach the private helpers.
 */
package app.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.allenix.showtracker2.R;

import app.dialog.BaseDialog;
import app.whatsnew.ChangelogSheet;
import utils.UrlOpener;

import java.util.Collection;
import java.util.Optional;
import java.util.stream.Collectors;

import java.util.List;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class AboutFragment extends BasePreferenceFragment {

    /**
     * Feedback skips the contact dialog and goes straight to the email chooser with the fixed
     * subject "Feedback".
     */
    private void bindFeedbackPreference(Preference preference) {
        preference.setOnPreferenceClickListener(clicked -> sendFeedbackEmail(clicked));
    }

    /**
     * title becomes the contact dialog's title, and subject is used only if the user then picks
     * the mail option.
     */
    private void bindMailPreference(Preference preference, String title, String subject) {
        preference.setOnPreferenceClickListener(clicked -> onMailClicked(title, subject, clicked));
    }

    private void bindLicensesPreference(Preference preference) {
        preference.setOnPreferenceClickListener(clicked -> onLicensesClicked(clicked));
    }

    private void bindRatePreference(Preference preference) {
        preference.setOnPreferenceClickListener(clicked -> onRateClicked(clicked));
    }

    /**
     * This static bridge is what TitledMailConsumer calls, because showContactDialog is private.
     */
    public static void showContactChooser(AboutFragment fragment, String title, String subject, FragmentActivity activity) {
        fragment.showContactDialog(title, subject, activity);
    }

    public static void showRateDialog(FragmentActivity activity) {
        showChangelogDialog(activity);
    }

    public static void openLicenses(FragmentActivity activity) {
        showLicensesDialog(activity);
    }

    public static void openPlayStore(FragmentActivity activity) {
        openPlayStoreUrl(activity);
    }

    /**
     * Each value from ChangelogVersions.of is mapped through an EpisodeRepository instance used as
     * the mapping function; the stream keeps the given order, and the collected raw List is handed
     * to ChangelogSheet.
     */
    private static void showChangelogDialog(FragmentActivity activity) {
        List changelog = (List) ChangelogVersions.of(150, 107, 105, 101, 99, 98, 97, 93, 89, 83).stream()
                .map(new EpisodeRepository())
                .collect(Collectors.toList());
        new ChangelogSheet(activity, changelog).show();
    }

    /**
     * Returns false, unlike the other handlers here, so the preference's default click handling
     * still runs after the activity is passed on.
     */
    private boolean onChangelogClicked(Preference preference) {
        Optional.ofNullable(getActivity())
                .ifPresent(new FragmentConsumer());
        return false;
    }

    private boolean sendFeedbackEmail(Preference preference) {
        sendEmail("Feedback");
        return true;
    }

    /**
     * which is the index of the tapped item in showContactDialog's array: 0 is "Ticket Board" and
     * opens the issue list URL, and any other index, here only 1 for "Mail", sends an email with
     * the given subject.
     */
    private void onContactChoice(FragmentActivity activity, String subject, DialogInterface dialog, int which) {
        if (which == 0) {
            UrlOpener.open(activity, R.string.url_issue_list);
        } else {
            sendEmail(subject);
        }
    }

    /**
     * The order of the items array must stay in step with the index checks in onContactChoice.
     */
    private void showContactDialog(String title, String subject, FragmentActivity activity) {
        new BaseDialog(activity)
                .createBuilder()
                .setTitle(title)
                .setItems(new CharSequence[]{"Ticket Board", "Mail"}, (dialog, which) -> this.onContactChoice(activity, subject, dialog, which))
                .show();
    }

    /**
     * Returns true even when there is no activity, so the click counts as handled either way.
     */
    private boolean onMailClicked(String title, String subject, Preference preference) {
        Optional.ofNullable(getActivity())
                .ifPresent(new TitledMailConsumer(this, title, subject));
        return true;
    }

    /**
     * Inflating with a null parent gives the view no parent layout params, and the cast needs the
     * layout's root to be a WebView.
     */
    private static void showLicensesDialog(FragmentActivity activity) {
        WebView webView = (WebView) LayoutInflater.from(activity)
                .inflate(R.layout.dialog_licenses, null);
        webView.loadUrl("file:///android_asset/licenses.html");
        new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.PreferenceTheme)
                .setTitle("Open Source Licenses")
                .setView(webView)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private boolean onLicensesClicked(Preference preference) {
        Optional.ofNullable(getActivity())
                .ifPresent(new FragmentActionConsumer());
        return true;
    }

    private static void openPlayStoreUrl(FragmentActivity activity) {
        UrlOpener.open(activity, R.string.url_play_store);
    }

    private boolean onRateClicked(Preference preference) {
        Optional.ofNullable(getActivity())
                .ifPresent(new FragmentCallbackConsumer());
        return true;
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits the choice to apps that handle email; the
     * recipient comes from a string resource, and the subject from the caller.
     */
    private void sendEmail(String subject) {
        String[] mailRecipients = new String[]{getString(R.string.service_mail)};
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, mailRecipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // createChooser makes the system show an app picker rather than launching a default
        // handler directly.
        startActivity(Intent.createChooser(intent, "Send Email"));
    }

    private void bindChangelogPreference(Preference preference) {
        preference.setOnPreferenceClickListener(clicked -> onChangelogClicked(clicked));
    }

    /**
     * Keys are read from string resources, and any preference missing from the XML is skipped
     * rather than bound.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preference_about, rootKey);

        Preference rate = findPreference(getString(R.string.pref_key_rate));
        if (rate != null) {
            bindRatePreference(rate);
        }

        Preference feedback = findPreference(getString(R.string.pref_key_feedback));
        if (feedback != null) {
            bindFeedbackPreference(feedback);
        }

        Preference suggestion = findPreference(getString(R.string.pref_key_suggestion));
        if (suggestion != null) {
            bindMailPreference(suggestion, "Send Suggestion", "Feature Request: ");
        }

        Preference bug = findPreference(getString(R.string.pref_key_bug));
        if (bug != null) {
            bindMailPreference(bug, "Report Bug", "Bug: ");
        }

        Preference dataOrigin = findPreference(getString(R.string.pref_key_data_origin));
        if (dataOrigin != null) {
            // A single DataOriginFragment instance is created here and reused on every click of
            // this row.
            bindFragmentPreference(dataOrigin, new DataOriginFragment());
        }

        Preference licenses = findPreference(getString(R.string.pref_open_source));
        if (licenses != null) {
            bindLicensesPreference(licenses);
        }

        Preference version = findPreference(getString(R.string.pref_app_version_changelog));
        if (version != null) {
            bindChangelogPreference(version);
        }
    }
}
