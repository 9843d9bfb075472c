/*
 * Drives a price-history communicator against a Server built from RequestsTest.DATA. History
 * records every listener callback as a text event in the server's event list, and each step waits
 * for the expected event with await before asserting, so the checks run only after the callbacks
 * have fired. One test follows the normal path from login through a bar request to logout; the
 * other covers not-ready, bad-path, bad-timeframe, failed, resent, cancelled and disposed cases.
 */
package com.velvotra;

import static org.junit.Assert.*;

import com.lordatro.pricehistorymgr.*;
import java.io.File;
import java.util.Calendar;
import org.junit.Test;

public class PriceHistoryTest {

    /** Records what the communicator's listeners hear into the server's events. */
    static class History implements IPriceHistoryCommunicatorListener, IPriceHistoryCommunicatorStatusListener {
        final Server s;
        /**
         * The last response and init error are kept for later assertions; volatile so a callback's
         * write is visible to the test thread once await has seen the matching event.
         */
        volatile IPriceHistoryCommunicatorResponse response;
        volatile PriceHistoryError error;
        History(Server s) { this.s = s; }
        public void onRequestCompleted(IPriceHistoryCommunicatorRequest r, IPriceHistoryCommunicatorResponse response) {
            this.response = response;
            s.events.add("history completed " + r.getInstrument());
        }
        public void onRequestFailed(IPriceHistoryCommunicatorRequest r, PriceHistoryError error) {
            s.events.add("history failed " + error.getCode() + " " + error.getMessage());
        }
        public void onRequestCancelled(IPriceHistoryCommunicatorRequest r) { s.events.add("history cancelled " + r.getInstrument()); }
        public void onCommunicatorStatusChanged(boolean ready) { s.events.add("ready " + ready); }
        public void onCommunicatorInitFailed(PriceHistoryError error) {
            this.error = error;
            s.events.add("init failed " + error.getCode());
        }
    }

    /**
     * Listeners are attached before any test calls login, so the first ready change and any init
     * failure are recorded.
     */
    static IPriceHistoryCommunicator communicator(Server s, History h, String path) throws PriceHistoryError {
        IPriceHistoryCommunicator c = PriceHistoryCommunicatorFactory.createCommunicator(s.session, path);
        c.addStatusListener(h);
        c.addListener(h);
        return c;
    }

    /**
     * The temporary file only reserves a unique name; deleting it leaves a path with nothing there
     * for the communicator's cache.
     */
    static String folder() throws Exception {
        File f = File.createTempFile("quotes", "");
        f.delete();
        return f.getPath();
    }

    @Test
    public void priceHistoryThroughTheCommunicator() throws Exception {
        Server s = new Server(RequestsTest.DATA);
        History h = new History(s);
        IPriceHistoryCommunicator c = communicator(s, h, folder());
        // Before login the communicator reports not ready; it turns ready only after the session
        // logs in.
        assertFalse(c.isReady());
        s.login();
        s.await("ready true");
        assertTrue(c.isReady());
        O2GTimeframe h1 = c.getTimeframeFactory().create("H1");
        assertEquals("H1", h1.getId());
        assertEquals(O2GTimeframeUnit.HOUR, h1.getUnit());
        assertEquals(1, h1.getSize());
        // Asks for H1 EUR/USD bars from 10:00 to 12:00 UTC; two bars come back.
        IPriceHistoryCommunicatorRequest request = c.createRequest("EUR/USD", h1, TimeTest.utc(2024, 3, 1, 10), TimeTest.utc(2024, 3, 1, 12), 2);
        c.sendRequest(request);
        s.await("history completed EUR/USD");
        O2GMarketDataSnapshotResponseReader bars = c.createResponseReader(h.response);
        assertTrue(bars.isBar());
        assertEquals(2, bars.size());
        assertEquals(TimeTest.utc(2024, 3, 1, 11).getTimeInMillis(), bars.getDate(0).getTimeInMillis());
        assertEquals(1.13, bars.getBidClose(1), 0);
        assertEquals(1.132, bars.getAsk(1), 0);
        assertEquals(1.102, bars.getAskLow(0), 0);
        assertEquals(200, bars.getVolume(0));
        assertEquals(300, bars.getLastBarVolume());
        assertEquals(TimeTest.utc(2024, 3, 1, 12).getTimeInMillis(), bars.getLastBarTime().getTimeInMillis());
        assertNotNull(c.getQuotesManager());
        // No assert follows, so this only checks that setting a proxy does not throw.
        PriceHistoryCommunicatorFactory.setProxy("localhost", 3128, "user", "password");
        s.session.logout();
        s.await("ready false");
        assertFalse(c.isReady());
    }

