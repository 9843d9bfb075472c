/*
 * Exercises the request factory and the response readers end to end against a Server built from
 * the text lines in DATA. The tests cover table refreshes, the order command lifecycle, validation
 * errors, table-manager events and market data snapshots. Each test logs in, either through
 * Server.login or through TablesTest.loaded when it needs s.manager. It then sends requests with
 * Server.send, or with session.sendRequest followed by Server.await on the exact event string it
 * expects. The helpers order and command build the value maps the tests extend, and indexOf and
 * indexOfRow turn a column ID or an order ID into a position for the cell-change checks.
 */
package com.velvotra;

import static org.junit.Assert.*;

import java.util.Calendar;
import org.junit.Test;

public class RequestsTest {

    /**
     * Appends three timeframes, bar rows and two ticks to the shared table lines. Judging by the
     * assertions, a bar line holds instrument, timeframe ID, time, bid open/high/low/close, ask
     * open/high/low/close and volume, and a tick line holds time, bid and ask. The H1 EUR/USD bars
     * are listed out of time order (12:00 before 11:00), yet the snapshot assertions expect the
     * results ordered by time.
     */
    static final String[] DATA = concat(TablesTest.TABLES,
        "timeframe m1 | MIN | 1",
        "timeframe H1 | HOUR | 1",
        "timeframe t1 | TICK | 1",
        "bar EUR/USD | H1 | 2024-03-01 10:00 | 1.10 | 1.12 | 1.09 | 1.11 | 1.102 | 1.122 | 1.092 | 1.112 | 100",
        "bar EUR/USD | H1 | 2024-03-01 12:00 | 1.12 | 1.14 | 1.11 | 1.13 | 1.122 | 1.142 | 1.112 | 1.132 | 300",
        "bar EUR/USD | H1 | 2024-03-01 11:00 | 1.11 | 1.13 | 1.10 | 1.12 | 1.112 | 1.132 | 1.102 | 1.122 | 200",
        "bar EUR/USD | H1 | 2024-03-01 13:00 | 1.13 | 1.15 | 1.12 | 1.14 | 1.132 | 1.152 | 1.122 | 1.142 | 400",
        "bar EUR/USD | m1 | 2024-03-01 10:00 | 1 | 1 | 1 | 1 | 1 | 1 | 1 | 1 | 5",
        "bar USD/JPY | H1 | 2024-03-01 10:00 | 150 | 151 | 149 | 150.5 | 150.1 | 151.1 | 149.1 | 150.6 | 10",
        "tick EUR/USD | 2024-03-01 10:00:01 | 1.1 | 1.1002",
        "tick EUR/USD | 2024-03-01 10:00:02 | 1.1001 | 1.1003");

