#!/usr/bin/env bash
# Starts the program under Robolectric: opens MainActivity with the server stand-in running, carries
# out the steps in STEPS and saves a PNG and a text dump of the screen after each step into OUT.
# Usage: bash build/start.sh [STEPS] [OUT]
set -euo pipefail
cd "$(dirname "$0")/.."
steps="$(realpath "${1:-build/steps/start.txt}")"
out="$(realpath -m "${2:-target/screens}")"
bash build/setup.sh
mvn -B test -Dtest=ScriptRun -Dsteps="$steps" -Dout="$out" -Dsurefire.failIfNoSpecifiedTests=false
echo "screens saved in $out"