    @Test
    public void priceHistoryErrors() throws Exception {
        Server s = new Server(RequestsTest.DATA);
        History h = new History(s);
        File file = File.createTempFile("quotes", ".txt");
        file.deleteOnExit();
        // The cache path lies under a regular file, so the folder can't be made and this
        // communicator's init fails with QuotesManagerError naming that file.
        communicator(s, h, new File(file, "data").getPath());
        History ok = new History(s);
        IPriceHistoryCommunicator c = communicator(s, ok, folder());
        ITimeframeFactory timeframes = c.getTimeframeFactory();
        O2GTimeframe h4 = timeframes.create(O2GTimeframeUnit.HOUR, 4);
        assertEquals("H4", h4.getId());
        // Requests are refused with NotReady until the session has logged in.
        try {
            c.createRequest("EUR/USD", h4, null, null, 10);
            fail();
        } catch (PriceHistoryError e) {
            assertEquals(PriceHistoryError.Code.NotReady, e.getCode());
        }
        s.login();
        // Apart from the stripped ready event, the text await returns must be empty.
        assertEquals("", s.await("init failed QuotesManagerError").replace("ready true; ", ""));
        assertTrue(h.error.getMessage().contains("can't be made"));
        assertTrue(h.error.getQuotesManagerError().getMessage().contains(file.getPath()));
        for (String bad : new String[] { "X1", "H0", "H", "m1x" })
            try {
                timeframes.create(bad);
                fail(bad);
            } catch (PriceHistoryError e) {
                assertEquals(PriceHistoryError.Code.BadArguments, e.getCode());
            }
        try {
            timeframes.create(O2GTimeframeUnit.MIN, 0);
            fail();
        } catch (PriceHistoryError e) {
            assertEquals(PriceHistoryError.Code.BadArguments, e.getCode());
        }

        O2GTimeframe h1 = timeframes.create("H1");
        // The data holds no XAU/USD history, so the request fails through onRequestFailed instead
        // of throwing.
        c.sendRequest(c.createRequest("XAU/USD", h1, null, null, 10));
        s.await("history failed OtherError No price history for XAU/USD H1 in these dates");

        IPriceHistoryCommunicatorRequest request = c.createRequest("EUR/USD", h1, null, null, 10);
        c.sendRequest(request);
        s.await("history completed EUR/USD");
        // A request that has already completed can't be sent again; resending throws OtherError.
        try {
            c.sendRequest(request);
            fail();
        } catch (PriceHistoryError e) {
            assertEquals(PriceHistoryError.Code.OtherError, e.getCode());
        }

        // Sent and cancelled from a callback, so the answer can't be delivered between the two.
        c.addStatusListener(new IPriceHistoryCommunicatorStatusListener() {
            // Runs on each status change; only the change to ready sends and cancels a request.
            public void onCommunicatorStatusChanged(boolean ready) {
                if (!ready) return;
                try {
                    IPriceHistoryCommunicatorRequest r = c.createRequest("USD/JPY", h1, null, null, 10);
                    c.sendRequest(r);
                    c.cancelRequest(r);
                } catch (PriceHistoryError e) {
                    // The checked error is wrapped so it can leave the callback and fail the test.
                    throw new AssertionError(e);
                }
            }
            public void onCommunicatorInitFailed(PriceHistoryError error) {}
        });
        // Logging out and back in fires the ready change that triggers the listener above.
        s.session.logout();
        s.await("status DISCONNECTED");
        s.login();
        // Ready, property, commissions and init-failed events are stripped, so nothing else may
        // have been recorded before the cancellation.
        assertEquals("", s.await("history cancelled USD/JPY").replaceAll("(ready|property|commissions|init failed)[^;]*; ", ""));

        // After dispose, both a status query and a new request throw IllegalStateException.
        c.dispose();
        try {
            c.isReady();
            fail();
        } catch (IllegalStateException e) {
        }
        try {
            c.createRequest("EUR/USD", h1, null, null, 1);
            fail();
        } catch (IllegalStateException e) {
        }
    }
}
