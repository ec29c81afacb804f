#!/usr/bin/env bash
# Makes the app's resource table with Debian's aapt: one table for src/main/res and the AARs' res,
# the R classes of every package that the code takes R from (one set of values for all), the
# resource apk that Robolectric loads, and the AARs' classes in target/classes.
# The ids that the first commit's R$*.java files give are kept through a generated public.xml.
# Usage (run by Maven in generate-sources): build/resources.sh FRAMEWORK_RES_APK
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
AAR=$T/aar
GEN=$T/generated-sources/r
mkdir -p "$T/classes" "$GEN" "$T/res-public/values" "$T/test-classes/com/android/tools"

# the framework attrs that aapt's framework knows
[ -s "$T/framework-attrs.txt" ] || aapt dump resources "$FRAMEWORK" | grep -oE 'android:attr/\w+' | sed 's|android:attr/||' | sort -u > "$T/framework-attrs.txt"

# the AARs' classes go where javac and the tests find them
RES_ARGS=()
PACKAGES=(com.example.novelaarmerge com.smart.system.advertisement com.evbeto.appupgrade.sdk
          com.smart.app.jijia.JJPelneVel com.example.mylibrary)
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
    d=$AAR/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -qqo "$aar" -d "$d" 'classes.jar' 'AndroidManifest.xml' 'res/*' 'libs/*' || true
        [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -x 'META-INF/*' -d "$T/classes"
        for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -x 'META-INF/*' -d "$T/classes"; done
    fi
    if [ -d "$d/res" ]; then
        [ -d "$T/aar-res/$(basename "$d")" ] || python3 build/aar_res.py "$d/res" "$T/aar-res/$(basename "$d")" "$T/framework-attrs.txt"
        [ -d "$T/aar-res/$(basename "$d")" ] && RES_ARGS+=(-S "$T/aar-res/$(basename "$d")")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        # the first commit holds the R classes of these packages itself
        [ -n "$pkg" ] && [ ! -f "src/main/java/${pkg//.//}/R.java" ] && PACKAGES+=("$pkg")
    fi
done

# SmartRefreshLayout is built on the old support library: point it at androidx
[ -d "$T/classes/com/scwang" ] && python3 build/jetify.py "$T/classes/com/scwang"

EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
run_aapt() {
    aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
        -I "$FRAMEWORK" -S "$T/res-public" -S src/main/res "${RES_ARGS[@]}" \
        $( [ -d src/main/assets ] && echo -A src/main/assets ) \
        --extra-packages "$EXTRA" -m -J "$GEN" --output-text-symbols "$T" -F "$T/resources.ap_" "$@"
}

# pass one finds the names that the table holds; pass two pins the given ids of those names
echo '<resources/>' > "$T/res-public/values/public.xml"
run_aapt
python3 build/public_ids.py "$T/R.txt" src/main/java > "$T/res-public/values/public.xml"
run_aapt

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.smart.app.jiudianjiu.xin.leisureNovel
PROPS
