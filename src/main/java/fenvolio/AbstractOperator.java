/*
 * Holds the upstream source that each operator subclass subscribes to.
 */
package fenvolio;

abstract class AbstractOperator extends qc.b_2 {
    protected final qc.c_2 source;

    AbstractOperator(qc.c_2 source) {
        this.source = source;
    }
}
