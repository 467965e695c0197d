package com.gardelia.tv.remotetv.browser.castbrowser.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The phone's file server, as the TV reaches it: the whole file, and a byte range of it. */
public class LocalServerTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private LocalServer server;
    private byte[] content;

    @Before
    public void start() throws Exception {
        content = new byte[5000];
        // (byte) (i * 7) wraps, so neighbouring slices differ; for example, i = 100 gives 700,
        // which is stored as -68. A wrong offset in a range would therefore show up in the byte
        // compare.
        for (int i = 0; i < content.length; i++) content[i] = (byte) (i * 7);
        File file = folder.newFile("clip.mp4");
        Files.write(file.toPath(), content);
        // Given ".mp4" and "video", the test below expects the content type video/mp4.
        server = new LocalServer(file.getPath(), "video");
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpURLConnection open(String range) throws Exception {
        // The server is expected on the fixed port 8080. The path is arbitrary, because the tests
        // expect the one file whatever path is asked for.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8080/any/path").openConnection();
        if (range != null) connection.setRequestProperty("Range", range);
        return connection;
    }

    private static byte[] read(HttpURLConnection connection) throws Exception {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    @Test
    public void servesTheWholeFileWithItsMediaType() throws Exception {
        HttpURLConnection connection = open(null);
        assertEquals(200, connection.getResponseCode());
        assertEquals("video/mp4", connection.getContentType());
        assertArrayEquals(content, read(connection));
    }

    @Test
    public void servesARangeAsPartialContent() throws Exception {
        HttpURLConnection connection = open("bytes=100-199");
        assertEquals(206, connection.getResponseCode());
        // HTTP ranges are inclusive, so 100-199 is 100 bytes. That matches copyOfRange(100, 200),
        // whose end is exclusive, and the total of 5000 after the slash.
        assertEquals("bytes 100-199/5000", connection.getHeaderField("Content-Range"));
        assertArrayEquals(Arrays.copyOfRange(content, 100, 200), read(connection));
    }

    @Test
    public void refusesARangePastTheEnd() throws Exception {
        // The range starts at 6000, which is past the 5000-byte file, so no bytes can be served
        // and 416 is expected.
        assertEquals(416, open("bytes=6000-6001").getResponseCode());
    }
}
