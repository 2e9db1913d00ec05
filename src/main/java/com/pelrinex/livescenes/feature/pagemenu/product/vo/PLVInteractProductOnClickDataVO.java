/*
 * A holder for one product content bean, with a setter that can be chained and a toString that
 * embeds the bean's own text.
 */
package com.pelrinex.livescenes.feature.pagemenu.product.vo;

import com.pelrinex.socket.event.commodity.PLVProductContentBean;

public class PLVInteractProductOnClickDataVO {

    // <editor-fold defaultstate="collapsed" desc="变量">

    private PLVProductContentBean data;

    // </editor-fold>

    public PLVProductContentBean getData() {
        return data;
    }

    /**
     * Returns this, so creation and assignment fit in one expression; null is stored as given.
     */
    public PLVInteractProductOnClickDataVO setData(PLVProductContentBean data) {
        this.data = data;
        return this;
    }

    // <editor-fold defaultstate="collapsed" desc="toString">

    @Override
    public String toString() {
        return "PLVInteractProductOnClickDataVO{" +
                "data=" + data +
                '}';
    }

    // </editor-fold>
}
