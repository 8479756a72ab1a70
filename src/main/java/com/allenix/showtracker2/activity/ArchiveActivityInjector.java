/*
 * Static setters that write collaborators into ArchiveActivity's package-private fields; each call
 * only replaces the current value, and setPresenter fills the field named presenter2. Sharing the
 * package is what allows this direct field access.
 */
package com.allenix.showtracker2.activity;

import ui.shows.ShowActionsHelper;
import ui.shows.ShowListFetcher;

import services.ShowDataWriter;

import app.showcontent.ShowContentIntentFactory;

public abstract class ArchiveActivityInjector {

  public static void setShowActions(ArchiveActivity target, ShowActionsHelper showActions) {
    target.showActions = showActions;
  }

  public static void setShowRepository(ArchiveActivity target, ShowListFetcher showRepository) {
    target.showRepository = showRepository;
  }

  public static void setArchiveDependencies(ArchiveActivity target, ShowContentIntentFactory archiveDependencies) {
    target.archiveDependencies = archiveDependencies;
  }

  public static void setPresenter(ArchiveActivity target, ShowDataWriter presenter) {
    target.presenter2 = presenter;
  }
}
