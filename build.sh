#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the aars that maven-dependency-plugin copied to
# target/aar, puts their classes on the class path (test aars in target/aar/test-classes, which
# Surefire adds, so that its scan for tests stays out of them), makes R with Debian's aapt and tells
# Robolectric where the manifest and the resource apk are.
set -eu
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p "$T/classes" "$T/aar/test-classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=() pkgs=com.dallavel.FtawyRamadan:dradeno.ps.sms
unpack() { # $1 aar, $2 classes folder
    local d=$T/aar/unpacked/$(basename "$1" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$2"
    done
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
}
for a in "$T"/aar/main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aar/test/*.aar; do
    [ -f "$T/aar/main/$(basename "$a")" ] || unpack "$a" "$T/aar/test-classes"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -A src/main/assets -J "$T/generated-sources/r" --custom-package ps.AndroTeam.HeshamPoems \
    --extra-packages "$pkgs" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=ps.AndroTeam.HeshamPoems
EOF
