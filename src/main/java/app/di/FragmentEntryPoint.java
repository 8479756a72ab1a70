/*
 * Collects the fragment-level injection and listener interfaces of many screens into one abstract
 * type, which is also a Hilt fragment component and the fragment entry point for view model
 * factories.
 */
package app.di;

import app.nextup.NextUpFragmentListener;
import app.schedule.FragmentInjectable;
import app.settings.DataPreferenceInjector;
import app.settings.DisplaySettingsVisitor;
import app.settings.NextEpisodeVisitor;
import app.settings.SettingsPreferenceInjector;
import app.settings.TraktSettingsVisitor;
import app.settings.UpdateFragmentVisitor;
import app.showcontent.ShowContentFragmentHost;
import app.showdetail.seasons.EpisodesFragmentInjector;
import app.timeline.DialogInjector;
import intro.TraktIntroFragmentInjector;
import dalbenia.DalbeNiaFragmentComponent;
import ui.shows.ShowsFragmentInjector;

/**
 * Adding an interface here makes its methods abstract members that whatever subclasses this type
 * must implement.
 */
public abstract class FragmentEntryPoint implements
		EpisodesFragmentInjector,
		ShowsFragmentInjector,
		TraktIntroFragmentInjector,
		NextUpFragmentListener,
		FragmentInjectable,
		DataPreferenceInjector,
		DisplaySettingsVisitor,
		NextEpisodeVisitor,
		SettingsPreferenceInjector,
		TraktSettingsVisitor,
		UpdateFragmentVisitor,
		ShowContentFragmentHost,
		DialogInjector,
		DalbeNiaFragmentComponent,
		dagger.hilt.android.components.FragmentComponent,
		dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
		dagger.hilt.internal.GeneratedComponent {
}
