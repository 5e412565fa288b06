/*
 * Checks the exact lines that a ClientController sends to a local TrackerServer under ProtocolWL
 * and ProtocolMP. Each test calls send, which connects a controller to a server opened on port 0
 * (the server's real port is read back), waits for the login line, sends one position and then a
 * two-position black box, waits for the black-box line, and returns every line the server
 * received, in order. A third test repeats the ProtocolWL data check under a Persian default
 * locale.
 */
package ru.rallerel.gelios.tracker.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrivio.tracking.stubs.tracker.TrackerServer;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.rallerel.gelios.tracker.core.model.Position;

/** The lines ClientController writes in both protocols, as the replacement tracker server receives them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProtocolLinesTest {

    /**
     * This is the record expected for position(): latitude 55.75 becomes 55 degrees 45 minutes
     * ("5545.00000"), longitude 37.5 becomes 37 degrees 30 minutes ("03730.00000"), and the speed
     * of 10 is written as 36 (10 × 3.6), followed by course 90 and altitude 150.
     */
    private static final String REC = "141123;221320;5545.00000;N;03730.00000;E;36;90;150;NA;NA;NA;NA;;NA;NA";

    private static Position position(long time) {
        Position p = new Position(55.75, 37.5);
        p.setTime(time);
        p.setSpeed(10);
        p.setBearing(90);
        p.setAltitude(150);
        return p;
    }

    private static List<String> send(Protocol protocol) throws Exception {
        TrackerServer server = new TrackerServer(0);
        ClientController controller = new ClientController(RuntimeEnvironment.getApplication(),
                new ClientControllerListener(), "127.0.0.1", server.getPort(), "123456", false, protocol);
        controller.start(null);
        // Waiting for the login first puts the data lines after it in the server's list.
        server.awaitLine("#L#", 5000);
        controller.sendPosition(position(1700000000));
        controller.sendBBox(new Position[]{position(1700000000), position(1700000000)});
        // The black-box line is sent last, so once it arrives all three lines are in
        // server.lines() before anything is stopped.
        server.awaitLine("#B#", 5000);
        controller.stop();
        server.stop();
        return server.lines();
    }

    @Test
    public void wialonLines() throws Exception {
        List<String> lines = send(new ProtocolWL());
        assertEquals("#L#123456;NA", lines.get(0));
        assertEquals("#D#" + REC, lines.get(1));
        assertEquals("#B#" + REC + "|" + REC, lines.get(2));
    }

    @Test
    public void theDateIsWrittenInLatinDigitsWhateverTheDevicesLanguage() throws Exception {
        Locale before = Locale.getDefault();
        // A Persian default locale formats numbers with non-Latin digits, so this check fails if
        // the record is formatted with the default locale.
        Locale.setDefault(new Locale("fa"));
        try {
            assertEquals("#D#" + REC, send(new ProtocolWL()).get(1));
        } finally {
            // Restoring the locale in finally keeps the Persian digits out of the other tests,
            // even when the assertion fails.
            Locale.setDefault(before);
        }
    }

    @Test
    public void mpLinesCarryTheTime() throws Exception {
        List<String> lines = send(new ProtocolMP());
        // Under ProtocolMP the login line has a number that changes from run to run before the id,
        // so it is matched by pattern instead of by equality.
        assertTrue(lines.get(0), lines.get(0).matches("#L#\\d+#123456;NA"));
        // ProtocolMP puts the position's time between the line type and the record.
        assertEquals("#D#1700000000#" + REC, lines.get(1));
        assertEquals("#B#1700000000#" + REC + "|" + REC, lines.get(2));
    }

    /**
     * Every event is ignored here because the tests check what the server received, not what the
     * controller reports.
     */
    static class ClientControllerListener implements ClientController.OnEventListener {
        public void onOpenSession() {}
        public void onCloseSession() {}
        public void onAnswerBBox(long time, int code) {}
        public void onAnswerPosition(long time, int code) {}
        public void onAnswerPhoto(long time, int code) {}
        public void onAnswerMessage(long time, int code) {}
        public void onRecvMessage(long time, String text) {}
    }
}
