package app.di;

/**
 * Activity-scoped aggregate joining the Hilt activity component interfaces.
 */
public abstract class ActivityEntryPoint implements yb.b_2, dagger.hilt.android.internal.managers.a_2.a_3,
		dagger.hilt.android.internal.managers.b_2.d_2, ec.a_2 {
}
