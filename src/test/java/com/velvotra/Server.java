/*
 * Writes the given lines to a temp file whose path is used as the login URL. Every session,
 * response, table and status callback becomes one string in the events queue, and tests wait on
 * those strings with await. send pairs sendRequest with an await on its completion and returns the
 * response that onRequestCompleted stored. The table manager is captured from its status callback.
 * The table and update-process callbacks record events only for tests that subscribe this object
 * themselves.
 */
package com.velvotra;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Test helper: writes a data file for the native stand-in and records what the session hears. */
class Server implements IO2GSessionStatus, IO2GChartSessionStatus, IO2GSystemPropertiesListener,
        IO2GResponseListener, IO2GTableManagerListener, IO2GTableListener, IO2GUpdatesProcessStatusListener {

    /**
     * Filled from callback threads and drained by await in the test thread.
     */
    final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    final O2GSession session = O2GTransport.createSession();
    final String url;
    /**
     * Holds only the latest completion's response, and is written by the callback thread before
     * its event is queued.
     */
    volatile O2GResponse response;
    volatile O2GTableManager manager;

    Server(String... lines) {
        url = file(lines);
        session.subscribeSessionStatus(this);
        session.subscribeChartSessionStatus(this);
        session.subscribeSystemPropertiesChange(this);
        session.subscribeResponse(this);
    }

    /**
     * Lines are joined with newlines, encoded as UTF-8, and the file is removed on JVM exit; an
     * IOException fails the test as an AssertionError.
     */
    static String file(String... lines) {
        try {
            File f = File.createTempFile("server", ".txt");
            f.deleteOnExit();
            Files.write(f.toPath(), String.join("\n", lines).getBytes("UTF-8"));
            return f.getPath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A failed login queues "login failed …" instead, and await then times out after 5 seconds and
     * fails.
     */
    void login() {
        session.login("alice", "secret", url, "Demo");
        await("status CONNECTED");
    }

    /** Waits for the event, skipping others; returns the events skipped. */
    String await(String event) {
        StringBuilder skipped = new StringBuilder();
        try {
            for (;;) {
                // Each poll waits up to 5 seconds, so the timeout applies to the gap between
                // events, not to the whole wait.
                String e = events.poll(5, TimeUnit.SECONDS);
                assertNotNull("timed out waiting for " + event + " after " + skipped, e);
                // A trailing "*" matches by prefix; for example, "completed 7 *" accepts
                // "completed 7 GET_OFFERS".
                if (e.equals(event) || (event.endsWith("*") && e.startsWith(event.substring(0, event.length() - 1))))
                    return skipped.toString();
                skipped.append(e).append("; ");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public void onSessionStatusChanged(O2GSessionStatusCode status) { events.add("status " + status); }
    public void onLoginFailed(String error) { events.add("login failed " + error); }
    public void onChartSessionStatusChanged(O2GChartSessionStatusCode status) { events.add("chart " + status); }
    public void onChartSessionLoginFailed(String error) { events.add("chart login failed " + error); }
    public void onChangeProperty(String name, String value) { events.add("property " + name + "=" + value); }
    public void onRequestCompleted(String id, O2GResponse r) { response = r; events.add("completed " + id + " " + r.getType()); }
    public void onRequestFailed(String id, String error) { events.add("failed " + id + " " + error); }
    public void onTablesUpdates(O2GResponse r) { events.add("updates"); }
    /**
     * Stores the manager before queuing the event, so s.manager is set by the time a test sees the
     * event.
     */
    public void onStatusChanged(O2GTableManagerStatus status, O2GTableManager m) { manager = m; events.add("manager " + status); }
    public void onAdded(String id, O2GRow row) { events.add("added " + id + " " + row.getTableType()); }
    public void onChanged(String id, O2GRow row) { events.add("changed " + id + " " + row.getTableType()); }
    public void onDeleted(String id, O2GRow row) { events.add("deleted " + id + " " + row.getTableType()); }
    public void onStatusChanged(O2GTableStatus status) { events.add("table " + status); }
    public void onUpdatesProcessStatusChanged(O2GUpdatesProcessStatus status) { events.add(status.toString()); }

    /** Sends the request and returns the response of its onRequestCompleted. */
    O2GResponse send(O2GRequest request) {
        session.sendRequest(request);
        // The wildcard accepts any response type, since it depends on the request.
        String skipped = await("completed " + request.getRequestId() + " " + "*");
        return response;
    }
}
