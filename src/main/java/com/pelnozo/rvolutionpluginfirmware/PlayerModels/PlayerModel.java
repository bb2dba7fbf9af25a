/*
 * Holds one player model's configuration as a flat set of public fields: identifying strings,
 * hardware enums, feature flags, and one enum per operation that picks which implementation a
 * factory builds. StartWebViewFactory, for example, reads StartWebViewOperationType from the model
 * returned by PlayerModelsHandler.Instance().getPlayerModel() and switches on it. The single
 * constructor copies every field from its parameters in declaration order, with no checks, so
 * nulls and empty strings are stored as given. No field is final, so any code holding the instance
 * can change a setting after construction.
 */
package com.pelnozo.rvolutionpluginfirmware.PlayerModels;

import com.pelnozo.rvolutionpluginfirmware.Business.Bluray.LaunchBlurayOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.Bookmark.GetBookmarkOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.Download.DownloadOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.Download.DownloadWithProgressOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.FileOperation.CopyFile.CopyFileOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.FileOperation.OpenFile.OpenFileOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.GetAvailableSpace.GetAvailableSpaceOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.GetMacAddress.GetMacAddressOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.GetPackageVersion.GetPackageVersionOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.GetPlaybackPosition.GetPlaybackPositionOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.IO.DeleteFileOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.IO.GetUsbListOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.Install.InstallOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.Install.InstallSilentlyOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.IsPackageInstalled.IsPackageInstalledOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.IsVideoCanceled.IsVideoCancelOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.IsVideoPlaying.IsVideoPlayingOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.ManageTvSystem.GetTvSystem.GetTvSystemOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.ManageTvSystem.SetTvSystem.SetTvSystemOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.MediaInfo.MediaInfoOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.Mount.MountIsoOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.Mount.MountOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.Mount.UMountIsoOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.Mount.UmountOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.Play.Video.PlayVideoOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.Play.Video.VideoPlaylistOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.Shared.Devices.SharedDevicesOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.Shared.Folders.SharedFoldersOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.ShowImage.ShowImageOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.StartApk.StartApkOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.StartRecordingFavouriteScene.StartRecordingFavouriteSceneOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.StartVideoTmer.StartVideoTimerHelperOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.StartWebView.StartWebViewOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.TakeVideoThumbnail.TakeVideoThumbnailOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.Uninstall.UninstallOperationType;
import com.pelnozo.rvolutionpluginfirmware.Business.Uninstall.UninstallSilentlyOperationType;

/**
 * Adding an operation needs three matching edits here, a field, a constructor parameter and an
 * assignment, plus a new argument at every call of the constructor, since there is no other
 * constructor.
 */
public class PlayerModel {

    /**
     * Stored exactly as passed; nothing here compares or validates it.
     */
    public String ModelName;
    /**
     * Kept as the caller's string; the constructor does not check that the path exists or is
     * non-empty.
     */
    public String SuPath;
    /**
     * Like SuPath, a raw string taken as given, so a trailing separator or its absence is
     * preserved.
     */
    public String UsbDevicesRootPath;
    /**
     * One of the four PlayerPlatform constants, or null if the caller passed null, since nothing
     * rejects it.
     */
    public PlayerPlatform Platform;
    /**
     * The field has the same name as its enum type; inside this class an expression using the
     * simple name Remote means this field, because a variable obscures a type of the same name, so
     * Remote.Remote4k written here would go through the field.
     */
    public Remote Remote;
    /**
     * Same naming clash as Remote: in expressions in this class, VirtualRemote refers to this
     * field rather than to the enum type.
     */
    public VirtualRemote VirtualRemote;

    /**
     * The eight feature flags are set only by the constructor in this class, but because they are
     * public and non-final, a later write by any code is seen by every reader of the same
     * instance.
     */
    public boolean IsMireVideoAvailable;
    public boolean IsDirectOutputAvailable;
    public boolean DoesRvolutionServiceManageVersion;
    public boolean IsPlayerSharedFolderAvailable;
    public boolean IsPlayerAnimatedBackgroundsAvailable;
    public boolean IsTrinnovAvailable;
    public boolean IsPlayer235VariationAvailable;
    public boolean IsDemoTrailerAvailable;

