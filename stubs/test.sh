#!/usr/bin/env bash
# The test command: starts the stand-in server, runs every test against it, stops it.
set -eu
cd "$(dirname "$0")/.."
bash stubs/stubs.sh start
trap 'bash stubs/stubs.sh stop' EXIT
mvn -B test -Dstub.jvm.args="$(bash stubs/stubs.sh args)" "$@"
