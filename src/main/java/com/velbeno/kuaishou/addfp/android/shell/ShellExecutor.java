/*
 * Runs a list of commands in one sh or su process by writing them to its stdin, then collects
 * stdout, stderr and the exit code into a ShellResult. Lines from each stream are joined with "|".
 * Any failure is printed and swallowed, so callers always get a result, with -1 as the code and
 * null text if the run stopped before output was gathered. The IdProvider methods give fixed
 * answers: supported, not limited, an empty id, and no-op init and release.
 */
package com.velbeno.kuaishou.addfp.android.shell;

import com.velbeno.kuaishou.addfp.base.callback.ProviderCallback;
import com.velbeno.kuaishou.addfp.base.provider.IdProvider;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellExecutor implements IdProvider {
  public static ShellResult runShell(
      String[] commands, boolean usingRoot, boolean ignoreNullCommand) {
    Process p = null;
    DataOutputStream stdin_ds = null;
    BufferedReader stdout_br = null;
    BufferedReader stderr_br = null;
    String stdout = null;
    String stderr = null;
    // Stays -1 unless waitFor returns, so -1 also marks a failed exec or a broken read.
    int return_code = -1;
    try {
      p = Runtime.getRuntime().exec(usingRoot ? "su" : "sh");
      stdin_ds = new DataOutputStream(p.getOutputStream());
      // each command of the array is sent to the shell in order; null entries are skipped
      for (int i = 0; i < commands.length; i++) {
        String cmd = commands[i];
        if (cmd == null) continue;
        stdin_ds.write(cmd.getBytes());
        stdin_ds.writeBytes("\n");
        stdin_ds.flush();
      }
      // Without this final exit the shell would wait for more input, stdout would never reach end
      // of stream and the read loop below would block forever.
      stdin_ds.writeBytes("exit\n");
      stdin_ds.flush();
      StringBuilder stdout_sb = new StringBuilder();
      StringBuilder stderr_sb = new StringBuilder();
      stdout_br = new BufferedReader(new InputStreamReader(p.getInputStream()));
      stderr_br = new BufferedReader(new InputStreamReader(p.getErrorStream()));
      // Both outputs are read while the process runs, the errors on a thread of their own, so a
      // command that writes more than a pipe buffer holds to either one does not block.
      final BufferedReader errors_br = stderr_br;
      Thread stderr_reader = new Thread(() -> {
        try {
          String err;
          while ((err = errors_br.readLine()) != null) stderr_sb.append(err).append("|");
        } catch (IOException e) {
          e.printStackTrace();
        }
      });
      stderr_reader.start();
      String line;
      while ((line = stdout_br.readLine()) != null) stdout_sb.append(line).append("|");
      // Joining before reading stderr_sb makes sure every error line has been appended before the
      // text is built.
      stderr_reader.join();
      return_code = p.waitFor();
      stdout = stdout_sb.toString();
      // Drops the trailing separator, so the lines "a" and "b" become "a|b" rather than "a|b|";
      // empty output stays an empty string.
      if (stdout.length() > 0) {
        stdout = stdout.substring(0, stdout.length() - 1);
      }
      stderr = stderr_sb.toString();
      if (stderr.length() > 0) {
        stderr = stderr.substring(0, stderr.length() - 1);
      }
    } catch (IOException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (stdin_ds != null) {
          stdin_ds.close();
        }
        if (stdout_br != null) {
          stdout_br.close();
        }
        if (stderr_br != null) {
          stderr_br.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
      if (p != null) {
        p.destroy();
      }
    }
    return new ShellResult(return_code, stdout, stderr);
  }

  @Override
  public boolean isSupported()  { return true; }

  @Override
  public void init(ProviderCallback callback) {
  }

  @Override
  public void release() { }

  @Override
  public boolean isLimited() { return false; }

  @Override
  public String getId() { return ""; }
}
