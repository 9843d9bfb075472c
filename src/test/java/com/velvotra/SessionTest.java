/*
 * Tests the session API against a Server built from text lines, each a keyword followed by
 * "|"-separated fields that the session logs in to. Each test builds a Server, drives its session
 * through login, logout or settings calls, and waits on Server.await for the next expected event.
 * await returns the events it skipped on the way, each followed by "; ", so an empty result means
 * the awaited event came next. O2GTransport setters are static, and the closed-history size, which
 * TablesTest also sets, is put back to Constants.INFINITE after use.
 */
package com.velvotra;

import static org.junit.Assert.*;

import java.util.Calendar;
import org.junit.Test;

public class SessionTest {

    /**
     * Server lines every test starts from: the login user and password, the user kind, two system
     * properties, the minimum, maximum and starting price refresh rates, and the base address for
     * report URLs.
     */
    static final String[] BASE = {
        "user alice | secret",
        "kind DEALER",
        "property BASE_CRNCY | USD",
        "property BASE_UNIT_SIZE | 1000",
        "refreshrate 100 | 5000 | 1000",
        "report https://reports.example.test/statement",
    };

    /**
     * Returns BASE with the given lines appended, leaving BASE unchanged; copyOf pads the tail
     * with nulls that arraycopy then overwrites.
     */
    static String[] with(String... more) {
        String[] all = java.util.Arrays.copyOf(BASE, BASE.length + more.length);
        System.arraycopy(more, 0, all, BASE.length, more.length);
        return all;
    }

    @Test
    public void transportKeepsItsSettings() {
        // These setters are static, so the values outlive this test and reach every later session.
        O2GTransport.setApplicationID("tests");
        O2GTransport.setClosedHistorySize(25);
        O2GTransport.setProxy("localhost", 3128, "u", "p");
        O2GTransport.setCAInfo("/tmp");
        O2GTransport.setNumberOfReconnections(3);
        O2GTransport.setTransportModulesPath("/tmp");
        assertNotNull(O2GTransport.createSession());
        assertEquals("tests", O2GTransport.getApplicationID());
        assertEquals(25, O2GTransport.getClosedHistorySize());
        // Restores the unlimited closed-trade history so later tests see all closed rows.
        O2GTransport.setClosedHistorySize(Constants.INFINITE);
    }

    @Test
    public void loginAndLogout() {
        Server s = new Server(BASE);
        assertEquals(O2GSessionStatusCode.DISCONNECTED, s.session.getSessionStatus());
        s.session.login("alice", "secret", s.url, "Demo");
        // Empty results mean CONNECTING and then CONNECTED arrived with no other event before
        // them.
        assertEquals("", s.await("status CONNECTING"));
        assertEquals("", s.await("status CONNECTED"));
        assertEquals(O2GSessionStatusCode.CONNECTED, s.session.getSessionStatus());
        assertEquals("alice", s.session.getUserName());
        assertEquals(O2GUserKind.DEALER, s.session.getUserKind());
        assertEquals("1", s.session.getSessionSubID());
        // The server clock is only checked to lie within one minute of the local clock.
        assertTrue(Math.abs(s.session.getServerTime().getTimeInMillis() - System.currentTimeMillis()) < 60000);
        s.session.logout();
        // DISCONNECTING is awaited only to move past it; whatever it skipped is not checked.
        s.await("status DISCONNECTING");
        assertEquals("", s.await("status DISCONNECTED"));
        s.session.dispose();
    }

    @Test
    public void loginFailures() {
        Server s = new Server(BASE);
        // A wrong password fails after CONNECTING, and the session returns to DISCONNECTED, so it
        // can log in again.
        s.session.login("alice", "wrong", s.url, "Demo");
        s.await("status CONNECTING");
        assertEquals("", s.await("login failed Wrong user name or password"));
        assertEquals("", s.await("status DISCONNECTED"));
        s.session.login("bob", "secret", s.url, "Demo");
        // The user name is checked too; CONNECTING shows in the result because it was skipped
        // rather than awaited.
        assertEquals("status CONNECTING; ", s.await("login failed Wrong user name or password"));
        s.await("status DISCONNECTED");
        // Appending ".missing" points at a data file that does not exist, so the failure comes
        // from reading it; only the start of the message is fixed.
        s.session.login("alice", "secret", s.url + ".missing", "Demo");
        String skipped = s.await("status DISCONNECTED");
        assertTrue(skipped, skipped.startsWith("status CONNECTING; login failed Cannot read the server data file"));
    }

