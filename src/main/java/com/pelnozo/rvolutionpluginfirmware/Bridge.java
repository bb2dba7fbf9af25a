/*
 * Static entry points through which outside code reaches device, playback, network, file and
 * install features, each call building a worker through a factory and running it, or reading a
 * value back. Long jobs run on named threads through ThreadHelper; the caller then polls
 * getTaskStatus with the same name and reads the outcome from a static result field, such as
 * getMediaInfoResult or getSharedFoldersResult. Player feature checks read the current
 * BasePlayerModel from the PlayerModelsHandler singleton and answer false, or null, when no model
 * is known. Results and statuses live in static fields of the worker classes, so only the latest
 * run of each kind is held.
 */
package com.pelnozo.rvolutionpluginfirmware;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import com.pelnozo.rvolutionpluginfirmware.Business.Alarm.AbstractScheduleRestartAppAlarm;
import com.pelnozo.rvolutionpluginfirmware.Business.Alarm.ScheduleRestartAppAlarmFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.Bluray.AbstractLaunchBlurayMenu;
import com.pelnozo.rvolutionpluginfirmware.Business.Bluray.LaunchBlurayFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.Bluray.LaunchBlurayOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.Bookmark.GetBookmarkFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.Bookmark.GetBookmarkOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.Bookmarker;
import com.pelnozo.rvolutionpluginfirmware.Business.Download.AbstractDownload;
import com.pelnozo.rvolutionpluginfirmware.Business.Download.AbstractDownloadWithProgress;
import com.pelnozo.rvolutionpluginfirmware.Business.Download.DownloadFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.Download.DownloadWithProgressFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.FileOperation.CopyFile.CopyFileFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.FileOperation.OpenFile.AbstractOpenFile;
import com.pelnozo.rvolutionpluginfirmware.Business.FileOperation.OpenFile.OpenFileFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.GetAvailableSpace.GetAvailableSpaceFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.GetExternalDevices.GetExternalDevicesFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.GetMacAddress.GetMacAddressFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.GetPackageVersion.GetPackageVersionFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.GetPlaybackPosition.AbstractGetPlaybackPosition;
import com.pelnozo.rvolutionpluginfirmware.Business.GetPlaybackPosition.GetPlaybackPositionFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.IO.DeleteFileFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.IO.GetUsbListFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.Install.AbstractInstall;
import com.pelnozo.rvolutionpluginfirmware.Business.Install.AbstractInstallSilently;
import com.pelnozo.rvolutionpluginfirmware.Business.Install.InstallFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.Install.InstallSilentlyFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.IsPackageInstalled.IsPackageInstalledFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.IsVideoCanceled.IsVideoCanceledFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.IsVideoPlaying.IsVideoPlayingFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.MediaInfo.AbstractMediaInfo;
import com.pelnozo.rvolutionpluginfirmware.Business.MediaInfo.MediaInfoFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.MediaInfo.MediaInfoOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.Mount.AbstractGetExpectedMountPath;
import com.pelnozo.rvolutionpluginfirmware.Business.Mount.GetExpectedMountPathFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.Mount.MountFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.Mount.MountIsoFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.Mount.SmbMountReceiver;
import com.pelnozo.rvolutionpluginfirmware.Business.Mount.UMountIsoFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.Mount.UmountFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.Play.Video.PlayVideoFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.Play.Video.VideoPlaylistFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.Shared.Devices.AbstractSharedDevices;
import com.pelnozo.rvolutionpluginfirmware.Business.Shared.Devices.SharedDevicesFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.Shared.Folders.AbstractSharedFolders;
import com.pelnozo.rvolutionpluginfirmware.Business.Shared.Folders.SharedFoldersFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.ShowImage.ShowImageFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.StartApk.StartApkFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.StartRecordingFavouriteScene.AbstractStartRecordingFavouriteScene;
import com.pelnozo.rvolutionpluginfirmware.Business.StartRecordingFavouriteScene.StartRecordingFavouriteSceneFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.StartVideoTmer.AbstractStartVideoTimerHelper;
import com.pelnozo.rvolutionpluginfirmware.Business.StartVideoTmer.StartVideoTimerHelperFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.StartVideoTmer.StartVideoTimerHelperOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.TakeVideoThumbnail.AbstractTakeVideoThumbnail;
import com.pelnozo.rvolutionpluginfirmware.Business.TakeVideoThumbnail.TakeVideoThumbnailFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.Uninstall.AbstractUninstall;
import com.pelnozo.rvolutionpluginfirmware.Business.Uninstall.AbstractUninstallSilently;
import com.pelnozo.rvolutionpluginfirmware.Business.Uninstall.UninstallFactory;
import com.pelnozo.rvolutionpluginfirmware.Business.Uninstall.UninstallSilentlyFactory;
import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;
import com.pelnozo.rvolutionpluginfirmware.Helpers.NetworkHelper;
import com.pelnozo.rvolutionpluginfirmware.Helpers.ThreadHelper;
import com.pelnozo.rvolutionpluginfirmware.PlayerModels.Models.BasePlayerModel;
import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

