package com.velbeno.kuaishou.addfp.android.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Commands run in sh, output and error lines joined by "|". */
public class ShellExecutorTest {

    @Test
    public void everyCommandRunsInOrderAndNullsAreSkipped() {
        // A null command adds no line, and the other commands keep their order.
        ShellResult result = ShellExecutor.runShell(new String[]{"echo one", null, "echo two"}, false, true);
        assertEquals(0, result.returnCode);
        assertEquals("one|two", result.stdout);
        assertEquals("", result.stderr);
    }

    @Test
    public void aFailingCommandGivesItsExitCodeAndErrorLines() {
        // The return code is the 3 of exit, even though the first command wrote only to stderr.
        ShellResult result = ShellExecutor.runShell(new String[]{"echo bad >&2; echo worse >&2", "exit 3"}, false, true);
        assertEquals(3, result.returnCode);
        assertEquals("", result.stdout);
        assertEquals("bad|worse", result.stderr);
    }

    /**
     * The timeout turns a deadlock, from output not read while the command runs, into a failure.
     */
    @Test(timeout = 20000)
    public void outputLargerThanAPipeHoldsIsReadWhileTheCommandRuns() {
        // Each seq writes 168894 bytes, more than a 64 KiB Linux pipe buffer holds.
        ShellResult result = ShellExecutor.runShell(new String[]{"seq 30000", "seq 30000 >&2"}, false, true);
        assertEquals(0, result.returnCode);
        assertEquals(30000, result.stdout.split("\\|").length);
        assertTrue(result.stderr.endsWith("|29999|30000"));
    }
}
