#!/usr/bin/env bash
# The start: runs the program in its host, Robolectric, against the stand-in server (stubs/server).
# The start runner (src/test/java/com/qz/video/app/StartRunner.java, left out of the normal test run) starts
# the server in-process, lets Robolectric create YZBApplication, launches the launcher activity (SplashActivity)
# and lets the program go on as on a first run, through the SMS-code login (the code the server logged) to the
# home screen. For each screen it reaches it writes NN-Screen.png and NN-Screen.txt (the view tree) to
# target/start/, and target/start/run.log.
# Usage: bash tools/start.sh [extra mvn arguments]
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false "$@"
echo "start: screens in $(pwd)/target/start/"
ls target/start 2>/dev/null || echo "start: no screens written (is StartRunner in the build yet? see build/excluded-sources.txt)"
