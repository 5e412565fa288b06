/*
 * Builds the same packet types as ProtocolMP but without a time field, so login, position,
 * black-box, text and ping packets take the form #TYPE#payload. The time arguments are ignored,
 * except in the answer packet and in the photo payload's date. Replies are split into header and
 * data and are stamped with the current clock time. Position payloads use the same
 * semicolon-separated layout of UTC date and time, degree-and-minute coordinates, speed, bearing,
 * altitude and NA fields.
 */
package ru.rallerel.gelios.tracker.core.network;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import ru.rallerel.gelios.tracker.core.model.Position;
import ru.rallerel.gelios.tracker.core.model.TextMessage;

public class ProtocolWL implements Protocol {
    /**
     * Captures the trailing digits after the last # in text that contains #A; for example, #AL#1
     * gives 1.
     */
    public final static Pattern pattern = Pattern.compile("#A.*#(\\d+)"); // group 1

    @Override
    public String createLoginMessage(String id, String password) {
        // Carries no timestamp, and a null password is sent as NA.
        return String.format(Locale.ENGLISH, "#L#%s;%s", id, password == null ? "NA" : password);
    }

    @Override
    public String createPositionMessage(long time, Position position) {
        return String.format(Locale.ENGLISH, "#D#%s", positionToString(position));
    }

    @Override
    public String createAnswerMessage(long time, int id) {
        return String.format(Locale.ENGLISH, "#AM#%d#%d", time, id);
    }

    @Override
    public String createBlackBox(long time, List<Position> positions) {
        // Positions are joined with | and no trailing separator; an empty list gives #B# alone.
        StringBuilder sb = new StringBuilder();
        int size = positions.size();
        for (int i = 0; i < size; i++) {
            Position position = positions.get(i);
            sb.append(positionToString(position));
            if (i < size - 1) sb.append("|");
        }
        return String.format(Locale.ENGLISH, "#B#%s", sb.toString());
    }

    @Override
    public String createMessage(long time, TextMessage message) {
        return String.format(Locale.ENGLISH, "#M#%s", message.getText());
    }

    @Override
    public String createPhotoHeader(int photoCount, int photoNum, long id, long time, String base64Jpeg) {
        Date date = new Date((long) time * 1000);
        SimpleDateFormat ft = new SimpleDateFormat("ddMMyy;HHmmss", Locale.ENGLISH);
        ft.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The time is used only for the UTC date and time inside the payload
        // count;number;id;ddMMyy;HHmmss;base64.
        String str = String.format(Locale.ENGLISH, "%d;%d;%d;%s;%s", photoCount, photoNum, id, ft.format(date), base64Jpeg);
        return String.format(Locale.ENGLISH, "#I#%s", str);
    }

    @Override
    public String createPingMessage(long time) {
        // The time argument is ignored, and the ping is always the literal #P#.
        return String.format(Locale.ENGLISH, "#P#");
    }

    @Override
    public Protocol.Answer parseAnswer(String packet) {
        // With no time field, element 2 is the data, but only up to the next #. For example, #AL#1
        // gives header AL and data 1. A packet with fewer than two # throws.
        String[] ss = packet.split("#", 4);
        System.out.println("### TEST parseAnswer" + ss[2]);
        return new Protocol.Answer(ss[1], System.currentTimeMillis()/1000, ss[2]);
    }

    /**
     * Uses the same layout as ProtocolMP. For example, latitude 55.75 gives 55 degrees and 0.75 ×
     * 60 = 45 minutes, written 5545.00000;N, and speed 10 becomes 36 after × 3600/1000 and
     * truncation.
     */
    private static String positionToString(Position position) {
        Date date = new Date(position.getTime() * 1000);
        SimpleDateFormat ft = new SimpleDateFormat("ddMMyy;HHmmss", Locale.ENGLISH);
        ft.setTimeZone(TimeZone.getTimeZone("UTC"));

        double latitude = position.getLatitude();
        double longitude = position.getLongitude();

        String lat = String.format(Locale.ENGLISH, "%02d%08.5f;%c",
                (int) Math.abs(latitude), (Math.abs(latitude) % 1) * 60, (latitude < 0) ? 'S' : 'N');

        String lon = String.format(Locale.ENGLISH, "%03d%08.5f;%c",
                (int) Math.abs(longitude), (Math.abs(longitude) % 1) * 60, (longitude < 0) ? 'W' : 'E');

        return String.format(Locale.ENGLISH, "%s;%s;%s;%d;%d;%d;NA;NA;NA;NA;;NA;NA",
                ft.format(date),
                lat, lon,
                (int) (position.getSpeed() * 3600 / 1000),
                (int) (position.getBearing()),
                (int) (position.getAltitude()));
    }
}
