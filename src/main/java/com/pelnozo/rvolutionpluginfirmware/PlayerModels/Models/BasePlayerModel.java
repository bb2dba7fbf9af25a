/*
 * Describes one player model as fixed data: its name, two path strings, platform, remote and
 * virtual remote kinds, seven feature flags, and an operation-type choice for each of 36
 * operations. The only constructor takes every value and copies it into the public field of the
 * same name, so each subclass must supply all of them through super. PlayerModelsHandler stores
 * instances under ModelName and reads Platform and VirtualRemote from them, so these three fields
 * decide whether and how a device is recognised; the other fields are only stored here.
 */
package com.pelnozo.rvolutionpluginfirmware.PlayerModels.Models;

import com.pelnozo.rvolutionpluginfirmware.Business.Alarm.ScheduleRestartAppOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.Bluray.LaunchBlurayOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.Bookmark.GetBookmarkOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.Download.DownloadOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.Download.DownloadWithProgressOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.FileOperation.CopyFile.CopyFileOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.FileOperation.OpenFile.OpenFileOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.GetAvailableSpace.GetAvailableSpaceOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.GetExternalDevices.GetExternalDevicesOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.GetMacAddress.GetMacAddressOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.GetPackageVersion.GetPackageVersionOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.GetPlaybackPosition.GetPlaybackPositionOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.IO.DeleteFileOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.IO.GetUsbListOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.Install.InstallOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.Install.InstallSilentlyOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.IsPackageInstalled.IsPackageInstalledOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.IsVideoCanceled.IsVideoCancelOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.IsVideoPlaying.IsVideoPlayingOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.MediaInfo.MediaInfoOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.Mount.GetExpectedMountPathOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.Mount.MountIsoOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.Mount.MountOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.Mount.UMountIsoOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.Mount.UmountOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.Play.Video.PlayVideoOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.Play.Video.VideoPlaylistOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.Shared.Devices.SharedDevicesOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.Shared.Folders.SharedFoldersOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.ShowImage.ShowImageOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.StartApk.StartApkOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.StartRecordingFavouriteScene.StartRecordingFavouriteSceneOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.StartVideoTmer.StartVideoTimerHelperOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.TakeVideoThumbnail.TakeVideoThumbnailOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.Uninstall.UninstallOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.Business.Uninstall.UninstallSilentlyOperationTypeEnum;
import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerPlatformEnum;
import com.pelnozo.rvolutionpluginfirmware.PlayerModels.RemoteEnum;
import com.pelnozo.rvolutionpluginfirmware.PlayerModels.VirtualRemoteEnum;

/**
 * With no no-argument constructor, every subclass constructor must call super with all 49
 * arguments, so a parameter added to that constructor has to be supplied by every subclass.
 */
public class BasePlayerModel {

    /**
     * Serves both as the key under which PlayerModelsHandler stores the model and as the string
     * getPlayerModel() compares with Build.MODEL, exactly and case-sensitively. A second model
     * with the same name replaces the first in that map. A name that never equals a device's
     * Build.MODEL is reached only through the name lookups or the Zidoo fallback.
     */
    public String ModelName;

    /**
     * Both paths are stored exactly as passed, with no check for null, emptiness or a trailing
     * separator.
     */
    public String SuPath;
    public String UsbDevicesRootPath;

    /**
     * Each model has exactly one platform, so a device counts as at most one of the handler's five
     * platform kinds.
     */
    public PlayerPlatformEnum Platform;

    /**
     * RemoteEnum.None carries an empty Label, so reading Label on a model with None gives ""
     * rather than null.
     */
    public RemoteEnum Remote;

    /**
     * Read through VirtualRemote.Label by getVirtualRemoteForModel without a null check. A model
     * set to VirtualRemoteEnum.None yields "" there, which callers must tell apart from the null
     * returned for an unknown model name.
     */
    public VirtualRemoteEnum VirtualRemote;

    /**
     * The seven flags starting here are consecutive boolean parameters in the constructor, so a
     * swapped pair still compiles. For example, exchanging the isTrinnovAvailable and
     * isDemoTrailerAvailable arguments would store each value in the other's field with no error.
     */
    public  boolean IsMireVideoAvailable;

    public boolean DoesRvolutionServiceManageVersion;

    public boolean IsPlayerSharedFolderAvailable;

    public boolean IsPlayerAnimatedBackgroundsAvailable;

    public boolean IsTrinnovAvailable;

    public boolean IsPlayer235VariationAvailable;

