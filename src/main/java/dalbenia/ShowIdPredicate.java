package dalbenia;

import java.util.function.Predicate;

import java.util.function.Predicate;

/**
 * Stream filter that passes each show id to DalbeNiaService.filterByRepo. The and, negate and or
 * methods forward to the default Predicate implementations.
 */
public final class ShowIdPredicate implements Predicate {
    public final DalbeNiaService service;

    public ShowIdPredicate(DalbeNiaService dalbeNiaService) {
        this.service = dalbeNiaService;
    }

    @Override
    public final boolean test(Object obj) {
        return DalbeNiaService.hasNoLocalShow(this.service, (Integer) obj);
    }

    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }
}
