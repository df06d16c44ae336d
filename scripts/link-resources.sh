#!/bin/bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class path and links the app's and the AARs' resources with Debian's
# aapt into R.java and a resource apk that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-unpacked $T/generated-sources/r $T/android
mkdir -p $T/aar-unpacked $T/generated-sources/r $T/android/com/android/tools $T/classes $T/test-classes
RES_ARGS=(-S src/main/res)
PACKAGES=()
for scope in main test; do
    out=$T/classes
    [ $scope = test ] && out=$T/test-classes
    for aar in $T/aars/$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=$T/aar-unpacked/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        rm -f "$out"/module-info.class
        [ $scope = test ] && continue
        if [ -d "$dir/res" ]; then
            find "$dir/res" -name '*.xml' -path '*values*' \
                -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
            RES_ARGS+=(-S "$dir/res")
        fi
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        if [ -s "$dir/R.txt" ] && [ "$pkg" != androidx.cardview ]; then
            PACKAGES+=("$pkg")
        fi
    done
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" -A src/main/assets \
    -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/android/resources.ap_
cat > $T/android/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/android/resources.ap_
android_custom_package=info.allinone.apps.photo.wishes.shayari
PROPS
