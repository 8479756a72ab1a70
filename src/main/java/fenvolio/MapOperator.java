/*
 * Transforms each item with a mapper: m subscribes a MapSubscriber to the source, which applies
 * the mapper to items pushed through g and to items pulled through e.
 */
package fenvolio;

import java.util.Objects;

import tc.d_2;

public final class MapOperator extends AbstractOperator {
    final d_2 mapper;

    public MapOperator(qc.c_2 source, d_2 f) {
        super(source);
        this.mapper = f;
    }

    @Override
    public void m(qc.d_2 t) {
        source.a(new MapSubscriber(t, mapper));
    }

    static final class MapSubscriber extends xc.a_2 {

        final d_2 mapper;

        MapSubscriber(qc.d_2 actual, d_2 mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public void g(Object t) {
            if (i) {
                return;
            }

            if (j != 0) {
                f.g(null);
                return;
            }

            Object v;

            try {
                v = mapper.apply(t);
                // A null mapper result is turned into an exception here, so it reaches k like any
                // mapper failure.
                Objects.requireNonNull(v, "The mapper function returned a null value.");
            } catch (Throwable e) {
                k(e);
                return;
            }

            f.g(v);
        }

        @Override
        public int h(int mode) {
            return l(mode);
        }

        @Override
        public Object e() {
            Object t = h.e();
            // A null from h.e() passes through without calling the mapper; mapper exceptions are
            // not caught here.
            return t != null ? Objects.requireNonNull(mapper.apply(t), "The mapper function returned a null value.") : null;
        }

    }
}
