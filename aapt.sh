#!/usr/bin/env bash
# The Android part of the build, run by Maven before compiling: unpacks each AAR that Maven
# copied into TARGET/aar (TARGET/aar-test for test-only ones), puts its classes into
# TARGET/classes (TARGET/test-classes), and links the app's res with every AAR's res, making
# R (final ids) for the app and for each AAR's package, and TARGET/resources.ap_ for Robolectric.
# Usage: aapt.sh TARGET FRAMEWORK_RES_APK
set -euo pipefail
target=$1 framework=$2
res=() packages=()
unpack() { # AAR_FILE CLASSES_DIR
  local dir=${1%.aar}
  rm -rf "$dir" && mkdir -p "$dir" "$2"
  unzip -qqo "$1" classes.jar 'res/*' AndroidManifest.xml -d "$dir" >/dev/null 2>&1 || true
  [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
}
for aar in "$target"/aar/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar-test/*.aar; do unpack "$aar" "$target/test-classes"; done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
