#!/usr/bin/env bash
# Builds the app and runs the tests (Robolectric; the tests start the server stand-in themselves).
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/setup.sh
mvn -B test "$@"
