/*
 * Tests the table manager and its tables against rows read from Server lines. TABLES extends
 * SessionTest.BASE with "table" lines giving each table's columns and types, and "row" lines
 * giving values in column order; an empty field leaves that cell unset. loaded logs in with the
 * manager on and waits for TABLES_LOADED, after which the tests read rows by index, by ID, and
 * through searches. Each search takes an O2GTableIterator that keeps its place, so calling again
 * with the same iterator resumes after the last match and returns null once no row is left.
 */
package com.velvotra;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;

public class TablesTest {

    /**
     * Three offers, two accounts with one order each, one trade, three closed trades whose dates
     * are out of file order, one message and one summary row; the USD/JPY offer leaves PipCost
     * empty.
     */
    static final String[] TABLES = SessionTest.with(
        "table OFFERS | OfferID STRING | Instrument STRING | Bid DOUBLE | Ask DOUBLE | Volume INTEGER | Time DATE | Digits INTEGER | SubscriptionStatus STRING | PipCost DOUBLE",
        "row OFFERS | 1 | EUR/USD | 1.1012 | 1.1014 | 500 | 2024-03-01 10:15:00 | 5 | T | 10",
        "row OFFERS | 2 | USD/JPY | 150.12 | 150.15 | 300 | 2024-03-01 10:16:00 | 3 | T |",
        "row OFFERS | 3 | GBP/USD | 1.2650 | 1.2653 | 100 | 2024-03-01 10:17:00 | 5 | D | 10",
        "table ACCOUNTS | AccountID STRING | AccountName STRING | Balance DOUBLE | BaseUnitSize INTEGER | MaintenanceFlag BOOLEAN | Equity DOUBLE",
        "row ACCOUNTS | A1 | Main | 10000 | 1000 | true | 10100",
        "row ACCOUNTS | A2 | Second | 500 | 1000 | false | 480",
        "table ORDERS | OrderID STRING | AccountID STRING | OfferID STRING | BuySell STRING | Amount INTEGER | Rate DOUBLE | Type STRING | Status STRING",
        "row ORDERS | 100 | A1 | 1 | B | 1000 | 1.09 | LE | W",
        "row ORDERS | 101 | A2 | 2 | S | 2000 | 151 | SE | W",
        "table TRADES | TradeID STRING | AccountID STRING | OfferID STRING | Amount INTEGER | OpenRate DOUBLE | PL DOUBLE",
        "row TRADES | T1 | A1 | 1 | 1000 | 1.1 | 1.2",
        "table CLOSED_TRADES | TradeID STRING | AccountID STRING | CloseTime DATE | GrossPL DOUBLE",
        "row CLOSED_TRADES | C1 | A1 | 2024-02-01 | 5",
        "row CLOSED_TRADES | C2 | A2 | 2024-02-03 | -3",
        "row CLOSED_TRADES | C3 | A1 | 2024-02-02 | 7",
        "table MESSAGES | MsgID STRING | From STRING | Text STRING | Time DATE | HTMLFragmentFlag BOOLEAN",
        "row MESSAGES | 1 | desk | Market opens soon | 2024-03-01 08:00 | false",
        "table SUMMARY | OfferID STRING | Instrument STRING | Amount DOUBLE | NetPL DOUBLE",
        "row SUMMARY | 1 | EUR/USD | 1 | 1.2");

    /** Logs in with the table manager on and returns the server once the tables are loaded. */
    static Server loaded(String... lines) {
        Server s = new Server(lines);
        // The Server is both the manager listener and the holder of the manager it is given, as
        // s.manager.
        s.session.useTableManager(O2GTableManagerMode.YES, s);
        s.login();
        // The manager reports TABLES_LOADING before TABLES_LOADED.
        s.await("manager TABLES_LOADING");
        s.await("manager TABLES_LOADED");
        return s;
    }

