/*
 * Accepts viewer connections on a configurable port on a background thread and hands each accepted
 * socket to its own MjpegSocket thread. Clients that are not on a site-local address are closed at
 * once unless allIpsAllowed is set. accept times out every five seconds, so the loop regularly
 * rechecks the stopped flag and rebinds if the static port has changed. stop may be called from
 * another thread, which is why the flag and the socket are volatile.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.mirrorscreen;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class MjpegServer implements Runnable {

    /**
     * Static and mutable: the run loop compares it to the bound port to rebind, and the activity
     * shows it in the address.
     */
    public static int port = 2904;
    private static volatile boolean allIpsAllowed;
    private volatile boolean stopped;
    private volatile ServerSocket serverSocket;

    public static void setAllIpsAllowed(boolean allIpsAllowed) {
        MjpegServer.allIpsAllowed = allIpsAllowed;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        try {
            serverSocket = new ServerSocket(port);
            // The 5000 ms timeout caps how long the loop waits before checking stopped and the
            // port again.
            serverSocket.setSoTimeout(5000);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        while (!stopped) {
            try {
                Socket clientSocket = serverSocket.accept();


                boolean isLocalIp = clientSocket.getInetAddress().isSiteLocalAddress();
                if (!allIpsAllowed && !isLocalIp) {
                    clientSocket.close();
                } else {
                    MjpegSocket mjpegSocket = new MjpegSocket(clientSocket);
                    new Thread(mjpegSocket).start();
                }
            } catch (SocketTimeoutException ignored) {
            } catch (IOException e) {
                // Closing the socket in stop makes accept throw. The stopped flag tells this apart
                // from a real error, so the loop exits quietly.
                if (stopped) {
                    break;
                }
                e.printStackTrace();
            }

            // Rebind when the configured port has changed
            if (!stopped && port != serverSocket.getLocalPort()) {
                try {
                    // The new socket is bound before the old one is closed, so if binding fails
                    // the old socket stays in use and the rebind is tried again on the next pass.
                    ServerSocket newSocket = new ServerSocket(port);
                    newSocket.setSoTimeout(5000);
                    serverSocket.close();
                    serverSocket = newSocket;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    /** Stops accepting viewers and frees the port; a stopped server is not started again. */
    public void stop() {
        stopped = true;
        // Reading the volatile field once keeps the null check and close on the same socket, and
        // closing it unblocks a waiting accept.
        ServerSocket socket = serverSocket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
