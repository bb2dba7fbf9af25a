#!/bin/sh
# Stand-in for the Dune player's umount_loop.sh MOUNT_POINT: removes the image noted at the mount
# point from $DEVICE_STATE/loop_mounts.
state="${DEVICE_STATE:-/tmp/device}/loop_mounts"
[ -f "$state" ] || exit 0
awk -F '\t' -v point="$1" '$1 != point' "$state" > "$state.new" && mv "$state.new" "$state"
