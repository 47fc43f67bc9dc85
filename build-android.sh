#!/usr/bin/env bash
# Called by Maven (generate-sources): puts the classes of the support and Volley AARs on the class
# paths and makes R and the binary resources apk that Robolectric loads, with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
out=target/android
rm -rf "$out"
mkdir -p "$out/aar" target/classes target/test-classes target/generated-sources/r target/tmp
res_args=()
packages=()

unpack() {
    local list=$1 dest=$2 aar dir jar package
    [ -s "$list" ] || return 0
    IFS=: read -ra aars < "$list" || true
    for aar in "${aars[@]}"; do
        dir=$out/aar/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$dest"
        done
        if [ "$dest" = target/classes ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
            package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
            packages+=("$package")
        fi
    done
}

unpack target/aars-compile.txt target/classes
unpack target/aars-test.txt target/test-classes

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" \
    -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J target/generated-sources/r \
    -F "$out/resources.apk"
