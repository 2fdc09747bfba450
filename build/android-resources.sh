#!/usr/bin/env bash
# Unpacks the AndroidX and Material AARs that Maven copied into target/libs, puts their classes
# into target/classes, and has Debian's aapt compile the app's resources with theirs into R
# classes and target/resources.ap_, which Robolectric reads through test_config.properties.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target="$root/target"
mkdir -p "$target/classes" "$target/aars" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=()
packages=()
for lib in "$target"/libs/*; do
  name=$(basename "$lib")
  case "$name" in
    *.aar)
      dir="$target/aars/${name%.aar}"
      rm -rf "$dir" && mkdir -p "$dir"
      unzip -q -o "$lib" -d "$dir"
      [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$target/classes"
      [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
      if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
      fi
      ;;
    *.jar)
      unzip -q -o "$lib" -x 'META-INF/*' -d "$target/classes"
      ;;
  esac
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -A "$root/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.fennolor.englishdictionary
PROPS
