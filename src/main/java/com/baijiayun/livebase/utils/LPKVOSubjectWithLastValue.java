/*
 * Extends the observable value holder to remember the value it had before the most recent set,
 * whether or not listeners were notified.
 */
package com.baijiayun.livebase.utils;

public class LPKVOSubjectWithLastValue<T> extends LPKVOSubject<T> {
    public T lastParameter;

    public LPKVOSubjectWithLastValue() {
        super();
        lastParameter = null;
    }

    public LPKVOSubjectWithLastValue(T parameter) {
        super(parameter);
        lastParameter = null;
    }

    public T getLastParameter() {
        return lastParameter;
    }

    @Override
    public void setParameter(T parameter) {
        // The previous value is saved before the parent call, so listeners triggered by it can
        // already read it through getLastParameter.
        this.lastParameter = getParameter();
        super.setParameter(parameter);
    }

    @Override
    public void setParameterWithoutNotify(T parameter) {
        this.lastParameter = getParameter();
        super.setParameterWithoutNotify(parameter);
    }
}