import java.net.Inet4Address;
import java.util.Properties;

import jcifs.Address;
import jcifs.CIFSContext;
import jcifs.config.PropertyConfiguration;
import jcifs.context.BaseContext;
import jcifs.smb.SmbFile;

public class Bridge {
    public static String FileProviderAuthority = "com.pelnozo.rvolutionvideo.provider";

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getDisplayName() {
        return Build.DISPLAY ;
    }

    public static String getBuildModel() { return Build.MODEL; }

    public static int getApiVersion() { return Build.VERSION.SDK_INT; }

    /**
     * Passes the shell command to CommonHelper.command and returns whatever string that helper
     * produces.
     */
    public static String command(String shellCommand) {
        return CommonHelper.command(shellCommand);
    }

    public static String whoAmI() {
        // Runs "whoami" through the same helper, so it reports the user the app's shell commands
        // run as.
        return CommonHelper.command("whoami");
    }

    /**
     * Public static playback flag that setIsPlaying overwrites with no checks; callers can also
     * write it directly.
     */
    public static boolean IsPlaying = false;
    public static void setIsPlaying(boolean isPlayingParam){ IsPlaying = isPlayingParam; }

    /**
     * The 4K, HDR and Dolby Vision checks are answered entirely by the handler singleton; unlike
     * the checks below, no null-model guard is done here.
     */
    public static boolean isPlayer4K() { return PlayerModelsHandler.Instance().isPlayer4K(); }
    public static boolean isPlayer4KHdr() { return PlayerModelsHandler.Instance().isPlayer4KHdr(); }
    public static boolean isPlayerDolbyVision() { return PlayerModelsHandler.Instance().isPlayerDolbyVision(); }
    /**
     * This is an exact, case-sensitive comparison with the model name, false with no model.
     */
    public static boolean isPlayerRvolutionRealtek() { BasePlayerModel temp = PlayerModelsHandler.Instance().getPlayerModel(); if(temp == null) return false; return temp.ModelName.equals("R_volution PlayerOne"); }
    public static boolean isPlayerAmLogic() { return PlayerModelsHandler.Instance().isPlayerAmLogic(); }
    public static boolean isPlayerZidoo() { return PlayerModelsHandler.Instance().isPlayerZidoo(); }
    /**
     * True when the platform is AmLogic or the model name matches exactly; either condition alone
     * is enough.
     */
    public static boolean isPlayerWorksWithToken() { return isPlayerAmLogic() || isPlayerRvolutionRealtek(); }
    /**
     * The feature checks from here share one shape: fetch the current model, return false if there
     * is none, otherwise read a flag or compare an operation type against NotAvailable.
     */
    public static boolean isPlayerMediaInfoAvailable() { BasePlayerModel temp = PlayerModelsHandler.Instance().getPlayerModel(); if(temp == null) return false; return temp.MediaInfoOperationType != MediaInfoOperationTypeEnum.NotAvailable; }
    public static boolean isPlayerMireVideoAvailable() { BasePlayerModel temp = PlayerModelsHandler.Instance().getPlayerModel(); if(temp == null) return false; return temp.IsMireVideoAvailable; }
    public static boolean isPlayerTrinnovAvailable() { BasePlayerModel temp = PlayerModelsHandler.Instance().getPlayerModel(); if(temp == null) return false; return temp.IsTrinnovAvailable; }
    public static boolean isPlayerBlurayMenuAvailable() { BasePlayerModel temp = PlayerModelsHandler.Instance().getPlayerModel(); if(temp == null) return false; return temp.LaunchBlurayOperationType != LaunchBlurayOperationTypeEnum.NotAvailable; }
    public static boolean doesRvolutionServiceManageVersion() { BasePlayerModel temp = PlayerModelsHandler.Instance().getPlayerModel(); if(temp == null) return false; return temp.DoesRvolutionServiceManageVersion; }
    /**
     * Unlike its neighbours, this looks the model up by the given name rather than using the
     * current device's model.
     */
    public static boolean isPlayerSharedFolderAvailable(String modelName) { BasePlayerModel temp = PlayerModelsHandler.Instance().getPlayerModel(modelName); if(temp == null) return false; return temp.IsPlayerSharedFolderAvailable; }
    public static boolean isPlayerAnimatedBackgroundsAvailable() { BasePlayerModel temp = PlayerModelsHandler.Instance().getPlayerModel(); if(temp == null) return false; return temp.IsPlayerAnimatedBackgroundsAvailable; }
    public static boolean isPlayerDemoTrailerAvailable() { BasePlayerModel temp = PlayerModelsHandler.Instance().getPlayerModel(); if(temp == null) return false; return temp.IsDemoTrailerAvailable; }
    public static boolean isPlayer235VariationAvailable() { BasePlayerModel temp = PlayerModelsHandler.Instance().getPlayerModel(); if(temp == null) return false; return temp.IsPlayer235VariationAvailable; }
    /**
     * Tests the same StartVideoTimerHelperOperationType field as isPlayResumable, so the two
     * checks always give the same answer.
     */
    public static boolean isPlayerFavouriteScenesAvailable() { BasePlayerModel temp = PlayerModelsHandler.Instance().getPlayerModel(); if(temp == null) return false; return temp.StartVideoTimerHelperOperationType != StartVideoTimerHelperOperationTypeEnum.NotAvailable; }
    public static boolean isBookmarkAvailable() { BasePlayerModel temp = PlayerModelsHandler.Instance().getPlayerModel(); if(temp == null) return false; return temp.GetBookmarkOperationType != GetBookmarkOperationTypeEnum.NotAvailable; }
    public static boolean isPlayResumable() { BasePlayerModel temp = PlayerModelsHandler.Instance().getPlayerModel(); if(temp == null) return false; return temp.StartVideoTimerHelperOperationType != StartVideoTimerHelperOperationTypeEnum.NotAvailable; }
    public static String getPlatformName() {return PlayerModelsHandler.Instance().getPlatformName(); }
    /**
     * A manufacturer containing "zidoo" in any case, such as "ZIDOO", yields "Zidoo"; any other
     * device, or an exception while reading the manufacturer, falls back to Build.MODEL.
     */
    public static String getModelName() {
        try {
            if(Build.MANUFACTURER.toLowerCase().contains("zidoo")){ return "Zidoo"; }
        } catch (Exception ex) { }
        return Build.MODEL;
    }
    /**
     * Returns the label of the current model's remote, or null with no model.
     */
    public static String getRemoteModel() { BasePlayerModel temp = PlayerModelsHandler.Instance().getPlayerModel(); if(temp == null) return null; return temp.Remote.Label; }

