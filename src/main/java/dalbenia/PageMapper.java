/*
 * A Function that casts its argument to Integer and returns the operation
 * syncDao.addShowToTraktList builds for it; andThen and compose keep the interface defaults.
 */
package dalbenia;

import java.util.function.Function;

import java.util.function.Function;

public final /* synthetic */ class PageMapper implements Function {
    public final /* synthetic */ DalbeNiaDao syncDao;

    public /* synthetic */ PageMapper(DalbeNiaDao syncDao) {
        this.syncDao = syncDao;
    }

    @Override
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        return this.syncDao.addShowToTraktList((Integer) obj);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
