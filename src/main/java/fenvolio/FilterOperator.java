/*
 * Drops items that fail a predicate: m subscribes a FilterSubscriber to the source, which tests
 * each pushed item in g and each pulled item in e.
 */
package fenvolio;

import tc.f_2;

public final class FilterOperator extends AbstractOperator {
    final f_2 predicate;

    public FilterOperator(qc.c_2 source, f_2 predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void m(qc.d_2 observer) {
        source.a(new FilterSubscriber(observer, predicate));
    }

    static final class FilterSubscriber extends xc.a_2 {
        final f_2 predicate;

        FilterSubscriber(qc.d_2 actual, f_2 predicate) {
            super(actual);
            this.predicate = predicate;
        }

        @Override
        public Object e() {
            for (; ; ) {
                // Skips values failing the predicate until one passes or null comes back; an
                // exception from the predicate leaves e uncaught, and drainAsync in
                // ObserveOnSubscriber catches such exceptions from its queue.
                Object v = h.e();
                if (v == null || predicate.test(v)) {
                    return v;
                }
            }
        }

        @Override
        public void g(Object t) {
            // While j is nonzero, t is not tested; null is forwarded instead.
            if (j != 0) {
                f.g(null);
                return;
            }

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                // A throwing predicate sends the error to k and forwards nothing for t.
                k(e);
                return;
            }

            if (b) {
                f.g(t);
            }
        }

        @Override
        public int h(int mode) {
            return l(mode);
        }

    }
}
