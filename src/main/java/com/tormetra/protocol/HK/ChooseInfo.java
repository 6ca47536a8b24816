/*
 * Wraps a map from Integer keys to ChooseInfoItem values as tag 0, and writeTo skips the map when
 * it is null. readFrom does not pass this.choose to the stream. It passes the static cache_choose,
 * seeded with one entry, and casts the returned object back to the map type.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ChooseInfo extends JceStruct {

	public Map<Integer, ChooseInfoItem> choose = null;

	public ChooseInfo() {
	}

	public ChooseInfo(Map<Integer, ChooseInfoItem> choose) {
		this.choose = choose;
	}

	@Override
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		if (null != this.choose) {
			_os.write(this.choose, 0);
		}
		_os.endStruct();
	}

	static Map<Integer, ChooseInfoItem> cache_choose = new HashMap<Integer, ChooseInfoItem>();

	// 模板项，告诉解码器映射的键值类型
	static {
		Integer sampleKey = 0;
		ChooseInfoItem sampleItem = new ChooseInfoItem();
		cache_choose.put(sampleKey, sampleItem);
	}

	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
		_is.beginStruct();
		this.choose = (Map <Integer, ChooseInfoItem>) _is.read((Object) cache_choose, 0, false);
		_jce_double_precision_ = _is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}
}
