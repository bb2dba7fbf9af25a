/*
 * Guesses playback from app usage. It queries daily usage stats for about the last 1000 seconds,
 * finds the package used most recently, and reports playing only when that package is one of two
 * fixed names. It needs a Context, and any exception gives false.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IsVideoPlaying;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.util.Log;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class IsVideoPlayingWithUsageStatManager extends AbstractIsVideoPlaying {

    private Context _context;

    public IsVideoPlayingWithUsageStatManager(Context context) {
        _context = context;
    }

    @Override
    public boolean execute() {
        try {
            UsageStatsManager usageStatsManager = (UsageStatsManager) _context.getApplicationContext().getSystemService(Context.USAGE_STATS_SERVICE);
            long currTime = System.currentTimeMillis();
            // The window starts 1000 * 1000 ms, which is 1000 seconds or about 16.7 minutes,
            // before now.
            List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,  currTime - 1000*1000, currTime);
            UsageStats recentStats = null;
            // Null or empty stats skip the search and give false.
            if(stats != null && stats.size() > 0) {
                // The map is keyed by last-used time, so lastKey gives the most recent entry; of
                // two entries with the same time, only the one put later stays.
                SortedMap<Long, UsageStats> statsMap = new TreeMap<Long, UsageStats>();
                for (UsageStats usageStats : stats) {
                    statsMap.put(usageStats.getLastTimeUsed(), usageStats);
                }

                if (!statsMap.isEmpty()) {
                    recentStats = statsMap.get(statsMap.lastKey());
                    String packageName = recentStats.getPackageName();

                    // Only an exact match on one of these two names counts, and any other recent
                    // package gives false.
                    if (packageName.equals("com.android.gallery3d")) return true;
                    if (packageName.equals("com.zidoo.bluraynavigation")) return true;
                }
            }
            return false;
        }
        catch (Exception ex) {
            Log.e(CommonHelper.TAG, "IsVideoPlayingWithLogcat exception : " + ex.getMessage());
            ex.printStackTrace();
            return false;
        }
    }
}
