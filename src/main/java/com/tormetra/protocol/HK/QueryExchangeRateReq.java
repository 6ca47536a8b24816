/*
 * Encodes an int action code and two byte-sized money type codes under tags 0, 1 and 2, and
 * decodes them in the same order. All three fields are primitives, so writeTo emits every tag and
 * needs no null checks.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryExchangeRateReq extends JceStruct
{

    public QueryExchangeRateReq()
    {
        action_in = 0;
        from_money_type = 0;
        to_money_type = 0;
    }

    /**
     * The byte parameters need a cast from an int literal, for example new QueryExchangeRateReq(1,
     * (byte) 2, (byte) 3). Values outside -128 to 127 wrap on that cast.
     */
    public QueryExchangeRateReq(int action_in, byte from_money_type, byte to_money_type)
    {
        this.action_in = 0;
        this.from_money_type = 0;
        this.to_money_type = 0;
        this.action_in = action_in;
        this.from_money_type = from_money_type;
        this.to_money_type = to_money_type;
    }

    public void display(StringBuilder _os, int _level)
    {
    }

    public void readFrom(JceInputStream _is)
    {
        _is.beginStruct();
        action_in = _is.read(action_in, 0, false);
        // Passing the byte field selects the byte overload of read, which pairs with the byte
        // write of tag 1.
        from_money_type = _is.read(from_money_type, 1, false);
        to_money_type = _is.read(to_money_type, 2, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.beginStruct(_jce_double_precision_);
        _os.write(action_in, 0);
        // Byte fields go through write(byte, int) here, while the int goes through write(int, int).
        // A field's type change switches the overload too.
        _os.write(from_money_type, 1);
        _os.write(to_money_type, 2);
        _os.endStruct();
    }

    public int action_in;
    public byte from_money_type;
    public byte to_money_type;
}
