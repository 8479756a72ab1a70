package utils;

import android.os.Build;

import retry.Executor2;
import retry.RetryPolicyFactory;

import ne.g_2;
import ne.p_2;

import pe.b_2;

import qf.c0_2;

public class ValueFetcher {

    private Executor2 context;

    public ValueFetcher(Executor2 context) {
        this.context = context;
    }

    public static ValueFetcher create(Executor2 context) {
        return new ValueFetcher(context);
    }

    public c0_2 fetchValue(b_2 task) {
        if (Build.VERSION.SDK_INT >= 24) {
            return (c0_2) g_2.a(getStream(), new p_2[0]).d(task);

        } else {
            return (c0_2) task.get();
        }
    }

    public p_2 getStream() {
        return RetryPolicyFactory.create(context);
    }
}