    @Test
    public void tradingSessionIsChosen() {
        // Two trading sessions as "session id | name | description | pin": A has an empty pin and
        // needs none, while B requires 4321.
        Server s = new Server(with("session A | Main | The main session |", "session B | Night | Night trading | 4321"));
        s.session.login("alice", "secret", s.url, "Demo");
        // Login halts at TRADING_SESSION_REQUESTED until setTradingSession picks one of the
        // descriptors.
        s.await("status TRADING_SESSION_REQUESTED");
        O2GSessionDescriptorCollection d = s.session.getTradingSessionDescriptors();
        assertEquals(2, d.size());
        // Descriptors keep file order, so index 1 is B.
        assertEquals("Night", d.get(1).getName());
        assertEquals("Night trading", d.get(1).getDescription());
        assertFalse(d.get(0).isPinRequired());
        assertTrue(d.get(1).isPinRequired());
        s.session.setTradingSession("B", "4321");
        s.await("status CONNECTED");
        assertEquals("B", s.session.getSessionID());

        s.session.logout();
        s.await("status DISCONNECTED");
        s.session.login("alice", "secret", s.url, "Demo");
        s.await("status TRADING_SESSION_REQUESTED");
        // A wrong pin fails the login; the next login starts without waiting for DISCONNECTED.
        s.session.setTradingSession("B", "0000");
        assertEquals("", s.await("login failed Wrong pin for the trading session"));
        s.session.login("alice", "secret", s.url, "Demo");
        s.await("status TRADING_SESSION_REQUESTED");
        // An ID not among the descriptors fails the login the same way.
        s.session.setTradingSession("C", "");
        assertEquals("", s.await("login failed Unknown trading session"));
    }

    @Test
    public void sessionSettings() {
        Server s = new Server(BASE);
        // Both modes are set before login and read back unchanged.
        s.session.setPriceUpdateMode(O2GPriceUpdateMode.NO_PRICE);
        assertEquals(O2GPriceUpdateMode.NO_PRICE, s.session.getPriceUpdateMode());
        s.session.setChartSessionMode(O2GChartSessionMode.ATTACHED);
        assertEquals(O2GChartSessionMode.ATTACHED, s.session.getChartSessionMode());
        s.session.login("alice", "secret", s.url, "Demo");
        // Each chart-session event follows the matching main status event, so each await skips
        // exactly that one status event.
        assertEquals("status CONNECTING; ", s.await("chart CONNECTING"));
        assertEquals("status CONNECTED; ", s.await("chart CONNECTED"));
        assertEquals(O2GChartSessionStatusCode.CONNECTED, s.session.getChartSessionStatus());
        assertEquals(100, s.session.getMinPriceRefreshRate());
        assertEquals(5000, s.session.getMaxPriceRefreshRate());
        assertEquals(1000, s.session.getPriceRefreshRate());
        // Rates are accepted only within the 100 to 5000 range from the refreshrate line; 99 and
        // 5001 return false and leave the rate at 250.
        assertTrue(s.session.setPriceRefreshRate(250));
        assertFalse(s.session.setPriceRefreshRate(99));
        assertFalse(s.session.setPriceRefreshRate(5001));
        assertEquals(250, s.session.getPriceRefreshRate());
        s.session.logout();
        s.await("chart DISCONNECTED");
        // A failed login is reported on the chart side too and ends in chart DISCONNECTED.
        s.session.login("alice", "bad", s.url, "Demo");
        s.await("chart login failed Wrong user name or password");
        s.await("chart DISCONNECTED");
        assertEquals(O2GChartSessionStatusCode.DISCONNECTED, s.session.getChartSessionStatus());
    }

    @Test
    public void systemPropertiesArriveAtLogin() {
        Server s = new Server(BASE);
        s.login();
        // Each property line arrives as "property NAME=VALUE" in file order, with no event between
        // them.
        assertEquals("", s.await("property BASE_CRNCY=USD"));
        assertEquals("", s.await("property BASE_UNIT_SIZE=1000"));
    }

    @Test
    public void reportUrlIsBuiltFromTheCall() {
        Server s = new Server(with("table ACCOUNTS | AccountID STRING", "row ACCOUNTS | A-1"));
        // The Server acts as the table manager listener, which is where s.manager comes from.
        s.session.useTableManager(O2GTableManagerMode.YES, s);
        s.login();
        s.await("manager TABLES_LOADED");
        O2GAccountRow account = ((O2GAccountsTable) s.manager.getTable(O2GTableType.ACCOUNTS)).getRow(0);
        // The URL is the report line's address followed by the account ID, dates as yyyy-MM-dd,
        // time zone, name, language and range as query parameters in call order.
        String url = s.session.getReportURL(account, TimeTest.utc(2024, 1, 2, 0), TimeTest.utc(2024, 2, 3, 0), "UTC", "Main", "en", 1);
        assertEquals("https://reports.example.test/statement?account=A-1&from=2024-01-02&to=2024-02-03"
                + "&timezone=UTC&name=Main&language=en&range=1", url);
    }
}