    /**
     * Each field from here on selects how one operation is carried out; like the Remote fields,
     * each shares its name with its type, so in expressions inside this class the name means the
     * field.
     */
    public OpenFileOperationType OpenFileOperationType;
    public CopyFileOperationType CopyFileOperationType;
    public GetAvailableSpaceOperationType GetAvailableSpaceOperationType;
    public GetMacAddressOperationType GetMacAddressOperationType;
    public GetPackageVersionOperationType GetPackageVersionOperationType;
    public InstallOperationType InstallOperationType;
    public InstallSilentlyOperationType InstallSilentlyOperationType;
    public DownloadOperationType DownloadOperationType;
    public DownloadWithProgressOperationType DownloadWithProgressOperationType;
    public GetBookmarkOperationType GetBookmarkOperationType;
    public LaunchBlurayOperationType LaunchBlurayOperationType;
    public DeleteFileOperationType DeleteFileOperationType;
    public GetUsbListOperationType GetUsbListOperationType;
    public IsPackageInstalledOperationType IsPackageInstalledOperationType;
    public IsVideoPlayingOperationType IsVideoPlayingOperationType;
    public SetTvSystemOperationType SetTvSystemOperationType;
    public GetTvSystemOperationType GetTvSystemOperationType;
    public MediaInfoOperationType MediaInfoOperationType;
    public MountOperationType MountOperationType;
    public UmountOperationType UmountOperationType;
    public MountIsoOperationType MountIsoOperationType;
    public UMountIsoOperationType UMountIsoOperationType;
    public PlayVideoOperationType PlayVideoOperationType;
    public VideoPlaylistOperationType VideoPlaylistOperationType;
    public SharedDevicesOperationType SharedDevicesOperationType;
    public SharedFoldersOperationType SharedFoldersOperationType;
    public ShowImageOperationType ShowImageOperationType;
    public StartApkOperationType StartApkOperationType;
    /**
     * Read by StartWebViewFactory.Create: Intent makes it build a StartWebViewWithIntent,
     * NotAvailable makes it return null, and a null value here makes that switch throw a
     * NullPointerException before any case is tried.
     */
    public StartWebViewOperationType StartWebViewOperationType;
    /**
     * Two choices exist: NotAvailable or Ffmpeg.
     */
    public TakeVideoThumbnailOperationType TakeVideoThumbnailOperationType;
    /**
     * Three choices exist: NotAvailable, Intent or PackageInstaller.
     */
    public UninstallOperationType UninstallOperationType;
    /**
     * Two choices, NotAvailable or PackageInstaller; kept apart from UninstallOperationType, so a
     * model may set one without the other.
     */
    public UninstallSilentlyOperationType UninstallSilentlyOperationType;

    public IsVideoCancelOperationType IsVideoCancelOperationType;
    /**
     * Three choices: LogcatInputRead, AmlogicLogcat or NotAvailable.
     */
    public StartRecordingFavouriteSceneOperationType StartRecordingFavouriteSceneOperationType;

    /**
     * Two choices: DuneHelper or NotAvailable.
     */
    public StartVideoTimerHelperOperationType StartVideoTimerHelperOperationType;

    public GetPlaybackPositionOperationType GetPlaybackPositionOperationType;

