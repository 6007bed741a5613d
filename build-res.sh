#!/bin/bash
# Run by the build after copy-dependencies has put the AARs in target/aar. Maven and javac can't
# use an AAR, so this unpacks each one: its classes go to target/classes, its res to aapt. aapt then
# writes the R classes (the app's and each AAR's package) and the resource package that Robolectric
# loads, named in Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")"
t=$PWD/target
res=()
pkgs=()
for aar in $(find "$t/aar" -name '*.aar'); do
    d=$t/aar-unpacked/${aar#$t/aar/}
    rm -rf "$d" && mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
    done
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
    -m -J "$t/generated-sources/r" -A src/main/assets -F "$t/dreamteam.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/dreamteam.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.dream.dreamteam
EOF
