/*
 * Runs one hash job on a thread; settings, result and error flag are static, so only one job's
 * state exists at a time.
 */
package com.pelnozo.rvolutionpluginfirmware.Helpers;

public class HashRunnable implements Runnable {
    public static String hash;
    public static boolean IsErrorOccured = false;
    public static String _path;
    private static boolean _isIso;
    private static int _deep;

    public HashRunnable(String path) {
        IsErrorOccured = false;
        _path = path;
        _isIso = false;
        _deep = 0;
    }

    public HashRunnable(String path, int deep, boolean isIso) {
        IsErrorOccured = false;
        _path = path;
        _deep = deep;
        _isIso = isIso;
    }

    @Override
    public void run() {
        // _path, _isIso and _deep are those of the latest constructor call.
        hash = null;
        try {
            if(!_isIso)
                hash = HashHelper.Compute(_path);
            else
                hash = HashHelper.ComputeIso(_path, _deep);
        } catch (Exception e) {
            IsErrorOccured = true;
        }
    }
}
