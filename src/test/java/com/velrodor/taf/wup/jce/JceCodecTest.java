/*
 * Checks the Jce struct codec: protocol structs are written with toByteArray and read back with
 * readFromBytes into a fresh instance. A sample NewsListInfo from newsListInfo covers nested
 * structs, string and struct arrays, a map and a boolean. Other tests vary it to show that null
 * array elements and map values are dropped and that unknown tags are skipped wherever they sit. A
 * missing required field or cut-off data must raise IllegalStateException.
 */
package com.velrodor.taf.wup.jce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tormetra.protocol.News.NewsBaseInfo;
import com.tormetra.protocol.News.NewsListInfo;
import com.tormetra.protocol.News.StockInfo;
import com.velrodor.taf.protocol.FuPan.FBlkCurrentReq;
import com.velrodor.taf.protocol.HQSys.ClientInfo;
import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.push.internal.PushMsgInfo;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;

public class JceCodecTest {

    /**
     * Builds a new object on each call, because several tests change fields before encoding. The
     * second stock keeps its defaults.
     */
    private static NewsListInfo newsListInfo() {
        NewsBaseInfo base = new NewsBaseInfo();
        base.newsId = "n1";
        base.title = "标题";
        base.source = "src";
        base.timestamp = 1700000000123L;
        // The timestamp lies beyond int range, listType lies above 16 bits and market is negative,
        // so the round trip covers wide and negative integers.
        base.listType = 70000;
        base.imageUrl = new String[]{"a.png", "b.png"};
        StockInfo stock = new StockInfo();
        stock.stock_code = "00700";
        stock.stock_name = "name";
        stock.cur_price = 321.4;
        stock.market = -3;
        NewsListInfo info = new NewsListInfo();
        info.baseInfo = base;
        info.vStockList = new StockInfo[]{stock, new StockInfo()};
        info.attr = new HashMap<>();
        info.attr.put("k", "v");
        info.hasContent = false;
        return info;
    }

    @Test
    public void nestedStructArraysMapAndListRoundTrip() {
        NewsListInfo back = new NewsListInfo();
        back.readFromBytes(newsListInfo().toByteArray());

        assertEquals("标题", back.baseInfo.title);
        assertEquals(1700000000123L, back.baseInfo.timestamp);
        assertEquals(70000, back.baseInfo.listType);
        assertArrayEquals(new String[]{"a.png", "b.png"}, back.baseInfo.imageUrl);
        assertEquals(2, back.vStockList.length);
        assertEquals("00700", back.vStockList[0].stock_code);
        // Delta 0 requires the double to come back exactly equal.
        assertEquals(321.4, back.vStockList[0].cur_price, 0);
        assertEquals(-3, back.vStockList[0].market);
        assertEquals("v", back.attr.get("k"));
        assertFalse(back.hasContent);
        // vTag is never set, so it must read back as null.
        assertNull(back.vTag);

        // A list field (push message ids) comes back as well.
        PushMsgInfo msgs = new PushMsgInfo();
        msgs.checkExistsOrAdd(7);
        msgs.checkExistsOrAdd(9);
        PushMsgInfo msgsBack = new PushMsgInfo();
        msgsBack.readFromBytes(msgs.toByteArray());
        // checkExistsOrAdd returns whether the id was already there, adding it if not. After the
        // round trip, 9 is found (true) and 8 is new (false).
        assertTrue(msgsBack.checkExistsOrAdd(9));
        assertFalse(msgsBack.checkExistsOrAdd(8));
    }

    @Test
    public void nullArrayElementAndMapValueAreLeftOut() {
        NewsListInfo info = newsListInfo();
        // Element 1 of the array and the value of key n are null. They must vanish on the round
        // trip, leaving one stock and no key n.
        info.vStockList = new StockInfo[]{info.vStockList[0], null};
        info.attr.put("n", null);
        NewsListInfo back = new NewsListInfo();
        back.readFromBytes(info.toByteArray());

        assertEquals(1, back.vStockList.length);
        assertEquals("00700", back.vStockList[0].stock_code);
        assertFalse(back.hasContent);
        assertEquals("v", back.attr.get("k"));
        assertFalse(back.attr.containsKey("n"));
    }

    @Test
    public void structsNestThreeDeep() {
        // FBlkCurrentReq holds HeaderInfo holding ClientInfo.
        HeaderInfo header = new HeaderInfo();
        header.stClientInfo = new ClientInfo(new byte[]{1, 2, 3}, "xua");
        header.shtMarket = 2;
        header.bCancelWithReqId = true;
        // 1L << 40, that is 1099511627776, puts a long beyond int range in the outer request
        // beside the nested header.
        FBlkCurrentReq req = new FBlkCurrentReq(header, 20, 3, 1, 20240102, 1L << 40);

        FBlkCurrentReq back = new FBlkCurrentReq();
        back.readFromBytes(req.toByteArray());

        assertEquals(20, back.iWantNum);
        assertEquals(1L << 40, back.lBlkUpdteTime);
        assertEquals(2, back.stHeader.shtMarket);
        assertTrue(back.stHeader.bCancelWithReqId);
        assertEquals("xua", back.stHeader.stClientInfo.sXua);
        assertArrayEquals(new byte[]{1, 2, 3}, back.stHeader.stClientInfo.vGuid);
    }

    @Test
    public void unknownTagsAreSkipped() {
        // A newer sender adds tags 20 and 21 (a struct with a map inside, and a string) that this
        // struct doesn't know; they sit before and after the known fields.
        JceOutputStream extra = new JceOutputStream();
        extra.write(newsListInfo(), 20);
        byte[] before = extra.toByteArray();
        JceOutputStream tail = new JceOutputStream();
        tail.write("later", 21);
        byte[] known = newsListInfo().toByteArray();
        // The three byte runs are joined into one input: unknown tag 20 with its nested struct and
        // map, then the known fields, then unknown tag 21.
        byte[] data = concat(before, known, tail.toByteArray());

        NewsListInfo back = new NewsListInfo();
        back.readFromBytes(data);
        assertEquals("n1", back.baseInfo.newsId);
        assertEquals("v", back.attr.get("k"));
        assertEquals(2, back.vStockList.length);
    }

    @Test
    public void missingRequiredFieldOrTruncatedDataFails() {
        NewsListInfo info = newsListInfo();
        info.baseInfo.title = null; // required tag 1 of the nested NewsBaseInfo is not written
        try {
            new NewsListInfo().readFromBytes(info.toByteArray());
            fail("missing required field accepted");
        } catch (IllegalStateException expected) {
            // The reader's message must name the missing tag, here tag 1.
            assertTrue(expected.getMessage().contains("tag: 1"));
        }

        byte[] full = newsListInfo().toByteArray();
        try {
            // Leaves the data 3 bytes short of its end. Any IllegalStateException passes.
            new NewsListInfo().readFromBytes(Arrays.copyOf(full, full.length - 3));
            fail("truncated data accepted");
        } catch (IllegalStateException expected) {
            // expected
        }
    }

    /**
     * Joins the arrays in order into a new array sized to their total length. For example, lengths
     * 4, 10 and 2 give 16 bytes, with the second array starting at offset 4.
     */
    private static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) {
            n += p.length;
        }
        byte[] out = new byte[n];
        int at = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, at, p.length);
            at += p.length;
        }
        return out;
    }
}
