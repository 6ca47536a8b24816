/*
 * Push request wrapping an HMoneyFlow array under tag 1. writeTo skips a null array, and readFrom
 * reads the tag back as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SPushMFlowReq extends JceStruct {
    public HMoneyFlow[] vflow = null;
    /**
     * Single-slot template, filled with a default HMoneyFlow in the static block. It only tells
     * the reader the array's element type.
     */
    static HMoneyFlow[] cache_vflow = new HMoneyFlow[1];

    public SPushMFlowReq() {
    }

    public SPushMFlowReq(HMoneyFlow[] vflow) {
        this.vflow = vflow;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        if (this.vflow != null) {
            output.write(this.vflow, 1);
        }
        output.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream input) {
        input.beginStruct();
        this.vflow = (HMoneyFlow[]) input.read(cache_vflow, 1, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    static {
        cache_vflow[0] = new HMoneyFlow();
    }
}
