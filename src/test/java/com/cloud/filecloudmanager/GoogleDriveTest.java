/*
 * Checks how signing in builds the Drive session: with the DRIVE_URL property set, the session's
 * Drive service talks to a local DriveServer, and without it the service keeps Google's public
 * root URL. Setup seeds a folder and a file at the root plus a file inside the folder. Teardown
 * clears both properties and DriveSession.instance, so each test signs in afresh.
 */
package com.cloud.filecloudmanager;

import static com.cloud.filecloudmanager.CloudTestHelper.signInToDrive;
import static org.junit.Assert.assertEquals;

import app.drive.DriveSession;
import base.AuthResultHandler;

import com.gardelia.standin.DriveServer;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;
import com.google.api.services.drive.model.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The Google Drive screen's jobs against the stand-in Drive server, signed in through the sign-in stand-in. */
@RunWith(AppTestRunner.class)
public class GoogleDriveTest {
    private DriveServer server;
    private String folder;

    @Before
    public void startServer() throws Exception {
        server = new DriveServer().start(0);
        folder = server.addFolder("Photos", null);
        server.addFile("clip.mp4", "video/mp4", null, new byte[] {1, 2, 3});
        // beach.jpg sits inside Photos, so a root query must return only Photos and clip.mp4.
        server.addFile("beach.jpg", "image/jpeg", folder, new byte[] {4, 5});
        System.setProperty(AuthResultHandler.DRIVE_URL, server.rootUrl());
        System.setProperty("castbrowser.google.account", "user@example.com");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(AuthResultHandler.DRIVE_URL);
        System.clearProperty("castbrowser.google.account");
        DriveSession.instance = null;
    }

    @Test
    public void signInMakesTheDriveSessionOnTheSettingsServerWithTheAccountsToken() throws Exception {
        signInToDrive();

        // The query goes straight through the session's Drive service, so its answer proves the
        // service's URL reaches this server and the server accepts its requests.
        List<File> files = DriveSession.instance.driveService.files().list()
                .setQ("'root' in parents").execute().getFiles();
        assertEquals(2, files.size());
        assertEquals("Photos", files.get(0).getName());
        assertEquals("clip.mp4", files.get(1).getName());
    }

    @Test
    public void withoutTheSettingTheSessionUsesGoogles() {
        // Cleared before sign-in, so the session is built without it.
        System.clearProperty(AuthResultHandler.DRIVE_URL);
        signInToDrive();

        assertEquals("https://www.googleapis.com/", DriveSession.instance.driveService.getRootUrl());
    }
}
