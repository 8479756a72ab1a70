/*
 * Intro page with a connect button. A click asks the injected TraktManager for its authorization
 * URL and opens it with UrlOpener from the hosting activity.
 */
package intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.traktapi.TraktManager;

import utils.UrlOpener;

public class TraktIntroFragment extends HiltFragment {

  /**
   * The field is package-private so that TraktIntroFragmentMembers, in the same package, can
   * assign it during injection.
   */
  TraktManager traktApi;

  private void onConnectClicked(View v) {
    String address = traktApi.getAuthorizationUrl();
    UrlOpener.open(getActivity(), address);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with a null parent, so inflate does not apply the root layout parameters from the
    // layout file.
    View view = inflater.inflate(R.layout.misc_intro_trakt, null);
    Button connectButton = view.findViewById(R.id.intro_trakt_button_connect);
    connectButton.setOnClickListener(this::onConnectClicked);
    return view;
  }
}
