/*
 * Hands items, errors and completion from the upstream source to a drain loop that runs as a
 * Runnable passed to a worker from the scheduler. Incoming signals are buffered in a queue, which
 * is either the upstream object itself when it grants fusion mode 1 or 2, or a fresh buffer of
 * bufferSize. A counter taken with getAndIncrement lets only one drain pass run at a time, and
 * calls arriving during a pass make it loop again. delayError decides whether an error waits until
 * the queue is empty or drops the queued items.
 */
package fenvolio;

import qc.e_2;

public final class ObserveOnOperator extends AbstractOperator {
    final e_2 scheduler;
    final boolean delayError;
    final int bufferSize;

    public ObserveOnOperator(qc.c_2 source, e_2 scheduler, boolean delayError, int bufferSize) {
        super(source);
        this.scheduler = scheduler;
        this.delayError = delayError;
        this.bufferSize = bufferSize;
    }

    @Override
    protected void m(qc.d_2 t) {
        // A worker is taken from scheduler.a() on each call, and its subscriber calls a() on it
        // once it terminates or is cancelled.
        e_2.a_2 w = scheduler.a();

        source.a(new ObserveOnSubscriber(t, w, delayError, bufferSize));
    }

    static final class ObserveOnSubscriber extends xc.b_2 implements qc.d_2, Runnable {

        final qc.d_2 downstream;
        final e_2.a_2 worker;
        final boolean delayError;
        final int bufferSize;
        /**
         * Set once in d and then read by the drain, e, clear and isEmpty.
         */
        wc.c_2 queue;

        rc.b_2 upstream;
        Throwable error;
        volatile boolean done;
        volatile boolean cancelled;
        /**
         * Holds the mode granted by the upstream's h(7): 1, 2, or 0 when no fusion was granted.
         */
        int sourceMode;
        boolean outputFused;

        ObserveOnSubscriber(qc.d_2 actual, e_2.a_2 worker, boolean delayError, int bufferSize) {
            this.downstream = actual;
            this.worker = worker;
            this.delayError = delayError;
            this.bufferSize = bufferSize;
        }

        @Override
        public void d(rc.b_2 d) {
            if (uc.a_2.f(upstream, d)) {
                upstream = d;
                if (d instanceof wc.a_2) {
                    wc.b_2 qd = (wc.a_2) d;

                    // request sync or async fusion across a thread boundary
                    int m = qd.h(7);
                    // Mode 1: done is set at once and a drain is scheduled right after downstream
                    // gets this object, so the drain reads the upstream's queue until it returns
                    // null and then completes.
                    if (m == 1) {
                        sourceMode = m;
                        queue = qd;
                        done = true;

                        downstream.d(this);

                        schedule();
                        return;
                    }
                    // Mode 2: items stay in the upstream's queue, and each later g call only
                    // triggers a drain.
                    if (m == 2) {
                        sourceMode = m;
                        queue = qd;
                        downstream.d(this);
                        return;
                    }
                }
                queue = new zc.a_2(bufferSize);

                downstream.d(this);
            }
        }

        @Override
        public void g(Object t) {
            if (done) {
                return;
            }
            // In mode 2 the queue is the upstream object itself, so t is not added again here.
            if (sourceMode != 2) {
                queue.c(t);
            }
            schedule();
        }

        @Override
        public void f(Throwable t) {
            // After termination, a further error goes to bd.a_2.d instead of downstream.
            if (done) {
                bd.a_2.d(t);
                return;
            }
            // error is written before done, so a drain that sees done also sees the error.
            error = t;
            done = true;
            schedule();
        }

        @Override
        public void b() {
            if (done) {
                return;
            }
            done = true;
            schedule();
        }

        @Override
        public void a() {
            if (!cancelled) {
                cancelled = true;
                upstream.a();
                worker.a();
                if (!outputFused) {
                    // The queue is cleared here only if no drain is running; otherwise the running
                    // drain sees cancelled and clears it in checkTerminated.
                    if (getAndIncrement() == 0) {
                        queue.clear();
                    }
                }
            }
        }

        @Override
        public int h(int mode) {
            // Only mode bit 2 is granted: h(7) returns 2 and sets outputFused, h(1) returns 0.
            if ((mode & 2) != 0) {
                outputFused = true;
                return 2;
            }
            return 0;
        }

        @Override
        public Object e() {
            return queue.e();
        }

        @Override
        public void clear() {
            queue.clear();
        }

        @Override
        public boolean isEmpty() {
            return queue.isEmpty();
        }

        boolean checkTerminated(boolean d, boolean empty, qc.d_2 a) {
            if (cancelled) {
                queue.clear();
                return true;
            }
            // With 3 queued items and an error: when delayError is false, the queue is cleared and
            // the error is sent at once; when it is true, the 3 items go out first and the error
            // follows once empty is true.
            if (d) {
                Throwable e = error;
                if (delayError) {
                    if (empty) {
                        cancelled = true;
                        if (e != null) {
                            a.f(e);
                        } else {
                            a.b();
                        }
                        worker.a();
                        return true;
                    }
                } else {
                    if (e != null) {
                        cancelled = true;
                        queue.clear();
                        a.f(e);
                        worker.a();
                        return true;
                    } else if (empty) {
                        cancelled = true;
                        a.b();
                        worker.a();
                        return true;
                    }
                }
            }

            return false;
        }


        void drainOutput() {
            int missed = 1;

            for (; ; ) {
                if (cancelled) {
                    return;
                }

                boolean d = done;
                Throwable e = error;


                // A non-delayed error is sent before signalling downstream again, even if items
                // remain.
                if (!delayError && d && e != null) {
                    cancelled = true;
                    downstream.f(error);
                    worker.a();
                    return;
                }

                // Sends null rather than an item; the values stay in the queue, which downstream
                // reads through e.
                downstream.g(null);

                if (d) {
                    cancelled = true;
                    e = error;
                    if (e != null) {
                        downstream.f(e);
                    } else {
                        downstream.b();
                    }
                    worker.a();
                    return;
                }

                // Subtracts the passes already handled; a nonzero result means schedule ran during
                // this pass, so the loop repeats.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        void drainAsync() {
            int missed = 1;

            wc.c_2 q = queue;
            qc.d_2 a = downstream;

            for (; ; ) {
                if (checkTerminated(done, q.isEmpty(), a)) {
                    return;
                }
                for (; ; ) {
                    // done is read before polling, so done together with an empty poll means no
                    // item can still be added.
                    boolean d = done;
                    Object v;

                    try {
                        v = q.e();
                    } catch (Throwable ex) {
                        sc.a_2.b(ex);
                        // A failing poll cancels upstream, empties the queue and ends downstream
                        // with that exception.
                        cancelled = true;
                        upstream.a();
                        q.clear();
                        a.f(ex);
                        worker.a();
                        return;
                    }

                    boolean empty = v == null;

                    if (checkTerminated(d, empty, a)) {
                        return;
                    }
                    if (empty) {
                        break;
                    }

                    a.g(v);
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        void schedule() {
            // Counter example: 0 becomes 1 and the worker gets this Runnable; calls during a drain
            // raise it to 2 or 3 and only add loop passes.
            if (getAndIncrement() == 0) {
                worker.b(this);
            }
        }

        @Override
        public void run() {
            // The choice is fixed by h: with outputFused, the loop only signals downstream;
            // otherwise it delivers values itself.
            if (outputFused) {
                drainOutput();
            } else {
                drainAsync();
            }
        }
    }
}