    /**
     * Set by mount to the share name of the latest mount request; public so other code can read it
     * alongside getMountResult.
     */
    public static String ExpectedMountResult = null;

    /**
     * Clears SmbMountReceiver.MountResult before launching, so a result left over from an earlier
     * mount is not read back by getMountResult. The boolean returned is only the factory's execute
     * outcome.
     */
    public static boolean mount(Activity activity, String server, String sharedFolder, String login, String password, String ip) {
        ExpectedMountResult = sharedFolder;
        SmbMountReceiver.MountResult = null;
        return MountFactory.Create().execute(activity, server, sharedFolder, login, password, ip);
    }

    public static boolean umount(Activity activity, String sharedFolder) {
        return UmountFactory.Create().execute(activity, sharedFolder);
    }

    /**
     * Returns null after each mount call until the receiver's field is set again.
     */
    public static String getMountResult() {
        return SmbMountReceiver.MountResult;
    }

    /**
     * The factory picks the bookmark reader from the application context and the track path; the
     * string it returns is passed through unchanged.
     */
    public static String getBookmark(Activity activity, String trackPath) {
        return GetBookmarkFactory.Create(activity.getApplicationContext(), trackPath).execute();
    }

    /**
     * The path is parsed into a Uri, and duration and position go to Bookmarker as given, with no
     * range checks here.
     */
    public static void setBookmark(Activity activity, String trackPath, int duration, int currentPosition) {
        Bookmarker bookmarker = new Bookmarker(activity.getApplicationContext());
        bookmarker.setBookmark(Uri.parse(trackPath), duration, currentPosition);
    }

