/*
 * Keeps a line-oriented TCP link to a host and port alive and passes its traffic through a
 * listener. connect starts a supervisor thread running run, which checks every second that the
 * reader and writer threads are alive. If either is not, it tears down the old socket, makes a
 * fresh pipe and socket, connects, and starts both threads again. Calls to write push bytes into
 * the pipe, which WriteStreamThread copies onto the socket, and ReadStreamThread hands each
 * received line to onReadMessage. The mutex keeps run's check-and-rebuild step apart from connect,
 * and close interrupts the supervisor and releases everything.
 */
package ru.rallerel.gelios.tracker.core.network;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Connection implements Runnable {
    
    private final Logger logger = LoggerFactory.getLogger("Connection");
    /**
     * Reentrant so that connect can call itself while already holding it during a restart; run
     * holds it for each check-and-rebuild pass.
     */
    private volatile Lock mutex = new ReentrantLock();
    
    /**
     * Writing end of the pipe used by write and writeStringAndBytes. It is replaced on every
     * rebuild and set to null by disconnect, so writes made in between fail inside their catch and
     * the data is dropped.
     */
    private volatile PipedOutputStream pos;
    /**
     * Reading end joined to pos; each outer pass of WriteStreamThread wraps whatever pipe this
     * field holds at that moment.
     */
    private volatile PipedInputStream pis;
    
    private final String mHost;
    private final int mPort;
    
    private final OnStreamListener mOnStreamListener;

    private volatile Socket socket;
    private volatile Thread startThread;
    private volatile ReadStreamThread readStreamThread;
    private volatile WriteStreamThread writeStreamThread;
    
    public Connection (String host, int port, OnStreamListener onStreamListener) {
        logger.debug("Init connection");
        mHost = host;
        mPort = port;
        mOnStreamListener = onStreamListener;
        
    }

    /**
     * If a supervisor already exists, close sets startThread to null and connect recurses once to
     * start a new one. The ReentrantLock lets the nested call lock again, and each level releases
     * only its own hold.
     */
    public void connect() {
        mutex.lock();
        logger.debug("CALL connect");
        if (startThread == null) {
            startThread = new Thread(this, "SocketConnection");
            startThread.start();
        } else {
            logger.debug("CALL connect restart!!!");
            close();
            connect();
        }
        mutex.unlock();
    }

    /**
     * Interrupting the threads does not stop a reader blocked in readLine; closing the socket
     * makes that read fail with an IOException, which ends ReadStreamThread. Closing the pipe ends
     * WriteStreamThread's copy loop with -1. The fields are nulled so that isConnected reports
     * false and run rebuilds on its next pass.
     */
    private void disconnect() {
        logger.debug("CALL disconnect");
        if (readStreamThread != null) {
            readStreamThread.interrupt();
        }

        if (writeStreamThread != null) {
            writeStreamThread.interrupt();
        }

        try {
            pos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            pis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (socket != null) {
            try {
                socket.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pos = null;
        pis = null;
        socket = null;
    }

    /**
     * The interrupt ends the supervisor's loop at its next check or sleep, which fires
     * onDisconnected, and disconnect then releases the socket and pipe. Nothing happens when no
     * supervisor was started.
     */
    public void close() {
        logger.debug("CALL close");
        try {
            if (startThread != null) {
                startThread.interrupt();
                disconnect();
                startThread = null;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Appends CRLF and writes the bytes in the default charset into the pipe. The call can block
     * while the pipe buffer is full, until WriteStreamThread reads from it.
     */
    public void write(String data) {
        try {
            pos.write((data + "\r\n").getBytes());
            pos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The header is CRLF-terminated but the raw bytes are not, and both go through the same pipe,
     * so the receiver sees them back to back.
     */
    public void writeStringAndBytes(String header, byte[] data) {
        try {
            pos.write((header + "\r\n").getBytes());
            pos.write(data);
            pos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * False whenever disconnect has run, because it nulls socket; otherwise it reflects whether
     * the current socket connected.
     */
    public boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    /**
     * SocketThread background thread, responsible for starting a new connection and reconnect after 1 sec at disconnection.
     */
    @Override
    public void run() {
        logger.debug("!!!!Run thread");
        try {
            // Each pass either finds both workers alive and does nothing, or rebuilds the whole
            // link. A worker that ends through end of stream or an I/O error therefore triggers a
            // reconnect within about one second.
            while (!Thread.interrupted()) {
                mutex.lock();
                if (writeStreamThread != null && readStreamThread != null
                        && writeStreamThread.isAlive() && readStreamThread.isAlive()) {
                    // its OK
                } else {
                    if (socket != null) {
                        disconnect();
                    }
                    logger.debug("#connect");
                    try {
                        // A new pipe is made for every connection because disconnect closed the
                        // previous one.
                        pos = new PipedOutputStream();
                        pis = new PipedInputStream(pos);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    logger.debug("##connect");
                    socket = new Socket();
                    try {
                        // This connect blocks and has no timeout; on failure onError is called,
                        // and the next pass a second later tries again.
                        socket.connect(new InetSocketAddress(mHost, mPort));
                        logger.debug("###connect");
                        readStreamThread = new ReadStreamThread(socket);
                        readStreamThread.start();
                        writeStreamThread = new WriteStreamThread(socket);
                        writeStreamThread.start();
                        logger.debug("####connect");
                        mOnStreamListener.onConnected();
                    } catch (Exception e) {
                        logger.error("SocketThread err:  " + e.getMessage());
                        mOnStreamListener.onError(e);
                    }
                }
                mutex.unlock();
                // Sleeping after the unlock lets connect take the lock between passes.
                Thread.sleep(1000);
            } // while
        } catch (InterruptedException e) {
            logger.debug("s interrupted");
        } catch (Exception e) {
            logger.debug("s interrupted: " + e.getMessage());
        } finally {
            // Runs once when the supervisor exits, whether through an interrupt or an unexpected
            // exception.
            mOnStreamListener.onDisconnected();
        }
    }

    public interface OnStreamListener {
        public void onConnected();

        public void onDisconnected();

        public void onReadMessage(String msg);

        public void onError(Throwable e);
    }

    /**
     * Reads terminated lines from the socket and calls onReadMessage on this thread for each one.
     */
    private class ReadStreamThread extends Thread {
        private Socket socket;

        public ReadStreamThread(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            BufferedReader in = null;
            try {
                in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                while (!isInterrupted()) {
                    String str = in.readLine();
                    if (str != null) {
                        logger.debug("#READ PACKET =>" + str);
                        mOnStreamListener.onReadMessage(new String(str.getBytes("UTF8")));
                    } else {
                        TimeUnit.SECONDS.sleep(1);
                        break;
                    }

                }
            } catch (InterruptedException e) {
                logger.debug("RST err: Interrupted, closing");
            } catch (IOException ex) {
                logger.debug("RST err: " + Log.getStackTraceString(ex) + " i:" + String.valueOf(isInterrupted()));
            } catch (Exception e) {
                logger.error("RST err:  " + e.getMessage());
                mOnStreamListener.onError(e);
            } finally {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class WriteStreamThread extends Thread {
        private Socket socket;

        public WriteStreamThread(Socket socket) {
            this.socket = socket;
        }

        /**
         * Returns -1 both at the end of the pipe and on any IOException other than an interrupt,
         * so a closed pipe ends the copy loop rather than the thread. An InterruptedIOException
         * propagates and ends the thread through run's IOException catch.
         */
        private int readPipe(BufferedInputStream reader, byte[] buffer) throws IOException {
            try {
                return reader.read(buffer, 0, buffer.length);
            } catch (InterruptedIOException e) {
                throw e;
            } catch (IOException e) {
                return -1;
            }
        }

        @Override
        public void run() {
            // One-MiB copy buffer, so each read moves at most that many bytes.
            byte[] MyBuffer = new byte[1048576];
            DataOutputStream out = null;
            try {
                out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                while (!isInterrupted()) {
                    logger.debug("#WST");

                    int read = 0;
                    // A fresh wrapper is made on each outer pass, so after the copy loop ends the
                    // thread waits a second and then reads from whatever pipe the field holds by
                    // then.
                    BufferedInputStream reader = new BufferedInputStream(pis);
                    while ((read = readPipe(reader, MyBuffer)) != -1) {
                        logger.debug("Read: " + read + " data: ");
                        // Flushing after each chunk sends the data at once instead of leaving it
                        // in the buffered stream.
                        out.write(MyBuffer, 0, read);
                        out.flush();
                    }

                    TimeUnit.SECONDS.sleep(1);
                }
            } catch (InterruptedException e) {
                logger.error("WST Interrupted, closing");
            } catch (IOException e) {
                logger.error(Log.getStackTraceString(e));
            } catch (Exception e) {
                mOnStreamListener.onError(e);
                logger.error("WST " + Log.getStackTraceString(e));
            } finally {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
