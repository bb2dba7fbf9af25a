#!/bin/sh
# Stand-in for the Dune player's mount_loop.sh ISO MOUNT_POINT: notes the image mounted at the
# mount point in $DEVICE_STATE/loop_mounts (lines MOUNT_POINT<TAB>ISO).
[ -f "$1" ] && [ -d "$2" ] || { echo "mount_loop: cannot mount $1 on $2" >&2; exit 1; }
"$(dirname "$0")/umount_loop.sh" "$2"
printf '%s\t%s\n' "$2" "$1" >> "${DEVICE_STATE:-/tmp/device}/loop_mounts"
