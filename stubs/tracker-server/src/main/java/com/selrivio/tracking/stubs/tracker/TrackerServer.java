package com.selrivio.tracking.stubs.tracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement tracker server for development and tests, not the real one. Listens on 127.0.0.1
 * (port 0 = a free port), records every line it receives and answers the tracker protocol the way
 * ClientController expects: #L# -> AL, #D# -> AD, #B# -> AB (number of records), #M# -> AM,
 * #P# -> AP, all with code 1. A login with a time field (#L#time#id;pass) marks the connection
 * as MP, whose answers carry the time too (#AL#time#1); otherwise answers are WL (#AL#1).
 */
public class TrackerServer {

    private final List<String> lines = new ArrayList<>();
    private final List<Socket> clients = new ArrayList<>();
    private final ServerSocket serverSocket;

    public TrackerServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "tracker-server");
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Every line received so far, in order, from all connections. */
    public List<String> lines() {
        synchronized (lines) {
            return new ArrayList<>(lines);
        }
    }

    /** Waits up to timeoutMs for a received line that starts with prefix; null if none came. */
    public String awaitLine(String prefix, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (lines) {
            while (true) {
                for (String line : lines) {
                    if (line.startsWith(prefix)) return line;
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                lines.wait(left);
            }
        }
    }

    /** Closes the listening socket and every connection. */
    public void stop() throws IOException {
        serverSocket.close();
        synchronized (clients) {
            for (Socket s : clients) s.close();
        }
    }

    private void acceptLoop() {
        try {
            while (true) {
                Socket socket = serverSocket.accept();
                synchronized (clients) {
                    clients.add(socket);
                }
                Thread t = new Thread(() -> serve(socket), "tracker-client");
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException closed) {
            // stop() closed the listening socket
        }
    }

    private void serve(Socket socket) {
        boolean mp = false;
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = s.getOutputStream();
            String line;
            while ((line = in.readLine()) != null) {
                synchronized (lines) {
                    lines.add(line);
                    lines.notifyAll();
                }
                String[] f = line.split("#", -1);
                if (f.length < 3 || !f[0].isEmpty()) continue;
                if (f[1].equals("L")) mp = f.length > 3;
                String answer = answer(f[1]);
                if (answer == null) continue;
                String time = mp ? (System.currentTimeMillis() / 1000) + "#" : "";
                out.write(("#" + answer + "#" + time + code(f[1], line) + "\r\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException closed) {
            // client or stop() closed the connection
        }
    }

    private static String answer(String header) {
        switch (header) {
            case "L": return "AL";
            case "D": return "AD";
            case "B": return "AB";
            case "M": return "AM";
            case "P": return "AP";
            default: return null;
        }
    }

    private static String code(String header, String line) {
        if (header.equals("P")) return "";
        if (header.equals("B")) return String.valueOf(line.split("\\|", -1).length);
        return "1";
    }

    /** Runs the server by hand: java ... TrackerServer [port], printing each received line. */
    public static void main(String[] args) throws Exception {
        TrackerServer server = new TrackerServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("tracker server on 127.0.0.1:" + server.getPort());
        for (int seen = 0; ; Thread.sleep(200)) {
            List<String> got = server.lines();
            for (; seen < got.size(); seen++) System.out.println(got.get(seen));
        }
    }
}
