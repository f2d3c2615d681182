package com.velbeno.kuaishou.addfp.android.shell;

/**
 * What a shell run gave: its exit code (-1 when it did not finish), and its output and error lines
 * each joined by "|" (null when they could not be read).
 */
public class ShellResult {
    public final int returnCode;
    public final String stdout;
    public final String stderr;

    public ShellResult(int returnCode, String stdout, String stderr) {
        this.returnCode = returnCode;
        this.stdout = stdout;
        this.stderr = stderr;
    }
}
