package ru.rallerel.gelios.tracker.core.network;

import java.util.List;

import ru.rallerel.gelios.tracker.core.model.Position;
import ru.rallerel.gelios.tracker.core.model.TextMessage;

public interface Protocol {

    /**
     * create message login to server
     * @param id device identifier
     * @param password password, "NA" is sent when null
     * @return string in protocol format
     */
    String createLoginMessage(String id, String password);

    /**
     * create answer to received message
     *
     * @param time message time
     * @param id              message id
     * @return string in protocol format
     */
    String createAnswerMessage(long time, int id);

    /**
     * create message  with position data
     * @param time time of the message as Unix time (seconds since January 1, 1970)
     * @param position position to send
     * @return string in protocol format
     */
    String createPositionMessage(long time, Position position);

    /**
     * create message  with list position data
     * @param time time of loading data as a Unix - time, Unix time (seconds since January 1, 1970)
     * @param positions list of positions
     * @return string in protocol format
     */
    String createBlackBox(long time, List<Position> positions);

    /**
     * create photo header message
     * @param photoCount expected number of photos
     * @param photoNum number photo in order
     * @param id photo unique id
     * @param time time of the event associated with the photo,
     *             Unix time (seconds since January 1, 1970)
     * @param base64Jpeg base64-encoded photo file
     * @return string in protocol format
     */
    String createPhotoHeader(int photoCount, int photoNum, long id, long time, String base64Jpeg);

    /**
     * create text Message
     * @param time message time
     * @param message text message
     * @return string in protocol format
     */
    String createMessage(long time, TextMessage message);

    /**
     * create ping message
     * @param time message time
     * @return string in protocol format
     */
    String createPingMessage(long time);

    /**
     * Parse server message
     * @param answer server response
     * @return object with parsed data
     */
    Answer parseAnswer(String answer);

    public static class Answer {
        String header;
        long time;
        String data;

        public Answer(String header, long time, String data) {
            this.header = header;
            this.time = time;
            this.data = data;
        }

        public String getHeader() {
            return header;
        }

        public long getTime() {
            return time;
        }

        public String getData() {
            return data;
        }

        @Override
        public String toString() {
            return "Answer{" +
                    "header='" + header + '\'' +
                    ", time=" + time +
                    ", data=" + data +
                    '}';
        }
    }

}
