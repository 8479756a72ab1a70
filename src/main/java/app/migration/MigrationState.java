/*
 * Maps migration states to the integers stored in show_migrated.
 */
package app.migration;

public enum MigrationState {

	MIGRATED(1), NOT_MIGRATED(0);

	public final int code;

	MigrationState(int i) {
		code = i;
	}

}
