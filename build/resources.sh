#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs are copied into target/aar:
# unpacks each one, puts its classes on the class path (target/classes), makes R with Debian's aapt
# over the app's res and each AAR's res, and writes the test_config.properties through
# which Robolectric finds the manifest, resources, assets and resource apk.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
out=target
framework=/usr/share/android-framework-res/framework-res.apk
# R packages besides the manifest's that the code imports
packages=(com.lornelia.cloudpcsdk com.lornelia.gamestream.core com.sh.sdk.shareinstall)
res=()
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
while read -r aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    manifest=$dir/AndroidManifest.xml
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$out/classes"
    fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
    fi
done < <(find "$out/aar" -name '*.aar' | sort)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res $([ -d stubs/res ] && echo "-S stubs/res") "${res[@]}" \
    $([ -d src/main/assets ] && echo "-A src/main/assets") \
    -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
    --extra-packages "$extra"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_resources=$top/src/main/res
android_merged_assets=$top/src/main/assets
android_resource_apk=$top/$out/resources.ap_
android_custom_package=com.dorlatra.qmnetbar
PROPS
