/*
 * Carries one news-node change as a tagged struct: the full node in allInfo, operation and list
 * types, an insert time, stock and tag lists to remove or add, a list of changed keys, and a flag.
 * writeTo emits each field under a fixed numeric tag from 0 to 9, and readFrom reads the same tags
 * back, so the two methods must keep identical tag numbers. The static cache fields are shared
 * prototypes that are handed to the input stream to give the type to decode. They are built once
 * in the static initializer.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ModifyNewsNode extends JceStruct {

    /**
     * readFrom never assigns these cache fields and only passes them to the stream, so every
     * instance can share them.
     */
    static NewsServerNode cacheAllInfo;
    
    static StockInfo[] cacheVDelStockList;
    
    static StockInfo[] cacheVAddStockList;
    
    static TagInfo[] cacheVDelTagList;
    
    static TagInfo[] cacheVAddTagList;
    
    static int[] cacheVModifyKeyList;
    
	/**
	 * Set this before calling writeTo: it is written under tag 0 without a null check, and
	 * readFrom reads tag 0 as required.
	 */
	public NewsServerNode allInfo = null;

	public int operateType = 0;

	public int listType = 0;

	public long insertTime = 0L;
    
	public StockInfo[] vDelStockList = null;
    
	public StockInfo[] vAddStockList = null;
    
	public TagInfo[] vDelTagList = null;
	
	public TagInfo[] vAddTagList = null;
	
	public int[] vModifyKeyList = null;
	
	/**
	 * Starts as true. readFrom passes the current value as the fallback for optional tag 9, so a
	 * new instance that decodes a stream without tag 9 keeps true.
	 */
	public boolean hasAnyBaseChange = true;

	public ModifyNewsNode() {
	}

    public ModifyNewsNode( NewsServerNode allInfo, int operateType, int listType, long insertTime,
    		StockInfo[] vDelStockList, StockInfo[] vAddStockList, TagInfo[] vDelTagList, TagInfo[] vAddTagList,
    		int[] vModifyKeyList, boolean hasAnyBaseChange ) {
    	this.allInfo = allInfo;
    	this.operateType = operateType;
    	this.listType = listType;
    	this.insertTime = insertTime;
    	this.vDelStockList = vDelStockList;
    	this.vAddStockList = vAddStockList;
    	this.vDelTagList = vDelTagList;
    	this.vAddTagList = vAddTagList;
    	this.vModifyKeyList = vModifyKeyList;
    	this.hasAnyBaseChange = hasAnyBaseChange;
    }
    
    public void writeTo(JceOutputStream output) {
    	// Paired with input.beginStruct() and input.endStruct() in readFrom. New fields belong
    	// between these calls on both sides.
    	output.beginStruct(_jce_double_precision_);
    	output.write(allInfo, 0);
    	output.write(this.operateType, 1);
    	output.write(this.listType, 2);
    	output.write(this.insertTime, 3);
        // A null list is skipped rather than written, which is why readFrom reads tags 4 to 8 with
        // false, marking them optional.
        if (null != this.vDelStockList) {
            output.write(this.vDelStockList, 4);
        }
        if (null != this.vAddStockList) {
            output.write(this.vAddStockList, 5);
        }
        if (null != this.vDelTagList) {
            output.write(this.vDelTagList, 6);
        }
        if (null != this.vAddTagList) {
            output.write(this.vAddTagList, 7);
        }
        if (null != this.vModifyKeyList) {
            output.write(this.vModifyKeyList, 8);
        }
        output.write(this.hasAnyBaseChange, 9);
        output.endStruct();
    }
   
    public void readFrom(JceInputStream input) {
    	input.beginStruct();

    	// Tags 0 to 3 are read with true, matching the fields writeTo always emits. Primitive
    	// reads pass the current field value as the fallback.
    	this.allInfo = (NewsServerNode) input.read(cacheAllInfo, 0, true);
    	this.operateType = input.read(this.operateType, 1, true);
    	this.listType = input.read(this.listType, 2, true);
    	this.insertTime = input.read(this.insertTime, 3, true);
    	this.vDelStockList = (StockInfo[]) input.read(cacheVDelStockList, 4, false);
    	this.vAddStockList = (StockInfo[]) input.read(cacheVAddStockList, 5, false);
    	this.vDelTagList = (TagInfo[]) input.read(cacheVDelTagList, 6, false);
    	this.vAddTagList = (TagInfo[]) input.read(cacheVAddTagList, 7, false);
    	this.vModifyKeyList = (int[]) input.read(cacheVModifyKeyList, 8, false);
    	this.hasAnyBaseChange = input.read(this.hasAnyBaseChange, 9, false);
        // Stores the value returned by endStruct in the inherited field that writeTo passes to
        // beginStruct.
        _jce_double_precision_ = input.endStruct();
    }
    
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    	
    }
    
    static {
        // Each array prototype holds one element so the stream can see the element type.
        cacheVDelStockList = new StockInfo[ 1 ];
        cacheVDelStockList[ 0 ] = new StockInfo();
        cacheVAddStockList = new StockInfo[ 1 ];
        cacheVAddStockList[ 0 ] = new StockInfo();
        cacheVDelTagList = new TagInfo[ 1 ];
        cacheVDelTagList[ 0 ] = new TagInfo();
        cacheVAddTagList = new TagInfo[ 1 ];
        cacheVAddTagList[ 0 ] = new TagInfo();
        cacheVModifyKeyList = new int[ 1 ];
        cacheVModifyKeyList[ 0 ] = 0;
        cacheAllInfo = new NewsServerNode();
    }
}