    /**
     * Takes 50 arguments in the same order as the fields. The 39 non-String, non-boolean
     * parameters each have their own named type, but the 3 String and 8 boolean parameters share
     * types, so swapping, say, isTrinnovAvailable and isPlayer235VariationAvailable still compiles
     * and silently turns one feature on in place of the other.
     */
    public PlayerModel(String modelName,
                       String suPath,
                       String usbDevicesRootPath,
                       PlayerPlatform platform,
                       Remote remote,
                       VirtualRemote virtualRemote,
                       boolean isMireVideoAvailable,
                       boolean isDirectOutputAvailable,
                       boolean doesRvolutionServiceManageVersion,
                       boolean isPlayerSharedFolderAvailable,
                       boolean isPlayerAnimatedBackgroundsAvailable,
                       boolean isTrinnovAvailable,
                       boolean isPlayer235VariationAvailable,
                       boolean isDemoTrailerAvailable,
                       OpenFileOperationType openFileOperationType,
                       CopyFileOperationType copyFileOperationType,
                       GetAvailableSpaceOperationType getAvailableSpaceOperationType,
                       GetMacAddressOperationType getMacAddressOperationType,
                       GetPackageVersionOperationType getPackageVersionOperationType,
                       InstallOperationType installOperationType,
                       InstallSilentlyOperationType installSilentlyOperationType,
                       DownloadOperationType downloadOperationType,
                       DownloadWithProgressOperationType downloadWithProgressOperationType,
                       GetBookmarkOperationType getBookmarkOperationType,
                       LaunchBlurayOperationType launchBlurayOperationType,
                       DeleteFileOperationType deleteFileOperationType,
                       GetUsbListOperationType getUsbListOperationType,
                       IsPackageInstalledOperationType isPackageInstalledOperationType,
                       IsVideoPlayingOperationType isVideoPlayingOperationType,
                       SetTvSystemOperationType setTvSystemOperationType,
                       GetTvSystemOperationType getTvSystemOperationType,
                       MediaInfoOperationType mediaInfoOperationType,
                       MountOperationType mountOperationType,
                       UmountOperationType umountOperationType,
                       MountIsoOperationType mountIsoOperationType,
                       UMountIsoOperationType uMountIsoOperationType,
                       PlayVideoOperationType playVideoOperationType,
                       VideoPlaylistOperationType videoPlaylistOperationType,
                       SharedDevicesOperationType sharedDevicesOperationType,
                       SharedFoldersOperationType sharedFoldersOperationType,
                       ShowImageOperationType showImageOperationType,
                       StartApkOperationType startApkOperationType,
                       StartWebViewOperationType startWebViewOperationType,
                       TakeVideoThumbnailOperationType takeVideoThumbnailOperationType,
                       UninstallOperationType uninstallOperationType,
                       UninstallSilentlyOperationType uninstallSilentlyOperationType,
                       IsVideoCancelOperationType isVideoCancelOperationType,
                       StartRecordingFavouriteSceneOperationType startRecordingFavouriteSceneOperationType,
                       StartVideoTimerHelperOperationType startVideoTimerHelperOperationType,
                       GetPlaybackPositionOperationType getPlaybackPositionOperationType) {

        // The left-hand names resolve to fields because no parameter shares a field's name;
        // renaming a parameter to match its field would turn that line into a self-assignment and
        // leave the field null or false.
        ModelName = modelName;
        SuPath = suPath;
        UsbDevicesRootPath = usbDevicesRootPath;
        Platform = platform;
        Remote = remote;
        VirtualRemote = virtualRemote;
        // All eight flags are copied as given with no derived flag, so for example
        // IsTrinnovAvailable does not depend on Platform.
        IsMireVideoAvailable = isMireVideoAvailable;
        IsDirectOutputAvailable = isDirectOutputAvailable;
        DoesRvolutionServiceManageVersion = doesRvolutionServiceManageVersion;
        IsPlayerSharedFolderAvailable = isPlayerSharedFolderAvailable;
        IsPlayerAnimatedBackgroundsAvailable = isPlayerAnimatedBackgroundsAvailable;
        IsTrinnovAvailable = isTrinnovAvailable;
        IsPlayer235VariationAvailable = isPlayer235VariationAvailable;
        IsDemoTrailerAvailable = isDemoTrailerAvailable;
        // Operation types are copied unchecked; a null stored here surfaces only later, when a
        // factory switches on the field, as StartWebViewFactory does.
        OpenFileOperationType = openFileOperationType;
        CopyFileOperationType = copyFileOperationType;
        GetAvailableSpaceOperationType = getAvailableSpaceOperationType;
        GetMacAddressOperationType = getMacAddressOperationType;
        GetPackageVersionOperationType = getPackageVersionOperationType;
        InstallOperationType = installOperationType;
        InstallSilentlyOperationType = installSilentlyOperationType;
        DownloadOperationType = downloadOperationType;
        DownloadWithProgressOperationType = downloadWithProgressOperationType;
        GetBookmarkOperationType = getBookmarkOperationType;
        LaunchBlurayOperationType = launchBlurayOperationType;
        DeleteFileOperationType = deleteFileOperationType;
        GetUsbListOperationType = getUsbListOperationType;
        IsPackageInstalledOperationType = isPackageInstalledOperationType;
        IsVideoPlayingOperationType = isVideoPlayingOperationType;
        SetTvSystemOperationType = setTvSystemOperationType;
        GetTvSystemOperationType = getTvSystemOperationType;
        MediaInfoOperationType = mediaInfoOperationType;
        MountOperationType = mountOperationType;
        UmountOperationType = umountOperationType;
        MountIsoOperationType = mountIsoOperationType;
        UMountIsoOperationType = uMountIsoOperationType;
        PlayVideoOperationType = playVideoOperationType;
        VideoPlaylistOperationType = videoPlaylistOperationType;
        SharedDevicesOperationType = sharedDevicesOperationType;
        SharedFoldersOperationType = sharedFoldersOperationType;
        ShowImageOperationType = showImageOperationType;
        StartApkOperationType = startApkOperationType;
        // This is the value StartWebViewFactory switches on; setting it to NotAvailable makes
        // Create return null for this model.
        StartWebViewOperationType = startWebViewOperationType;
        TakeVideoThumbnailOperationType = takeVideoThumbnailOperationType;
        UninstallOperationType = uninstallOperationType;
        UninstallSilentlyOperationType = uninstallSilentlyOperationType;
        IsVideoCancelOperationType = isVideoCancelOperationType;
        StartRecordingFavouriteSceneOperationType = startRecordingFavouriteSceneOperationType;
        StartVideoTimerHelperOperationType = startVideoTimerHelperOperationType;
        // The last assignment mirrors the last parameter; keeping the three lists in the same
        // order makes a missing assignment easy to spot.
        GetPlaybackPositionOperationType = getPlaybackPositionOperationType;
    }
}
