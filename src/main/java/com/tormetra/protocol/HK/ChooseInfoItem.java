/*
 * Encodes one selectable entry as index, isChoosed and remark under tags 0, 1 and 2, and
 * ChooseInfo decodes its map values into this type. A null remark is not written. All three tags
 * are read with the flag false, and index and isChoosed pass their current values into read.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

public final class ChooseInfoItem extends JceStruct {

	//选择项索引
	public int index = 0;
	//是否选中
	public boolean isChoosed = true;
	//备注
	public String remark = "";

	public ChooseInfoItem() {
	}

	public ChooseInfoItem(int index, boolean isChoosed, String remark) {
		this.index = index;
		this.isChoosed = isChoosed;
		this.remark = remark;
	}

	@Override
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		_os.write(this.index, 0);
		_os.write(this.isChoosed, 1);
		if (null != this.remark) {
			_os.write(this.remark, 2);
		}
		_os.endStruct();
	}

	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
		_is.beginStruct();
		this.index = _is.read(this.index, 0, false);
		this.isChoosed = _is.read(this.isChoosed, 1, false);
		this.remark = _is.readString(2, false);
		_jce_double_precision_ = _is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}
}
