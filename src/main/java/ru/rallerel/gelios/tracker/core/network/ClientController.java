/*
 * Runs one client session with the tracking server over a Connection. It logs in on connect, sends
 * positions, black boxes of positions, text messages, photos and pings built by the shared
 * Protocol, and routes each parsed answer to the OnEventListener. Each kind of request has one
 * slot, an AtomicLong holding the time used as that request's id. A nonzero slot makes the next
 * send of that kind return at once; the matching answer header, a disconnect or an error sets it
 * back to 0. start connects and begins a 20-second timer that pings when nothing has gone out for
 * 60 seconds, and stop cancels the timer and closes the connection.
 */
package ru.rallerel.gelios.tracker.core.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.rallerel.gelios.tracker.core.model.Position;
import ru.rallerel.gelios.tracker.core.model.TextMessage;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.Subscriptions;

public class ClientController {

    /**
     * Callbacks from ioHandler. In the onAnswer methods, time is the id that was held in the
     * matching slot, and code is the answer data parsed as an integer.
     */
    public interface OnEventListener {
        void onOpenSession();
        void onCloseSession();
        void onAnswerBBox(long time, int code);
        void onAnswerPosition(long time, int code);
        void onAnswerPhoto(long time, int code);
        void onAnswerMessage(long time, int code);
        void onRecvMessage(long time, String text);
    }

    private final Logger logger = LoggerFactory.getLogger("ClientController");

    private Context context;
    private OnEventListener mListener;
    private String address;
    private int port;
    private String uniqueId;
    /**
     * Never changed in this class, so start always schedules the ping timer.
     */
    private boolean holdConnect = true;
    /**
     * Static, so every instance shares it, and each constructor replaces the value for all of
     * them.
     */
    private static Protocol protocolParser;

    /**
     * Milliseconds of the last outgoing activity; 0 means no session and turns the ping check off.
     * The send methods update it even when nothing was written.
     */
    private volatile long packageTimestamp = 0;
    /**
     * Starts out unsubscribed, so the first start or stop sees no running timer.
     */
    private Subscription subscriptionNetworkPing = Subscriptions.unsubscribed();

    /**
     * Read only by the log line for the login answer.
     */
    private volatile Position position; //Последняя точка позиции
    /**
     * Time 0 also means free, so a request whose time is 0 is written but leaves its slot looking
     * free.
     */
    private AtomicLong buffer1 = new AtomicLong(0); //Id последней позиции
    private AtomicLong buffer2 = new AtomicLong(0); //Id последнего черного ящика
    private AtomicLong buffer3 = new AtomicLong(0); //Id последнего сообщения
    private AtomicLong buffer4 = new AtomicLong(0); //Id последней фотографии

    /**
     * Set after each photo part is written and cleared by any AI answer. The photo loop waits
     * while it is set.
     */
    private AtomicBoolean sendPartPhotoState;
    /**
     * Set while sendPhoto is splitting and writing a photo.
     */
    private AtomicBoolean sendPhotoState;

    /**
     * This is checked on each 20-second tick, so a ping goes out between 60 and 80 seconds after
     * the last packet.
     */
    private static final int SEND_PING_INTERVAL = 60000; //60s

    private final Connection connection;

    public ClientController(
            final Context context,
            final OnEventListener listener,
            String address,
            int port,
            String uniqueId,
            boolean isTeltonika,
            Protocol protocol) {

        this.context = context;
        this.mListener = listener;
        this.address = address;
        this.port = port;
        this.uniqueId = uniqueId;
        ClientController.protocolParser = protocol;
        this.sendPartPhotoState = new AtomicBoolean(false);
        this.sendPhotoState = new AtomicBoolean(false);
        // ioHandler is a field initializer, and all field initializers run before the constructor
        // body, so it is already set here.
        this.connection = new Connection(address, port, ioHandler);
    }

    /**
     * Call this before sending, because the send methods write only while connected. Calling it
     * again does not add a second timer, since the running one is unsubscribed first.
     */
    public void start(Position position) {
        this.position = position;

        if (!this.connection.isConnected()){
            logger.debug("start()");
            // A new connection starts with no photo in progress and no part waiting for an answer.
            sendPartPhotoState.set(false);
            sendPhotoState.set(false);
            connection.connect();
        }

        if (!subscriptionNetworkPing.isUnsubscribed()) {
            subscriptionNetworkPing.unsubscribe();
        }

        if (holdConnect) {
            subscriptionNetworkPing = Observable
                    .interval(20, TimeUnit.SECONDS)
                    .doOnNext(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // Проверка на отправку ping
                            if (packageTimestamp > 0) {
                                // Example: with the last packet at 0 ms, the 60,000 ms tick tests
                                // 60,000 < 60,000, which is false, so the ping goes at the 80,000
                                // ms tick.
                                if (packageTimestamp + SEND_PING_INTERVAL < System.currentTimeMillis()) {
                                    // Catching here keeps the interval alive; an exception
                                    // escaping doOnNext would end the stream through onError.
                                    try {
                                        logger.debug("LPC sendPing");
                                        sendPing();
                                    } catch (Exception e) {
                                        logger.debug("ping sp: " + e.getMessage());
                                    }
                                }
                            }
                        }
                    })
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onCompleted() {
                            // ignore
                        }

