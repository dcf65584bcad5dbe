#!/usr/bin/env bash
# The app's start command: starts the stand-in server, then the launcher (src/test/.../Launcher.java)
# with the commands in FILE, or on standard input when no FILE is named. Set LAUNCHER_LOG=1 to see
# the app's log.
#   bash stubs/start.sh [FILE]
set -eu
cd "$(dirname "$0")/.."
commands=${1:-}
if [ -z "$commands" ]; then
  commands=$(mktemp); cat > "$commands"
fi
commands=$(readlink -f "$commands")
bash stubs/stubs.sh start
trap 'bash stubs/stubs.sh stop' EXIT
log=${LAUNCHER_LOG:+-Dlauncher.log=1}
mvn -q -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstub.jvm.args="$(bash stubs/stubs.sh args) -Dlauncher.commands=$commands $log" 2>&1 \
  | grep -v '^\[Robolectric\] WARN\|^WARNING: \|^Invalid ID 0x00000000\.$\|^$'
