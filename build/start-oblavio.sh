#!/usr/bin/env bash
# Starts the older program (src/oblavio/AndroidManifest.xml: its application, launcher activity and
# theme) under Robolectric with the server stand-in running, carries out the steps in STEPS and
# saves a PNG and the texts on screen after each step into OUT.
# Usage: bash build/start-oblavio.sh [STEPS] [OUT]
set -euo pipefail
cd "$(dirname "$0")/.."
steps="$(realpath "${1:-build/steps/oblavio-start.txt}")"
out="$(realpath -m "${2:-target/screens-oblavio}")"
bash build/setup.sh
mvn -B test -Dtest=ScriptRunOblavio -Dsteps="$steps" -Dout="$out" -Dsurefire.failIfNoSpecifiedTests=false
echo "screens saved in $out"
