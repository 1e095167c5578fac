#!/bin/bash
# Resource pipeline of the JVM build (run by Maven in generate-sources, from the project root):
# puts each unpacked AAR's classes on the class path (target/classes), makes R for the app and
# for each AAR package with Debian's aapt against Android 10's framework-res, the resource
# package that Robolectric reads, and Robolectric's test_config.properties.
set -euo pipefail
target=target
aars=$target/aars
framework=/usr/share/android-framework-res/framework-res.apk

if [ ! -f $aars/.unpacked ]; then
    # AARs made against the old support library: rewritten to AndroidX by jetifier.
    jetifier=$(ls $target/jetifier/*.jar | paste -sd:)
    for name in com.yalantis.ucrop com.daimajia.swipelayout.library com.sothree.slidinguppanel.library \
            com.android.support.percent; do
        java -cp "$jetifier" scripts/Jetify.java $aars/$name.aar $aars/$name.jetified.aar
        # jetifier writes nothing for an AAR it has already rewritten
        [ -f $aars/$name.jetified.aar ] && mv $aars/$name.jetified.aar $aars/$name.aar
    done
    for aar in $aars/*.aar; do
        rm -rf "${aar%.aar}" && unzip -qo "$aar" -d "${aar%.aar}"
    done
    # This aapt reads no <id> tag in values: write those ids in the <item type="id"> form.
    find $aars -path '*/res/values*' -name '*.xml' -exec \
        sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' {} +
    touch $aars/.unpacked
fi

mkdir -p $target/classes
if [ ! -f $target/classes/.aar-classes ]; then
    for jar in $aars/*/classes.jar $aars/*/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -d $target/classes
    done
    touch $target/classes/.aar-classes
fi

res_args=()
packages=()
for dir in $aars/*/; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$package" ] && packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]}")

# The app's assets and those of the AARs (libphonenumber's metadata, say), as the device build merges them.
merged=$target/merged-assets
rm -rf $merged && mkdir -p $merged
[ -d src/main/assets ] && cp -r src/main/assets/. $merged/
for dir in $aars/*/; do
    [ -d "$dir/assets" ] && cp -rn "$dir/assets/." $merged/
done
assets=(-A $merged)

mkdir -p $target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$extra" -I $framework \
    -J $target/generated-sources/r -F $target/resources.ap_

root=$(pwd)
mkdir -p $target/test-classes/com/android/tools
cat > $target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$target/resources.ap_
android_merged_assets=$root/$merged
android_custom_package=com.selvilio.app
PROPS
