#!/usr/bin/env bash
# Compiles src/main/res with Debian's aapt into the resource package Robolectric loads
# ($t/ralvovia.ap_, named by test_config.properties) and writes the R classes of the
# AndroidX/Material packages. The app's own R stays the hand-kept src/main/java/.../R.java.
set -euo pipefail
cd "$(dirname "$0")/.."
t="$(realpath -m "${1:-target}")"
out=$t/generated-sources/aapt
mkdir -p "$out" $t/test-classes/com/android/tools
# The AndroidX/Material AARs (copied by maven-dependency-plugin): their classes go into
# $t/classes, so they are on the compile, test and start class paths.
for f in $t/aars/*.aar; do
  d="${f%.aar}"
  if [ ! -f "$d/classes.jar" ]; then
    unzip -q -o "$f" -d "$d"
    unzip -q -o "$d/classes.jar" -d $t/classes -x 'META-INF/*'
  fi
done
res=()
pkgs=()
for a in $t/aars/*; do
  [ -d "$a/res" ] && res+=(-S "$a/res")
  [ -s "$a/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F $t/ralvovia.ap_ -J "$out" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm -f "$out/id/ralvovia/android/R.java"
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$t/ralvovia.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=id.ralvovia.android
PROPS