    /**
     * Runs on a thread named "getMediaInfo", the same name getTaskStatus checks, and writes to the
     * file path from getMediaInfoResult. Any failure to create or start it is only logged, so the
     * caller sees no error.
     */
    public static void getMediaInfo(String what) {
        try {
            ThreadHelper.startThread("getMediaInfo", MediaInfoFactory.Create(what, getMediaInfoResult()));
        } catch (Exception ex) {
            CommonHelper.log("Failed to bridge call getMediaInfo => " + ex.getMessage());
        }
    }

    public static String[] getUsbList(Context context) {
        return GetUsbListFactory.create().execute(context);
    }

    public static String[] getExternalDevices(Context context){
        return GetExternalDevicesFactory.Create().execute(context);
    }

    //region Install
    public static boolean install(Context context, String filePath) {
        // execute reports whether the install could be started; the outcome is read later through
        // installResult, and progress through getTaskStatus("install").
        AbstractInstall abstractInstall = InstallFactory.Create(context, filePath);
        return abstractInstall.execute();
    }
    public static boolean installResult() {
        // Static field shared by every install, so it only reflects the most recent install run.
        return AbstractInstall.isInstalled;
    }

    public static boolean installSilently(Context context, String filePath) {
        // Same pattern as install, but the outcome and status are kept in
        // AbstractInstallSilently's own static fields.
        AbstractInstallSilently abstractInstallSilently = InstallSilentlyFactory.Create(context, filePath);
        return abstractInstallSilently.execute();
    }
    public static boolean installSilentlyResult() {
        return AbstractInstallSilently.isInstalled;
    }
    //endregion

    //region Uninstall
    public static boolean uninstall(Context context, String packageName) {
        // Returns the launch outcome; whether the package was really removed is read afterwards
        // through uninstallResult.
        AbstractUninstall abstractUninstall = UninstallFactory.Create(context, packageName);
        return abstractUninstall.execute();
    }

    public static boolean uninstallResult() {
        return AbstractUninstall.isUninstalled;
    }

    public static boolean uninstallSilently(Context context, String packageName) {
        // Silent variant; its result and status are kept separately from the plain uninstall.
        AbstractUninstallSilently abstractUninstallSilently = UninstallSilentlyFactory.Create(context, packageName);
        return abstractUninstallSilently.execute();
    }
    public static boolean uninstallSilentlyResult() {
        return AbstractUninstallSilently.isUninstalled;
    }
    //endregion

    public static boolean download(String what) {
        // The downloaded file's path is read afterwards through downloadResult, and its state
        // through getTaskStatus("download").
        return DownloadFactory.Create(what).execute();
    }

    public static String downloadResult() {
        return AbstractDownload.filePathResult;
    }

    public static boolean deleteFile(String what) {
        // Used by moveFile as well, to remove the source once a copy succeeds.
        return DeleteFileFactory.Create().execute(what);
    }

