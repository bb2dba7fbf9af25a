/*
 * Keeps a static map from key to started thread, so callers can start, interrupt and query
 * background work by name; ended threads are dropped from the map each time a new one starts.
 */
package com.pelnozo.rvolutionpluginfirmware.Helpers;

import java.util.HashMap;
import java.util.Map;

public class ThreadHelper {
	private static Map<String,Thread> _threads;

	public static void startThread(String key, Runnable runnable)
	{
		if (_threads == null)
			_threads = new HashMap<String,Thread>();

		cleanEndedThreads();

		Thread thread = new Thread(runnable);
		// A key already in use is overwritten without interrupting the earlier thread.
		_threads.put(key, thread);
		thread.start();
	}

	private static void cleanEndedThreads()
	{
		Map<String,Thread> savedThreads = _threads;
		_threads = new HashMap<String,Thread>();
		for (Map.Entry<String, Thread> entry : savedThreads.entrySet()) {
			if (entry.getValue().isAlive())
				_threads.put(entry.getKey(), entry.getValue());
		}
	}

	public static void stopThread(String key)
	{
		Thread thread =  _threads.get(key);
		if (thread == null) return;
		thread.interrupt();
		_threads.remove(key);
	}

	public static boolean isRunning(String key)
	{
		return (_threads != null && _threads.containsKey(key) && _threads.get(key).isAlive());
	}
}
