/*
 * Describes a player model through a single BasePlayerModel constructor call. It passes a display
 * name, two path strings, platform and remote enums, seven feature flags, and an enum per
 * operation selecting its implementation on this device. No fields or methods are added. It shares
 * the Amlogic platform, "/storage" root and Dolby Vision remotes with the two R_volution 8K
 * models. However, it picks DuneHdShell variants, plain Command for mounting, GetProp for playing
 * state and playback position, and LogcatInputRead for cancel detection and favourite-scene
 * recording.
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
 * Amlogic player with the Dune HD shell.
 */
public class ZappitiPlayerReference extends BasePlayerModel {

    /**
     * Parameterless, so all instances are configured the same way. The differences from the other
     * Amlogic models are carried entirely by the literal values below.
     */
    public ZappitiPlayerReference() {
        // Order follows the base constructor's parameters, since Java binds these by position.
        // Swapping two booleans or strings compiles but changes meaning. The second string
        // "/system/xbin/su1 0" is the only one in this package holding a second space-separated
        // token, so it is not a bare path like "/system/xbin/su2". Mire, service-managed version
        // and Trinnov are false, while the other four flags are true. Silent install and the video
        // playlist receive NotAvailable. UMountIso uses Command rather than a Dune variant.
        super(
                "Zappiti Reference",
                "/system/xbin/su1 0",
                "/storage",
                PlayerPlatformEnum.PlayerAmLogic,
                RemoteEnum.RemoteDolbyVision,
                VirtualRemoteEnum.DolbyVision,
                false, // IsMireVideoAvailable
                false, // DoesRvolutionServiceManageVersion
                true, // IsPlayerSharedFolderAvailable
                true, // IsPlayerAnimatedBackgroundsAvailable
                false, // IsTrinnovAvailable
                true, // IsPlayer235VariationAvailable
                true, // IsDemoTrailerAvailable
                OpenFileOperationTypeEnum.FileProvider,
                CopyFileOperationTypeEnum.Stream,
                GetAvailableSpaceOperationTypeEnum.StatFs,
                GetMacAddressOperationTypeEnum.File,
                GetPackageVersionOperationTypeEnum.PackageManager,
                InstallOperationTypeEnum.PackageInstaller,
                InstallSilentlyOperationTypeEnum.NotAvailable,
                DownloadOperationTypeEnum.Stream,
                DownloadWithProgressOperationTypeEnum.Stream,
                GetBookmarkOperationTypeEnum.HdShellCommand,
                LaunchBlurayOperationTypeEnum.DuneHdShellIntent,
                DeleteFileOperationTypeEnum.Standard,
                GetUsbListOperationTypeEnum.WithBlkid,
                IsPackageInstalledOperationTypeEnum.PackageManager,
                IsVideoPlayingOperationTypeEnum.GetProp,
                MediaInfoOperationTypeEnum.FromCommand,
                MountOperationTypeEnum.Command,
                GetExpectedMountPathOperationTypeEnum.Legacy,
                UmountOperationTypeEnum.Command,
                MountIsoOperationTypeEnum.DuneHdShellCommand,
                UMountIsoOperationTypeEnum.Command,
                PlayVideoOperationTypeEnum.DuneHdShellIntent,
                VideoPlaylistOperationTypeEnum.NotAvailable,
                SharedDevicesOperationTypeEnum.Jcifs,
                SharedFoldersOperationTypeEnum.CifsAndSmbj,
                ShowImageOperationTypeEnum.Intent,
                StartApkOperationTypeEnum.Intent,
                TakeVideoThumbnailOperationTypeEnum.Ffmpeg,
                UninstallOperationTypeEnum.PackageInstaller,
                UninstallSilentlyOperationTypeEnum.PackageInstaller,
                IsVideoCancelOperationTypeEnum.LogcatInputRead,
                StartRecordingFavouriteSceneOperationTypeEnum.LogcatInputRead,
                StartVideoTimerHelperOperationTypeEnum.DuneHelper,
                GetPlaybackPositionOperationTypeEnum.GetProp,
                GetExternalDevicesOperationTypeEnum.StorageManager,
                ScheduleRestartAppOperationTypeEnum.AlarmManager
        );
    }

}