    public static boolean playVideoWithTimers(Activity activity, String videoPath, int startTimer, int endTimer, boolean displayPopup) {
        // The start and end timers and the popup flag are forwarded unchanged to the play worker.
        return PlayVideoFactory.Create().execute(activity, videoPath, startTimer, endTimer, displayPopup);
    }

    public static boolean videoPlaylist(Activity activity, String filePath, String addBefore, String exception, int index, boolean displayPopup, String parameters) {
        // Every argument goes straight to the playlist worker; this method adds no checks of its
        // own.
        return VideoPlaylistFactory.Create().execute(activity, filePath, addBefore, exception, index, displayPopup, parameters);
    }

    /**
     * True only means the scan thread was started without an exception, not that any server was
     * found; found servers are read through getSubnetServersResult once getTaskStatus reports
     * completion.
     */
    public static boolean getSubnetServers() {
        try {
            ThreadHelper.startThread("getSubnetServers", SharedDevicesFactory.Create());
            return true;
        } catch(Exception ex) {
            CommonHelper.log("Failed to bridge call getSubnetServers => " + ex.getMessage());
            return false;
        }
    }

    public static void getSharedFolders(String ip, String server, String user, String password) {
        try {
            // A listing already marked RUNNING makes this call return at once, so only one share
            // listing runs at a time and its result field is not overwritten mid-run.
            if(AbstractSharedFolders.status == ProcessStatus.RUNNING) return;
            ThreadHelper.startThread("getSharedFolders", SharedFoldersFactory.Create(ip, server, user, password));
        } catch(Exception ex) {
            CommonHelper.log("Failed to bridge call getSharedFolders => " + ex.getMessage());
        }
    }

    public static String[] getSubnetServersResult() {
        // Copies the known-device list into a new array of exactly the list's size, so later
        // changes to the list do not show in the returned array.
        return AbstractSharedDevices.listKnownDevices.toArray(new String[0]);
    }

    public static String[] getSharedFoldersResult() {
        // Hands back the worker's array itself, with no copy; it holds whatever the last listing
        // stored.
        return AbstractSharedFolders.sharesResult;
    }

    /**
     * Resolves a host name to an IPv4 address through the jcifs name service, accepting an address
     * only if reverse lookup returns the same name. Null means no address passed, or the lookup
     * itself failed.
     */
    public static String getIpAddress(String ipOrUrl) {
        try {
            if(NetworkHelper.IsValidIP(ipOrUrl)){
                return ipOrUrl;
            }

            // replace removes every ".local", not just a trailing one; for example "nas.local"
            // becomes "nas", and that stripped name is the one compared below.
            ipOrUrl = ipOrUrl.replace(".local",""); // Pour les url mac
            Properties props = new Properties();
            // An empty Properties object means the jcifs context runs with its default
            // configuration.
            CIFSContext cifsContext = new BaseContext(new PropertyConfiguration(props));
            SmbFile file = new SmbFile( "smb://" + ipOrUrl, cifsContext);
            Address[] allIPs = cifsContext.getNameServiceClient().getAllByName(file.getServer(), true);
            for (int i = 0; i < allIPs.length; i++) {
                try {
                    // Addresses other than IPv4 are skipped, so an IPv6-only result ends in null.
                    if (!(allIPs[i].toInetAddress() instanceof Inet4Address))  continue;

                    String ip = allIPs[i].getHostAddress();
                    // Bizarement on peut trouver une ip par une url name qui ne correspond pas au device recherché
                    // donc si on retourve le nom, il faut comparer le nom avec ce que l'ont cherchait. Si ca correspond
                    // alors c'est vraiment la bonne IP
                    String foundName = NetworkHelper.GetHostnameFromIp(ip);
                    if ( ! foundName.toLowerCase().equals(ipOrUrl.toLowerCase()) )  continue;

                    CommonHelper.log(  "addresse ip de "+ipOrUrl+" : "+ip );
                    return ip;  // prefer ipv4
                } catch (Exception ipe) {
                    // A failure on one address, including a null reverse name, is logged and the
                    // loop goes on to the next address.
                    CommonHelper.log(  "getIpAddress,"+ipOrUrl+"=> failed" );
                }
            }
            return null;
        } catch (Exception ipe) {
            CommonHelper.log("Failed to get ip => "+ ipe.getMessage());
            return null;
        }
    }

