package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SPushMFlowReq extends JceStruct {
    public HMoneyFlow[] vflow = null;
    static HMoneyFlow[] cache_vflow = new HMoneyFlow[1];

    public SPushMFlowReq() {
    }

    public SPushMFlowReq(HMoneyFlow[] vflow) {
        this.vflow = vflow;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.c output) {
        output.a(this._jce_double_precision_);
        if (this.vflow != null) {
            output.a(this.vflow, 1);
        }
        output.b();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.b input) {
        input.c();
        this.vflow = (HMoneyFlow[]) input.a(cache_vflow, 1, false);
        this._jce_double_precision_ = input.b();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    static {
        cache_vflow[0] = new HMoneyFlow();
    }
}
