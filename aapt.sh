#!/usr/bin/env bash
# Android resource step of the Maven build: unpacks the AARs that maven-dependency-plugin copied,
# then Debian's aapt writes the R classes (final ids) and the resources package Robolectric reads.
# Usage: aapt.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1; framework=$2
aars=$target/aars; gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-aars/classes" "$gen" "$target/test-classes/com/android/tools"
res_args=(); packages=(com.alnelin.common com.belmemex.jpush)
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    [ -d "$dir" ] || { mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; }
    case $(basename "$aar") in
        androidx.test*) classes=$target/test-aars/classes ;;
        *) classes=$target/classes
           [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
           pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
           [ -n "$pkg" ] && packages+=("$pkg") ;;
    esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.yq008.tinghua
PROPS