    /**
     * Unlike getIpAddress, failure here returns an empty string rather than null, after logging
     * the message together with each stack frame on its own line.
     */
    public static String getRtkIpAddress(String interfaceName) {
        try {
            return NetworkHelper.GetRtkIpAddress(interfaceName);
        } catch (Exception ipe) {
            StackTraceElement[] stacks = ipe.getStackTrace();
            String trace = "";
            for (StackTraceElement st : stacks) {
                trace+=st + "\n";
            }

            CommonHelper.log("GetRtkIpAddress => "+ipe.getMessage()+ trace);
            return "";
        }
    }

    /**
     * The fixed file name is appended to the temp folder with no separator added, so the folder
     * string must already end in one.
     */
    public static String getMediaInfoResult() { return CommonHelper.getTempFolder() + "mediaInfoResult.xml"; }

    public static String getTempFolder() { return CommonHelper.getTempFolder(); }

    /**
     * Maps a task name to the static status of its worker. Null, blank and unknown names all give
     * FAILED, so FAILED alone does not tell a failed task from a wrong name. Names must match
     * exactly, case included.
     */
    public static String getTaskStatus(String taskName){
        if(taskName == null ||taskName.trim().isEmpty()){
            return ProcessStatus.FAILED.name();
        }

        ProcessStatus processAsyncValue;
        switch (taskName){
            case "getSubnetServers":
                processAsyncValue = AbstractSharedDevices.status;
                break;
            case "installSilently":
                processAsyncValue = AbstractInstallSilently.status;
                break;
            case "install":
                processAsyncValue = AbstractInstall.status;
                break;
            case "getMediaInfo":
                processAsyncValue = AbstractMediaInfo.status;
                break;
            case "getSharedFolders":
                processAsyncValue = AbstractSharedFolders.status;
                break;
            case "downloadWithProgress":
                processAsyncValue = AbstractDownloadWithProgress.status;
                break;
            case "download":
                processAsyncValue = AbstractDownload.status;
                break;
            case "uninstall":
                processAsyncValue = AbstractUninstall.status;
                break;
            case "uninstallSilently":
                processAsyncValue = AbstractUninstallSilently.status;
                break;
            case "takeVideoThumbnail":
                processAsyncValue = AbstractTakeVideoThumbnail.status;
                break;
            default:
                return ProcessStatus.FAILED.name();
        }

        // Cas specia, si l'asynctask semble etre en cours mais ne l'est pas en fait,
        // alors on passe le status à NOT_STARTED pour debloquer la UI
        if(processAsyncValue == ProcessStatus.RUNNING) {
            // Only the reported value changes here; the worker's stored status stays RUNNING.
            if(!ThreadHelper.isRunning(taskName)) return ProcessStatus.NOT_STARTED.toString();
        }

        return processAsyncValue.name();

    }
    /**
     * Blank or null names are ignored; otherwise the thread registered under that name is asked to
     * stop.
     */
    public static void stopTask(String taskName){
        if(taskName == null ||taskName.trim().isEmpty()){
            return;
        }

        ThreadHelper.stopThread(taskName);
    }

    /**
     * Only "downloadWithProgress" reports a percentage; every other name, including null or blank,
     * gives -1.
     */
    public static float getTaskPercentage(String taskName){
        if(taskName == null ||taskName.trim().isEmpty()){
            return -1;
        }

        switch (taskName){
            case "downloadWithProgress":
                return AbstractDownloadWithProgress.progressPercentage;
            default:
                return -1;
        }
    }

    public static boolean openFile(Activity activity, String path) {
        AbstractOpenFile abstractOpenFile = OpenFileFactory.Create(activity, path);
        // The factory returns null when it has no opener, which is reported as false.
        if (abstractOpenFile == null) return false;
        return abstractOpenFile.execute();
    }

    public static boolean isPackageInstalled(Activity activity, String packageName){
        return IsPackageInstalledFactory.Create(activity,packageName).execute();
    }

    public static long getAvailableSpace(){
        return GetAvailableSpaceFactory.Create().execute();
    }

