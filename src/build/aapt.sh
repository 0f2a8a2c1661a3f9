#!/bin/bash
# Build step (run by Maven at generate-sources, after the AARs are copied to target/aars):
# 1. unpacks each AAR and puts its classes.jar (and libs/*.jar) into target/classes, the compile
#    class path (test-only AARs go to target/test-aar-classes);
# 2. runs Debian's aapt over the app's and every AAR's res/, writing one R into the app's module
#    packages and each library package, and the resource apk that Robolectric reads.
set -e
cd "$(dirname "$0")/../.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1: folder of AARs, $2: where their classes go
    mkdir -p "$2"
    for a in "$1"/*.aar; do
        d="${a%.aar}/"
        [ -f "$d.unpacked" ] && continue
        mkdir -p "$d" && (cd "$d" && jar xf "$a")
        for j in "$d"classes.jar "$d"libs/*.jar; do
            [ -f "$j" ] && (cd "$2" && jar xf "$j")
        done
        touch "$d.unpacked"
    done
}
unpack "$T/aars" "$T/classes"
[ -d "$T/test-aars" ] && unpack "$T/test-aars" "$T/test-aar-classes"
rm -rf "$T/classes/META-INF"

# The app's own module packages that import R, then each library's package.
packages=com.jm.zhibei.bottommenupage:com.jm.zhibei.user:com.jy.controller_yghg:com.jy.midlayer_imageutils
res=(-S src/main/res)
for d in "$T"/aars/*/; do
    [ -d "${d}res" ] && res+=(-S "${d}res")
    p=$(grep -o 'package="[^"]*"' "${d}AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # com.tencent.bugly.nativecrashreport's R is kept under src/main/java.
    [ -n "$p" ] && [ "$p" != com.tencent.bugly.nativecrashreport ] && packages="$packages:$p"
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
    "${res[@]}" "${assets[@]}" -I "$FRAMEWORK" --extra-packages "$packages" -F "$T/resources.apk"
# com/jm/zhibei/Manifest.java, aapt's output, is kept under src/main/java.
rm -f "$T/generated-sources/r/com/jm/zhibei/Manifest.java"