    public boolean IsDemoTrailerAvailable;

    /**
     * Each field from here to ScheduleRestartAppOperationType holds one value of its own enum
     * type, chosen per model. Because every one of these types is distinct, the compiler rejects a
     * constructor call that swaps two of them, unlike the strings and booleans above.
     */
    public OpenFileOperationTypeEnum OpenFileOperationType;

    public CopyFileOperationTypeEnum CopyFileOperationType;

    public GetAvailableSpaceOperationTypeEnum GetAvailableSpaceOperationType;

    public GetMacAddressOperationTypeEnum GetMacAddressOperationType;

    public GetPackageVersionOperationTypeEnum GetPackageVersionOperationType;

    public InstallOperationTypeEnum InstallOperationType;

    public InstallSilentlyOperationTypeEnum InstallSilentlyOperationType;

    public DownloadOperationTypeEnum DownloadOperationType;

    public DownloadWithProgressOperationTypeEnum DownloadWithProgressOperationType;

    public GetBookmarkOperationTypeEnum GetBookmarkOperationType;

    public LaunchBlurayOperationTypeEnum LaunchBlurayOperationType;

    public DeleteFileOperationTypeEnum DeleteFileOperationType;

    public GetUsbListOperationTypeEnum GetUsbListOperationType;

    public IsPackageInstalledOperationTypeEnum IsPackageInstalledOperationType;

    public IsVideoPlayingOperationTypeEnum IsVideoPlayingOperationType;

    public MediaInfoOperationTypeEnum MediaInfoOperationType;

    public MountOperationTypeEnum MountOperationType;

    public UmountOperationTypeEnum UmountOperationType;

    public MountIsoOperationTypeEnum MountIsoOperationType;

    public UMountIsoOperationTypeEnum UMountIsoOperationType;

    public PlayVideoOperationTypeEnum PlayVideoOperationType;

    public VideoPlaylistOperationTypeEnum VideoPlaylistOperationType;

    public SharedDevicesOperationTypeEnum SharedDevicesOperationType;

    public SharedFoldersOperationTypeEnum SharedFoldersOperationType;

    public ShowImageOperationTypeEnum ShowImageOperationType;

    public StartApkOperationTypeEnum StartApkOperationType;

    public TakeVideoThumbnailOperationTypeEnum TakeVideoThumbnailOperationType;

    public UninstallOperationTypeEnum UninstallOperationType;

    public UninstallSilentlyOperationTypeEnum UninstallSilentlyOperationType;

    public IsVideoCancelOperationTypeEnum IsVideoCancelOperationType;

    public StartRecordingFavouriteSceneOperationTypeEnum StartRecordingFavouriteSceneOperationType;

    public StartVideoTimerHelperOperationTypeEnum StartVideoTimerHelperOperationType;

    public GetPlaybackPositionOperationTypeEnum GetPlaybackPositionOperationType;

    /**
     * Declared after GetPlaybackPositionOperationType, yet the constructor takes it right after
     * mountOperationType. Its unique type means a caller passing arguments in field order gets a
     * compile error rather than a silent mix-up.
     */
    public GetExpectedMountPathOperationTypeEnum GetExpectedMountPathOperationType;

    public GetExternalDevicesOperationTypeEnum GetExternalDevicesOperationType;

    public ScheduleRestartAppOperationTypeEnum ScheduleRestartAppOperationType;

