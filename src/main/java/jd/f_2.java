package jd;

import fd.k_2;

import sd.p_2;

import td.l_2;

public abstract class f_2 {
    /**
     * Starts the function as a coroutine and resumes the completion when it finishes.
     */
    public static final void a(p_2 block, Object receiver, d_2 completion) {
        l_2.f(block, "<this>");
        l_2.f(completion, "completion");
        // The continuation is created from block, receiver and completion, then resumed once
        // below.
        d_2 continuation = kd.b_2.b(kd.b_2.a(block, receiver, completion));
        k_2.a_2 companion = k_2.f;
        // A single resume, with the value built from fd.p_2.a, starts the block.
        continuation.n(k_2.a(fd.p_2.a));
    }
}
