#!/bin/bash
# Called by exec-maven-plugin (generate-sources). Unpacks the AARs copied to target/aar,
# puts their classes on the class path (target/classes), links all resources with aapt v1
# into target/resources.ap_ + R.java (one shared id table), and points Robolectric at them.
set -euo pipefail
T=target X=target/aar-x G=target/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$X" "$G"; mkdir -p "$X" "$G" "$T/classes" "$T/test-classes/com/android/tools"
S=() P=()
for aar in "$T"/aar/*.aar; do
  d="$X/$(basename "$aar" .aar)"; unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    S+=(-S "$d/res"); P+=("$(grep -o -m1 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -I "$FW" \
  -J "$G" --extra-packages "$(IFS=:; echo "${P[*]}")" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ixvivia.converter
P
