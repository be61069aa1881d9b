#!/usr/bin/env bash
# Makes R (target/generated-sources/r) and target/resources.ap_ with aapt 1 from src/main/res and the
# resources of the compile-scope AARs, and writes the test_config.properties that Robolectric's
# binary resource mode reads. One R table serves every package whose R the code imports and every
# AAR's own package (--extra-packages).
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=${1:-target}   # the build directory (unpacked AARs)
out=${AAPT_OUT:-$t}   # where R, resources.ap_ and the test config go
manifest="$root/src/main/AndroidManifest.xml"
package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
res=(-S src/main/res)
extra=()
for dir in "$t"/aars/compile/*/ "$t"/aars/runtime/*/; do
  [ -d "$dir" ] || continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -f "$dir/AndroidManifest.xml" ] && extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
while read -r p; do extra+=("$p"); done < <(grep -rhoE '^import [a-z0-9_.]+\.R;' src/main/java stubs/java 2>/dev/null | sed -E 's/^import (.*)\.R;/\1/' | sort -u)
list=$(printf '%s\n' "${extra[@]}" | grep -v "^$package\$" | sort -u | paste -sd: -)
mkdir -p "$out/generated-sources/r" "$out/generated-test-resources/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$manifest" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" -J "$out/generated-sources/r" --extra-packages "$list" -F "$out/resources.ap_"
cat > "$out/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$(cd "$out" && pwd)/resources.ap_
android_custom_package=$package
PROPS