    /**
     * copyOf pads to the combined length with nulls, and arraycopy then fills the tail with b, so
     * a itself is left untouched and TABLES can be shared by several test classes. For example, 3
     * lines plus 2 gives 5 entries with a's lines first.
     */
    static String[] concat(String[] a, String... b) {
        String[] all = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    /**
     * Builds a CreateOrder map that buys on offer "1" for the given account and amount. Entry
     * order types also need RATE, which callers set afterwards; requestErrors shows that a
     * LimitEntry map without it is rejected.
     */
    static O2GValueMap order(O2GRequestFactory f, String type, String account, int amount) {
        O2GValueMap m = f.createValueMap();
        m.setString(O2GRequestParamsEnum.COMMAND, Constants.Commands.CreateOrder);
        m.setString(O2GRequestParamsEnum.ORDER_TYPE, type);
        m.setString(O2GRequestParamsEnum.ACCOUNT_ID, account);
        m.setString(O2GRequestParamsEnum.OFFER_ID, "1");
        m.setString(O2GRequestParamsEnum.BUY_SELL, Constants.Buy);
        m.setInt(O2GRequestParamsEnum.AMOUNT, amount);
        return m;
    }

    /**
     * Holds only COMMAND, plus ORDER_ID when orderId is not null. Group commands pass null because
     * their target orders go in child maps.
     */
    static O2GValueMap command(O2GRequestFactory f, String command, String orderId) {
        O2GValueMap m = f.createValueMap();
        m.setString(O2GRequestParamsEnum.COMMAND, command);
        if (orderId != null) m.setString(O2GRequestParamsEnum.ORDER_ID, orderId);
        return m;
    }

    @Test
    public void refreshTableByRequest() {
        Server s = new Server(DATA);
        s.login();
        O2GRequestFactory f = s.session.getRequestFactory();
        // Asks for the table explicitly instead of reading it from a table manager; the response
        // type mirrors the table type.
        O2GResponse r = s.send(f.createRefreshTableRequest(O2GTableType.OFFERS));
        assertEquals(O2GResponseType.GET_OFFERS, r.getType());
        O2GOffersTableResponseReader offers = s.session.getResponseReaderFactory().createOffersTableReader(r);
        assertEquals(3, offers.size());
        assertEquals("USD/JPY", offers.getRow(1).getInstrument());
        assertEquals(O2GTableType.OFFERS, offers.getType());
        assertEquals("Bid", offers.getColumns().get(2).getId());
        // Column 2 is Bid (checked just above), so this reads the bid of the third offer row.
        assertEquals(1.265, (Double) offers.getCell(2, 2), 0);
        assertFalse(offers.isCellValid(1, 8));
        assertEquals("3", ((O2GOfferRow) offers.getGenericRow(2)).getOfferID());
        // Index 3 is one past the last of the three rows, and the reader answers null there
        // instead of throwing.
        assertNull(offers.getGenericRow(3));

        // Filtering by account "A1" leaves two closed trades, the second being C3.
        r = s.send(f.createRefreshTableRequestByAccount(O2GTableType.CLOSED_TRADES, "A1"));
        assertEquals(O2GResponseType.GET_CLOSED_TRADES, r.getType());
        O2GClosedTradesTableResponseReader closed = s.session.getResponseReaderFactory().createClosedTradesTableReader(r);
        assertEquals(2, closed.size());
        assertEquals("C3", closed.getRow(1).getTradeID());
        assertEquals(7, closed.getRow(1).getGrossPL(), 0);
    }

    @Test
    public void ordersAreCreatedEditedAndDeleted() {
        Server s = TablesTest.loaded(DATA);
        O2GRequestFactory f = s.session.getRequestFactory();
        O2GResponseReaderFactory readers = s.session.getResponseReaderFactory();
        O2GValueMap m = order(f, Constants.Orders.LimitEntry, "A1", 3000);
        m.setDouble(O2GRequestParamsEnum.RATE, 1.05);
        m.setString(O2GRequestParamsEnum.CUSTOM_ID, "mine");
        m.setString(O2GRequestParamsEnum.TIME_IN_FORCE, Constants.TIF.GTC);
        O2GRequest create = f.createOrderRequest(m);
        s.session.sendRequest(create);
        // await returns the events it skipped, so an empty string proves that nothing else arrived
        // before this completion.
        assertEquals("", s.await("completed " + create.getRequestId() + " CREATE_ORDER_RESPONSE"));
        // s.response holds the response of the latest onRequestCompleted, so it must be read
        // before any other request completes.
        assertEquals("102", readers.createOrderResponseReader(s.response).getOrderID());
        // Waits for the tables-update event so the ORDERS table already contains the new row when
        // findRow runs.
        s.await("updates");
        O2GOrderTableRow row = ((O2GOrdersTable) s.manager.getTable(O2GTableType.ORDERS)).findRow("102");
        // The request ID and CUSTOM_ID end up on the row as RequestID and RequestTXT.
        assertEquals(create.getRequestId(), row.getRequestID());
        assertEquals("mine", row.getRequestTXT());
        assertEquals(1.05, row.getRate(), 0);
        assertEquals(3000, row.getAmount());
        assertEquals("GTC", row.getTimeInForce());
        assertEquals("W", row.getStatus());

        O2GValueMap edit = command(f, Constants.Commands.EditOrder, "102");
        edit.setDouble(O2GRequestParamsEnum.RATE, 1.06);
        s.send(f.createOrderRequest(edit));
        s.await("updates");
        assertEquals(1.06, ((O2GOrdersTable) s.manager.getTable(O2GTableType.ORDERS)).findRow("102").getRate(), 0);

        // GetLastOrderUpdate reports how the order last changed: UPDATE after the edit here, and
        // DELETE after the deletion further down.
        O2GResponse last = s.send(f.createOrderRequest(command(f, Constants.Commands.GetLastOrderUpdate, "102")));
        assertEquals(O2GResponseType.GET_LAST_ORDER_UPDATE, last.getType());
        O2GLastOrderUpdateResponseReader lastReader = readers.createLastOrderUpdateResponseReader(last);
        assertEquals(O2GTableUpdateType.UPDATE, lastReader.getUpdateType());
        assertEquals(1.06, lastReader.getOrder().getRate(), 0);

        s.send(f.createOrderRequest(command(f, Constants.Commands.DeleteOrder, "102")));
        s.await("updates");
        assertNull(((O2GOrdersTable) s.manager.getTable(O2GTableType.ORDERS)).findRow("102"));
        last = s.send(f.createOrderRequest(command(f, Constants.Commands.GetLastOrderUpdate, "102")));
        assertEquals(O2GTableUpdateType.DELETE, readers.createLastOrderUpdateResponseReader(last).getUpdateType());

        // CreateOCO carries no ORDER_ID of its own; its orders are the child maps. The second
        // child is a clone, and the request still counts both children.
        O2GValueMap oco = command(f, Constants.Commands.CreateOCO, null);
        oco.appendChild(order(f, Constants.Orders.MarketOpen, "A1", 1000));
        oco.appendChild(order(f, Constants.Orders.MarketOpen, "A2", 2000).clone());
        O2GRequest ocoRequest = f.createOrderRequest(oco);
        assertEquals(2, ocoRequest.getChildrenCount());
        s.session.sendRequest(ocoRequest);
        // Each child gets its own request ID and its own completion event, so the test waits for
        // them one by one.
        s.await("completed " + ocoRequest.getChildRequest(0).getRequestId() + " CREATE_ORDER_RESPONSE");
        // await returns a string or fails, never null, so this always reads s.response from the
        // second child's completion. That child gets order 104 and the first child gets 103.
        assertEquals("104", readers.createOrderResponseReader(s.await("completed " + ocoRequest.getChildRequest(1).getRequestId() + " *") == null ? null : s.response).getOrderID());
        s.await("updates");
        O2GOrdersTable orders = (O2GOrdersTable) s.manager.getTable(O2GTableType.ORDERS);
        assertEquals("A1", orders.findRow("103").getAccountID());
        assertEquals("A2", orders.findRow("104").getAccountID());
        assertEquals(2000, orders.findRow("104").getAmount());

        // Puts orders 100 and 103 into group G7 with group type 1 through EditOrder children.
        O2GValueMap join = command(f, Constants.Commands.JoinToExistingContingencyGroup, null);
        join.setString(O2GRequestParamsEnum.CONTINGENCY_ID, "G7");
        join.setInt(O2GRequestParamsEnum.CONTINGENCY_GROUP_TYPE, 1);
        join.appendChild(command(f, Constants.Commands.EditOrder, "100"));
        join.appendChild(command(f, Constants.Commands.EditOrder, "103"));
        s.send(f.createOrderRequest(join));
        s.await("updates");
        assertEquals("G7", orders.findRow("103").getContingentOrderID());
        assertEquals(1, orders.findRow("100").getContingencyType());
        // Removes only order 100, so 103 keeps G7.
        O2GValueMap remove = command(f, Constants.Commands.RemoveFromContingencyGroup, null);
        remove.appendChild(command(f, Constants.Commands.EditOrder, "100"));
        s.send(f.createOrderRequest(remove));
        s.await("updates");
        assertNull(orders.findRow("100").getContingentOrderID());
        assertEquals("G7", orders.findRow("103").getContingentOrderID());
        // No CONTINGENCY_ID is given here, so the ID is assigned elsewhere and the test checks
        // only that one is present.
        O2GValueMap joinNew = command(f, Constants.Commands.JoinToNewContingencyGroup, null);
        joinNew.setInt(O2GRequestParamsEnum.CONTINGENCY_GROUP_TYPE, 2);
        joinNew.appendChild(command(f, Constants.Commands.EditOrder, "100"));
        s.send(f.createOrderRequest(joinNew));
        s.await("updates");
        assertEquals(2, orders.findRow("100").getContingencyType());
        assertNotNull(orders.findRow("100").getContingentOrderID());

        // A subscription change also goes through createOrderRequest; ViewOnly then shows as "V"
        // on offer 2.
        O2GValueMap subscription = command(f, Constants.Commands.SetSubscriptionStatus, null);
        subscription.setString(O2GRequestParamsEnum.OFFER_ID, "2");
        subscription.setString(O2GRequestParamsEnum.SUBSCRIPTION_STATUS, Constants.SubscriptionStatuses.ViewOnly);
        s.send(f.createOrderRequest(subscription));
        s.await("updates");
        assertEquals("V", ((O2GOffersTable) s.manager.getTable(O2GTableType.OFFERS)).findRow("2").getSubscriptionStatus());

        // The new message row gets ID "2", and its sender is the login user from Server.login.
        O2GValueMap mail = command(f, Constants.Commands.SendMail, null);
        mail.setString(O2GRequestParamsEnum.MSG_SUBJECT, "Hello");
        mail.setString(O2GRequestParamsEnum.MSG_TEXT, "Please call me");
        s.send(f.createOrderRequest(mail));
        s.await("updates");
        O2GMessageTableRow message = ((O2GMessagesTable) s.manager.getTable(O2GTableType.MESSAGES)).findRow("2");
        assertEquals("Please call me", message.getText());
        assertEquals("alice", message.getFrom());

        // processMarginRequirementsResponse answers true for the margin response and false for the
        // GET_LAST_ORDER_UPDATE response still held in last.
        O2GResponse margin = s.send(f.createOrderRequest(command(f, Constants.Commands.UpdateMarginRequirements, null)));
        assertTrue(readers.processMarginRequirementsResponse(margin));
        assertFalse(readers.processMarginRequirementsResponse(last));
    }

    @Test
    public void requestErrors() {
        Server s = new Server(DATA);
        s.login();
        O2GRequestFactory f = s.session.getRequestFactory();
        O2GValueMap m = order(f, Constants.Orders.MarketOpen, "A1", 1000);
        // clear removes the child that was just appended as well as the values, so the map has no
        // COMMAND and the factory returns null with its reason in getLastError.
        O2GValueMap withoutAmount = m.clone();
        withoutAmount.appendChild(f.createValueMap());
        withoutAmount.clear();
        assertEquals(0, withoutAmount.getChildrenCount());
        assertNull(f.createOrderRequest(withoutAmount));
        assertEquals("COMMAND is missing", f.getLastError());
        withoutAmount = order(f, Constants.Orders.LimitEntry, "A1", 1000);
        assertNull(f.createOrderRequest(withoutAmount));
        assertEquals("CreateOrder: RATE is missing", f.getLastError());
        // A child's error makes the whole OCO request null. The child has only ORDER_TYPE, and the
        // message is reported under CreateOrder and names ACCOUNT_ID.
        O2GValueMap oco = command(f, Constants.Commands.CreateOCO, null);
        O2GValueMap child = f.createValueMap();
        child.setString(O2GRequestParamsEnum.ORDER_TYPE, Constants.Orders.MarketOpen);
        oco.appendChild(child);
        assertNull(f.createOrderRequest(oco));
        assertEquals("CreateOrder: ACCOUNT_ID is missing", f.getLastError());
        assertNull(f.createOrderRequest(command(f, "Teleport", null)));
        assertEquals("Unknown command Teleport", f.getLastError());

        // An unknown order ID still yields a request; the failure arrives later through
        // onRequestFailed, with its text in the event.
        O2GRequest delete = f.createOrderRequest(command(f, Constants.Commands.DeleteOrder, "999"));
        s.session.sendRequest(delete);
        s.await("failed " + delete.getRequestId() + " Order 999 is not found");
        // One unknown child order makes the whole join fail, and the refreshed table shows its
        // first order row still without a contingency ID.
        O2GValueMap join = command(f, Constants.Commands.JoinToNewContingencyGroup, null);
        join.setInt(O2GRequestParamsEnum.CONTINGENCY_GROUP_TYPE, 2);
        join.appendChild(command(f, Constants.Commands.EditOrder, "100"));
        join.appendChild(command(f, Constants.Commands.EditOrder, "9999"));
        O2GRequest joinRequest = f.createOrderRequest(join);
        s.session.sendRequest(joinRequest);
        s.await("failed " + joinRequest.getRequestId() + " Order 9999 is not found");
        O2GResponse orders = s.send(f.createRefreshTableRequest(O2GTableType.ORDERS));
        assertNull(s.session.getResponseReaderFactory().createOrdersTableReader(orders).getRow(0).getContingentOrderID());

        O2GTimeframe h1 = f.getTimeFrameCollection().get("H1");
        // Unknown instruments are rejected when the request is built, not when it is sent.
        assertNull(f.createMarketDataSnapshotRequestInstrument("XAU/USD", h1, 10));
        assertEquals("Unknown instrument XAU/USD", f.getLastError());
    }

    @Test
    public void tableEventsFollowTheChanges() throws InterruptedException {
        Server s = TablesTest.loaded(DATA);
        O2GRequestFactory f = s.session.getRequestFactory();
        O2GTableManager m = s.manager;
        O2GOrdersTable orders = (O2GOrdersTable) m.getTable(O2GTableType.ORDERS);
        // Registering the Server for each update type, for table status and for the manager's
        // update-process status puts those callbacks into s.events.
        orders.subscribeUpdate(O2GTableUpdateType.INSERT, s);
        orders.subscribeUpdate(O2GTableUpdateType.UPDATE, s);
        orders.subscribeUpdate(O2GTableUpdateType.DELETE, s);
        orders.subscribeStatus(s);
        m.subscribeUpdatesProcessStatus(s);

        O2GRequest create = f.createOrderRequest(order(f, Constants.Orders.MarketOpen, "A1", 1000));
        s.session.sendRequest(create);
        s.await("completed " + create.getRequestId() + " CREATE_ORDER_RESPONSE");
        // After the completion, the events come in this order with nothing between them:
        // BEGIN_TABLES_UPDATE, added 102, END_TABLES_UPDATE, then updates.
        assertEquals("", s.await("BEGIN_TABLES_UPDATE"));
        assertEquals("", s.await("added 102 ORDERS"));
        assertEquals("", s.await("END_TABLES_UPDATE"));
        assertEquals("", s.await("updates"));
        // lastUpdates edits the amount of order 102 to 2500, so the update reader holds that
        // single UPDATE row.
        O2GTablesUpdatesReader updates = s.session.getResponseReaderFactory().createTablesUpdatesReader(lastUpdates(s, f));
        assertEquals(1, updates.size());
        assertEquals(O2GTableUpdateType.UPDATE, updates.getUpdateType(0));
        assertEquals(O2GTableType.ORDERS, updates.getUpdateTable(0));
        assertEquals(2500, updates.getOrderRow(0).getAmount());
        assertNotNull(updates.getServerTime());
        // Yields -1 when the table has no Amount column, and otherwise its position from indexOf.
        int amount = orders.getColumns().get("Amount") == null ? -1 : indexOf(orders, "Amount");
        int row = indexOfRow(orders, "102");
        // Only the Amount cell touched by the last edit is flagged as changed; AccountID on the
        // same row is not.
        assertTrue(orders.isCellChanged(amount, row));
        assertFalse(orders.isCellChanged(indexOf(orders, "AccountID"), row));
        assertTrue(orders.getRow(row).isCellChanged(amount));

        // While updates are locked, the delete completes and onTablesUpdates fires, but the table
        // keeps row 102 and no row event is queued.
        m.lockUpdates();
        s.send(f.createOrderRequest(command(f, Constants.Commands.DeleteOrder, "102")));
        s.await("updates");
        assertNotNull(orders.findRow("102"));
        // poll without a timeout returns null at once, confirming the queue is empty right after
        // the updates event.
        assertNull(s.events.poll());
        m.unlockUpdates();
        // Unlocking applies the held delete and fires its events.
        assertEquals("", s.await("BEGIN_TABLES_UPDATE"));
        assertEquals("", s.await("deleted 102 ORDERS"));
        assertNull(orders.findRow("102"));
    }

    /** Edits order 102's amount and returns the onTablesUpdates response that carries it. */
    static O2GResponse lastUpdates(Server s, O2GRequestFactory f) throws InterruptedException {
        // A separate listener captures the TABLES_UPDATES response itself, because Server's
        // onTablesUpdates records only a string.
        java.util.concurrent.BlockingQueue<O2GResponse> updates = new java.util.concurrent.LinkedBlockingQueue<>();
        IO2GResponseListener l = new IO2GResponseListener() {
            public void onRequestCompleted(String id, O2GResponse r) {}
            public void onRequestFailed(String id, String error) {}
            public void onTablesUpdates(O2GResponse r) { updates.add(r); }
        };
        s.session.subscribeResponse(l);
        O2GValueMap edit = command(f, Constants.Commands.EditOrder, "102");
        edit.setInt(O2GRequestParamsEnum.AMOUNT, 2500);
        s.send(f.createOrderRequest(edit));
        // Waits up to 5 seconds for the edit's update response.
        O2GResponse r = updates.poll(5, java.util.concurrent.TimeUnit.SECONDS);
        // Unsubscribing stops later updates from piling up in this queue.
        s.session.unsubscribeResponse(l);
        // Consumes the Server's own updates event from the same edit, so later awaits in the
        // caller start after it.
        s.await("updates");
        assertEquals(O2GResponseType.TABLES_UPDATES, r.getType());
        return r;
    }

    /**
     * Linear search over column IDs; returns -1 when none matches.
     */
    static int indexOf(O2GTable t, String column) {
        for (int i = 0; i < t.getColumns().size(); i++) if (t.getColumns().get(i).getId().equals(column)) return i;
        return -1;
    }

    /**
     * Linear search over order IDs; returns -1 when none matches.
     */
    static int indexOfRow(O2GOrdersTable t, String id) {
        for (int i = 0; i < t.size(); i++) if (t.getRow(i).getOrderID().equals(id)) return i;
        return -1;
    }

    @Test
    public void marketDataSnapshot() {
        Server s = new Server(DATA);
        s.login();
        O2GRequestFactory f = s.session.getRequestFactory();
        O2GTimeframeCollection timeframes = f.getTimeFrameCollection();
        // The three timeframe lines in DATA; index 0 is m1, the first one listed.
        assertEquals(3, timeframes.size());
        O2GTimeframe h1 = timeframes.get("H1");
        assertEquals(O2GTimeframeUnit.HOUR, h1.getUnit());
        assertEquals(1, h1.getSize());
        assertEquals("m1", timeframes.get(0).getId());

        // Three H1 bars fall between 10:00 and 12:00, and with a count of 2 the snapshot keeps the
        // latest two, 11:00 and 12:00.
        O2GRequest request = f.createMarketDataSnapshotRequestInstrument("EUR/USD", h1, 2);
        f.fillMarketDataSnapshotRequestTime(request, TimeTest.utc(2024, 3, 1, 10), TimeTest.utc(2024, 3, 1, 12), false,
                O2GCandleOpenPriceMode.PREVIOUS_CLOSE);
        O2GResponse r = s.send(request);
        assertEquals(O2GResponseType.MARKET_DATA_SNAPSHOT, r.getType());
        O2GMarketDataSnapshotResponseReader bars = s.session.getResponseReaderFactory().createMarketDataSnapshotReader(r);
        assertTrue(bars.isBar());
        assertEquals(2, bars.size());
        assertEquals(TimeTest.utc(2024, 3, 1, 11).getTimeInMillis(), bars.getDate(0).getTimeInMillis());
        assertEquals(1.11, bars.getBidOpen(0), 0);
        assertEquals(1.13, bars.getBidHigh(0), 0);
        assertEquals(1.10, bars.getBidLow(0), 0);
        assertEquals(1.12, bars.getBidClose(0), 0);
        // getAsk matches the ask close and getBid the bid close of the same bar.
        assertEquals(1.122, bars.getAsk(0), 0);
        assertEquals(1.112, bars.getAskOpen(0), 0);
        assertEquals(1.132, bars.getAskHigh(0), 0);
        assertEquals(1.102, bars.getAskLow(0), 0);
        assertEquals(1.122, bars.getAskClose(0), 0);
        assertEquals(1.12, bars.getBid(0), 0);
        assertEquals(200, bars.getVolume(0));
        // The last bar of this result is the 12:00 bar, with volume 300.
        assertEquals(300, bars.getLastBarVolume());
        assertEquals(TimeTest.utc(2024, 3, 1, 12).getTimeInMillis(), bars.getLastBarTime().getTimeInMillis());

        request = f.createMarketDataSnapshotRequestInstrument("EUR/USD", h1, 10);
        // With no end time the range runs from 11:00 to the last bar: 11:00, 12:00 and 13:00, the
        // last with volume 400.
        f.fillMarketDataSnapshotRequestTime(request, TimeTest.utc(2024, 3, 1, 11), null, true);
        bars = s.session.getResponseReaderFactory().createMarketDataSnapshotReader(s.send(request));
        assertEquals(3, bars.size());
        assertEquals(400, bars.getVolume(2));

        // The tick timeframe returns the two EUR/USD ticks as non-bar data; index 1 is the second
        // tick, ask 1.1003. The m1 and USD/JPY bars do not appear in either result.
        request = f.createMarketDataSnapshotRequestInstrument("EUR/USD", timeframes.get("t1"), 10);
        bars = s.session.getResponseReaderFactory().createMarketDataSnapshotReader(s.send(request));
        assertFalse(bars.isBar());
        assertEquals(2, bars.size());
        assertEquals(1.1003, bars.getAsk(1), 0);
    }

    @Test
    public void confirmationMailRequestCompletes() {
        Server s = TablesTest.loaded(DATA);
        O2GMessageTableRow message = ((O2GMessagesTable) s.manager.getTable(O2GTableType.MESSAGES)).getRow(0);
        // Builds the confirmation request from the first loaded message row.
        O2GRequest mail = s.session.getRequestFactory().createConfirmationMailRequest(message);
        assertEquals(O2GResponseType.COMMAND_RESPONSE, s.send(mail).getType());
    }
}