                        @Override
                        public void onError(Throwable e) {
                            // After this runs the timer has ended, and no ping is sent until start
                            // subscribes again.
                            logger.debug("ping: " + e.getMessage());
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // ignore
                        }
                    });

            }
    }

    /**
     * Cancels the timer, clears both photo flags and closes the connection. The slots are cleared
     * only through onDisconnected or onError.
     */
    public void stop(){
        if (!subscriptionNetworkPing.isUnsubscribed()) {
            subscriptionNetworkPing.unsubscribe();
        }
        if (connection != null) {
            logger.debug("stop()");
            sendPartPhotoState.set(false);
            sendPhotoState.set(false);
            connection.close();
        }
    }

    /**
     * Returns while an earlier position is still waiting for AD. Otherwise it records post as the
     * latest position, even when not connected.
     */
    public void sendPosition(final Position post) {
        if (buffer1.get() != 0) {
            return;
        }
        // The slot is claimed only while connected. It is freed only by an AD answer, a
        // disconnect or an error.
        position = post;

        if (connection.isConnected()) {
            // Claimed before the write, so the AD answer finds the id already in place.
            buffer1.set(post.getTime());
            connection.write(protocolParser.createPositionMessage(post.getTime(), post));
        }

        packageTimestamp = System.currentTimeMillis();
    }

    /**
     * The first position's time is the id for the whole batch, which is answered by one AB.
     */
    public void sendBBox(final Position[] positions) {

        if (positions == null || positions.length == 0) {
            return;
        }

        //Пока ожидается ответ на предыдущий черный ящик, новый не передается
        if (buffer2.get() != 0) {
            return;
        }
        if (connection.isConnected() && positions != null && positions.length > 0){
            buffer2.set(positions[0].getTime());
            connection.write(protocolParser.createBlackBox(positions[0].getTime(), Arrays.asList(positions)));
        }

        packageTimestamp = System.currentTimeMillis();

    }

    /**
     * The message time is the id passed to onAnswerMessage when the AM answer arrives.
     */
    public void sendMessage(final TextMessage message) {

        //Пока ожидается ответ на предыдущее сообщение, новое не передается
        if (buffer3.get() != 0) {
            return;
        }
        if (connection.isConnected()){
            buffer3.set(message.getTime());
            connection.write(protocolParser.createMessage(message.getTime(), message));
        }

        packageTimestamp = System.currentTimeMillis();

    }

    /**
     * Delegates with the message's path, text and time.
     */
    public void sendPhoto(TextMessage message){
        sendPhoto(message.getPath(), message.getText(), message.getTime());
        packageTimestamp = System.currentTimeMillis();
    }

    /**
     * Runs on the caller's thread. It returns only after every part has been written and all but
     * the last acknowledged, or after the slot is freed or an error occurs. After a normal finish
     * the slot stays claimed until the final AI answer.
     */
    public void sendPhoto(String path, String text, long timeStamp) {

        if (buffer4.get() != 0) {
            return;
        }
        if (connection.isConnected()) {
            // Claimed before the image is read, so a failure below must free it again, which the
            // catch does.
            buffer4.set(timeStamp);
            if (!sendPhotoState.get()) {

                sendPhotoState.set(true);
                // A part left unanswered when a connection dropped does not hold up this photo.
                sendPartPhotoState.set(false);

                //Получение Bitmap изображения из файла
                Bitmap bitmap = null;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                try {

                    bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.fromFile(new File(path)));
                    // Re-encodes the image as JPEG at quality 50 before it is split.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);

                    byte[] buffer = stream.toByteArray();

                    // Изображение передается частями не более 4095 байт
                    double parts = Math.ceil(buffer.length * 1.0 / 4095.0);
                    int count = 0;
                    int pos = 0;

                    // A dropped connection frees the photo slot, which ends the loop: the rest of
                    // the photo does not go to the next session.
                    while (pos < buffer.length && buffer4.get() == timeStamp) {
                        // Ждем подтверждения предыдущей части
                        if (sendPartPhotoState.get()) {
                            // Blocks the calling thread, polling every 500 ms, until an AI answer
                            // clears the flag for the previous part or the slot is freed.
                            Thread.sleep(500);
                            continue;
                        }

                        int size = buffer.length - pos > 4095 ? 4095 : buffer.length - pos;
                        logger.debug("0 SPLIT BUFFER => " + size);
                        byte[] buf = Arrays.copyOfRange(buffer, pos, size + pos);
                        logger.debug("1 SPLIT BUFFER => " + buf.length);

                        // The header carries this part's length, its index, the last index, the
                        // photo id and the text, and the raw bytes follow it.
                        connection.writeStringAndBytes(protocolParser.createPhotoHeader(buf.length, count, Math.round(parts) - 1, timeStamp, text), buf);

                        pos += buf.length;
                        count++;
                        // Set after the write, so the next pass waits for the AI answer to this
                        // part.
                        sendPartPhotoState.set(true);
                    }
                    sendPhotoState.set(false);

                } catch (Exception e) {
                    logger.debug("send photo=> " + e.getMessage());
                    e.printStackTrace();
                    sendPhotoState.set(false);
                    buffer4.set(0);
                } finally {
                    sendPhotoState.set(false);
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        packageTimestamp = System.currentTimeMillis();
    }

    /**
     * Sends the current time in seconds and records it as the last packet even when not connected,
     * which restarts the 60-second wait.
     */
    public void sendPing(){
        packageTimestamp = System.currentTimeMillis();
        if (connection.isConnected()) {
            connection.write(protocolParser.createPingMessage(packageTimestamp/1000));
        }
    }

    public boolean isConnected(){
        return connection.isConnected();
    }

    private final Connection.OnStreamListener ioHandler = new Connection.OnStreamListener() {

        @Override
        public void onConnected() {
            logger.debug("onConnected");

            // Login goes first on every new connection, and the AL answer decides whether the
            // session stays open.
            connection.write(protocolParser.createLoginMessage(uniqueId, null));

            mListener.onOpenSession();

            // A nonzero value turns the ping check back on.
            packageTimestamp = System.currentTimeMillis();
        }

        @Override
        public void onDisconnected() {
            logger.debug("sessionClosed");

            mListener.onCloseSession();

            // Turns the ping check off until the next connect or send.
            packageTimestamp = 0;

            // Freeing the slots lets the next session send at once.
            buffer1.set(0);
            buffer2.set(0);
            buffer3.set(0);
            buffer4.set(0);

        }

        @Override
        public void onError(Throwable cause) {
            // Unlike onDisconnected, this keeps packageTimestamp, so the timer keeps calling
            // sendPing, which writes only when connected.
            mListener.onCloseSession();

            buffer1.set(0);
            buffer2.set(0);
            buffer3.set(0);
            buffer4.set(0);

        }

        @Override
        public void onReadMessage(String data) {
            try {
                logger.debug("messageReceived: " + data);

                // A null answer is ignored.
                Protocol.Answer answer = protocolParser.parseAnswer(data);
                if (answer != null) {

                    logger.debug("messageReceived => " + answer.toString());

                    switch (answer.getHeader()) {
                        case "AB": {
                            // The slot is read and cleared before the code is parsed, so a
                            // non-numeric code still frees it, and the exception is logged below.
                            long time = buffer2.get();
                            buffer2.set(0);
                            mListener.onAnswerBBox(time, Integer.parseInt(answer.getData()));
                        }
                        break;
                        case "AI": {
                            // Every AI answer releases the next photo part. Data containing ';'
                            // only acknowledges a part, while data without it is the final answer
                            // for the photo.
                            sendPartPhotoState.set(false);
                            String[] dataArray = answer.getData().split(";");
                            if (dataArray.length == 1) {
                                long time = buffer4.get();
                                buffer4.set(0);
                                mListener.onAnswerPhoto(time, Integer.parseInt(answer.getData()));
                            }
                        }
                        break;
                        case "AM": {
                            long time = buffer3.get();
                            buffer3.set(0);
                            mListener.onAnswerMessage(time, Integer.parseInt(answer.getData()));
                        }
                        break;
                        case "M": {
                            // An incoming message from the server, acknowledged with code 1 and
                            // the server's own time.
                            mListener.onRecvMessage(answer.getTime(), answer.getData());

                            connection.write(protocolParser.createAnswerMessage(answer.getTime(), 1));

                        }
                        break;
                        case "AL": {
                            logger.debug("LOGIN: " + answer + " " + position);

                            // Any result other than 1 closes the connection. A non-numeric result
                            // throws before this check and is only logged.
                            if (Integer.parseInt(answer.getData()) != 1) {
                                connection.close();
                            }
                        }
                        break;
                        case "AD": {
                            // Frees the position slot and reports the answer against the time that
                            // was sent.
                            long time = buffer1.get();
                            buffer1.set(0);
                            mListener.onAnswerPosition(time, Integer.parseInt(answer.getData()));
                        }
                        break;
                        // Unknown headers are dropped.
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                logger.error(Log.getStackTraceString(e));
            }
        }

    };

}