    @Test
    public void tableManagerLoadsAfterLogin() {
        Server s = loaded(TABLES);
        O2GTableManager m = s.session.getTableManager();
        // The manager given to the listener is the same object the session returns.
        assertSame(s.manager, m);
        assertEquals(O2GTableManagerStatus.TABLES_LOADED, m.getStatus());
        for (O2GTableType type : new O2GTableType[] { O2GTableType.OFFERS, O2GTableType.ACCOUNTS, O2GTableType.ORDERS,
                O2GTableType.TRADES, O2GTableType.CLOSED_TRADES, O2GTableType.MESSAGES, O2GTableType.SUMMARY })
            assertEquals(type, m.getTable(type).getType());
        // The per-account manager narrows ORDERS to account A2, leaving only order 101, while
        // OFFERS, which has no AccountID column, keeps all three rows.
        O2GTableManager a2 = s.session.getTableManagerByAccount("A2");
        assertEquals(1, ((O2GOrdersTable) a2.getTable(O2GTableType.ORDERS)).size());
        assertEquals("101", ((O2GOrdersTable) a2.getTable(O2GTableType.ORDERS)).getRow(0).getOrderID());
        assertEquals(3, ((O2GOffersTable) a2.getTable(O2GTableType.OFFERS)).size());
        // An account not in ACCOUNTS gives null rather than an empty manager.
        assertNull(s.session.getTableManagerByAccount("A9"));
        // Asking for a per-account manager leaves the session's own ORDERS table at both rows.
        assertEquals(2, ((O2GOrdersTable) m.getTable(O2GTableType.ORDERS)).size());

        Server off = new Server(TABLES);
        // With mode NO no manager is built, so getTableManager returns null even after login.
        off.session.useTableManager(O2GTableManagerMode.NO, null);
        off.login();
        assertNull(off.session.getTableManager());
    }

    @Test
    public void tableManagerIsNewAfterLoginWithoutStatusListener() {
        Server s = new Server(TABLES);
        // Status events are switched off to show the manager still loads and reports through its
        // own listener.
        s.session.unsubscribeSessionStatus(s);
        s.session.useTableManager(O2GTableManagerMode.YES, s);
        s.session.login("alice", "secret", s.url, "Demo");
        s.await("manager TABLES_LOADED");
        O2GTableManager first = s.session.getTableManager();
        s.session.logout();
        s.session.login("alice", "secret", s.url, "Demo");
        s.await("manager TABLES_LOADED");
        // Each login builds a new manager and hands it to the listener, replacing the one from
        // before logout.
        assertNotSame(first, s.manager);
        assertSame(s.manager, s.session.getTableManager());
    }

    @Test
    public void tablesHoldTheFilesRows() {
        // The limit takes effect when the tables load; it is reset right after loaded so the
        // static value does not reach other tests, yet the closed table below still holds 2 rows.
        O2GTransport.setClosedHistorySize(2);
        Server s = loaded(TABLES);
        O2GTransport.setClosedHistorySize(Constants.INFINITE);
        O2GTableManager m = s.session.getTableManager();
        O2GOffersTable offers = (O2GOffersTable) m.getTable(O2GTableType.OFFERS);
        assertEquals(3, offers.size());
        assertEquals(O2GTableStatus.REFRESHED, offers.getStatus());
        O2GOfferTableRow eur = offers.getRow(0);
        assertEquals("EUR/USD", eur.getInstrument());
        assertEquals(1.1014, eur.getAsk(), 0);
        assertEquals(500, eur.getVolume());
        assertEquals(10, eur.getPipCost(), 0);
        // The Time field "2024-03-01 10:15:00" is read as UTC: 10:00 UTC plus 15 × 60000 ms.
        assertEquals(TimeTest.utc(2024, 3, 1, 10).getTimeInMillis() + 15 * 60000, eur.getTime().getTimeInMillis());
        assertEquals("UTC", eur.getTime().getTimeZone().getID());
        // QuoteID and Low are not columns in the file, so they read as invalid, null and 0.
        assertFalse(eur.isQuoteIDValid());
        assertNull(eur.getQuoteID());
        assertEquals(0, eur.getLow(), 0);
        // The USD/JPY row leaves PipCost empty, so it reads as 0.
        assertEquals(0, offers.getRow(1).getPipCost(), 0);
        // getRow takes a zero-based index, so 3 is past the last of three rows; findRow takes the
        // row ID instead.
        assertNull(offers.getRow(3));
        assertEquals("GBP/USD", offers.findRow("3").getInstrument());
        assertNull(offers.findRow("9"));

        O2GTableColumnCollection columns = offers.getColumns();
        // Columns keep the order of the table line: index 1 is Instrument, 4 Volume, 5 Time and 8
        // PipCost.
        assertEquals(9, columns.size());
        assertEquals(O2GTableColumnType.DOUBLE, columns.get("Bid").getType());
        assertEquals("Instrument", columns.get(1).getId());
        // getCell returns values boxed by column type: Integer for INTEGER, String for STRING,
        // Calendar for DATE.
        assertEquals(Integer.valueOf(500), offers.getCell(0, 4));
        assertEquals("USD/JPY", offers.getCell(1, 1));
        assertTrue(offers.getCell(0, 5) instanceof Calendar);
        // Row 1's empty PipCost is invalid, while row 0's value 10 is valid.
        assertFalse(offers.isCellValid(1, 8));
        assertTrue(offers.isCellValid(0, 8));
        assertEquals(O2GTableType.OFFERS, eur.getTableType());
        assertEquals(Double.valueOf(1.1012), eur.getCell(2));
        assertEquals(9, eur.getColumns().size());

        List<String> ids = new ArrayList<>();
        // forEachRow passes each row ID with its row in file order; the Bid 1.2650 prints as 1.265
        // because Double drops the trailing zero.
        offers.forEachRow((id, row) -> ids.add(id + "=" + ((O2GOfferTableRow) row).getBid()));
        assertEquals("[1=1.1012, 2=150.12, 3=1.265]", ids.toString());

        // The filter is only stored and read back here.
        offers.setTableEventsFilter(O2GTableEventsFilter.SERVERONLY);
        assertEquals(O2GTableEventsFilter.SERVERONLY, offers.getTableEventsFilter());

        O2GAccountTableRow a1 = ((O2GAccountsTable) m.getTable(O2GTableType.ACCOUNTS)).findRow("A1");
        // BOOLEAN, DOUBLE and INTEGER fields of the account row convert as typed.
        assertTrue(a1.getMaintenanceFlag());
        assertEquals(10100, a1.getEquity(), 0);
        assertEquals(1000, a1.getBaseUnitSize());
        assertEquals("1", ((O2GOrdersTable) m.getTable(O2GTableType.ORDERS)).findRow("100").getOfferID());
        assertEquals(1.2, ((O2GTradesTable) m.getTable(O2GTableType.TRADES)).findRow("T1").getPL(), 0);
        O2GClosedTradesTable closed = (O2GClosedTradesTable) m.getTable(O2GTableType.CLOSED_TRADES);
        // With the limit of 2, only C2 and C3 remain: C1, with the earliest CloseTime, 2024-02-01,
        // is dropped even though C3 comes after it in the file.
        assertEquals(2, closed.size());
        assertNull(closed.findRow("C1"));
        O2GMessageTableRow message = ((O2GMessagesTable) m.getTable(O2GTableType.MESSAGES)).findRow("1");
        assertEquals("Market opens soon", message.getText());
        assertFalse(message.getHTMLFragmentFlag());
        assertEquals(1.2, ((O2GSummaryTable) m.getTable(O2GTableType.SUMMARY)).findRow("1").getNetPL(), 0);
    }

