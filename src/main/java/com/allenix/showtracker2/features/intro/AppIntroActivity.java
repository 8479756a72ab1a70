/*
 * Runs the first-launch intro, with a welcome page, a warning page and a TraktIntroFragment page,
 * and returns RESULT_OK to the caller whether the user finishes or skips.
 */
package com.allenix.showtracker2.features.intro;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.images.ImageUtils;

import com.github.appintro.AppIntroCustomLayoutFragment;
import com.allenix.showtracker2.R;

import intro.TraktIntroFragment;

public class AppIntroActivity extends IntroBaseActivity {
    /**
     * Done and skip both build this same result, with the requestCode extra set to 1, so the
     * caller cannot tell which button ended the intro.
     */
    private Intent buildResultIntent() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("requestCode", 1);
        return resultIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addSlide(
                AppIntroCustomLayoutFragment.newInstance(R.layout.misc_intro_welcome_page)
        );
        addSlide(
                AppIntroCustomLayoutFragment.newInstance(R.layout.misc_intro_warning_page)
        );
        addSlide(
                new TraktIntroFragment()
        );
        setSeparatorColor(ImageUtils.getColor2(this, R.color.transparent_white));
    }

    @Override
    protected void onDonePressed(Fragment currentFragment) {
        // The superclass handler runs first; the result is set before finish so that it reaches
        // the caller.
        super.onDonePressed(currentFragment);
        setResult(RESULT_OK, buildResultIntent());
        finish();
    }

    @Override
    protected void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        setResult(RESULT_OK, buildResultIntent());
        finish();
    }
}
