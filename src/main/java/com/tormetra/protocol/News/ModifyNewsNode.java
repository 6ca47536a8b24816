package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Tagged message describing one change to a news entry. Tags 0-3 are always written and read as
 * required; tags 4-9 are optional. The tag numbers in writeTo and readFrom must stay paired,
 * because a peer matches fields by tag number, not by position.
 */
public final class ModifyNewsNode extends JceStruct {

    /**
     * These statics are templates handed to the reader so it knows which type to build for each
     * struct or array tag. Each array holds a single element only for that purpose.
     */
    static NewsServerNode cacheAllInfo;
    
    static StockInfo[] cacheVDelStockList;
    
    static StockInfo[] cacheVAddStockList;
    
    static TagInfo[] cacheVDelTagList;
    
    static TagInfo[] cacheVAddTagList;
    
    static int[] cacheVModifyKeyList;
    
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
	 * Defaults to true. readFrom passes the current value as the fallback for optional tag 9, so a
	 * fresh node read from a message without tag 9 stays true.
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
    
    public void writeTo(c output) {
    	// Paired with input.c() and input.b() in readFrom. New fields belong between these calls
    	// on both sides.
    	output.a(_jce_double_precision_);
    	output.a(allInfo, 0);
    	output.a(this.operateType, 1);
    	output.a(this.listType, 2);
    	output.a(this.insertTime, 3);
        // Null lists are left out entirely, so readers must accept tags 4-8 being missing.
        if (null != this.vDelStockList) {
            output.a(this.vDelStockList, 4);
        }
        if (null != this.vAddStockList) {
            output.a(this.vAddStockList, 5);
        }
        if (null != this.vDelTagList) {
            output.a(this.vDelTagList, 6);
        }
        if (null != this.vAddTagList) {
            output.a(this.vAddTagList, 7);
        }
        if (null != this.vModifyKeyList) {
            output.a(this.vModifyKeyList, 8);
        }
        output.a(this.hasAnyBaseChange, 9);
        output.b();
    }
   
    public void readFrom(b input) {
    	input.c();

    	this.allInfo = (NewsServerNode) input.a(cacheAllInfo, 0, true);
    	this.operateType = input.a(this.operateType, 1, true);
    	this.listType = input.a(this.listType, 2, true);
    	this.insertTime = input.a(this.insertTime, 3, true);
    	this.vDelStockList = (StockInfo[]) input.a(cacheVDelStockList, 4, false);
    	this.vAddStockList = (StockInfo[]) input.a(cacheVAddStockList, 5, false);
    	this.vDelTagList = (TagInfo[]) input.a(cacheVDelTagList, 6, false);
    	this.vAddTagList = (TagInfo[]) input.a(cacheVAddTagList, 7, false);
    	this.vModifyKeyList = (int[]) input.a(cacheVModifyKeyList, 8, false);
    	this.hasAnyBaseChange = input.a(this.hasAnyBaseChange, 9, false);
        _jce_double_precision_ = input.b();
    }
    
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    	
    }
    
    static {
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
