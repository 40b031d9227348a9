package com.torvenix.downframework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Commands run through the shell: one whose result is not needed returns at once, and the shell
 * still runs it to its end; one whose result is needed gets all its output, however much.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aCommandRunWithoutItsResultReturnsAndStillRuns() throws Exception {
        File out = new File(folder.getRoot(), "speedtimes");
        ShellUtil.CommandResult result = ShellUtil.execCommand(new String[]{
                "sleep 0.3", "echo 2 > " + out.getPath()}, false, false);

        assertEquals(-1, result.exitCode);
        for (int i = 0; i < 200 && !out.exists(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(50);
        assertTrue(out.exists());
        assertEquals("2", new String(Files.readAllBytes(out.toPath())).trim());
    }

    @Test(timeout = 20000)
    public void aCommandWithMuchOutputReturnsAllOfItAndItsExitCode() {
        ShellUtil.CommandResult result = ShellUtil.execCommand(new String[]{
                "seq 1 30000 >&2", "seq 1 30000"}, false, true);

        assertEquals(0, result.exitCode);
        assertTrue(result.successMsg.startsWith("1\n2\n"));
        assertTrue(result.successMsg.endsWith("\n30000\n"));
        assertEquals("1", result.errorMsg);
    }
}
