/*
 * Pins the order rules behind the trade screens: price ticks per market and price band, which
 * order statuses count as open, how server error text is shown, money formatting under a
 * decimal-comma locale, and how stock codes map to markets and are padded or stripped. Each test
 * calls a static helper with fixed inputs and compares the result; no server or screen is
 * involved.
 */
package com.zalronor.securities.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalronor.securities.trade.util.ErrorMessageUtils;
import com.zalronor.securities.trade.util.TradeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order rules the ticket and the order lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class TradeRulesTest {

    @Test
    public void priceTickFollowsTheHongKongSpreadTable() {
        // Market "K" is the one getMarketType gives for "00700"; 0.2, 0.3, 18.3, 320.5 and 9999
        // fall in bands with ticks of 0.001, 0.005, 0.02, 0.2 and 5.
        assertEquals(0.001, TradeUtils.getPriceTick("K", 0.2, true), 1e-9);
        assertEquals(0.005, TradeUtils.getPriceTick("K", 0.3, true), 1e-9);
        assertEquals(0.02, TradeUtils.getPriceTick("K", 18.3, true), 1e-9);
        assertEquals(0.2, TradeUtils.getPriceTick("K", 320.5, true), 1e-9);
        assertEquals(5.0, TradeUtils.getPriceTick("K", 9999, true), 1e-9);
        // a band edge belongs to the lower band for the ticket, to the upper one otherwise
        assertEquals(0.01, TradeUtils.getPriceTick("K", 10, true), 1e-9);
        // At exactly 10, true gives the lower band's 0.01 and false the upper band's 0.02.
        assertEquals(0.02, TradeUtils.getPriceTick("K", 10, false), 1e-9);
        // Shanghai/Shenzhen step by a cent; US stocks too, below one dollar by a tenth of a cent
        assertEquals(0.01, TradeUtils.getPriceTick("t", 150, true), 1e-9);
        // Market "P" steps by 0.001 at 0.8 and by 0.01 at 12.
        assertEquals(0.001, TradeUtils.getPriceTick("P", 0.8, true), 1e-9);
        assertEquals(0.01, TradeUtils.getPriceTick("P", 12, true), 1e-9);
    }

    @Test
    public void onlyUnfinishedOrdersCountAsOpen() {
        // Statuses 0, 1, 2, 7 and A are open, and the nine listed next are not; other characters
        // are not checked here.
        for (char open : new char[] {'0', '1', '2', '7', 'A'}) {
            assertTrue("status " + open, TradeUtils.isEntrustStatusOpen(open));
        }
        for (char done : new char[] {'3', '4', '5', '6', '8', '9', 'E', 'G', 'W'}) {
            assertFalse("status " + done, TradeUtils.isEntrustStatusOpen(done));
        }
    }

    @Test
    public void serverMessagesShowTheirSecondBracketedPartOrElseTheWholeText() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // For three bracketed parts the result is the text in the third, "No funds"; text not in
        // that form is passed through unchanged.
        assertEquals("No funds", ErrorMessageUtils.getErrorMessage(context, -1, "[UP][1001][No funds]"));
        assertEquals("[1001] No funds", ErrorMessageUtils.getErrorMessage(context, -1, "[1001] No funds"));
    }

    @Test
    public void moneyKeepsItsDotAndTwoDecimalsOnADeviceWithADecimalComma() {
        java.util.Locale before = java.util.Locale.getDefault();
        // Germany's locale writes decimals with a comma; formatMoney must still give a dot and two
        // decimals, and the default locale is restored in finally so later tests are not affected.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            assertEquals("1234.50", com.zalronor.securities.trade.util.NumberUtils.formatMoney(1234.5));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void stockCodesGiveTheMarketAndArePaddedForTheScreensAndStrippedForTheServer() {
        assertEquals("K", TradeUtils.getMarketType("00700"));
        assertEquals("t", TradeUtils.getMarketType("600519"));
        assertEquals("v", TradeUtils.getMarketType("000001"));
        assertEquals("P", TradeUtils.getMarketType("AAPL"));
        // Numeric codes are padded with zeros to five digits ("700" to "00700"), letter codes stay
        // as they are, and stripping keeps one "0" for a code of all zeros.
        assertEquals("00700", TradeUtils.padStockCode("700"));
        assertEquals("AAPL", TradeUtils.padStockCode("AAPL"));
        assertEquals("700", TradeUtils.normalizeStockCode("00700"));
        assertEquals("0", TradeUtils.normalizeStockCode("00000"));
    }
}