    public static boolean startApk(Activity activity, String packageName) {
        return StartApkFactory.Create(activity, packageName).execute();
    }

    public static boolean launchBlurayMenu(Activity activity, String blurayRoot, boolean displayPopup) {
        AbstractLaunchBlurayMenu abstractLaunchBlurayMenu = LaunchBlurayFactory.Create();
        // A null factory result means no menu launcher for this player, reported as false instead
        // of throwing.
        if(abstractLaunchBlurayMenu == null) return false;
        return abstractLaunchBlurayMenu.execute(activity, blurayRoot, displayPopup);
    }

    // Returns the ISO mount path, or null if the mount could not be launched
    public static String mountIso(Activity activity, String path) {
        boolean launched = MountIsoFactory.Create().execute(activity, path);
        if (!launched) {
            return null;
        }

        // The path is returned as soon as the launch reports true; this call does not confirm the
        // ISO is already mounted there.
        return CommonHelper.getIsoMountPath();
    }

    public static boolean uMountIso(Activity activity) {

        return UMountIsoFactory.Create().execute(activity);
    }

    public static boolean downloadWithProgress(String url, String destination) {
        // A missing URL fails at once without creating a download worker.
        if(url == null || url.isEmpty()) return false;
        // With no destination given, files go to "/sdcard/Download/".
        if(destination == null || destination.isEmpty()) destination = "/sdcard/Download/";
        AbstractDownloadWithProgress abstractDownloadWithProgress = DownloadWithProgressFactory.Create(url, destination);
        return abstractDownloadWithProgress.execute();
    }

    /**
     * Holds the path from the latest progress download only, since it is a single static field.
     */
    public static String downloadWithProgressResult() {
        return AbstractDownloadWithProgress.filePathResult;
    }

    // Local copy tool
    public static boolean copyFile(String path, String destination) {
        return CopyFileFactory.Create(path, destination).execute();
    }

    // Local copy tool
    public static boolean moveFile(String path, String destination) {
        // The source is deleted only after a successful copy, so a failed copy leaves it in place;
        // if the copy works but the delete fails, false is returned while the copy stays at the
        // destination.
        if (CopyFileFactory.Create(path, destination).execute()) {
            return DeleteFileFactory.Create().execute(path);
        }
        return false;
    }

    // GetMacAddress
    public static String getMacAddress(){
        // The MAC address string comes straight from the worker, with no formatting here.
        return GetMacAddressFactory.Create().execute();
    }

    // Image Popup
    public static void showImage(Context context, String path) {
        // Fire-and-forget: execute's return value, if any, is not used.
        ShowImageFactory.Create(context, path).execute();
    }

    public static String getPackageVersion(Context context, String packagename) {
        return GetPackageVersionFactory.Create(context, packagename).execute();
    }

    public static boolean isVideoPlaying(){
        return IsVideoPlayingFactory.Create().execute();
    }

    public static String getVirtualRemoteForModel(String modelName) {
        // Delegates to the handler singleton with the given model name rather than the current
        // device's model.
        return PlayerModelsHandler.Instance().getVirtualRemoteForModel(modelName);
    }

    public static void takeVideoThumbnail(String videoPath, long seconds, String thumbnailFolder, String thumbnailName) {
        try {
            // The thread name "takeVideoThumbnail" matches the getTaskStatus case, so progress can
            // be polled; the output path is read through takeVideoThumbnailResult.
            ThreadHelper.startThread("takeVideoThumbnail", TakeVideoThumbnailFactory.Create(videoPath, seconds, thumbnailFolder, thumbnailName));
        } catch(Exception ex) {
            CommonHelper.log("Failed to bridge call takeVideoThumbnail => " + ex.getMessage());
        }
    }

    public static String takeVideoThumbnailResult() {
        return AbstractTakeVideoThumbnail.ThumbnailPathResult;
    }

    public static boolean isVideoCanceled(){
        try {
            // An exception while checking is logged and reported as false, the same as "not
            // canceled".
            return IsVideoCanceledFactory.Create().execute();
        } catch(Exception ex) {
            CommonHelper.log("Failed to bridge call isVideoCanceled => " + ex.getMessage());
            return false;
        }
    }

