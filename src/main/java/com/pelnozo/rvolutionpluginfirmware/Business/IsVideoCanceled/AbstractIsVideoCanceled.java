/*
 * Base for checks that decide whether playback was canceled by scanning recent log output.
 * Subclasses format a timestamp moved by historyOffsetInMilliseconds, build a shell command around
 * it and pass it to command. That method writes the command into a new shell and returns every
 * output line, standard output first and then standard error, in one list.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IsVideoCanceled;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public abstract class AbstractIsVideoCanceled {

    /**
     * The value is negative so the timestamp falls five seconds in the past: a current time of
     * 18:01:57.240 gives 18:01:52.240.
     */
    protected int historyOffsetInMilliseconds = -5000;

    public abstract boolean execute();

    protected ArrayList<String> command(String command) {
        try {
            Process sh = Runtime.getRuntime().exec(new String[]{"/system/bin/sh"});
            DataOutputStream os = new DataOutputStream(sh.getOutputStream());

            // Writes the UTF-8 bytes one by one, because writeBytes would keep only the low byte
            // of each char.
            ByteBuffer b = StandardCharsets.UTF_8.encode(command + "\n");
            while (b.hasRemaining())
                os.write(b.get());

            // Sending exit and then closing stdin lets the shell end, so both reads in waitForProc
            // reach end of stream.
            os.writeBytes("exit\n");
            os.flush();
            os.close();

            return waitForProc(sh);
        } catch (Exception e)
        {
            // On failure the caller gets one message line instead of an exception.
            ArrayList<String> r = new ArrayList<>();
            r.add(String.format("Failed to execute {%s} => %s", command, e.getMessage()));
            return r;
        }
    }

    private ArrayList<String> waitForProc(Process proc) throws Exception {
        ArrayList<String> ret = new ArrayList<>();
        //INPUT:
        InputStream in = proc.getInputStream();
        InputStreamReader isr = new InputStreamReader(in);
        BufferedReader br = new BufferedReader(isr);

        String line = null;
        while ( (line = br.readLine()) != null )
            ret.add(line);

        //ERROR:
        in =proc.getErrorStream();
        isr = new InputStreamReader(in);
        br = new BufferedReader(isr);

        line = null;
        while ( (line = br.readLine()) != null)
            ret.add(line);

        // Both streams are at their end: this closes them and ends the shell.
        proc.destroy();
        return ret;
    }
}
