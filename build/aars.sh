#!/usr/bin/env bash
# Unpacks every AAR that maven-dependency-plugin copied to target/aar-files/<scope>/ into
# target/aars/<scope>/<name>/, and its classes.jar and libs/*.jar into the class output folder
# (main scopes: target/classes; test scope: target/test-classes). aapt 1 cannot read some
# aapt2-era syntax in AAR resources, so the unpacked copies are mended with sed.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}   # the build directory
for dir in "$t"/aar-files/*/; do
  [ -d "$dir" ] || continue
  scope=$(basename "$dir")
  out="$t/classes"; [ "$scope" = test ] && out="$t/test-classes"
  mkdir -p "$out"
  for aar in "$dir"*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dest="$t/aars/$scope/$name"
    [ -f "$dest/.done" ] && continue
    rm -rf "$dest"; mkdir -p "$dest"
    unzip -qo "$aar" -d "$dest"
    for jar in "$dest"/classes.jar "$dest"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qo "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' || [ $? -eq 11 ]; }
    done
    if [ -d "$dest/res" ]; then
      find "$dest/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
      find "$dest/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dest/.done"
  done
done
