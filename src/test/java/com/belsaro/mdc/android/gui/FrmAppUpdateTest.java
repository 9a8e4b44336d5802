/*
 * Runs FrmAppUpdate against a local HTTP server and checks both outcomes. When the download is
 * complete, the apk is saved as mdc.apk in the files folder, the dialog closes, the screen
 * finishes, and the installer starts with a content URI that can be read. When the file is missing
 * or the download is cut off, no file is left behind and nothing is started. runUpdate drives the
 * screen on the Robolectric main looper until it finishes, against the server that setUp starts
 * and tearDown stops.
 */
package com.belsaro.mdc.android.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class FrmAppUpdateTest {

    private final byte[] apk = new byte[5000];
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Seed 1 fills the 5000 bytes with the same content on every run.
        new Random(1).nextBytes(apk);
        // Port 0 lets the system choose a free port, which runUpdate reads back from the server
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mdc.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(apk); }
        });
        server.createContext("/broken.apk", exchange -> {
            // A length of 0 sends a chunked body. After 2000 of the 5000 bytes the handler throws,
            // so the connection drops and the client gets a truncated download.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(apk, 0, 2000);
            exchange.getResponseBody().flush();
            throw new IllegalStateException("connection lost mid-download");
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void downloadsApkThenClosesAndStartsInstaller() throws Exception {
        FrmAppUpdate screen = runUpdate("/mdc.apk");

        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mdc.apk");
        // The saved file must match the served bytes exactly.
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        Intent installer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // Without this grant the installer could not read the file, which stays in the app's
        // private folder.
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading the intent's URI through the content resolver must give back the same bytes that
        // were downloaded.
        try (InputStream in = screen.getContentResolver().openInputStream(installer.getData())) {
            assertArrayEquals(apk, in.readAllBytes());
        }
    }

    @Test
    public void serverErrorClosesScreenAndStartsNothing() throws Exception {
        // /missing.apk has no context, so the server answers 404, and /broken.apk breaks off
        // mid-body. Neither case may start an activity or leave a partial file.
        for (String path : new String[] {"/missing.apk", "/broken.apk"}) {
            FrmAppUpdate screen = runUpdate(path);

            assertNull(path, shadowOf(screen).getNextStartedActivity());
            assertFalse(path, new File(screen.getFilesDir(), "mdc.apk").exists());
        }
    }

    private FrmAppUpdate runUpdate(String path) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrmAppUpdate.class)
                .putExtra(FrmAppUpdate.KEY_EXTRA_APP_DOWNOAD_URL,
                        "http://127.0.0.1:" + server.getAddress().getPort() + path);
        // setup() takes the screen through create, start and resume, and by then its dialog must
        // already exist.
        FrmAppUpdate screen = Robolectric.buildActivity(FrmAppUpdate.class, intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Polls every 50 ms, up to 10 s, draining the main looper each time so that work posted
        // back from the download runs, until the screen finishes.
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both success and failure must dismiss the dialog and finish the screen.
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
        return screen;
    }
}