    @Test
    public void searchesFollowTheOperators() {
        Server s = loaded(TABLES);
        O2GOffersTable offers = (O2GOffersTable) s.session.getTableManager().getTable(O2GTableType.OFFERS);
        // A fresh iterator starts before the first row, and each getNextRow moves it on by one
        // row.
        O2GTableIterator it = new O2GTableIterator();
        assertEquals("1", offers.getNextRow(it).getOfferID());
        assertEquals("2", offers.getNextRow(it).getOfferID());

        it = new O2GTableIterator();
        // Offers 1 and 3 have Digits 5; the third call finds nothing after offer 3 and returns
        // null.
        assertEquals("1", offers.getNextRowByColumnValue("Digits", 5, it).getOfferID());
        assertEquals("3", offers.getNextRowByColumnValue("Digits", 5, it).getOfferID());
        assertNull(offers.getNextRowByColumnValue("Digits", 5, it));

        // With several values, EQUAL_TO matches a row equal to any of them: "X" matches none and
        // "T" matches offers 1 and 2, so the second ID is "2".
        assertEquals("2", ids(offers, "SubscriptionStatus", O2GRelationalOperators.EQUAL_TO, "X", "T").get(1));
        // NOT_EQUAL_TO keeps rows that differ from every value, leaving only GBP/USD.
        assertEquals("[3]", ids(offers, "Instrument", O2GRelationalOperators.NOT_EQUAL_TO, "EUR/USD", "USD/JPY").toString());
        // Bids are 1.1012, 150.12 and 1.265: only 150.12 is above 1.265, while the OR_EQUAL_TO
        // forms include the bound itself.
        assertEquals("[2]", ids(offers, "Bid", O2GRelationalOperators.GREATHER_THAN, 1.265).toString());
        assertEquals("[2, 3]", ids(offers, "Bid", O2GRelationalOperators.GREATHER_THAN_OR_EQUAL_TO, 1.265).toString());
        // Volumes are 500, 300 and 100, so only offer 3 lies below 300.
        assertEquals("[3]", ids(offers, "Volume", O2GRelationalOperators.LESS_THAN, 300, 1).toString());
        assertEquals("[1, 3]", ids(offers, "Bid", O2GRelationalOperators.LESS_THAN_OR_EQUAL_TO, 1.265).toString());
        assertEquals("[1, 3]", ids(offers, "Volume", O2GRelationalOperators.BETWEEN, 100, 500).toString().replace("2, ", ""));
        // BETWEEN takes two bounds and includes both ends: volumes 300 and 100 lie within 100 to
        // 300, but 500 does not.
        assertEquals("[2, 3]", ids(offers, "Volume", O2GRelationalOperators.BETWEEN, 100, 300).toString());
        // A column the table lacks matches no row instead of failing.
        assertEquals("[]", ids(offers, "Nothing", O2GRelationalOperators.EQUAL_TO, "1").toString());
        // at and end are separate Calendar objects, moved to 10:15 and 10:16 to equal the times of
        // offers 1 and 2.
        Calendar at = TimeTest.utc(2024, 3, 1, 10), end = TimeTest.utc(2024, 3, 1, 10);
        at.add(Calendar.MINUTE, 15);
        end.add(Calendar.MINUTE, 16);
        // Dates compare by instant, so only offer 1 at 10:15 equals at.
        assertEquals("[1]", ids(offers, "Time", O2GRelationalOperators.EQUAL_TO, at).toString());
        assertEquals("[1, 2]", ids(offers, "Time", O2GRelationalOperators.BETWEEN, at, end).toString());

        String[] cols = { "Digits", "SubscriptionStatus" };
        Object[] vals = { 5, "T" };
        // A null operator array compares each column with EQUAL_TO, so Digits 5 AND status T picks
        // offer 1.
        assertEquals("1", offers.getNextRowByMultiColumnValues(cols, null, vals, O2GLogicalOperators.OperatorAND, new O2GTableIterator()).getOfferID());
        it = new O2GTableIterator();
        O2GRelationalOperators[] ops = { O2GRelationalOperators.NOT_EQUAL_TO, O2GRelationalOperators.EQUAL_TO };
        // Digits not 5 AND status T picks offer 2; the same iterator then finds no further row.
        assertEquals("2", offers.getNextRowByMultiColumnValues(cols, ops, vals, O2GLogicalOperators.OperatorAND, it).getOfferID());
        assertNull(offers.getNextRowByMultiColumnValues(cols, ops, vals, O2GLogicalOperators.OperatorAND, it));
        it = new O2GTableIterator();
        ops = new O2GRelationalOperators[] { O2GRelationalOperators.EQUAL_TO, O2GRelationalOperators.NOT_EQUAL_TO };
        // OR keeps a row if either test holds: offer 2 has Digits 3, offer 3 has status D rather
        // than T, and offer 1 fails both.
        assertEquals("2", offers.getNextRowByMultiColumnValues(cols, ops, new Object[] { 3, "T" }, O2GLogicalOperators.OperatorOR, it).getOfferID());
        assertEquals("3", offers.getNextRowByMultiColumnValues(cols, ops, new Object[] { 3, "T" }, O2GLogicalOperators.OperatorOR, it).getOfferID());

        // The Condition and Generic variants search the same way; the Generic ones return O2GRow,
        // which is cast back to the offer row.
        assertEquals("3", offers.getNextRowByCondition("Instrument", O2GRelationalOperators.EQUAL_TO, new Object[] { "GBP/USD" }, new O2GTableIterator()).getOfferID());
        O2GRow generic = offers.getNextGenericRowByColumnValues("Instrument", O2GRelationalOperators.EQUAL_TO, new Object[] { "USD/JPY" }, new O2GTableIterator());
        assertEquals("2", ((O2GOfferTableRow) generic).getOfferID());
        assertEquals("3", ((O2GOfferTableRow) offers.getNextGenericRowByColumnValue("OfferID", "3", new O2GTableIterator())).getOfferID());
        // Digits 3 AND status not D matches only offer 2.
        assertEquals("2", ((O2GOfferTableRow) offers.getNextGenericRowByMultiColumnValues(cols, ops, new Object[] { 3, "D" }, O2GLogicalOperators.OperatorAND, new O2GTableIterator())).getOfferID());
        // Offer 1 is the first row with Digits above 4.
        assertEquals("1", ((O2GOfferTableRow) offers.getNextGenericRowByCondition("Digits", O2GRelationalOperators.GREATHER_THAN, new Object[] { 4 }, new O2GTableIterator())).getOfferID());
        assertEquals("1", ((O2GOfferTableRow) offers.getNextGenericRow(new O2GTableIterator())).getOfferID());
    }

    /**
     * Collects the IDs of all offers matching op over values by calling getNextRowByColumnValues
     * with one iterator until it returns null.
     */
    static List<String> ids(O2GOffersTable offers, String column, O2GRelationalOperators op, Object... values) {
        List<String> ids = new ArrayList<>();
        O2GTableIterator it = new O2GTableIterator();
        for (O2GOfferTableRow r; (r = offers.getNextRowByColumnValues(column, op, values, it)) != null; ) ids.add(r.getOfferID());
        return ids;
    }
}
