#!/usr/bin/env bash
# Puts the served AARs on the class path and makes R with aapt.
# Each AAR in target/aars (compile) and target/aars-test (test only) is unzipped once; its classes.jar and
# libs/*.jar go into target/classes (test-only ones into target/test-classes). aapt then runs once over
# src/main/res and every AAR's res, writing R.java for the app (under com.eldero.android.product, the package of its
# sources; the manifest's package is the app's own) and each library package into
# target/generated-sources/r and the resource table into target/resources.ap_, which Robolectric loads.
set -euo pipefail
T=target
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
unpack() { # dir-of-aars classes-dir
    [ -d "$1" ] || return 0
    for a in "$1"/*.aar; do
        [ -e "$a" ] || continue
        n=$(basename "$a" .aar); d=$T/aar/$n
        if [ ! -f "$d/.done" ] || [ ! -f "$2/.aar-$n" ]; then
            rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
            for j in "$d"/classes.jar "$d"/libs/*.jar; do
                [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*'
                # Kotlin finds a library's top-level functions (lifecycleScope …) through its META-INF/*.kotlin_module.
                [ -f "$j" ] && { unzip -q -o "$j" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true; }
            done
            touch "$d/.done" "$2/.aar-$n"
        fi
    done
}
unpack $T/aars $T/classes
for a in $T/aars-test/*.aar; do [ -e "$a" ] && [ -e "$T/aars/$(basename "$a")" ] && rm -f "$a"; done
unpack $T/aars-test $T/test-classes

# Library R packages: the project's own, and each compile AAR's with a non-empty R.txt.
pkgs="com.eldero.android.complat:com.eldero.android.jssdklib:com.eldero.android.weexlib:com.eldero.android.privacypolicy:com.yj.android.cameraview:cn.calsalin.nfctools"
res=()
for a in $T/aars/*.aar; do
    [ -e "$a" ] || continue
    d=$T/aar/$(basename "$a" .aar)
    # androidx.* AARs (androidx.core under butterknife) repeat the support library's resources with attr formats
    # aapt v1 rejects; their R package is still generated, from the support library's resources of the same names.
    case $(basename "$a") in androidx.*) ;; *) [ -d "$d/res" ] && res+=(-S "$d/res") ;; esac
    if [ -s "$d/R.txt" ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        [ -n "$p" ] && pkgs="$pkgs:$p"
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
stamp=$T/aapt.stamp
if [ ! -f $stamp ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml src/main/assets $T/aars -newer $stamp 2>/dev/null | head -1)" ]; then
    rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
    aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
        -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" "${assets[@]}" \
        --custom-package com.eldero.android.product --extra-packages "$pkgs" -J $T/generated-sources/r -F $T/resources.ap_
    touch $stamp
fi
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.eldero.android.product
P
