/*
 * Tagged struct for a news body reply under tags 0 to 10: a result code, the base info, raw
 * content bytes, optional media entries, author, related news, related stocks, tags, message text,
 * price and a deadline string. Tags 0 to 2 are written without null checks and are read as
 * required. Tags 3 to 10 are skipped when null and are read as optional. The static cache fields
 * are type prototypes shared by every readFrom call.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewsContentRsp extends JceStruct {
	static NewsBaseInfo cacheBaseInfo;

	static byte[] cacheInfoContent;

	static MultimediaInfo[] cacheMutimedia;

	static Author cacheAuthor;

	static NewsListInfo[] cacheVRelateList;

	static StockInfo[] cacheVRelateStockList;

	static TagInfo[] cacheVTagList;

	static ReportPrice cachePrice;

	public int ret = 0;

	public NewsBaseInfo baseInfo = null;

	/**
	 * Holds raw bytes, not text. It is decoded from tag 2 using a one-element byte array as the
	 * prototype.
	 */
	public byte[] infoContent = null;

	public MultimediaInfo[] mutimedia = null;

	public Author author = null;

	public NewsListInfo[] vRelateList = null;

	public StockInfo[] vRelateStockList = null;

	public TagInfo[] vTagList = null;

	public String msgInfo = "";

	public ReportPrice price = null;

	public String deadlineDate = "";

	public NewsContentRsp() {
	}

	public NewsContentRsp(int ret, NewsBaseInfo baseInfo, byte[] infoContent,
			MultimediaInfo[] mutimedia, Author author,
			NewsListInfo[] vRelateList, StockInfo[] vRelateStockList,
			TagInfo[] vTagList, String msgInfo, ReportPrice price,
			String deadlineDate) {
		this.ret = ret;
		this.baseInfo = baseInfo;
		this.infoContent = infoContent;
		this.mutimedia = mutimedia;
		this.author = author;
		this.vRelateList = vRelateList;
		this.vRelateStockList = vRelateStockList;
		this.vTagList = vTagList;
		this.msgInfo = msgInfo;
		this.price = price;
		this.deadlineDate = deadlineDate;
	}

	public void writeTo(JceOutputStream output) {
		output.beginStruct(_jce_double_precision_);
		output.write(ret, 0);
		// Unlike every later field, baseInfo and infoContent have no null guard, so set both
		// before calling writeTo.
		output.write(baseInfo, 1);
		output.write(infoContent, 2);
		if (null != mutimedia) {
			output.write(mutimedia, 3);
		}
		if (null != author) {
			output.write(author, 4);
		}
		if (null != vRelateList) {
			output.write(vRelateList, 5);
		}
		if (null != vRelateStockList) {
			output.write(vRelateStockList, 6);
		}
		if (null != vTagList) {
			output.write(vTagList, 7);
		}
		if (null != msgInfo) {
			output.write(msgInfo, 8);
		}
		if (null != price) {
			output.write(price, 9);
		}
		if (null != deadlineDate) {
			output.write(deadlineDate, 10);
		}
		output.endStruct();
	}

	public void readFrom(JceInputStream input) {
		input.beginStruct();
		ret = input.read(ret, 0, true);
		baseInfo = (NewsBaseInfo) input.read(cacheBaseInfo, 1, true);
		infoContent = (byte[]) input.read(cacheInfoContent, 2, true);
		// Tags 3 to 10 match the null-guarded writes, so they are read as optional. An absent tag
		// yields whatever the stream returns for a missing tag.
		mutimedia = (MultimediaInfo[]) input.read(cacheMutimedia, 3, false);
		author = (Author) input.read(cacheAuthor, 4, false);
		vRelateList = (NewsListInfo[]) input.read(cacheVRelateList, 5, false);
		vRelateStockList = (StockInfo[]) input.read(cacheVRelateStockList, 6,
				false);
		vTagList = (TagInfo[]) input.read(cacheVTagList, 7, false);
		msgInfo = input.readString(8, false);
		price = (ReportPrice) input.read(cachePrice, 9, false);
		// deadlineDate is kept as a plain string under tag 10 and is not parsed.
		deadlineDate = input.readString(10, false);
		_jce_double_precision_ = input.endStruct();
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {

	}

	static {
		// Each array prototype has exactly one element so the stream can see the element type. The
		// two single-object prototypes are created at the end of the block.
		cacheInfoContent = new byte[1];
		cacheInfoContent[0] = 0;

		cacheMutimedia = new MultimediaInfo[1];
		cacheMutimedia[0] = new MultimediaInfo();
		cacheAuthor = new Author();

		cacheVRelateList = new NewsListInfo[1];
		cacheVRelateList[0] = new NewsListInfo();

		cacheVRelateStockList = new StockInfo[1];
		cacheVRelateStockList[0] = new StockInfo();

		cacheVTagList = new TagInfo[1];
		cacheVTagList[0] = new TagInfo();
		cacheBaseInfo = new NewsBaseInfo();
		cachePrice = new ReportPrice();
	}
}
