/*
 * Runs one session through a fixed sequence: log in, wait for the tables, print the offers and the
 * first account, send a market order, fetch hourly bars, then log out. Every listener callback
 * either puts its value on the shared events queue or prints a failure. main takes from that queue
 * through next, so each step blocks until a value of the wanted type arrives. Failures are only
 * printed and never queued, so a failed step shows up as next's ten-second timeout.
 */
import com.lordatro.pricehistorymgr.*;
import com.velvotra.*;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A first program: logs in, reads the tables, creates an order, fetches price history, logs out. */
public class Example {
    /**
     * Shared by every listener and by main. It mixes status codes, responses and the "history
     * ready" string, and next tells them apart only by their type.
     */
    static final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    /**
     * Any queued value of another type is taken and dropped. An event consumed while waiting for
     * one type is therefore gone for later waits.
     */
    static <T> T next(Class<T> type) throws InterruptedException {
        for (;;) {
            Object o = events.poll(10, TimeUnit.SECONDS);
            // poll returns null when ten seconds pass with nothing queued, and the wait then fails
            // with the expected type's name.
            if (o == null) throw new IllegalStateException("no " + type.getSimpleName() + " came");
            if (type.isInstance(o)) return type.cast(o);
        }
    }

    /**
     * Calendar months start at 0, so month 3 is passed as 2. clear removes the current seconds and
     * milliseconds, which leaves the result exactly on the hour.
     */
    static Calendar utc(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month - 1, day, hour, 0);
        return c;
    }

    public static void main(String[] args) throws Exception {
        O2GSession session = O2GTransport.createSession();
        session.subscribeSessionStatus(new IO2GSessionStatus() {
            public void onSessionStatusChanged(O2GSessionStatusCode status) { events.add(status); }
            public void onLoginFailed(String error) { System.out.println("login failed: " + error); }
        });
        session.subscribeResponse(new IO2GResponseListener() {
            public void onRequestCompleted(String requestId, O2GResponse response) { events.add(response); }
            public void onRequestFailed(String requestId, String error) { System.out.println("request failed: " + error); }
            public void onTablesUpdates(O2GResponse response) {}
        });
        // The table manager's status goes onto the same queue. The manager argument is dropped
        // because main later asks the session for it.
        session.useTableManager(O2GTableManagerMode.YES, (status, manager) -> events.add(status));
        IPriceHistoryCommunicator history = PriceHistoryCommunicatorFactory.createCommunicator(session,
                System.getProperty("java.io.tmpdir") + "/example-quotes");
        history.addStatusListener(new IPriceHistoryCommunicatorStatusListener() {
            // Only the ready transition is queued, as a plain string.
            public void onCommunicatorStatusChanged(boolean ready) { if (ready) events.add("history ready"); }
            public void onCommunicatorInitFailed(PriceHistoryError error) { System.out.println(error.getMessage()); }
        });
        history.addListener(new IPriceHistoryCommunicatorListener() {
            public void onRequestCompleted(IPriceHistoryCommunicatorRequest r, IPriceHistoryCommunicatorResponse response) { events.add(response); }
            public void onRequestFailed(IPriceHistoryCommunicatorRequest r, PriceHistoryError error) { System.out.println(error.getMessage()); }
            public void onRequestCancelled(IPriceHistoryCommunicatorRequest r) {}
        });

        // The loops below skip every status until the awaited one, so each waits until that status
        // arrives or next times out.
        session.login("demo", "demo", args.length > 0 ? args[0] : "stubs/demo.txt", "Demo");
        while (next(O2GSessionStatusCode.class) != O2GSessionStatusCode.CONNECTED) ;
        System.out.println("connected as " + session.getUserName());
        while (next(O2GTableManagerStatus.class) != O2GTableManagerStatus.TABLES_LOADED) ;

        // This runs only after TABLES_LOADED was seen by the loop above.
        O2GTableManager tables = session.getTableManager();
        O2GOffersTable offers = (O2GOffersTable) tables.getTable(O2GTableType.OFFERS);
        for (int i = 0; i < offers.size(); i++)
            System.out.println("offer " + offers.getRow(i).getInstrument() + " bid " + offers.getRow(i).getBid() + " ask " + offers.getRow(i).getAsk());
        O2GAccountsTable accounts = (O2GAccountsTable) tables.getTable(O2GTableType.ACCOUNTS);
        O2GAccountTableRow account = accounts.getRow(0);
        System.out.println("account " + account.getAccountID() + " balance " + account.getBalance());

        O2GRequestFactory factory = session.getRequestFactory();
        O2GValueMap order = factory.createValueMap();
        order.setString(O2GRequestParamsEnum.COMMAND, Constants.Commands.CreateOrder);
        order.setString(O2GRequestParamsEnum.ORDER_TYPE, Constants.Orders.TrueMarketOpen);
        order.setString(O2GRequestParamsEnum.ACCOUNT_ID, account.getAccountID());
        order.setString(O2GRequestParamsEnum.OFFER_ID, offers.getRow(0).getOfferID());
        order.setString(O2GRequestParamsEnum.BUY_SELL, Constants.Buy);
        order.setInt(O2GRequestParamsEnum.AMOUNT, 10000);
        session.sendRequest(factory.createOrderRequest(order));
        // The first response queued after sending is read as this order's reply.
        O2GResponse created = next(O2GResponse.class);
        System.out.println("order " + session.getResponseReaderFactory().createOrderResponseReader(created).getOrderID());

        while (!history.isReady()) next(String.class);
        // The loop above checks isReady before each wait, so a ready event that arrived earlier is
        // not required.
        O2GTimeframe h1 = history.getTimeframeFactory().create("H1");
        history.sendRequest(history.createRequest("EUR/USD", h1, utc(2024, 3, 1, 9), utc(2024, 3, 1, 11), 100));
        // The reader's indexes run from 0 to size minus 1, as the loop below uses them.
        O2GMarketDataSnapshotResponseReader bars = history.createResponseReader(next(IPriceHistoryCommunicatorResponse.class));
        for (int i = 0; i < bars.size(); i++)
            System.out.printf("bar %tF %<tR open %.4f high %.4f low %.4f close %.4f volume %d%n", bars.getDate(i),
                    bars.getBidOpen(i), bars.getBidHigh(i), bars.getBidLow(i), bars.getBidClose(i), bars.getVolume(i));

        // The communicator is disposed before logout. The session is disposed only after
        // DISCONNECTED has been seen.
        history.dispose();
        session.logout();
        while (next(O2GSessionStatusCode.class) != O2GSessionStatusCode.DISCONNECTED) ;
        System.out.println("logged out");
        session.dispose();
    }
}
