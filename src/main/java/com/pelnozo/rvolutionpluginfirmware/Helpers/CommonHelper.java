/*
 * Shell and device helpers: a shared log tag, paths chosen by player model, shell commands whose
 * stdout and stderr come back as one string, a cross-process lock file, and cleanup of the ISO
 * mount point. Each command is fed to a fresh /system/bin/sh through its stdin. The lock state
 * lives in static fields shared by getLockFile and tryReleaseLockFile. lockFromCsharp and
 * musicIsRunning each keep a held lock in place until they are cleared.
 */
package com.pelnozo.rvolutionpluginfirmware.Helpers;

import android.os.Environment;
import android.util.Log;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;

public class CommonHelper {
    public static String TAG = "RvolutionPluginFirmware";
    public static boolean musicIsRunning = false;

    /**
     * Stays open while a lock is held; releaseLockFile closes it and nulls it together with
     * fileLock.
     */
    private static RandomAccessFile raf = null;
    /**
     * Set by getLockFile(true) and cleared by tryReleaseLockFile(true).
     */
    public static boolean lockFromCsharp = false;
    private static FileLock fileLock = null;

    public static void log( String message )
    {
        Log.d( TAG, message );
    }

    public static String getTempFolder()
    {
        if(PlayerModelsHandler.Instance().isRvolutionPlayer())
            return "/sdcard/Android/data/com.pelnozo.rvolution/files/";
        else
            return null;
    }

    /**
     * Any exception yields a "Failed to execute" message instead, so a failure comes back as text
     * just like normal output.
     */
    public static String command( String cmd )
    {
        try
        {
            Process process = Runtime.getRuntime().exec( new String[] { "/system/bin/sh" } );
            DataOutputStream stdin = new DataOutputStream( process.getOutputStream() );

            // Encoding to UTF-8 and writing byte by byte keeps non-ASCII characters, which
            // DataOutputStream.writeBytes would cut to the low byte of each char.
            ByteBuffer bb = StandardCharsets.UTF_8.encode( cmd + "\n" );

            while(bb.hasRemaining())
                stdin.write( bb.get() );

            // After cmd the shell reads exit and quits, so its stdout reaches end of stream and
            // waitForProc can return.
            stdin.writeBytes( "exit\n" );
            stdin.flush();

            stdin.close();

            return waitForProc( process );
        }
        catch( Exception ex )
        {
            return String.format( "Failed to execute {%s} => %s", cmd, ex.getMessage() );
        }
    }

    public static String commandAsAdmin( String cmd )
    {
        // cmd goes after the model's SuPath and a space; any quoting inside cmd is up to the
        // caller.
        return command( PlayerModelsHandler.Instance().getPlayerModel().SuPath + " " + cmd );
    }

    /**
     * Reads stdout to its end, then adds stderr, with a newline after every line. The exit code is
     * not read.
     */
    static String waitForProc( final Process process ) throws Exception
    {
        StringBuilder msg = new StringBuilder();

        // stderr is read on a thread of its own meanwhile, so a process that fills its stderr
        // pipe before it ends stdout is never left waiting.
        final StringBuilder errors = new StringBuilder();
        Thread errorReader = new Thread( new Runnable() {
            @Override
            public void run() {
                try {
                    BufferedReader br = new BufferedReader( new InputStreamReader( process.getErrorStream() ) );
                    String line;

                    while( ( line = br.readLine() ) != null )
                    {
                        errors.append( line );
                        errors.append( "\n" );
                    }
                } catch( IOException ex ) {
                    // A failed read keeps the lines read so far.
                }
            }
        } );
        errorReader.start();

        InputStream is = process.getInputStream();
        InputStreamReader isr = new InputStreamReader( is );
        BufferedReader br = new BufferedReader( isr );
        String line;

        while( ( line = br.readLine() ) != null )
        {
            msg.append( line );
            msg.append( "\n" );
        }

        errorReader.join();
        msg.append( errors );

        // Both streams are at their end: this closes them and ends the shell.
        process.destroy();
        return msg.toString();
    }

    /**
     * Returns true only when an exclusive lock on the file is obtained. A true argument sets
     * lockFromCsharp even if locking then fails.
     */
    public static boolean getLockFile( boolean locked )
    {
        if(locked)
            lockFromCsharp = true;

        File file = new File( Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.pelnozo.rvolution/LockFile" );
        try {
            // Does nothing if the file exists; a failure is only printed and locking is still
            // tried.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // A lock this process already holds is dropped first, since tryLock on a region this
            // JVM already locks throws OverlappingFileLockException.
            releaseLockFile();
            if(raf == null)
                raf = new RandomAccessFile(file, "rw");
            // tryLock gives null when another process holds the lock, which leads to false.
            fileLock = raf.getChannel().tryLock();
            if (fileLock != null)
                return true;
        } catch( FileNotFoundException ex ) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean releaseLockFile()
    {
        try {
            if(fileLock == null)
                return true;

            fileLock.release();
            fileLock = null;
            if(raf != null)
                raf.close();

            raf = null;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A true argument clears lockFromCsharp first, so one call can free a lock taken with
     * getLockFile(true) when no music is running.
     */
    public static boolean tryReleaseLockFile( boolean locked )
    {
        if(locked)
            lockFromCsharp = false;

        if(fileLock != null && !lockFromCsharp && !musicIsRunning)
            releaseLockFile();
        return false;
    }

    public static String getIsoMountPath()
    {
        // Models other than Zidoo and Rvolution get null.
        if(PlayerModelsHandler.Instance().isPlayerZidoo())
            return ZidooHelper.getIsoMountPoint();
        else if(PlayerModelsHandler.Instance().isRvolutionPlayer()) {
            if(new File("/tmp").exists())
                return "/tmp/disk/";
            else
                return "/data/system/smb/disk/";
        }
        return null;
    }

    /**
     * Kills with SIGKILL each process that lsof, run as user 0 through su1, shows under the mount
     * point. With no mount path, new File(null) throws NullPointerException, which is only logged.
     */
    public static void killAnyProcessUsingMountedIsoPath()
    {
        try
        {
            // In each lsof line the first field is the process name and the second its PID. The
            // mount point is written without its final slash, as lsof prints a folder.
            String line = command("/system/xbin/su1 0 lsof | grep '" + new File( getIsoMountPath() ).getPath() + "'");
            String[] lines = line.split("\n");
            for( int i = 0; i < lines.length; i++ )
            {
                if( lines[i].isEmpty() ) continue;
                String[] bits = lines[i].split("\\s+");
                log( "Killing process " + bits[1] + " named " + bits[0] );

                command( "/system/xbin/su1 0 kill -9 " + bits[1] );
            }
        }
        catch( Exception e )
        {
            log( "Failed to kill => " + e.getMessage() );
        }
    }
}
