#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (jetifying the android.support ones),
# puts their classes into target/classes, and links the app's and the libraries' resources
# with Debian's aapt into the R classes, the resource apk and Robolectric's test_config.properties.
set -euo pipefail
TARGET=$1
BASE=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
OUT=$TARGET/classes
EXPLODED=$TARGET/aars-exploded
RES=$TARGET/aar-res
GEN=$TARGET/generated-sources/r
mkdir -p "$OUT" "$EXPLODED" "$RES" "$GEN" "$TARGET/assets" "$TARGET/test-classes/com/android/tools"

# android.support-based libraries
for name in refresh-layout-kernel refresh-header-material refresh-footer-classics refresh-drawable-paint bga-banner; do
  for aar in "$TARGET"/aars/$name-*.aar; do
    if [ ! -f "$aar.jetified" ]; then
      java -cp "$TARGET/jetifier/*" "$BASE/build/Jetify.java" "$aar" "$aar.jetified.aar"
      mv "$aar.jetified.aar" "$aar.jetified"
    fi
  done
done

packages=()
resdirs=()
for aar in "$TARGET"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  src=$aar
  if [ -f "$aar.jetified" ]; then src=$aar.jetified; fi
  dir=$EXPLODED/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$src" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qq -o "$dir/classes.jar" -d "$OUT" -x 'META-INF/*' || [ $? = 11 ]; fi
    if [ -d "$dir/libs" ]; then
      for jar in "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$OUT" -x 'META-INF/*' || [ $? = 11 ]; fi
      done
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages+=("$pkg")
    # aapt v1 can't read three AAPT2-only forms: rewrite them on a copy
    if [ ! -d "$RES/$name" ]; then
      cp -r "$dir/res" "$RES/$name"
      find "$RES/$name" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g' \
        -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' {} +
      find "$RES/$name" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    resdirs+=(-S "$RES/$name")
  fi
done

# the app's own R packages, all from one table
app_packages=(app app.res app.ui app.ui.kit app.ui.widget app.lib.ui app.core.chat app.main.chat app.main.base com.app.chat j.q.a.sdk)
extra=$(IFS=:; echo "${app_packages[*]}:${packages[*]}")
rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$GEN" -S "$BASE/src/main/res" "${resdirs[@]}" \
  --extra-packages "$extra" \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -F "$TARGET/resources.ap_" 2>&1 | grep -v -E 'iCCP|nothing matches overlay|^\s*$' || true
[ -f "$TARGET/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$TARGET/assets
android_resource_apk=$TARGET/resources.ap_
android_custom_package=com.bridatra.chat
PROPS