    public static boolean startRecordingFavouriteScene(Context context){
        try {
            // This thread name has no case in getTaskStatus, so polling it there gives FAILED;
            // true only means the thread was started.
            ThreadHelper.startThread("StartRecordingFavouriteScene", StartRecordingFavouriteSceneFactory.Create(context));
            return true;
        } catch(Exception ex) {
            CommonHelper.log("Failed to bridge call startRecordingFavouriteScene => " + ex.getMessage());
            return false;
        }
    }

    public static String[] getStartRecordingFavouriteSceneResult() {
        // Returns the pair {start, end} from the worker's static fields, read as they stand at
        // call time.
        return new String[] { AbstractStartRecordingFavouriteScene.StartTimer , AbstractStartRecordingFavouriteScene.EndTimer };
    }

    public static boolean startVideoTimer(int start, int end, boolean forceIgnoreBookmark) {
        try {
            AbstractStartVideoTimerHelper startVideoTimerHelper = StartVideoTimerHelperFactory.Create();
            // A player with no timer helper gets no timer, yet the call still returns true; only
            // an exception gives false.
            if (startVideoTimerHelper != null) {
                startVideoTimerHelper.StartVideoTimer(start, end, forceIgnoreBookmark);
            }
            return true;
        } catch(Exception ex) {
            CommonHelper.log("Failed to bridge call startVideoTimer => " + ex.getMessage());
            return false;
        }
    }

    public static int getPlaybackPosition() {
        try {
            AbstractGetPlaybackPosition abstractGetPlaybackPosition = GetPlaybackPositionFactory.Create();
            // -1 stands for both "no position reader for this player" and a failure while reading.
            if (abstractGetPlaybackPosition != null) {
                return abstractGetPlaybackPosition.execute();
            }
            return -1;
        } catch(Exception ex) {
            CommonHelper.log("Failed to bridge call getPlaybackPosition => " + ex.getMessage());
            return -1;
        }
    }

    public static String getExpectedMountPath(String ip, String server, String share) {
        try {
            AbstractGetExpectedMountPath abstractGetExpectedMountPath = GetExpectedMountPathFactory.Create();
            if(abstractGetExpectedMountPath != null){
                // Null is returned both when no implementation exists and when the call throws.
                return abstractGetExpectedMountPath.execute(ip, server, share);
            }
            return null;
        } catch(Exception ex) {
            CommonHelper.log("Failed to bridge call getExpectedMountPath => " + ex.getMessage());
            return null;
        }
    }

    public static boolean isResumingPreviousAppState(Context context) {
        try {
            // Reads the same "MyPrefsFile" preferences used by SetStartup and GetStartup,
            // defaulting to false when the key was never written.
            SharedPreferences prefs = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
            return prefs.getBoolean("IsResumingPreviousAppState", false);
        } catch(Exception ex) {
            CommonHelper.log("Failed to bridge call isResumingPreviousAppState => " + ex.getMessage());
            return false;
        }
    }

    public static void scheduleRestart(Context context){
        try {
            CommonHelper.log("Appel getExpectedMountPath");
            AbstractScheduleRestartAppAlarm abstractScheduleRestartAppAlarm = ScheduleRestartAppAlarmFactory.Create();
            if(abstractScheduleRestartAppAlarm != null){
                // With no alarm implementation this is a no-op; any exception is logged and
                // swallowed.
                abstractScheduleRestartAppAlarm.execute(context);
            }
        } catch(Exception ex) {
            CommonHelper.log("Failed to bridge call getExpectedMountPath => " + ex.getMessage());
        }
    }

    public static void SetStartup(Activity activity, int value) {
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Only the value 1 stores true; any other value, for example 0 or 2, stores false. commit
        // writes the change before returning.
        editor.putBoolean("startRvolution", value == 1);
        editor.commit();
    }

    public static boolean GetStartup(Activity activity) {
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // False until SetStartup has stored a value.
        return prefs.getBoolean("startRvolution", false);
    }
}