    /**
     * Stores each argument in the field of the same name and does nothing else: no value is
     * checked, defaulted or derived, and a null argument leaves a null field.
     */
    public BasePlayerModel(String modelName,
                           String suPath,
                           String usbDevicesRootPath,

                           PlayerPlatformEnum platform,

                           RemoteEnum remote,

                           VirtualRemoteEnum virtualRemote,

                           boolean isMireVideoAvailable,

                           boolean doesRvolutionServiceManageVersion,

                           boolean isPlayerSharedFolderAvailable,

                           boolean isPlayerAnimatedBackgroundsAvailable,

                           boolean isTrinnovAvailable,

                           boolean isPlayer235VariationAvailable,

                           boolean isDemoTrailerAvailable,

                           OpenFileOperationTypeEnum openFileOperationType,

                           CopyFileOperationTypeEnum copyFileOperationType,

                           GetAvailableSpaceOperationTypeEnum getAvailableSpaceOperationType,

                           GetMacAddressOperationTypeEnum getMacAddressOperationType,

                           GetPackageVersionOperationTypeEnum getPackageVersionOperationType,

                           InstallOperationTypeEnum installOperationType,

                           InstallSilentlyOperationTypeEnum installSilentlyOperationType,

                           DownloadOperationTypeEnum downloadOperationType,

                           DownloadWithProgressOperationTypeEnum downloadWithProgressOperationType,

                           GetBookmarkOperationTypeEnum getBookmarkOperationType,

                           LaunchBlurayOperationTypeEnum launchBlurayOperationType,

                           DeleteFileOperationTypeEnum deleteFileOperationType,

                           GetUsbListOperationTypeEnum getUsbListOperationType,

                           IsPackageInstalledOperationTypeEnum isPackageInstalledOperationType,

                           IsVideoPlayingOperationTypeEnum isVideoPlayingOperationType,

                           MediaInfoOperationTypeEnum mediaInfoOperationType,

                           MountOperationTypeEnum mountOperationType,

                           GetExpectedMountPathOperationTypeEnum getExpectedMountPathOperationType,

                           UmountOperationTypeEnum umountOperationType,

                           MountIsoOperationTypeEnum mountIsoOperationType,

                           UMountIsoOperationTypeEnum uMountIsoOperationType,

                           PlayVideoOperationTypeEnum playVideoOperationType,

                           VideoPlaylistOperationTypeEnum videoPlaylistOperationType,

                           SharedDevicesOperationTypeEnum sharedDevicesOperationType,

                           SharedFoldersOperationTypeEnum sharedFoldersOperationType,

                           ShowImageOperationTypeEnum showImageOperationType,

                           StartApkOperationTypeEnum startApkOperationType,

                           TakeVideoThumbnailOperationTypeEnum takeVideoThumbnailOperationType,

                           UninstallOperationTypeEnum uninstallOperationType,

                           UninstallSilentlyOperationTypeEnum uninstallSilentlyOperationType,

                           IsVideoCancelOperationTypeEnum isVideoCancelOperationType,

                           StartRecordingFavouriteSceneOperationTypeEnum startRecordingFavouriteSceneOperationType,

                           StartVideoTimerHelperOperationTypeEnum startVideoTimerHelperOperationType,

                           GetPlaybackPositionOperationTypeEnum getPlaybackPositionOperationType,

                           GetExternalDevicesOperationTypeEnum getExternalDevicesOperationType,

                           ScheduleRestartAppOperationTypeEnum scheduleRestartAppOperationType
    ) {

        // AddToModels reads this value once, as the map key, when the model is registered.
        // Changing ModelName on the object later does not move its entry: getPlayerModel() would
        // still find it under the old key, while getPlayerModel(String) would match only the new
        // name.
        ModelName = modelName;

        SuPath = suPath;
        UsbDevicesRootPath = usbDevicesRootPath;

        // Taken as given, so a subclass passing null fails only later, with a NullPointerException
        // when a handler check such as isPlayer4K runs on a device matching this model.
        Platform = platform;

        Remote = remote;

        VirtualRemote = virtualRemote;

        IsMireVideoAvailable = isMireVideoAvailable;

        DoesRvolutionServiceManageVersion = doesRvolutionServiceManageVersion;

        IsPlayerSharedFolderAvailable = isPlayerSharedFolderAvailable;

        IsPlayerAnimatedBackgroundsAvailable = isPlayerAnimatedBackgroundsAvailable;

        IsTrinnovAvailable = isTrinnovAvailable;

        IsPlayer235VariationAvailable = isPlayer235VariationAvailable;

        IsDemoTrailerAvailable = isDemoTrailerAvailable;

        // The operation-type assignments from here on follow parameter order, which differs from
        // field order only at getExpectedMountPathOperationType.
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

        TakeVideoThumbnailOperationType = takeVideoThumbnailOperationType;

        UninstallOperationType = uninstallOperationType;

        UninstallSilentlyOperationType = uninstallSilentlyOperationType;

        IsVideoCancelOperationType = isVideoCancelOperationType;

        StartRecordingFavouriteSceneOperationType = startRecordingFavouriteSceneOperationType;

        StartVideoTimerHelperOperationType = startVideoTimerHelperOperationType;

        GetPlaybackPositionOperationType = getPlaybackPositionOperationType;

        GetExpectedMountPathOperationType = getExpectedMountPathOperationType;

        GetExternalDevicesOperationType = getExternalDevicesOperationType;

        // The constructor calls no overridable method, so every field is set exactly once by the
        // time a subclass constructor continues after super.
        ScheduleRestartAppOperationType = scheduleRestartAppOperationType;
    }

}
