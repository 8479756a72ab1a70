package com.allenix.showtracker2;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part of search, which Robolectric leaves out: SearchManager reads an activity's
 * searchable configuration from its manifest meta-data, as Android's search service does, so that
 * a SearchView can submit a query to its searchable activity.
 */
@Implements(SearchManager.class)
public class ShadowSearchables {

    @Implementation
    protected SearchableInfo getSearchableInfo(ComponentName component) throws PackageManager.NameNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo activity = context.getPackageManager().getActivityInfo(component, PackageManager.GET_META_DATA);
        return ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                ClassParameter.from(Context.class, context), ClassParameter.from(ActivityInfo.class, activity),
                ClassParameter.from(int.class, 0));
    }
}
